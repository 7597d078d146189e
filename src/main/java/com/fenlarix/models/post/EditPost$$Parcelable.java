/*
 * Writes an EditPost into an Android Parcel and rebuilds it, covering isRoot, id, title and
 * topicId along with the inherited images, tags, rawCode, rawQuote and syntax. Nested images and
 * tags go through their own write and read methods with the same IdentityCollection, so an image
 * or tag shared within one parcel is stored once and comes back as a single instance. The
 * transient quote is not written. read must consume values in exactly the order write produces
 * them, or every later field shifts.
 */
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

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(editPost$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(EditPost editPost, Parcel parcel, int flags, IdentityCollection collection)
    {
        // A key other than -1 means this EditPost was already written in this pass, so only its
        // key is stored.
        int key = collection.getKey(editPost);
        if (key != -1)
        {
            parcel.writeInt(key);
            return;
        } else
        {
            key = collection.put(editPost);
            parcel.writeInt(key);
            // The boolean is written as 1 or 0, and read treats only 1 as true.
            parcel.writeInt(editPost.isRoot ? 1 : 0);
            // A null list is written as a count of -1 so that read can restore null rather than an
            // empty list. An empty list writes 0 and reads back as an empty ArrayList.
            if (editPost.images == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(editPost.images.size());
                PostImage image;
                // The writing happens in the loop's update clause: the body fetches each element,
                // and then PostImage$$Parcelable.write runs on it, so the image records follow the
                // count in list order.
                for (Iterator<PostImage> imageIterator = editPost.images.iterator(); imageIterator.hasNext(); PostImage$$Parcelable.write(image, parcel, flags, collection))
                {
                    image = imageIterator.next();
                }

            }
            if (editPost.tags == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(editPost.tags.size());
                Tag tag;
                for (Iterator<Tag> tagIterator = editPost.tags.iterator(); tagIterator.hasNext(); Tag$$Parcelable.write(tag, parcel, flags, collection))
                {
                    tag = tagIterator.next();
                }

            }
            parcel.writeString( editPost.id );
            parcel.writeString( editPost.rawCode );
            parcel.writeString( editPost.rawQuote );
            parcel.writeString( editPost.title );
            parcel.writeString( editPost.topicId );
            // Syntax is stored by its enum name, or as null when unset. read maps the name back
            // with Enum.valueOf, which throws IllegalArgumentException for a name with no matching
            // constant.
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

    public static EditPost read(Parcel parcel, IdentityCollection collection)
    {
        int identity = parcel.readInt();
        if (collection.containsKey(identity))
        {
            if (collection.isReserved(identity))
            {
                // A reserved identity belongs to an object whose fields are still being read, so
                // it has no finished instance to return and reading stops.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (EditPost)collection.get(identity);
            }
        } else
        {
            int reservation = collection.reserve();
            boolean isRoot;
            ArrayList<PostImage> images;
            ArrayList<Tag> tags;
            String id;
            String rawCode;
            String rawQuote;
            String title;
            String topicId;
            String syntaxName;
            int count;
            Syntax syntax;
            if (parcel.readInt() == 1)
            {
                isRoot = true;
            } else
            {
                isRoot = false;
            }
            // count is reused for the tag list below; a negative value restores a null list.
            count = parcel.readInt();
            if (count < 0)
            {
                images = null;
            } else
            {
                images = new ArrayList<>(count);
                for (int index = 0; index < count; index++)
                {
                    images.add(PostImage$$Parcelable.read(parcel, collection));
                }

            }
            count = parcel.readInt();
            if (count < 0)
            {
                tags = null;
            } else
            {
                tags = new ArrayList<>(count);
                for (int index = 0; index < count; index++)
                {
                    tags.add(Tag$$Parcelable.read(parcel, collection));
                }

            }
            id = parcel.readString();
            rawCode = parcel.readString();
            rawQuote = parcel.readString();
            title = parcel.readString();
            topicId = parcel.readString();
            syntaxName = parcel.readString();
            if (syntaxName == null)
            {
                syntax = null;
            } else
            {
                syntax = Enum.valueOf(Syntax.class, syntaxName);
            }
            // The constructor runs only after every field has been read, so the object is
            // registered afterwards under both the reservation and the identity key.
            EditPost editPost = new EditPost(isRoot, images, tags, id, rawCode, rawQuote, title, topicId, syntax);
            collection.put(reservation, editPost);
            collection.put(identity, editPost);
            return editPost;
        }
    }

    public static final android.os.Parcelable.Creator<EditPost$$Parcelable> CREATOR = new android.os.Parcelable.Creator<EditPost$$Parcelable>() {
        public EditPost$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level read starts with a fresh IdentityCollection, matching the fresh one
            // that writeToParcel uses.
            return new EditPost$$Parcelable(EditPost$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public EditPost$$Parcelable[] newArray(int size)
        {
            return new EditPost$$Parcelable[size];
        }

}
;

}
