/*
 * Carries an Action through an Android Parcel by writing its id, creation date, four id strings
 * and four enum values in a fixed order, which read consumes in the same order. write and read
 * share one IdentityCollection per pass. An instance already seen in that pass is written as just
 * its integer key and, on reading, resolved from that key instead of being rebuilt. CREATOR starts
 * each top-level read with a fresh collection, and writeToParcel does the same for writing.
 */
package com.fenlarix.models.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenlarix.models.BaseModel$$PackageHelper;
import com.fenlarix.models.enums.Type;
import com.fenlarix.models.enums.Verb;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Action$$Parcelable
    implements Parcelable, ParcelWrapper<com.fenlarix.models.feed.Action>
{

    /**
     * The model that writeToParcel serializes and getParcel returns.
     */
    private com.fenlarix.models.feed.Action action$$0;
    public static final Creator<Action$$Parcelable> CREATOR = new Creator<Action$$Parcelable>() {


        public Action$$Parcelable createFromParcel(Parcel parcel$$2) {
            // A new IdentityCollection for each top-level read means keys never carry over from
            // one parcel to another.
            return new Action$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public Action$$Parcelable[] newArray(int size) {
            return new Action$$Parcelable[size];
        }

    }
    ;

    public Action$$Parcelable(com.fenlarix.models.feed.Action action$$2) {
        action$$0 = action$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(action$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.fenlarix.models.feed.Action action$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$1) {
        // getKey yields -1 when this Action has not yet been written in the current pass. Any
        // other value is a back-reference, so only the key is written and the fields are skipped.
        int identity$$0 = identity$$1 .getKey(action$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        }
         else {
            // put assigns a new key, and the key is written before the fields so read can register
            // the rebuilt object under the same number.
            identity$$0 = identity$$1 .put(action$$1);
            parcel$$1 .writeInt(identity$$0);
            // This field order is the wire format: id, createdAt, objectId, relationId, subjectId,
            // targetId, then the three Types and the Verb. read passes values to the constructor
            // in exactly this sequence, so reordering either side shifts every later field.
            parcel$$1 .writeString(BaseModel$$PackageHelper.accessBaseModel$FG$id(action$$1));
            // createdAt goes through Java serialization, and a null date comes back as null.
            parcel$$1 .writeSerializable((java.io.Serializable) action$$1 .createdAt);
            parcel$$1 .writeString(action$$1 .objectId);
            parcel$$1 .writeString(action$$1 .relationId);
            parcel$$1 .writeString(action$$1 .subjectId);
            parcel$$1 .writeString(action$$1 .targetId);
            Type type$$0 = action$$1 .objectType;
            // Enums are stored by name() with null kept as null. Renaming a Type or Verb constant
            // therefore makes Enum.valueOf throw on parcels written before the rename.
            parcel$$1 .writeString(((type$$0 == null)?null:type$$0 .name()));
            type$$0 = action$$1 .subjectType;
            parcel$$1 .writeString(((type$$0 == null)?null:type$$0 .name()));
            type$$0 = action$$1 .targetType;
            parcel$$1 .writeString(((type$$0 == null)?null:type$$0 .name()));
            Verb verb$$0 = action$$1 .verb;
            parcel$$1 .writeString(((verb$$0 == null)?null:verb$$0 .name()));
        }
    }

    public int describeContents() {
        return 0;
    }

    public com.fenlarix.models.feed.Action getParcel() {
        return action$$0;
    }

    public static com.fenlarix.models.feed.Action read(Parcel parcel$$3, IdentityCollection identity$$2) {
        // The first int is the key that write emitted, and a key already in the collection marks a
        // repeated instance.
        int identity$$3 = parcel$$3 .readInt();
        if (identity$$2 .containsKey(identity$$3)) {
            // A reserved key belongs to an object still being constructed further up the stack, so
            // there is nothing to return and reading stops with an exception.
            if (identity$$2 .isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.fenlarix.models.feed.Action) identity$$2 .get(identity$$3));
        } else {
            // The slot is reserved before the constructor runs, so a nested read that loops back
            // to this object while it is being built hits the isReserved check instead of
            // recursing.
            int identity$$4 = identity$$2 .reserve();
            java.util.Date date$$0 = null;
            String objectId = null;
            String s$$0 = null;
            String s$$1 = null;
            String s$$2 = null;
            String s$$3 = null;
            Type type$$1 = null;
            Type type$$2 = null;
            Type type$$3 = null;
            Verb verb$$1 = null;
            // Java evaluates arguments left to right, which is what lands each readString in the
            // right parameter. For example, the fourth string read becomes subjectId, and a null
            // Type name read here yields a null Type without calling valueOf.
            com.fenlarix.models.feed.Action action$$3 = new com.fenlarix.models.feed.Action(parcel$$3 .readString(), (date$$0 = ((java.util.Date) parcel$$3 .readSerializable())), (objectId = parcel$$3 .readString()), (s$$0 = parcel$$3 .readString()), (s$$1 = parcel$$3 .readString()), (s$$2 = parcel$$3 .readString()), (type$$1 = ((s$$3 = parcel$$3 .readString()) == null ? null : Enum.valueOf(Type.class, s$$3))), (type$$2 = ((s$$3 = parcel$$3 .readString()) == null ? null : Enum.valueOf(Type.class, s$$3))), (type$$3 = ((s$$3 = parcel$$3 .readString()) == null ? null : Enum.valueOf(Type.class, s$$3))), (verb$$1 = ((s$$3 = parcel$$3 .readString()) == null ? null : Enum.valueOf(Verb.class, s$$3))));
            // Both the reserved slot and the written key now map to the finished object, which
            // clears the reservation. Later back-references carrying key identity$$3 then resolve
            // to this same instance.
            identity$$2 .put(identity$$4, action$$3);
            identity$$2 .put(identity$$3, action$$3);
            return action$$3;
        }
    }

}
