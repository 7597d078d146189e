package com.fenlarix.models.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenlarix.models.enums.Syntax;
import com.fenlarix.models.image.PostImage;
import com.fenlarix.models.image.PostImage$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NewPost$$Parcelable
    implements Parcelable, ParcelWrapper<NewPost>
{

    private NewPost newPost$$0;

    public NewPost$$Parcelable(NewPost newPost$$2)
    {
        newPost$$0 = newPost$$2;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(newPost$$0, parcel, i, new IdentityCollection());
    }

    /**
     * Layout after the identity key: images, then tags (each as a count or -1 followed by its
     * elements), then rawCode, rawQuote and syntax name.
     */
    public static void write(NewPost newPost, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        int j = identitycollection.getKey(newPost);
        if (j != -1)
        {
            parcel.writeInt(j);
            return;
        } else
        {
            // put assigns the key that read() will see first and use to restore shared references.
            j = identitycollection.put(newPost);
            parcel.writeInt(j);
            // -1 marks a null list; a size of 0 marks an empty one.
            if (newPost.images == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(newPost.images.size());
                PostImage postimage;
                for (Iterator<PostImage> iterator = newPost.images.iterator(); iterator.hasNext(); PostImage$$Parcelable.write(postimage, parcel, i, identitycollection))
                {
                    postimage = iterator.next();
                }

            }
            if (newPost.tags == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(newPost.tags.size());
                Tag tag;
                for (Iterator<Tag> iterator1 = newPost.tags.iterator(); iterator1.hasNext(); Tag$$Parcelable.write(tag, parcel, i, identitycollection))
                {
                    tag = iterator1.next();
                }

            }
            parcel.writeString( newPost.rawCode );
            parcel.writeString( newPost.rawQuote );
            // A null syntax is written as a null string and read back as null.
            parcel.writeString( newPost.syntax != null ? newPost.syntax.name() : null);
            return;
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public NewPost getParcel()
    {
        return newPost$$0;
    }

    public static NewPost read(Parcel parcel, IdentityCollection identitycollection)
    {
        int i = parcel.readInt();
        if (identitycollection.containsKey(i))
        {
            if (identitycollection.isReserved(i))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (NewPost)identitycollection.get(i);
            }
        } else
        {
            // Reserving before the nested list reads makes any reference back to this post fail
            // fast instead of recursing.
            int j = identitycollection.reserve();
            ArrayList<PostImage> arraylist;
            ArrayList<Tag> arraylist1;
            Syntax syntax;
            String s;
            String s1;
            String s2;
            int k;
            int l;
            k = parcel.readInt();
            // Negative counts mean the list was null when it was written.
            if (k < 0)
            {
                arraylist = null;
            } else
            {
                arraylist = new ArrayList<>(k);
                for (int k1 = 0; k1 < k; k1++)
                {
                    arraylist.add(PostImage$$Parcelable.read(parcel, identitycollection));
                }

            }
            l = parcel.readInt();
            if (l < 0)
            {
                arraylist1 = null;
            } else
            {
                arraylist1 = new ArrayList<>(l);
                for (int l1 = 0; l1 < l; l1++)
                {
                    arraylist1.add(Tag$$Parcelable.read(parcel, identitycollection));
                }

            }
            s = parcel.readString();
            s1 = parcel.readString();
            s2 = parcel.readString();
            // The third string is the syntax name, or null for no syntax.
            if (s2 == null)
            {
                syntax = null;
            } else
            {
                syntax = Enum.valueOf(Syntax.class, s2);
            }
            // Restored lists are new ArrayLists, so the original list types are not preserved.
            NewPost newpost = new NewPost(arraylist, arraylist1, s, s1, syntax);
            // Registers the finished post under both the reserved slot and the written key.
            identitycollection.put(j, newpost);
            identitycollection.put(i, newpost);
            return newpost;
        }
    }

    public static final android.os.Parcelable.Creator<NewPost$$Parcelable> CREATOR = new android.os.Parcelable.Creator<NewPost$$Parcelable>() {
        public NewPost$$Parcelable createFromParcel(Parcel parcel)
        {
            return new NewPost$$Parcelable(NewPost$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public NewPost$$Parcelable[] newArray(int i)
        {
            return new NewPost$$Parcelable[i];
        }

}
;

}
