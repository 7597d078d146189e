/*
 * Moves a PostImage across an Android Parcel by writing its id, imageUri and inherited uri in a
 * fixed order, then rebuilding it on read through the three-argument constructor. An
 * IdentityCollection passed through write and read lets an instance that appears twice in one
 * parcel be written once and then referred to by key, so the reader hands back the same object
 * both times. CREATOR is the hook the platform calls to rebuild the wrapper.
 */
package com.fenlarix.models.image;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PostImage$$Parcelable
    implements Parcelable, ParcelWrapper<PostImage>
{

    private PostImage postImage$$0;

    public PostImage$$Parcelable(PostImage postImage$$2)
    {
        postImage$$0 = postImage$$2;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(postImage$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(PostImage postImage, Parcel parcel, int flags, IdentityCollection collection)
    {
        // getKey returns -1 for an instance not yet written in this pass; any other key means only
        // that integer is written, and read turns it back into the object already built.
        int key = collection.getKey(postImage);
        if (key != -1)
        {
            parcel.writeInt(key);
            return;
        } else
        {
            key = collection.put(postImage);
            parcel.writeInt(key);
            // The field order here must match the argument order used in read: id, imageUri, then
            // uri.
            parcel.writeString( postImage.id );
            parcel.writeParcelable(postImage.imageUri, flags);
            parcel.writeParcelable(postImage.uri, flags);
            return;
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public PostImage getParcel()
    {
        return postImage$$0;
    }

    public static PostImage read(Parcel parcel, IdentityCollection collection)
    {
        int identity = parcel.readInt();
        if (collection.containsKey(identity))
        {
            if (collection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (PostImage)collection.get(identity);
            }
        } else
        {
            // Reserving a slot before the fields are read lets a reference back to this object be
            // caught as a loop instead of being read as a finished instance.
            int reservation = collection.reserve();
            PostImage postImage = new PostImage(parcel.readString(), (Uri)parcel.readParcelable(PostImage$$Parcelable.class.getClassLoader()), (Uri)parcel.readParcelable(PostImage$$Parcelable.class.getClassLoader()));
            collection.put(reservation, postImage);
            collection.put(identity, postImage);
            return postImage;
        }
    }

    public static final android.os.Parcelable.Creator<PostImage$$Parcelable> CREATOR = new android.os.Parcelable.Creator<PostImage$$Parcelable>() {
        public PostImage$$Parcelable createFromParcel(Parcel parcel)
        {
            return new PostImage$$Parcelable(PostImage$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public PostImage$$Parcelable[] newArray(int size)
        {
            return new PostImage$$Parcelable[size];
        }

}
;

}
