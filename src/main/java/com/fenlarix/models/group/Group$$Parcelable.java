/*
 * Wraps a Group so Android can send it in a Parcel, flattening its fields in a fixed order and
 * rebuilding it through Group's nine-argument constructor. writeToParcel and
 * CREATOR.createFromParcel each start with a fresh IdentityCollection and delegate to the static
 * write and read. Within one pass, those methods share that map, so a group met twice is written
 * once and then referenced by its integer key.
 */
package com.fenlarix.models.group;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenlarix.models.BaseModel$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("ALL")
public class Group$$Parcelable
    implements Parcelable, ParcelWrapper<Group>
{

  public static final Parcelable.Creator<Group$$Parcelable> CREATOR = new Parcelable.Creator<Group$$Parcelable>() {
    @Override
    public Group$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new Group$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public Group$$Parcelable[] newArray(int size) {
      return new Group$$Parcelable[size];
    }
  };

  private Group group$$0;

  public Group$$Parcelable(Group group$$2) {
    group$$0 = group$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(group$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Field order here is the wire format: id, the two flags, members, then categoryId, description,
   * forumId, name and imageUri. read consumes them in this same sequence, so adding or reordering
   * a field means changing both methods together.
   */
  public static void write(Group group$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(group$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(group$$1));
      parcel$$1.writeString(BaseModel$$PackageHelper.accessBaseModel$FG$id(group$$1));
      // Booleans travel as the ints 1 or 0, and read treats only 1 as true.
      parcel$$1.writeInt(group$$1.isFollowed ? 1 : 0);
      parcel$$1.writeInt(group$$1.isLocked ? 1 : 0);
      parcel$$1.writeInt(group$$1.members);
      parcel$$1.writeString(group$$1.categoryId);
      parcel$$1.writeString(group$$1.description);
      parcel$$1.writeString(group$$1.forumId);
      parcel$$1.writeString(group$$1.name);
      // imageUri may be null: writeParcelable writes a null marker, and readParcelable returns
      // null for it.
      parcel$$1.writeParcelable(group$$1.imageUri, flags);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Group getParcel() {
    return group$$0;
  }

  public static Group read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    // A key already in the map is either a group finished earlier in this pass, returned as the
    // same instance, or one still reserved mid-read. The reserved case is a cycle that
    // constructor-based rebuilding cannot resolve.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Group) identityMap$$1.get(identity$$1);
    }
    int reservation$$0 = identityMap$$1.reserve();
    String id$$0 = parcel$$2.readString();
    boolean isFollowed$$0 = parcel$$2.readInt() == 1;
    boolean isLocked$$0 = parcel$$2.readInt() == 1;
    int members$$0 = parcel$$2.readInt();
    String categoryId$$0 = parcel$$2.readString();
    String description$$0 = parcel$$2.readString();
    String forumId$$0 = parcel$$2.readString();
    String name$$0 = parcel$$2.readString();
    // Loads the Uri's creator with this wrapper's class loader.
    Uri imageUri$$0 = ((Uri) parcel$$2.readParcelable(Group$$Parcelable.class.getClassLoader()));
    Group group$$3 = new Group(id$$0, isFollowed$$0, isLocked$$0, members$$0, categoryId$$0, description$$0, forumId$$0, name$$0, imageUri$$0);
    identityMap$$1.put(reservation$$0, group$$3);
    identityMap$$1.put(identity$$1, group$$3);
    return group$$3;
  }

}
