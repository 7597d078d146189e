/*
 * Wraps a Category so Android can send it in a Parcel, writing its id and then its name.
 * writeToParcel and CREATOR.createFromParcel each start a fresh IdentityCollection and pass it to
 * the static write and read. Other wrappers can call those static methods with one shared
 * collection, so a category met twice in a pass is written in full once and then only as its
 * integer key. read must consume values in exactly the order write produced them.
 */
package com.fenlarix.models.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenlarix.models.BaseModel$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("ALL")
public class Category$$Parcelable
    implements Parcelable, ParcelWrapper<Category>
{

  public static final Parcelable.Creator<Category$$Parcelable> CREATOR = new Parcelable.Creator<Category$$Parcelable>() {
    @Override
    public Category$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new Category$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public Category$$Parcelable[] newArray(int size) {
      return new Category$$Parcelable[size];
    }
  };

  private Category category$$0;

  public Category$$Parcelable(Category category$$2) {
    category$$0 = category$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(category$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * A key of -1 means this category is not yet in the map. Otherwise only the existing key is
   * written, and read returns the instance it already stored under that key.
   */
  public static void write(Category category$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(category$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(category$$1));
      // The id sits in BaseModel, outside this package, so it is read through
      // BaseModel$$PackageHelper rather than as a field.
      parcel$$1.writeString(BaseModel$$PackageHelper.accessBaseModel$FG$id(category$$1));
      parcel$$1.writeString(category$$1.name);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Category getParcel() {
    return category$$0;
  }

  public static Category read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Category) identityMap$$1.get(identity$$1);
    }
    // The reservation marks this entry as still being built while its fields are read, so a nested
    // read that reaches it throws instead of looping. Afterwards both the reservation and the real
    // key map to the new category.
    int reservation$$0 = identityMap$$1.reserve();
    String id$$0 = parcel$$2.readString();
    java.lang.String name$$0 = parcel$$2.readString();
    Category category$$3 = new Category(id$$0, name$$0);
    identityMap$$1.put(reservation$$0, category$$3);
    identityMap$$1.put(identity$$1, category$$3);
    return category$$3;
  }

}
