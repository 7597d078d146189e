/*
 * Writes a BadgeList into a Parcel as its identity key followed by the badge list, and reads it
 * back. Each badge goes through Badge$$Parcelable with the same IdentityCollection, so one Badge
 * object listed twice is written once in full and restored as one shared instance. CREATOR starts
 * a fresh collection for each parcel.
 */
package com.fenlarix.models.badge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * This class has been automatically generated using Parceler.
 * It should not be modified by hand.
 * <p/>
 */
public class BadgeList$$Parcelable
    implements Parcelable, ParcelWrapper<BadgeList>
{

    public static final Creator<BadgeList$$Parcelable> CREATOR = new Creator<BadgeList$$Parcelable>() {
        @Override
        public BadgeList$$Parcelable createFromParcel(Parcel parcel) {
            return new BadgeList$$Parcelable(BadgeList$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public BadgeList$$Parcelable[] newArray(int size) {
            return new BadgeList$$Parcelable[size] ;
        }
    }
    ;
    private BadgeList badgeList$$0;

    public BadgeList$$Parcelable(BadgeList badgeList$$2) {
        badgeList$$0 = badgeList$$2;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(badgeList$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(BadgeList badgeList$$2, Parcel parcel, int flags, IdentityCollection identity) {
        int identity$$0 = identity.getKey(badgeList$$2);
        if (identity$$0 != -1) {
            parcel.writeInt(identity$$0);
        } else {
            parcel.writeInt(identity.put(badgeList$$2));
            // A null list is marked by -1 so it can be told apart from an empty list, which writes
            // 0. A list of three badges writes 3 and then three badge records.
            if (badgeList$$2.badges == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(badgeList$$2.badges.size());
                for (Badge badge$$0 : badgeList$$2.badges) {
                    Badge$$Parcelable.write(badge$$0, parcel, flags, identity);
                }

            }
        }
    }

    public BadgeList getParcel() {
        return badgeList$$0;
    }

    public static BadgeList read(Parcel parcel, IdentityCollection identity) {
        int identity$$1 = parcel.readInt();
        if (identity.containsKey(identity$$1)) {
            if (identity.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((BadgeList) identity.get(identity$$1));
        } else {
            // The key is reserved before the badges are read, so a nested read that meets this key
            // again throws instead of recursing.
            int id$$0 = identity.reserve();
            int size$$0 = parcel.readInt();
            ArrayList<Badge> list$$1;
            // Any negative count restores a null list. Otherwise the list is presized to the count
            // and filled in order, one Badge$$Parcelable.read per element.
            if (size$$0 < 0) {
                list$$1 = null;
            } else {
                list$$1 = new ArrayList<Badge>(size$$0);
                for (int index$$0 = 0; index$$0 < size$$0; index$$0 ++) {
                    Badge badge$$1 = Badge$$Parcelable.read(parcel, identity);
                    list$$1 .add(badge$$1);
                }
            }
            BadgeList badgeList;
            badgeList = new BadgeList(list$$1);
            // Both the reserved id and the key read from the parcel map to the new list, so later
            // references to that key return this instance.
            identity.put(id$$0, badgeList);
            identity.put(identity$$1, badgeList);
            return badgeList;
        }
    }

    public int describeContents() {
        return 0;
    }

}
