/*
 * Parcels a TopicList as an identity key, then the topic count or -1 for a null list, then each
 * topic through Topic$$Parcelable with the same IdentityCollection. read consumes the same
 * sequence, so a topic instance that occurs twice is written in full once and comes back as one
 * shared instance.
 */
package com.fenlarix.models.topic;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TopicList$$Parcelable
    implements Parcelable, ParcelWrapper<TopicList>
{

    public static final Creator<TopicList$$Parcelable> CREATOR = new Creator<TopicList$$Parcelable>() {
        @Override
        public TopicList$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh collection per unparcel means keys only connect instances inside one parcel.
            return new TopicList$$Parcelable(TopicList$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public TopicList$$Parcelable[] newArray(int size) {
            return new TopicList$$Parcelable[size] ;
        }
    }
    ;
    private TopicList topicList$$0;

    public TopicList$$Parcelable(TopicList topicList$$2) {
        topicList$$0 = topicList$$2;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(topicList$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(TopicList topicList$$2, Parcel parcel, int flags, IdentityCollection identity) {
        int identity$$0 = identity.getKey(topicList$$2);
        if (identity$$0 != -1) {
            parcel.writeInt(identity$$0);
        } else {
            parcel.writeInt(identity.put(topicList$$2));
            if (topicList$$2.topics == null) {
                // -1 tells read to give back null; an empty list writes 0 and reads back empty.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(topicList$$2.topics.size());
                for (Topic topic$$0 : topicList$$2.topics) {
                    // Because the collection is shared, topics [a, b, a] write a in full, b in
                    // full, and then only a's key.
                    Topic$$Parcelable.write(topic$$0, parcel, flags, identity);
                }

            }
        }
    }

    public TopicList getParcel() {
        return topicList$$0;
    }

    public static TopicList read(Parcel parcel, IdentityCollection identity) {
        int identity$$1 = parcel.readInt();
        if (identity.containsKey(identity$$1)) {
            // The key belongs to a TopicList whose topics are still being read, so no finished
            // instance exists yet.
            if (identity.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((TopicList) identity.get(identity$$1));
        } else {
            int id$$0 = identity.reserve();
            int size$$0 = parcel.readInt();
            ArrayList<Topic> list$$1;
            if (size$$0 < 0) {
                list$$1 = null;
            } else {
                list$$1 = new ArrayList<Topic>(size$$0);
                for (int index$$0 = 0; index$$0 < size$$0; index$$0 ++) {
                    Topic topic$$1 = Topic$$Parcelable.read(parcel, identity);
                    list$$1 .add(topic$$1);
                }
            }
            TopicList topicList;
            // The list is constructed only after every topic is read, since the constructor takes
            // it; it is then stored under the reserved key and under the key from the parcel.
            topicList = new TopicList(list$$1);
            identity.put(id$$0, topicList);
            identity.put(identity$$1, topicList);
            return topicList;
        }
    }

    public int describeContents() {
        return 0;
    }

}
