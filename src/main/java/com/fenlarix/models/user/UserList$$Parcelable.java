/*
 * Parcels a UserList as an identity key, then the user count or -1 for a null list, then each user
 * through User$$Parcelable with the same IdentityCollection. read follows the same sequence, so a
 * user instance listed twice is written in full once and comes back as one shared instance.
 */
package com.fenlarix.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserList$$Parcelable
    implements Parcelable, ParcelWrapper<UserList>
{

    public static final Creator<UserList$$Parcelable> CREATOR = new Creator<UserList$$Parcelable>() {
        @Override
        public UserList$$Parcelable createFromParcel(Parcel parcel) {
            // Each unparcel gets a new collection, so keys tie instances together only within one
            // parcel.
            return new UserList$$Parcelable(UserList$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public UserList$$Parcelable[] newArray(int size) {
            return new UserList$$Parcelable[size] ;
        }
    }
    ;
    private UserList userList$$0;

    public UserList$$Parcelable(UserList userList$$2) {
        userList$$0 = userList$$2;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(userList$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(UserList userList$$2, Parcel parcel, int flags, IdentityCollection identity) {
        int identity$$0 = identity.getKey(userList$$2);
        if (identity$$0 != -1) {
            parcel.writeInt(identity$$0);
        } else {
            parcel.writeInt(identity.put(userList$$2));
            if (userList$$2.users == null) {
                // -1 marks a null list; an empty list writes 0 and reads back empty rather than
                // null.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(userList$$2.users.size());
                for (User user$$0 : userList$$2.users) {
                    // With the collection shared, users [a, b, a] write a in full, b in full, then
                    // just a's key.
                    User$$Parcelable.write(user$$0, parcel, flags, identity);
                }

            }
        }
    }

    public UserList getParcel() {
        return userList$$0;
    }

    public static UserList read(Parcel parcel, IdentityCollection identity) {
        int identity$$1 = parcel.readInt();
        if (identity.containsKey(identity$$1)) {
            // The key refers to a UserList whose users are still being read, so there is no
            // finished instance to return.
            if (identity.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((UserList) identity.get(identity$$1));
        } else {
            int id$$0 = identity.reserve();
            int size$$0 = parcel.readInt();
            ArrayList<User> list$$1;
            if (size$$0 < 0) {
                list$$1 = null;
            } else {
                list$$1 = new ArrayList<User>(size$$0);
                for (int index$$0 = 0; index$$0 < size$$0; index$$0 ++) {
                    User user$$1 = User$$Parcelable.read(parcel, identity);
                    list$$1 .add(user$$1);
                }
            }
            UserList userList;
            // The UserList is built only once every user is read, as its constructor takes the
            // list; it is then stored under the reserved key and under the key from the parcel.
            userList = new UserList(list$$1);
            identity.put(id$$0, userList);
            identity.put(identity$$1, userList);
            return userList;
        }
    }

    public int describeContents() {
        return 0;
    }

}
