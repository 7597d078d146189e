/*
 * Copies a Subscribed page of topics into an Android Parcel and rebuilds it. unreads, the topic
 * list, nextUrl and page are written in that order and read back in the same order. Each topic
 * goes through Topic$$Parcelable with the shared IdentityCollection, so a topic referenced twice
 * is written once and comes back as one instance.
 */
package com.fenlarix.models.topic;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Subscribed$$Parcelable
    implements Parcelable, ParcelWrapper<Subscribed>
{

  private Subscribed subscribed$$0;

  public static final Parcelable.Creator<Subscribed$$Parcelable> CREATOR = new Parcelable.Creator<Subscribed$$Parcelable>()
  {


    @Override
    public Subscribed$$Parcelable createFromParcel(Parcel parcel)
    {
      // Each top-level read starts with a fresh identity map.
      return new Subscribed$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Subscribed$$Parcelable[] newArray(int size)
    {
      return new Subscribed$$Parcelable[size];
    }

  }
  ;

  public Subscribed$$Parcelable(Subscribed subscribed$$2)
  {
    subscribed$$0 = subscribed$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$4, int flags)
  {
    write(subscribed$$0, parcel$$4, flags, new IdentityCollection());
  }

  public static void write(Subscribed subscribed$$4, Parcel parcel$$5, int flags$$2, IdentityCollection identityMap$$0)
  {
    int identity$$0 = identityMap$$0 .getKey(subscribed$$4);
    if (identity$$0 != (-1)) {
      parcel$$5 .writeInt(identity$$0);
    } else {
      parcel$$5 .writeInt(identityMap$$0 .put(subscribed$$4));
      parcel$$5 .writeInt(subscribed$$4.unreads);
      // -1 records a null topic list and a non-negative count an actual list, so read can tell
      // null from empty.
      if (subscribed$$4.topics == null) {
        parcel$$5 .writeInt(-1);
      } else {
        parcel$$5 .writeInt(subscribed$$4.topics.size());
        for(Topic topic : subscribed$$4.topics) {
          Topic$$Parcelable.write(topic, parcel$$5, flags$$2, identityMap$$0);
        }
      }
      parcel$$5 .writeString(subscribed$$4.nextUrl);
      parcel$$5 .writeInt(subscribed$$4.page);
    }
  }

  @Override
  public Subscribed getParcel() {
    return subscribed$$0;
  }

  public static Subscribed read(Parcel parcel$$6, IdentityCollection identityMap$$1)
  {
    int identity$$1 = parcel$$6 .readInt();
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (Subscribed) identityMap$$1 .get(identity$$1);
      }
    } else {
      // Reserving the identity before the topics are read makes any nested reference back to this
      // object fail as a loop rather than return a half-built instance.
      int identity$$2 = identityMap$$1 .reserve();
      int unreads$$0 = parcel$$6 .readInt();
      int size$$0 = parcel$$6 .readInt();
      ArrayList<Topic> list$$0;
      if (size$$0 < 0) {
        list$$0 = null;
      } else {
        list$$0 = new ArrayList<Topic>(size$$0);
        for(int i$$0 = 0; i$$0 < size$$0; i$$0++ ) {
          list$$0.add(Topic$$Parcelable.read(parcel$$6, identityMap$$1));
        }
      }
      String string$$0 = parcel$$6 .readString();
      Subscribed subscribed$$1 = new Subscribed(unreads$$0, list$$0, string$$0);
      identityMap$$1 .put(identity$$2, subscribed$$1);
      // page is assigned directly after construction, since Subscribed's constructor takes only
      // unreads, topics and nextUrl; that is why write puts page last.
      subscribed$$1.page = parcel$$6 .readInt();
      identityMap$$1 .put(identity$$1, subscribed$$1);
      return subscribed$$1;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
