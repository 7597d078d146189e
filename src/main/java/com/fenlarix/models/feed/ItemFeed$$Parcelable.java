/*
 * Carries an ItemFeed through an Android Parcel by handing the body to ItemFeedConverter while
 * keeping Parceler's identity keys. write puts an integer key first and the converter's output
 * only when the feed is new to the pass. read returns the registered instance for a known key, or
 * otherwise rebuilds the feed through the converter and registers it. Each top-level write or read
 * uses its own fresh IdentityCollection.
 */
package com.fenlarix.models.feed;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ItemFeed$$Parcelable
    implements Parcelable, ParcelWrapper<com.fenlarix.models.feed.ItemFeed>
{

    private com.fenlarix.models.feed.ItemFeed itemFeed$$0;
    public static final Creator<ItemFeed$$Parcelable> CREATOR = new Creator<ItemFeed$$Parcelable>() {


        public ItemFeed$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new ItemFeed$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public ItemFeed$$Parcelable[] newArray(int size) {
            return new ItemFeed$$Parcelable[size];
        }

    }
    ;

    public ItemFeed$$Parcelable(com.fenlarix.models.feed.ItemFeed itemFeed$$2) {
        itemFeed$$0 = itemFeed$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(itemFeed$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.fenlarix.models.feed.ItemFeed itemFeed$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$1) {
        // -1 means this feed has not been written in the current pass. Otherwise only its key is
        // written.
        int identity$$0 = identity$$1 .getKey(itemFeed$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        }
         else {
            identity$$0 = identity$$1 .put(itemFeed$$1);
            // Writing the key before the converter's bytes lets read take it off first and pass
            // the rest of the parcel to fromParcel.
            parcel$$1 .writeInt(identity$$0);
            ((com.fenlarix.converters.ItemFeedConverter) new com.fenlarix.converters.ItemFeedConverter()).toParcel(itemFeed$$1, parcel$$1);
        }
    }

    public int describeContents() {
        return 0;
    }

    public com.fenlarix.models.feed.ItemFeed getParcel() {
        return itemFeed$$0;
    }

    public static com.fenlarix.models.feed.ItemFeed read(Parcel parcel$$3, IdentityCollection identity$$2) {
        int identity$$3 = parcel$$3 .readInt();
        if (identity$$2 .containsKey(identity$$3)) {
            if (identity$$2 .isReserved(identity$$3)) {
                // A reserved key marks an object still being built that cannot be returned, so
                // deserialization stops.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.fenlarix.models.feed.ItemFeed) identity$$2 .get(identity$$3));
        } else {
            // No slot is reserved before fromParcel runs. The key is registered only once the
            // converter has returned the feed.
            com.fenlarix.models.feed.ItemFeed itemFeed$$3 = ((com.fenlarix.converters.ItemFeedConverter) new com.fenlarix.converters.ItemFeedConverter()).fromParcel(parcel$$3);
            identity$$2 .put(identity$$3, itemFeed$$3);
            return itemFeed$$3;
        }
    }

}
