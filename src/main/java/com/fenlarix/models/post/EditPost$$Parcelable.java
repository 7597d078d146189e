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

public class EditPost$$Parcelable
    implements Parcelable, ParcelWrapper<EditPost>
{

    private EditPost editPost$$0;

    public EditPost$$Parcelable(EditPost editPost$$2)
    {
        editPost$$0 = editPost$$2;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(editPost$$0, parcel, i, new IdentityCollection());
    }

    public static void write(EditPost editPost, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        int j = identitycollection.getKey(editPost);
        if (j != -1)
        {
            parcel.writeInt(j);
            return;
        } else
        {
            j = identitycollection.put(editPost);
            parcel.writeInt(j);
            // The boolean is stored as an int, 1 for true; read() treats any value other than 1 as
            // false.
            parcel.writeInt(editPost.isRoot ? 1 : 0);
            // A null list is written as count -1 so read() can tell it from an empty list, which
            // is written as 0.
            if (editPost.images == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(editPost.images.size());
                PostImage postimage;
                // Each element is written right after the count, and images share the identity
                // collection so repeated PostImage instances are written only once.
                for (Iterator<PostImage> iterator = editPost.images.iterator(); iterator.hasNext(); PostImage$$Parcelable.write(postimage, parcel, i, identitycollection))
                {
                    postimage = iterator.next();
                }

            }
            if (editPost.tags == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(editPost.tags.size());
                Tag tag;
                for (Iterator<Tag> iterator1 = editPost.tags.iterator(); iterator1.hasNext(); Tag$$Parcelable.write(tag, parcel, i, identitycollection))
                {
                    tag = iterator1.next();
                }

            }
            // Strings are written in this order: id, rawCode, rawQuote, title, topicId, then
            // syntax. read() depends on exactly this order.
            parcel.writeString( editPost.id );
            parcel.writeString( editPost.rawCode );
            parcel.writeString( editPost.rawQuote );
            parcel.writeString( editPost.title );
            parcel.writeString( editPost.topicId );
            // The enum is stored by name(), so renaming a Syntax constant breaks parcels written
            // before the rename.
            parcel.writeString( editPost.syntax != null ? editPost.syntax.name() : null);
            return;
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public EditPost getParcel()
    {
        return editPost$$0;
    }

    public static EditPost read(Parcel parcel, IdentityCollection identitycollection)
    {
        int i = parcel.readInt();
        if (identitycollection.containsKey(i))
        {
            if (identitycollection.isReserved(i))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (EditPost)identitycollection.get(i);
            }
        } else
        {
            // The slot is reserved before any nested reads so a cycle back to this post is
            // detected.
            int j = identitycollection.reserve();
            boolean flag;
            ArrayList<PostImage> arraylist;
            ArrayList<Tag> arraylist1;
            String s;
            String s1;
            String s2;
            String s3;
            String s4;
            String s5;
            int k;
            Syntax syntax;
            if (parcel.readInt() == 1)
            {
                flag = true;
            } else
            {
                flag = false;
            }
            k = parcel.readInt();
            // A negative count restores a null list, so null and empty both survive the round
            // trip.
            if (k < 0)
            {
                arraylist = null;
            } else
            {
                // The list is presized to the stored count; for example, a count of 3 means
                // exactly three PostImage records follow.
                arraylist = new ArrayList<>(k);
                for (int l = 0; l < k; l++)
                {
                    arraylist.add(PostImage$$Parcelable.read(parcel, identitycollection));
                }

            }
            k = parcel.readInt();
            if (k < 0)
            {
                arraylist1 = null;
            } else
            {
                arraylist1 = new ArrayList<>(k);
                for (int i1 = 0; i1 < k; i1++)
                {
                    arraylist1.add(Tag$$Parcelable.read(parcel, identitycollection));
                }

            }
            s = parcel.readString();
            s1 = parcel.readString();
            s2 = parcel.readString();
            s3 = parcel.readString();
            s4 = parcel.readString();
            s5 = parcel.readString();
            if (s5 == null)
            {
                syntax = null;
            } else
            {
                // valueOf throws IllegalArgumentException if the stored name no longer matches any
                // constant.
                syntax = Enum.valueOf(Syntax.class, s5);
            }
            // The arguments map in order to id, rawCode, rawQuote, title and topicId, which is the
            // same order they were written.
            EditPost editpost = new EditPost(flag, arraylist, arraylist1, s, s1, s2, s3, s4, syntax);
            identitycollection.put(j, editpost);
            identitycollection.put(i, editpost);
            return editpost;
        }
    }

    public static final android.os.Parcelable.Creator<EditPost$$Parcelable> CREATOR = new android.os.Parcelable.Creator<EditPost$$Parcelable>() {
        public EditPost$$Parcelable createFromParcel(Parcel parcel)
        {
            return new EditPost$$Parcelable(EditPost$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public EditPost$$Parcelable[] newArray(int i)
        {
            return new EditPost$$Parcelable[i];
        }

}
;

}
