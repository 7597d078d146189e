/*
 * Parcels a NewUser through its package-private fields, so neither getters nor setters are
 * involved. write and read keep one field order, and the IdentityCollection passed through lets a
 * NewUser written twice into one parcel come back as one instance.
 */
package com.fenlarix.models.user;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenlarix.models.enums.Interest;

import java.util.HashSet;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class NewUser$$Parcelable implements Parcelable, ParcelWrapper<NewUser> {

    /**
     * createFromParcel starts a fresh collection each time, so keys link instances only within one
     * parcel.
     */
    public static final Parcelable.Creator<NewUser$$Parcelable> CREATOR = new Parcelable.Creator<NewUser$$Parcelable>() {

        @Override
        public NewUser$$Parcelable createFromParcel(Parcel parcel) {
            return new NewUser$$Parcelable(NewUser$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public NewUser$$Parcelable[] newArray(int size) {
            return new NewUser$$Parcelable[size];
        }
    };

    private NewUser newUser$$0;

    public NewUser$$Parcelable(NewUser newUser) {
        newUser$$0 = newUser;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(newUser$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Layout after the identity key: the seven strings, start year, image Uri, then the interests
     * as a count (or -1 for null) followed by their names.
     */
    public static void write(NewUser newUser, Parcel parcel, int flags, IdentityCollection collection) {
        int key = collection.getKey(newUser);
        // A NewUser already in the collection is written as its key only, with none of its fields.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(collection.put(newUser));
            parcel.writeString(newUser.firstName);
            parcel.writeString(newUser.lastName);
            parcel.writeString(newUser.email);
            parcel.writeString(newUser.password);
            parcel.writeString(newUser.job);
            parcel.writeString(newUser.company);
            parcel.writeString(newUser.industry);
            parcel.writeInt(newUser.startYear);
            // The Uri is written as a Parcelable with the given flags; a null Uri reads back as
            // null.
            parcel.writeParcelable(newUser.imageUri, flags);
            if (newUser.interests == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(newUser.interests.size());
                for (Interest interest : newUser.interests) {
                    // Interests go out by enum constant name in the set's iteration order, so read
                    // restores which interests are present, not their order.
                    parcel.writeString(interest == null ? null : interest.name());
                }
            }
        }
    }

    @Override
    public NewUser getParcel() {
        return newUser$$0;
    }

    /**
     * The instance is built with the no-arg constructor and registered before its fields are
     * read, so no loop check is needed.
     */
    public static NewUser read(Parcel parcel, IdentityCollection collection) {
        int identity = parcel.readInt();
        if (collection.containsKey(identity)) {
            return (NewUser) collection.get(identity);
        }
        int reservation = collection.reserve();
        NewUser newUser = new NewUser();
        collection.put(reservation, newUser);
        newUser.firstName = parcel.readString();
        newUser.lastName = parcel.readString();
        newUser.email = parcel.readString();
        newUser.password = parcel.readString();
        newUser.job = parcel.readString();
        newUser.company = parcel.readString();
        newUser.industry = parcel.readString();
        newUser.startYear = parcel.readInt();
        newUser.imageUri = (Uri) parcel.readParcelable(NewUser$$Parcelable.class.getClassLoader());
        int size = parcel.readInt();
        HashSet<Interest> interests = null;
        // A count of -1 leaves interests null, replacing the empty set the constructor made; a
        // count of 0 gives an empty set.
        if (size >= 0) {
            interests = new HashSet<Interest>(size);
            for (int i = 0; i < size; i++) {
                String name = parcel.readString();
                // Enum.valueOf throws IllegalArgumentException for a name that matches no Interest
                // constant; a null name stays a null element.
                interests.add(name == null ? null : Enum.valueOf(Interest.class, name));
            }
        }
        newUser.interests = interests;
        // The instance is also stored under the key read from the parcel, which later occurrences
        // of the same NewUser refer to.
        collection.put(identity, newUser);
        return newUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
