/*
 * Writes a NewPost into an Android Parcel and rebuilds it through the five-argument constructor,
 * in the order images, tags, rawCode, rawQuote, syntax. Images and tags are passed to their own
 * parcelable helpers with the shared IdentityCollection, so a repeated instance is written once
 * and rebuilt as one object. byline, text and modCount are transient and not written, so a rebuilt
 * NewPost has them null or zero.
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

public class NewPost$$Parcelable
    implements Parcelable, ParcelWrapper<NewPost>
{

    private NewPost newPost$$0;

    public NewPost$$Parcelable(NewPost newPost$$2)
    {
        newPost$$0 = newPost$$2;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(newPost$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(NewPost newPost, Parcel parcel, int flags, IdentityCollection collection)
    {
        // getKey returns -1 for an instance not yet seen; otherwise only the key is written, and
        // read resolves it to the object already built.
        int key = collection.getKey(newPost);
        if (key != -1)
        {
            parcel.writeInt(key);
            return;
        } else
        {
            key = collection.put(newPost);
            parcel.writeInt(key);
            // A count of -1 stands for a null list, kept apart from 0 for an empty one; read
            // checks for a negative count to restore null.
            if (newPost.images == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(newPost.images.size());
                PostImage image;
                // The write happens in the for-update clause after the body fetches the next
                // element, so each image's data follows in list order.
                for (Iterator<PostImage> imageIterator = newPost.images.iterator(); imageIterator.hasNext(); PostImage$$Parcelable.write(image, parcel, flags, collection))
                {
                    image = imageIterator.next();
                }

            }
            if (newPost.tags == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(newPost.tags.size());
                Tag tag;
                for (Iterator<Tag> tagIterator = newPost.tags.iterator(); tagIterator.hasNext(); Tag$$Parcelable.write(tag, parcel, flags, collection))
                {
                    tag = tagIterator.next();
                }

            }
            parcel.writeString( newPost.rawCode );
            parcel.writeString( newPost.rawQuote );
            // Syntax is stored by enum name or as null; read turns the name back with
            // Enum.valueOf, which throws IllegalArgumentException for an unknown name.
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

    public static NewPost read(Parcel parcel, IdentityCollection collection)
    {
        int identity = parcel.readInt();
        if (collection.containsKey(identity))
        {
            if (collection.isReserved(identity))
            {
                // The identity stays reserved while its own fields are being read, so meeting it
                // again here means a reference loop that an object built through its constructor
                // cannot satisfy.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (NewPost)collection.get(identity);
            }
        } else
        {
            // Reserving before the nested image and tag reads gives this object its slot ahead of
            // theirs, which is the same order in which write assigned the keys.
            int reservation = collection.reserve();
            ArrayList<PostImage> images;
            ArrayList<Tag> tags;
            Syntax syntax;
            String rawCode;
            String rawQuote;
            String syntaxName;
            int imageCount;
            int tagCount;
            // Example: a post with two images and a null tag list reads 2, then two image records,
            // then -1 for the tags, and ends up with a two-element list and null.
            imageCount = parcel.readInt();
            if (imageCount < 0)
            {
                images = null;
            } else
            {
                images = new ArrayList<>(imageCount);
                for (int index = 0; index < imageCount; index++)
                {
                    images.add(PostImage$$Parcelable.read(parcel, collection));
                }

            }
            tagCount = parcel.readInt();
            if (tagCount < 0)
            {
                tags = null;
            } else
            {
                tags = new ArrayList<>(tagCount);
                for (int index = 0; index < tagCount; index++)
                {
                    tags.add(Tag$$Parcelable.read(parcel, collection));
                }

            }
            rawCode = parcel.readString();
            rawQuote = parcel.readString();
            syntaxName = parcel.readString();
            if (syntaxName == null)
            {
                syntax = null;
            } else
            {
                syntax = Enum.valueOf(Syntax.class, syntaxName);
            }
            // The object is registered only after construction, under both the reservation and the
            // identity, so any later key that points back at it resolves to this instance.
            NewPost newPost = new NewPost(images, tags, rawCode, rawQuote, syntax);
            collection.put(reservation, newPost);
            collection.put(identity, newPost);
            return newPost;
        }
    }

    public static final android.os.Parcelable.Creator<NewPost$$Parcelable> CREATOR = new android.os.Parcelable.Creator<NewPost$$Parcelable>() {
        public NewPost$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level read starts with a fresh IdentityCollection, matching the fresh one
            // that writeToParcel uses.
            return new NewPost$$Parcelable(NewPost$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public NewPost$$Parcelable[] newArray(int size)
        {
            return new NewPost$$Parcelable[size];
        }

}
;

}
