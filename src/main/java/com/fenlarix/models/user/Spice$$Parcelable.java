/*
 * Wraps a Spice so Android can pass it through a Parcel, writing its points and its pepper's enum
 * name, and rebuilding it through the two-argument constructor. Writing and reading share an
 * IdentityCollection: the first time an instance appears, its new key is written ahead of its
 * fields, and any later appearance writes only that key. Because of this, read must consume the
 * values in exactly the order that write produces them.
 */
package com.fenlarix.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenlarix.models.enums.Pepper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Spice$$Parcelable implements Parcelable, ParcelWrapper<Spice> {

    /**
     * Android looks this static field up to unparcel, and each top-level read starts a fresh
     * IdentityCollection, so shared identities only span one parcel.
     */
    public static final Parcelable.Creator<Spice$$Parcelable> CREATOR = new Parcelable.Creator<Spice$$Parcelable>() {

        @Override
        public Spice$$Parcelable createFromParcel(Parcel parcel) {
            return new Spice$$Parcelable(Spice$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Spice$$Parcelable[] newArray(int size) {
            return new Spice$$Parcelable[size];
        }
    };

    private Spice spice$$0;

    public Spice$$Parcelable(Spice spice) {
        spice$$0 = spice;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(spice$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Spice spice, Parcel parcel, int flags, IdentityCollection collection) {
        // an instance already written is referenced by its key only
        int key = collection.getKey(spice);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(collection.put(spice));
            parcel.writeInt(spice.points);
            Pepper pepper = spice.pepper;
            // A null pepper travels as a null string and comes back as null; a non-null name must
            // match a Pepper constant, or Enum.valueOf throws IllegalArgumentException.
            parcel.writeString(pepper == null ? null : pepper.name());
        }
    }

    @Override
    public Spice getParcel() {
        return spice$$0;
    }

    public static Spice read(Parcel parcel, IdentityCollection collection) {
        int identity = parcel.readInt();
        if (collection.containsKey(identity)) {
            // A reserved key means this instance is still being built further up the stack, which
            // is a reference loop that a constructor-based rebuild cannot resolve.
            if (collection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Spice) collection.get(identity);
        }
        // Reserving before reading the fields mirrors write, which puts the instance before
        // writing its fields, so keys handed out on both sides line up.
        int reservation = collection.reserve();
        int points = parcel.readInt();
        String pepperName = parcel.readString();
        Pepper pepper = pepperName == null ? null : Enum.valueOf(Pepper.class, pepperName);
        Spice spice = new Spice(points, pepper);
        collection.put(reservation, spice);
        collection.put(identity, spice);
        return spice;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
