/*
 * Flattens a User into a Parcel field by field and rebuilds it. Write puts the id (read through
 * the BaseModel helper), then the booleans as 1/0 ints, the counts, createdAt as a serialized
 * Date, the role as its enum name, the nested Spice, the strings, and finally the image Uri as a
 * Parcelable. Read consumes the same sequence and hands every value to User's @ParcelConstructor.
 * Both directions pass one IdentityCollection down into Spice$$Parcelable, so a repeated instance
 * is written once and referenced by key afterwards.
 */
package com.fenlarix.models.user;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenlarix.models.BaseModel$$PackageHelper;
import com.fenlarix.models.enums.Role;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class User$$Parcelable implements Parcelable, ParcelWrapper<User> {

    public static final Parcelable.Creator<User$$Parcelable> CREATOR = new Parcelable.Creator<User$$Parcelable>() {

        @Override
        public User$$Parcelable createFromParcel(Parcel parcel) {
            return new User$$Parcelable(User$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public User$$Parcelable[] newArray(int size) {
            return new User$$Parcelable[size];
        }
    };

    private User user$$0;

    public User$$Parcelable(User user) {
        user$$0 = user;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(user$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(User user, Parcel parcel, int flags, IdentityCollection collection) {
        // an instance already written is referenced by its key only
        int key = collection.getKey(user);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(collection.put(user));
            parcel.writeString(BaseModel$$PackageHelper.accessBaseModel$FG$id(user));
            // Booleans are stored as ints, and read treats only 1 as true, so the two sides must
            // keep this encoding together.
            parcel.writeInt(user.isAcceptRequired ? 1 : 0);
            parcel.writeInt(user.isFollowed ? 1 : 0);
            parcel.writeInt(user.badges);
            parcel.writeInt(user.bestAnswers);
            parcel.writeInt(user.contributions);
            parcel.writeInt(user.fans);
            parcel.writeInt(user.following);
            parcel.writeInt(user.helpfulPosts);
            // writeSerializable accepts a null Date, and readSerializable then returns null, so
            // createdAt survives being null.
            parcel.writeSerializable(user.createdAt);
            Role role = user.role;
            parcel.writeString(role == null ? null : role.name());
            // Sharing the collection means a Spice already seen in this parcel is written as just
            // its key; otherwise its key, points and pepper follow inline before displayName.
            Spice$$Parcelable.write(user.spice, parcel, flags, collection);
            parcel.writeString(user.displayName);
            parcel.writeString(user.job);
            parcel.writeString(user.location);
            parcel.writeString(user.name);
            // The Uri is read back with this class's class loader to resolve the Parcelable type.
            parcel.writeParcelable(user.imageUri, flags);
        }
    }

    @Override
    public User getParcel() {
        return user$$0;
    }

    public static User read(Parcel parcel, IdentityCollection collection) {
        int identity = parcel.readInt();
        if (collection.containsKey(identity)) {
            if (collection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (User) collection.get(identity);
        }
        // The slot is taken before the nested Spice read, so the Spice gets the next key, matching
        // the order put assigned keys on the write side.
        int reservation = collection.reserve();
        String id = parcel.readString();
        boolean isAcceptRequired = parcel.readInt() == 1;
        boolean isFollowed = parcel.readInt() == 1;
        int badges = parcel.readInt();
        int bestAnswers = parcel.readInt();
        int contributions = parcel.readInt();
        int fans = parcel.readInt();
        int following = parcel.readInt();
        int helpfulPosts = parcel.readInt();
        Date createdAt = (Date) parcel.readSerializable();
        String roleName = parcel.readString();
        Role role = roleName == null ? null : Enum.valueOf(Role.class, roleName);
        // Reads exactly what Spice$$Parcelable.write emitted at this point, either a bare key or a
        // key plus fields.
        Spice spice = Spice$$Parcelable.read(parcel, collection);
        String displayName = parcel.readString();
        String job = parcel.readString();
        String location = parcel.readString();
        String name = parcel.readString();
        Uri imageUri = (Uri) parcel.readParcelable(User$$Parcelable.class.getClassLoader());
        // Arguments follow the constructor's parameter order, not the read order; the two happen
        // to match, and any new field must be added consistently to write, read and this call.
        User user = new User(id, isAcceptRequired, isFollowed, badges, bestAnswers, contributions, fans, following,
                helpfulPosts, createdAt, role, spice, displayName, job, location, name, imageUri);
        // Filling both the reservation and the written identity lets later references in the same
        // parcel resolve to this exact instance.
        collection.put(reservation, user);
        collection.put(identity, user);
        return user;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
