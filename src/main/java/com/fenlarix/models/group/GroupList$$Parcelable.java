/*
 * Parcels a GroupList as an identity key, then the group count or -1 for a null list, then each
 * group through Group$$Parcelable with the same IdentityCollection. read mirrors write step by
 * step, so a group instance written twice comes back as one shared instance.
 */
package com.fenlarix.models.group;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GroupList$$Parcelable
    implements Parcelable, ParcelWrapper<GroupList>
{

    public static final Creator<GroupList$$Parcelable> CREATOR = new Creator<GroupList$$Parcelable>() {
        @Override
        public GroupList$$Parcelable createFromParcel(Parcel parcel) {
            // Each unparcel starts a fresh collection, so keys link instances only within one
            // parcel.
            return new GroupList$$Parcelable(GroupList$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public GroupList$$Parcelable[] newArray(int size) {
            return new GroupList$$Parcelable[size] ;
        }
    }
    ;
    private GroupList groupList$$0;

    public GroupList$$Parcelable(GroupList groupList$$2) {
        groupList$$0 = groupList$$2;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(groupList$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(GroupList groupList$$2, Parcel parcel, int flags, IdentityCollection identity) {
        int identity$$0 = identity.getKey(groupList$$2);
        if (identity$$0 != -1) {
            parcel.writeInt(identity$$0);
        } else {
            parcel.writeInt(identity.put(groupList$$2));
            if (groupList$$2.groups == null) {
                // -1 keeps a null list apart from an empty one, which writes 0 and no groups.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(groupList$$2.groups.size());
                for (Group group$$0 : groupList$$2.groups) {
                    // Sharing the collection means a group already written goes out as its key
                    // alone: groups [a, b, a] write a in full, b in full, then a's key.
                    Group$$Parcelable.write(group$$0, parcel, flags, identity);
                }

            }
        }
    }

    public GroupList getParcel() {
        return groupList$$0;
    }

    public static GroupList read(Parcel parcel, IdentityCollection identity) {
        int identity$$1 = parcel.readInt();
        if (identity.containsKey(identity$$1)) {
            // The key names a GroupList still being read, so there is no finished instance to
            // return.
            if (identity.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((GroupList) identity.get(identity$$1));
        } else {
            int id$$0 = identity.reserve();
            int size$$0 = parcel.readInt();
            ArrayList<Group> list$$1;
            if (size$$0 < 0) {
                list$$1 = null;
            } else {
                list$$1 = new ArrayList<Group>(size$$0);
                for (int index$$0 = 0; index$$0 < size$$0; index$$0 ++) {
                    Group group$$1 = Group$$Parcelable.read(parcel, identity);
                    list$$1 .add(group$$1);
                }
            }
            GroupList groupList;
            // The GroupList is built only after all its groups are read, as its constructor takes
            // the list; it is then stored under the reserved key and under the key from the
            // parcel.
            groupList = new GroupList(list$$1);
            identity.put(id$$0, groupList);
            identity.put(identity$$1, groupList);
            return groupList;
        }
    }

    public int describeContents() {
        return 0;
    }

}
