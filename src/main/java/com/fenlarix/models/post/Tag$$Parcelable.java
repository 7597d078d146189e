/*
 * Carries a Tag across an Android Parcel by writing and reading its fields through the
 * org.parceler identity scheme. writeToParcel and CREATOR each start a fresh IdentityCollection
 * and hand off to the static write and read. Other wrappers can call those statics with a shared
 * collection, so a Tag seen twice in one parcel is stored once and read back as the same instance.
 * The field order in write must match the order in read exactly: id, label, type name, image Uri.
 */
package com.fenlarix.models.post;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenlarix.models.BaseModel$$PackageHelper;
import com.fenlarix.models.enums.Type;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Tag$$Parcelable
    implements Parcelable, ParcelWrapper<Tag>
{

    /**
     * The wrapped Tag, returned unchanged by getParcel.
     */
    private Tag tag;
    @SuppressWarnings("UnusedDeclaration")
    public final static Creator<Tag$$Parcelable> CREATOR = new Creator<Tag$$Parcelable>() {


        @Override
        public Tag$$Parcelable createFromParcel(Parcel parcel$$5) {
            // Each top-level read gets its own collection, so instance sharing only holds within
            // one parcel.
            return new Tag$$Parcelable(read(parcel$$5, new IdentityCollection()));
        }

        @Override
        public Tag$$Parcelable[] newArray(int i) {
            return new Tag$$Parcelable[i];
        }
    }
    ;

    public Tag$$Parcelable(Tag tag$$1) {
            tag = tag$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(tag, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Tag tag$$1, Parcel parcel$$0, int flags, IdentityCollection identitySet$$0) {
        // getKey gives -1 when this Tag has not yet been written with this collection.
        int identity$$0 = identitySet$$0 .getKey(tag$$1);
        // A repeat writes only its earlier key. For example, a list holding one Tag twice writes
        // the full fields once, then just the key.
        if (identity$$0 != -1) {
            parcel$$0 .writeInt(identity$$0);
        } else {
            // put assigns a new key, which is written ahead of the fields so that read can
            // register the rebuilt Tag under it.
            parcel$$0 .writeInt(identitySet$$0 .put(tag$$1));
            parcel$$0 .writeString(BaseModel$$PackageHelper.accessBaseModel$FG$id(tag$$1));
            parcel$$0 .writeString(tag$$1 .label);
            Type type$$0 = tag$$1 .type;
            // The enum is stored by constant name, and a null type is written as a null string.
            parcel$$0 .writeString(type$$0 == null?null:type$$0 .name());
            parcel$$0 .writeParcelable(tag$$1 .imageUri, flags);
        }
    }

    @Override
    public Tag getParcel() {
        return tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static Tag read(Parcel parcel$$1, IdentityCollection identitySet$$1) {
        Tag tag$$0;
        int identity$$1 = parcel$$1 .readInt();
        // The key was already registered by an earlier read in this parcel, so the existing Tag
        // object is reused.
        if (identitySet$$1 .containsKey(identity$$1)) {
            // A reserved key has no object yet. That means this Tag refers back to itself while it
            // is still being built, which constructor-based creation cannot resolve.
            if (identitySet$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            tag$$0 = ((Tag) identitySet$$1 .get(identity$$1));
        } else {
            // The slot is reserved before the fields are read, so nested reads see this Tag as in
            // progress.
            int key$$0 = identitySet$$1 .reserve();
                String id = parcel$$1 .readString();
                String label = parcel$$1 .readString();
                String typeName = parcel$$1 .readString();
                // valueOf throws IllegalArgumentException if the stored name is not a constant of
                // Type.
                Type type$$1 = typeName == null?null:((Type) Enum.valueOf(Type.class, typeName));
                Uri imageUri = ((Uri) parcel$$1 .readParcelable(Tag$$Parcelable.class.getClassLoader()));
                Tag tag$$2 = new Tag(id, label, type$$1, imageUri);
            // Both the reserved slot and the key read from the parcel map to the new Tag, so later
            // references resolve to it.
            identitySet$$1 .put(key$$0, tag$$2);
            identitySet$$1 .put(identity$$1, tag$$2);
            tag$$0 = tag$$2;
        }
        return tag$$0;
    }

}
