/*
 * Lets an Assigned badge cross an Android Parcel by wrapping it and writing or reading its id,
 * label and uri in a fixed order. The static write and read share an IdentityCollection, so an
 * object already seen in the same parcel is stored only as its integer key and comes back as the
 * same instance. CREATOR rebuilds the wrapper with a fresh collection for each parcel read.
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
public class Assigned$$Parcelable
    implements Parcelable, ParcelWrapper<Assigned>
{

    public static final Creator<Assigned$$Parcelable> CREATOR = new Creator<Assigned$$Parcelable>() {
        @Override
        public Assigned$$Parcelable createFromParcel(Parcel parcel) {
            return new Assigned$$Parcelable(Assigned$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Assigned$$Parcelable[] newArray(int size) {
            return new Assigned$$Parcelable[size] ;
        }
    }
    ;
    private Assigned assigned$$0;

    public Assigned$$Parcelable(Assigned assigned$$2) {
        assigned$$0 = assigned$$2;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(assigned$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Assigned assigned$$2, Parcel parcel, int flags, IdentityCollection identity) {
        // getKey gives -1 for an object not yet written. For example, the same Assigned written
        // twice with one collection produces its key and full fields the first time, then just the
        // key.
        int identity$$0 = identity.getKey(assigned$$2);
        if (identity$$0 != -1) {
            parcel.writeInt(identity$$0);
        } else {
            parcel.writeInt(identity.put(assigned$$2));
            parcel.writeString(BaseModel$$PackageHelper.accessBaseModel$FG$id(assigned$$2));
            parcel.writeString(assigned$$2.label);
            parcel.writeParcelable(assigned$$2.uri, flags);
        }
    }

    public Assigned getParcel() {
        return assigned$$0;
    }

    public static Assigned read(Parcel parcel, IdentityCollection identity) {
        int identity$$1 = parcel.readInt();
        if (identity.containsKey(identity$$1)) {
            if (identity.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Assigned) identity.get(identity$$1));
        } else {
            // The slot is reserved before the fields are read so that a nested reference back to
            // this object is caught as a loop. Afterwards both the reserved id and the id read
            // from the parcel map to the finished object.
            int id$$0 = identity.reserve();
            String id$$1 = parcel.readString();
            String label$$0 = parcel.readString();
            Uri uri$$0 = ((Uri) parcel.readParcelable(Assigned$$Parcelable.class.getClassLoader()));
            Assigned assigned;
            assigned = new Assigned(id$$1, label$$0, uri$$0);
            identity.put(id$$0, assigned);
            identity.put(identity$$1, assigned);
            return assigned;
        }
    }

    public int describeContents() {
        return 0;
    }

}
