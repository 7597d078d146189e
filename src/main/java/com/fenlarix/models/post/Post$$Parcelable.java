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

    public void writeToParcel(Parcel parcel, int i)
    {
        write(post$$0, parcel, i, new IdentityCollection());
    }

    public static void write(Post post, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        int j = identitycollection.getKey(post);
        if (j != -1)
        {
            parcel.writeInt(j);
            return;
        } else
        {
            j = identitycollection.put(post);
            parcel.writeInt(j);
            // id lives in BaseModel and is read through its package helper.
            parcel.writeString( BaseModel$$PackageHelper.accessBaseModel$FG$id(post) );
            // The Date goes through Java serialization; read() casts it back.
            parcel.writeSerializable(post.createdAt);
            parcel.writeString( post.creatorId );
            parcel.writeString( post.rawText );
            parcel.writeString( post.title );
            parcel.writeString( post.topicId );
            // type is written by name(); read() maps null back to null and any other name through
            // valueOf.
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

    public static Post read(Parcel parcel, IdentityCollection identitycollection)
    {
        int i = parcel.readInt();
        if (identitycollection.containsKey(i))
        {
            if (identitycollection.isReserved(i))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (Post)identitycollection.get(i);
            }
        } else
        {
            // Reading order follows write(): id, createdAt, creatorId, rawText, title, topicId,
            // then type.
            int j = identitycollection.reserve();
            String s = parcel.readString();
            Date date = (Date)parcel.readSerializable();
            String s1 = parcel.readString();
            String s2 = parcel.readString();
            String s3 = parcel.readString();
            String s4 = parcel.readString();
            String s5 = parcel.readString();
            Post.Type type;
            if (s5 == null)
            {
                type = null;
            } else
            {
                type = Enum.valueOf(Post.Type.class, s5);
            }
            // Building through the constructor reruns HtmlParser on rawText, which brings back the
            // transient text.
            Post post = new Post(s, date, s1, s2, s3, s4, type);
            identitycollection.put(j, post);
            identitycollection.put(i, post);
            return post;
        }
    }

    public static final android.os.Parcelable.Creator<Post$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Post$$Parcelable>() {
        public Post$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Post$$Parcelable(Post$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Post$$Parcelable[] newArray(int i)
        {
            return new Post$$Parcelable[i];
        }

}
;

}
