/*
 * Callback interface that receives a Badge through a single onUpdate method.
 */
package com.fenlarix.subscribers.badge;

import com.fenlarix.models.badge.Badge;
import com.fenlarix.subscribers.BaseSubscriber;

public interface BadgeSubscriber extends BaseSubscriber {

    void onUpdate(Badge badge);

}
