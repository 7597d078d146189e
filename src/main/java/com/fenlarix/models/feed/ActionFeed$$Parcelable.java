/*
 * Carries an ActionFeed through an Android Parcel by handing the feed's body to
 * ActionFeedConverter while keeping Parceler's identity bookkeeping. write emits an integer key
 * and, only the first time an instance appears in a pass, the converter's output. read mirrors
 * this: it returns the already registered instance for a known key, or asks the converter to
 * rebuild one. Each top-level write or read uses its own fresh IdentityCollection.
 */
package com.fenlarix.models.feed;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ActionFeed$$Parcelable
    implements Parcelable, ParcelWrapper<com.fenlarix.models.feed.ActionFeed>
{

    private com.fenlarix.models.feed.ActionFeed actionFeed$$0;
    public static final Creator<ActionFeed$$Parcelable> CREATOR = new Creator<ActionFeed$$Parcelable>() {


        public ActionFeed$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new ActionFeed$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public ActionFeed$$Parcelable[] newArray(int size) {
            return new ActionFeed$$Parcelable[size] ;
        }

    }
    ;

    public ActionFeed$$Parcelable(com.fenlarix.models.feed.ActionFeed actionFeed$$2) {
        actionFeed$$0 = actionFeed$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(actionFeed$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.fenlarix.models.feed.ActionFeed actionFeed$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$1) {
        // -1 means this feed has not been written yet in the current pass. Otherwise only its key
        // goes into the parcel.
        int identity$$0 = identity$$1 .getKey(actionFeed$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        }
         else {
            identity$$0 = identity$$1 .put(actionFeed$$1);
            // The key precedes the converter's bytes, so read can take it off before handing the
            // rest of the parcel to fromParcel.
            parcel$$1 .writeInt(identity$$0);
            ((com.fenlarix.converters.ActionFeedConverter) new com.fenlarix.converters.ActionFeedConverter()).toParcel(actionFeed$$1, parcel$$1);
        }
    }

    public int describeContents() {
        return 0;
    }

    public com.fenlarix.models.feed.ActionFeed getParcel() {
        return actionFeed$$0;
    }

    public static com.fenlarix.models.feed.ActionFeed read(Parcel parcel$$3, IdentityCollection identity$$2) {
        int identity$$3 = parcel$$3 .readInt();
        if (identity$$2 .containsKey(identity$$3)) {
            if (identity$$2 .isReserved(identity$$3)) {
                // A reserved key marks an object that is still under construction and cannot be
                // returned, so deserialization aborts.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.fenlarix.models.feed.ActionFeed) identity$$2 .get(identity$$3));
        } else {
            // Unlike the field-by-field readers, this path reserves no slot before fromParcel
            // runs. The key is registered only after the converter returns.
            com.fenlarix.models.feed.ActionFeed actionFeed$$3 = ((com.fenlarix.converters.ActionFeedConverter) new com.fenlarix.converters.ActionFeedConverter()).fromParcel(parcel$$3);
            identity$$2 .put(identity$$3, actionFeed$$3);
            return actionFeed$$3;
        }
    }

}
