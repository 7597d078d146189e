/*
 * Writes a Post into an Android Parcel and rebuilds it through the seven-argument constructor, in
 * the order id, createdAt, creatorId, rawText, title, topicId, type. The id belongs to BaseModel
 * and is fetched through BaseModel$$PackageHelper rather than as a field of Post. The transient
 * text is never written; the constructor parses rawText again on every read to rebuild it.
 */
package com.fenlarix.models.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenlarix.models.BaseModel$$PackageHelper;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Post$$Parcelable
    implements Parcelable, ParcelWrapper<Post>
{

    private Post post$$0;

    public Post$$Parcelable(Post post$$2)
    {
        post$$0 = post$$2;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(post$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Post post, Parcel parcel, int flags, IdentityCollection collection)
    {
        // -1 means this Post has not been written in this pass; any other key is written on its
        // own as a reference.
        int key = collection.getKey(post);
        if (key != -1)
        {
            parcel.writeInt(key);
            return;
        } else
        {
            key = collection.put(post);
            parcel.writeInt(key);
            parcel.writeString( BaseModel$$PackageHelper.accessBaseModel$FG$id(post) );
            // createdAt goes through Java serialization, which also carries null, and read casts
            // the result back to Date.
            parcel.writeSerializable(post.createdAt);
            parcel.writeString( post.creatorId );
            parcel.writeString( post.rawText );
            parcel.writeString( post.title );
            parcel.writeString( post.topicId );
            // Type is stored by name or as null, and Enum.valueOf in read throws
            // IllegalArgumentException for a name with no constant. The NULL constant is a real
            // value and is written as its name, unlike a null field.
            parcel.writeString( post.type != null ? post.type.name() : null);
            return;
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public Post getParcel()
    {
        return post$$0;
    }

    public static Post read(Parcel parcel, IdentityCollection collection)
    {
        int identity = parcel.readInt();
        if (collection.containsKey(identity))
        {
            if (collection.isReserved(identity))
            {
                // A reserved identity means this Post's fields are still being read, so a
                // reference back to it cannot be resolved and reading stops.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (Post)collection.get(identity);
            }
        } else
        {
            // The slot is reserved before the fields are read and filled after construction,
            // keeping the slot order aligned with the keys write handed out.
            int reservation = collection.reserve();
            String id = parcel.readString();
            Date date = (Date)parcel.readSerializable();
            String creatorId = parcel.readString();
            String rawText = parcel.readString();
            String title = parcel.readString();
            String topicId = parcel.readString();
            String typeName = parcel.readString();
            Post.Type type;
            if (typeName == null)
            {
                type = null;
            } else
            {
                type = Enum.valueOf(Post.Type.class, typeName);
            }
            Post post = new Post(id, date, creatorId, rawText, title, topicId, type);
            collection.put(reservation, post);
            collection.put(identity, post);
            return post;
        }
    }

    public static final android.os.Parcelable.Creator<Post$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Post$$Parcelable>() {
        public Post$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level read starts with a fresh IdentityCollection, matching the fresh one
            // that writeToParcel uses.
            return new Post$$Parcelable(Post$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Post$$Parcelable[] newArray(int size)
        {
            return new Post$$Parcelable[size];
        }

}
;

}
