/*
 * Callback interface delivering one Group at a time through onUpdate.
 */
package com.fenlarix.subscribers.group;

import com.fenlarix.models.group.Group;
import com.fenlarix.subscribers.BaseSubscriber;

public interface GroupSubscriber extends BaseSubscriber {

    void onUpdate(Group group);

}
