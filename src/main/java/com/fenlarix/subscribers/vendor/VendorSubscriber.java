/*
 * Callback interface delivering a Vendor model through one onUpdate method.
 */
package com.fenlarix.subscribers.vendor;

import com.fenlarix.models.vendor.Vendor;
import com.fenlarix.subscribers.BaseSubscriber;

public interface VendorSubscriber extends BaseSubscriber {

    void onUpdate(Vendor vendor);

}
