/*
 * Turns a Vendor into an Android Parcel and rebuilds it from one. An IdentityCollection tracks
 * each instance, so a Vendor already written or read is stored as a single integer key and not
 * repeated. The Creator reads with a fresh IdentityCollection and wraps the result, and
 * writeToParcel writes the wrapped Vendor in the same way. write and read must handle the fields
 * in the same order: id, followed flag, member count, description, display name, name and image
 * URI.
 */
package com.fenlarix.models.vendor;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenlarix.models.BaseModel$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Vendor$$Parcelable
    implements Parcelable, ParcelWrapper<Vendor>
{

    private Vendor vendor$$0;

    public static final Parcelable.Creator<Vendor$$Parcelable> CREATOR = new Parcelable.Creator<Vendor$$Parcelable>() {


        @Override
        public Vendor$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new Vendor$$Parcelable(Vendor$$Parcelable.read(parcel$$1, new IdentityCollection()));
        }

        @Override
        public Vendor$$Parcelable[] newArray(int size) {
            return new Vendor$$Parcelable[size];
        }
    }
    ;

    public Vendor$$Parcelable(Vendor vendor$$2) {
        vendor$$0 = vendor$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(vendor$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * If the map already has a key for this Vendor, only that key is written as a back reference.
     * Otherwise the key that put assigns is written first, followed by every field.
     */
    public static void write(Vendor vendor$$3, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(vendor$$3);
        if (identity$$0 != (-1)) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            parcel$$2 .writeInt(identityMap$$0.put(vendor$$3));
            parcel$$2 .writeString(BaseModel$$PackageHelper.accessBaseModel$FG$id(vendor$$3));
            // The boolean is stored as the int 1 or 0, and read treats only 1 as true.
            parcel$$2 .writeInt(vendor$$3.isFollowed?1:0);
            parcel$$2 .writeInt(vendor$$3.members);
            parcel$$2 .writeString(vendor$$3.description);
            parcel$$2 .writeString(vendor$$3.displayName);
            parcel$$2 .writeString(vendor$$3.name);
            parcel$$2 .writeParcelable(vendor$$3.imageUri, flags);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public Vendor getParcel() {
        return vendor$$0;
    }

    /**
     * The first int is a key. A key that is already known returns the stored instance. A key that
     * is known but still reserved means the instance is still being built, so reading stops with
     * an exception. An unknown key starts a new Vendor.
     */
    public static Vendor read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int doubleNestingCheck$$0 = parcel$$4 .readInt();
        if (identityMap$$1 .containsKey(doubleNestingCheck$$0)) {
            if (identityMap$$1 .isReserved(doubleNestingCheck$$0)) {
                throw new ParcelerRuntimeException(("An instance loop was detected whild building Parcelable and deseralization cannot continue." + ("  This error is most likely due to using @ParcelConstructor or @ParcelFactory." + "")));
            } else {
                return (Vendor) identityMap$$1 .get(doubleNestingCheck$$0);
            }
        } else {
            // A slot is reserved before the fields are read, so a nested reference to this same
            // instance can be detected as a loop.
            int identity$$1 = identityMap$$1 .reserve();
            String id$$17 = parcel$$4 .readString();
            boolean isFollowed$$17 = parcel$$4 .readInt()==1;
            int members$$17 = parcel$$4 .readInt();
            String description$$17 = parcel$$4 .readString();
            String displayName$$17 = parcel$$4 .readString();
            String name$$17 = parcel$$4 .readString();
            Uri imageUri$$17 = (Uri)parcel$$4 .readParcelable(Vendor$$Parcelable.class.getClassLoader());
            Vendor vendor$$4 = new Vendor(id$$17, isFollowed$$17, members$$17, description$$17, displayName$$17, name$$17, imageUri$$17);
            identityMap$$1 .put(identity$$1, vendor$$4);
            // Storing the Vendor under the key taken from the parcel lets later back references in
            // the same parcel resolve to this object.
            identityMap$$1 .put(doubleNestingCheck$$0, vendor$$4);
            return vendor$$4;
        }
    }
}
