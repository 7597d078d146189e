/*
 * Copies a NewTopic into an Android Parcel and rebuilds it from one. write and read walk the
 * fields in the same fixed order, so any change to one must be mirrored in the other. An
 * IdentityCollection is shared with the nested writers and readers. It records each instance
 * already handled, so a repeated reference costs only its identity int, and reading the same
 * identity yields the same object.
 */
package com.fenlarix.models.topic;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenlarix.models.enums.Syntax;
import com.fenlarix.models.group.Group;
import com.fenlarix.models.group.Group$$Parcelable;
import com.fenlarix.models.image.PostImage;
import com.fenlarix.models.image.PostImage$$Parcelable;
import com.fenlarix.models.post.NewPost$$PackageHelper;
import com.fenlarix.models.post.Tag;
import com.fenlarix.models.post.Tag$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NewTopic$$Parcelable
    implements Parcelable, ParcelWrapper<com.fenlarix.models.topic.NewTopic>
{

  private com.fenlarix.models.topic.NewTopic newTopic$$0;

  /**
   * Android calls this to rebuild the wrapper; each top-level read starts a fresh
   * IdentityCollection, so identities from another parcel never match.
   */
  public static final Parcelable.Creator<NewTopic$$Parcelable> CREATOR = new Parcelable.Creator<NewTopic$$Parcelable>()
  {


    @Override
    public com.fenlarix.models.topic.NewTopic$$Parcelable createFromParcel(Parcel parcel)
    {
      return new com.fenlarix.models.topic.NewTopic$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public com.fenlarix.models.topic.NewTopic$$Parcelable[] newArray(int size)
    {
      return new com.fenlarix.models.topic.NewTopic$$Parcelable[size];
    }

  }
  ;

  public NewTopic$$Parcelable(com.fenlarix.models.topic.NewTopic newTopic$$2)
  {
    newTopic$$0 = newTopic$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$4, int flags)
  {
    write(newTopic$$0, parcel$$4, flags, new IdentityCollection());
  }

  public static void write(com.fenlarix.models.topic.NewTopic newTopic$$4, Parcel parcel$$5, int flags$$2, IdentityCollection identityMap$$0)
  {
    // A result of -1 means this topic has not been written yet in this pass; otherwise only its
    // earlier identity is written.
    int identity$$0 = identityMap$$0 .getKey(newTopic$$4);
    if (identity$$0 != (-1)) {
      parcel$$5 .writeInt(identity$$0);
    } else {
      // Writing the new identity first lets read tell a back-reference to a known identity from a
      // full record.
      parcel$$5 .writeInt(identityMap$$0 .put(newTopic$$4));
      parcel$$5 .writeInt(newTopic$$4.isQuestion ? 1 : 0);
      // The group and each image and tag go through their own writers with the same identity map,
      // so shared instances are written once.
      Group$$Parcelable.write(newTopic$$4.group, parcel$$5, flags$$2, identityMap$$0);
      if (NewPost$$PackageHelper .accessNewPost$FG$images(newTopic$$4) == null) {
        // -1 marks a null list so read can restore null instead of an empty list; 0 means an empty
        // list.
        parcel$$5 .writeInt(-1);
      } else {
        parcel$$5 .writeInt(NewPost$$PackageHelper .accessNewPost$FG$images(newTopic$$4).size());
        for(PostImage postImage : NewPost$$PackageHelper .accessNewPost$FG$images(newTopic$$4)) {
          PostImage$$Parcelable.write(postImage, parcel$$5, flags$$2, identityMap$$0);
        }
      }
      if (NewPost$$PackageHelper .accessNewPost$FG$tags(newTopic$$4) == null) {
        parcel$$5 .writeInt(-1);
      } else {
        parcel$$5 .writeInt(NewPost$$PackageHelper .accessNewPost$FG$tags(newTopic$$4).size());
        for(Tag tag : NewPost$$PackageHelper .accessNewPost$FG$tags(newTopic$$4)) {
          Tag$$Parcelable.write(tag, parcel$$5, flags$$2, identityMap$$0);
        }
      }
      parcel$$5 .writeString(NewPost$$PackageHelper .accessNewPost$FG$rawCode(newTopic$$4));
      parcel$$5 .writeString(NewPost$$PackageHelper .accessNewPost$FG$rawQuote(newTopic$$4));
      parcel$$5 .writeString(newTopic$$4.title);
      Syntax syntax$$0 = NewPost$$PackageHelper .accessNewPost$FG$syntax(newTopic$$4);
      // Syntax is stored by enum name, and null is written when it is missing.
      parcel$$5 .writeString(syntax$$0 == null ? null : syntax$$0.name());
    }
  }

  @Override
  public com.fenlarix.models.topic.NewTopic getParcel() {
    return newTopic$$0;
  }

  public static com.fenlarix.models.topic.NewTopic read(Parcel parcel$$6, IdentityCollection identityMap$$1)
  {
    int identity$$1 = parcel$$6 .readInt();
    if (identityMap$$1 .containsKey(identity$$1)) {
      // A reserved identity belongs to an object still being built higher up this read, which
      // cannot be returned yet, so the cycle aborts the read.
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.fenlarix.models.topic.NewTopic) identityMap$$1 .get(identity$$1);
      }
    } else {
      // Reserving before reading the nested group, images and tags is what lets a reference back
      // to this topic be caught as a loop.
      int identity$$2 = identityMap$$1 .reserve();
      boolean isQuestion$$0 = parcel$$6 .readInt() == 1;
      Group group$$0 = Group$$Parcelable.read(parcel$$6, identityMap$$1);
      int size$$0 = parcel$$6 .readInt();
      List<PostImage> list$$0;
      if (size$$0 < 0) {
        list$$0 = null;
      } else {
        list$$0 = new ArrayList<PostImage>(size$$0);
        for(int i$$0 = 0; i$$0 < size$$0; i$$0++ ) {
          list$$0.add(PostImage$$Parcelable.read(parcel$$6, identityMap$$1));
        }
      }
      int size$$1 = parcel$$6 .readInt();
      List<Tag> list$$1;
      if (size$$1 < 0) {
        list$$1 = null;
      } else {
        list$$1 = new ArrayList<Tag>(size$$1);
        for(int i$$1 = 0; i$$1 < size$$1; i$$1++ ) {
          list$$1.add(Tag$$Parcelable.read(parcel$$6, identityMap$$1));
        }
      }
      // These four strings are rawCode, rawQuote, title and the syntax name, in the order write
      // put them.
      String string$$0 = parcel$$6 .readString();
      String string$$1 = parcel$$6 .readString();
      String string$$2 = parcel$$6 .readString();
      String string$$3 = parcel$$6 .readString();
      // Syntax.valueOf throws IllegalArgumentException for a name that no constant matches.
      Syntax syntax$$1 = string$$3 == null ? null : Syntax.valueOf(string$$3);
      com.fenlarix.models.topic.NewTopic newTopic$$1 = new com.fenlarix.models.topic.NewTopic(isQuestion$$0, group$$0, list$$0, list$$1, string$$0, string$$1, string$$2, syntax$$1);
      // The topic is stored under both the reserved identity and the identity read from the
      // parcel, so later back-references using either resolve to it.
      identityMap$$1 .put(identity$$2, newTopic$$1);
      identityMap$$1 .put(identity$$1, newTopic$$1);
      return newTopic$$1;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
