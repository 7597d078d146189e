/*
 * Copies an immutable Topic into an Android Parcel and rebuilds it through Topic's constructor,
 * because its fields are final and cannot be set after creation. Fields go out as id, five flags,
 * three counts, the creation date and six strings, and read must consume them in exactly that
 * order. The shared IdentityCollection lets a topic reached twice within one parcel be written
 * once and read back as one instance.
 */
package com.fenlarix.models.topic;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenlarix.models.BaseModel$$PackageHelper;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Topic$$Parcelable
    implements Parcelable, ParcelWrapper<com.fenlarix.models.topic.Topic>
{

  private com.fenlarix.models.topic.Topic topic$$0;

  public static final Parcelable.Creator<Topic$$Parcelable> CREATOR = new Parcelable.Creator<Topic$$Parcelable>()
  {


    @Override
    public com.fenlarix.models.topic.Topic$$Parcelable createFromParcel(Parcel parcel)
    {
      // A fresh IdentityCollection per top-level read keeps identities from earlier parcels out of
      // this one.
      return new com.fenlarix.models.topic.Topic$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public com.fenlarix.models.topic.Topic$$Parcelable[] newArray(int size)
    {
      return new com.fenlarix.models.topic.Topic$$Parcelable[size];
    }

  }
  ;

  public Topic$$Parcelable(com.fenlarix.models.topic.Topic topic$$2)
  {
    topic$$0 = topic$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$4, int flags)
  {
    write(topic$$0, parcel$$4, flags, new IdentityCollection());
  }

  public static void write(com.fenlarix.models.topic.Topic topic$$4, Parcel parcel$$5, int flags$$2, IdentityCollection identityMap$$0)
  {
    int identity$$0 = identityMap$$0 .getKey(topic$$4);
    // A known identity means this topic was already written in this pass, so only the identity int
    // goes out.
    if (identity$$0 != (-1)) {
      parcel$$5 .writeInt(identity$$0);
    } else {
      parcel$$5 .writeInt(identityMap$$0 .put(topic$$4));
      // The id belongs to BaseModel in another package, so it is read through
      // BaseModel$$PackageHelper rather than directly.
      parcel$$5 .writeString(BaseModel$$PackageHelper .accessBaseModel$FG$id(topic$$4));
      // Each flag is stored as 1 or 0, and read treats only 1 as true.
      parcel$$5 .writeInt(topic$$4.isLocked ? 1 : 0);
      parcel$$5 .writeInt(topic$$4.isPoll ? 1 : 0);
      parcel$$5 .writeInt(topic$$4.isQuestion ? 1 : 0);
      parcel$$5 .writeInt(topic$$4.isSpiced ? 1 : 0);
      parcel$$5 .writeInt(topic$$4.needAnswer ? 1 : 0);
      parcel$$5 .writeInt(topic$$4.posts);
      parcel$$5 .writeInt(topic$$4.spiceUps);
      parcel$$5 .writeInt(topic$$4.unreads);
      // createdAt is written as a Serializable object, and read casts it back to Date.
      parcel$$5 .writeSerializable(topic$$4.createdAt);
      parcel$$5 .writeString(topic$$4.creatorId);
      parcel$$5 .writeString(topic$$4.groupId);
      parcel$$5 .writeString(topic$$4.postId);
      parcel$$5 .writeString(topic$$4.text);
      parcel$$5 .writeString(topic$$4.title);
      parcel$$5 .writeString(topic$$4.vendorId);
    }
  }

  @Override
  public com.fenlarix.models.topic.Topic getParcel() {
    return topic$$0;
  }

  public static com.fenlarix.models.topic.Topic read(Parcel parcel$$6, IdentityCollection identityMap$$1)
  {
    int identity$$1 = parcel$$6 .readInt();
    if (identityMap$$1 .containsKey(identity$$1)) {
      // A reserved identity is a topic still being built further up this read; it cannot be
      // returned, so the read aborts.
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.fenlarix.models.topic.Topic) identityMap$$1 .get(identity$$1);
      }
    } else {
      int identity$$2 = identityMap$$1 .reserve();
      String string$$0 = parcel$$6 .readString();
      boolean isLocked$$0 = parcel$$6 .readInt() == 1;
      boolean isPoll$$0 = parcel$$6 .readInt() == 1;
      boolean isQuestion$$0 = parcel$$6 .readInt() == 1;
      boolean isSpiced$$0 = parcel$$6 .readInt() == 1;
      boolean needAnswer$$0 = parcel$$6 .readInt() == 1;
      int posts$$0 = parcel$$6 .readInt();
      int spiceUps$$0 = parcel$$6 .readInt();
      int unreads$$0 = parcel$$6 .readInt();
      Date date$$0 = (Date)parcel$$6 .readSerializable();
      // string$$1 to string$$6 are creatorId, groupId, postId, text, title and vendorId, matching
      // the write order and the constructor's parameter order.
      String string$$1 = parcel$$6 .readString();
      String string$$2 = parcel$$6 .readString();
      String string$$3 = parcel$$6 .readString();
      String string$$4 = parcel$$6 .readString();
      String string$$5 = parcel$$6 .readString();
      String string$$6 = parcel$$6 .readString();
      com.fenlarix.models.topic.Topic topic$$1 = new com.fenlarix.models.topic.Topic(string$$0, isLocked$$0, isPoll$$0, isQuestion$$0, isSpiced$$0, needAnswer$$0, posts$$0, spiceUps$$0, unreads$$0, date$$0, string$$1, string$$2, string$$3, string$$4, string$$5, string$$6);
      // Storing the topic under both the reserved identity and the parcel identity lets later
      // back-references to either resolve to it.
      identityMap$$1 .put(identity$$2, topic$$1);
      identityMap$$1 .put(identity$$1, topic$$1);
      return topic$$1;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
