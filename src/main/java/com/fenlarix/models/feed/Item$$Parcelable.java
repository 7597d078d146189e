/*
 * Carries an Item through an Android Parcel by writing its id, creation date, object id, text,
 * title, object Type name and image Uri in a fixed order, which read consumes in the same order. A
 * per-pass IdentityCollection lets an already written Item appear as just its key and be resolved
 * to the same instance on reading. Each top-level write or read starts with its own fresh
 * collection.
 */
package com.fenlarix.models.feed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenlarix.models.BaseModel$$PackageHelper;
import com.fenlarix.models.enums.Type;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Item$$Parcelable
    implements Parcelable, ParcelWrapper<com.fenlarix.models.feed.Item>
{

    private com.fenlarix.models.feed.Item item$$0;
    public static final Creator<Item$$Parcelable> CREATOR = new Creator<Item$$Parcelable>() {


        public Item$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Item$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public Item$$Parcelable[] newArray(int size) {
            return new Item$$Parcelable[size];
        }

    }
    ;

    public Item$$Parcelable(com.fenlarix.models.feed.Item item$$2) {
        item$$0 = item$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(item$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.fenlarix.models.feed.Item item$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$1) {
        // -1 means this Item has not been written yet in the current pass. Any other key is a
        // back-reference, and the fields are skipped.
        int identity$$0 = identity$$1 .getKey(item$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        }
         else {
            // The new key is written ahead of the fields so read can register the rebuilt Item
            // under the same number.
            identity$$0 = identity$$1 .put(item$$1);
            parcel$$1 .writeInt(identity$$0);
            // This sequence is the wire format that read relies on: id, createdAt, objectId, text,
            // title, objectType, imageUri. Changing one side without the other shifts every later
            // field.
            parcel$$1 .writeString(BaseModel$$PackageHelper.accessBaseModel$FG$id(item$$1));
            parcel$$1 .writeSerializable((java.io.Serializable) item$$1 .createdAt);
            parcel$$1 .writeString(item$$1 .objectId);
            parcel$$1 .writeString(item$$1 .text);
            parcel$$1 .writeString(item$$1 .title);
            Type type$$0 = item$$1 .objectType;
            // objectType is stored by constant name with null kept as null, so renaming a Type
            // constant breaks valueOf on parcels written before the rename.
            parcel$$1 .writeString(((type$$0 == null)?null:type$$0 .name()));
            // imageUri is written as a Parcelable, which also records its class so readParcelable
            // can recreate it.
            parcel$$1 .writeParcelable((android.os.Parcelable) item$$1 .imageUri, flags);
        }
    }

    public int describeContents() {
        return 0;
    }

    public com.fenlarix.models.feed.Item getParcel() {
        return item$$0;
    }

    public static com.fenlarix.models.feed.Item read(Parcel parcel$$3, IdentityCollection identity$$2) {
        int identity$$3 = parcel$$3 .readInt();
        if (identity$$2 .containsKey(identity$$3)) {
            // A reserved key belongs to an Item still under construction up the stack, which
            // cannot be handed back, so reading stops.
            if (identity$$2 .isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.fenlarix.models.feed.Item) identity$$2 .get(identity$$3));
        } else {
            // Reserving before construction makes any read that loops back to this Item mid-build
            // fail the isReserved check instead of recursing.
            int identity$$4 = identity$$2 .reserve();
            java.util.Date date$$0 = null;
            String objectId = null;
            String text = null;
            String title = null;
            String s$$0 = null;
            Type type$$1 = null;
            Uri imageUri = null;
            // Arguments evaluate left to right, matching the write order. The Uri is read with
            // this class's class loader, which readParcelable needs to find the Uri class.
            com.fenlarix.models.feed.Item item$$3 = new com.fenlarix.models.feed.Item(parcel$$3 .readString(), (date$$0 = ((java.util.Date) parcel$$3 .readSerializable())), (objectId = parcel$$3 .readString()), (text = parcel$$3 .readString()), (title = parcel$$3 .readString()), (type$$1 = ((s$$0 = parcel$$3 .readString()) == null ? null : Enum.valueOf(Type.class, s$$0))), (imageUri = ((Uri) parcel$$3 .readParcelable((Item$$Parcelable.class.getClassLoader())))));
            // Mapping both the reserved slot and the written key to the finished Item clears the
            // reservation and serves later back-references.
            identity$$2 .put(identity$$4, item$$3);
            identity$$2 .put(identity$$3, item$$3);
            return item$$3;
        }
    }

}
