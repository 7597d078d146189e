/*
 * Lets a Badge cross an Android Parcel as an identity key followed by id, description, name and
 * imageUri. The same IdentityCollection threads through write and read, so a Badge met again in
 * one parcel is written as its key alone and read back as the already-built object.
 * Badge$$Parcelable.write and read are also called directly for each element of a badge list.
 */
package com.fenlarix.models.badge;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenlarix.models.BaseModel$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * This class has been automatically generated using Parceler.
 * It should not be modified by hand.
 * <p/>
 */
public class Badge$$Parcelable
    implements Parcelable, ParcelWrapper<Badge>
{

    public static final Creator<Badge$$Parcelable> CREATOR = new Creator<Badge$$Parcelable>() {
        @Override
        public Badge$$Parcelable createFromParcel(Parcel parcel) {
            return new Badge$$Parcelable(Badge$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Badge$$Parcelable[] newArray(int size) {
            return new Badge$$Parcelable[size] ;
        }
    }
    ;
    private Badge badge$$0;

    public Badge$$Parcelable(Badge badge$$2) {
        badge$$0 = badge$$2;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(badge$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Badge badge$$2, Parcel parcel, int flags, IdentityCollection identity) {
        int identity$$0 = identity.getKey(badge$$2);
        // A known object writes only its earlier key, so a badge that appears twice in one parcel
        // costs one full record plus one integer.
        if (identity$$0 != -1) {
            parcel.writeInt(identity$$0);
        } else {
            parcel.writeInt(identity.put(badge$$2));
            // The order here must match read below: id, description, name, then imageUri. Swapping
            // the two string writes would silently put the name into description.
            parcel.writeString(BaseModel$$PackageHelper.accessBaseModel$FG$id(badge$$2));
            parcel.writeString(badge$$2.description);
            parcel.writeString(badge$$2.name);
            parcel.writeParcelable(badge$$2.imageUri, flags);
        }
    }

    public Badge getParcel() {
        return badge$$0;
    }

    public static Badge read(Parcel parcel, IdentityCollection identity) {
        int identity$$1 = parcel.readInt();
        if (identity.containsKey(identity$$1)) {
            if (identity.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Badge) identity.get(identity$$1));
        } else {
            // Reserving first makes any nested read of this same key throw rather than recurse.
            // Once the constructor returns, both the reserved id and the parcel's key point to the
            // new badge.
            int id$$0 = identity.reserve();
            String id$$1 = parcel.readString();
            String description$$0 = parcel.readString();
            String name$$0 = parcel.readString();
            Uri imageUri$$0 = ((Uri) parcel.readParcelable(Badge$$Parcelable.class.getClassLoader()));
            Badge badge;
            badge = new Badge(id$$1, description$$0, name$$0, imageUri$$0);
            identity.put(id$$0, badge);
            identity.put(identity$$1, badge);
            return badge;
        }
    }

    public int describeContents() {
        return 0;
    }

}
