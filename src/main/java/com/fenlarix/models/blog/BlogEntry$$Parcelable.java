/*
 * Wraps a BlogEntry so it can travel in an Android Parcel, writing its id, blogId, text and title
 * as strings and rebuilding it through the BlogEntry constructor. writeToParcel and CREATOR each
 * start a fresh IdentityCollection and hand off to the static write and read. An instance already
 * seen in the collection is written only as its int key, so read must consume keys and fields in
 * the order write produced them.
 */
package com.fenlarix.models.blog;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenlarix.models.BaseModel$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BlogEntry$$Parcelable implements Parcelable, ParcelWrapper<BlogEntry> {

	private BlogEntry blogEntry$$0;

	public BlogEntry$$Parcelable(BlogEntry blogEntry$$2) {
		blogEntry$$0 = blogEntry$$2;
	}

	@Override public void writeToParcel(Parcel parcel$$0, int flags) {
		write(blogEntry$$0, parcel$$0, flags, new IdentityCollection());
	}

	public static void write(BlogEntry blogEntry$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
		// A result of -1 means this instance is new to the collection, so its fields follow the
		// key.
		int identity$$1 = identity$$0.getKey(blogEntry$$1);
		if (identity$$1 != -1) {
			parcel$$1.writeInt(identity$$1);
		} else {
			int identity$$2 = identity$$0.put(blogEntry$$1);
			parcel$$1.writeInt(identity$$2);
			// The order id, blogId, text, title must match the four readString calls in read().
			parcel$$1.writeString(BaseModel$$PackageHelper.accessBaseModel$FG$id(blogEntry$$1));
			parcel$$1.writeString(blogEntry$$1.blogId);
			parcel$$1.writeString(blogEntry$$1.text);
			parcel$$1.writeString(blogEntry$$1.title);
		}
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public BlogEntry getParcel() {
		return blogEntry$$0;
	}

	public static final Parcelable.Creator<BlogEntry$$Parcelable> CREATOR = new Parcelable.Creator<BlogEntry$$Parcelable>() {
		@Override public BlogEntry$$Parcelable createFromParcel(Parcel parcel$$5) {
			return new BlogEntry$$Parcelable(read(parcel$$5, new IdentityCollection()));
		}

		@Override public BlogEntry$$Parcelable[] newArray(int size) {
			return new BlogEntry$$Parcelable[size];
		}
	};

	public static BlogEntry read(Parcel parcel$$2, IdentityCollection identity$$3) {
		int identity$$4 = parcel$$2.readInt();
		if (identity$$3.containsKey(identity$$4)) {
			if (identity$$3.isReserved(identity$$4)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (BlogEntry) identity$$3.get(identity$$4);
		} else {
			// Reserving first lets a nested read that loops back to this object throw, instead of
			// returning an object that is not built yet.
			int identity$$5 = identity$$3.reserve();
			String id$$inject = parcel$$2.readString();
			String blogId$$inject = parcel$$2.readString();
			String text$$inject = parcel$$2.readString();
			String title$$inject = parcel$$2.readString();
			BlogEntry blogEntry$$3 = new BlogEntry(id$$inject, blogId$$inject, text$$inject, title$$inject);
			// Storing under both keys makes later back-references in the parcel return this same
			// instance.
			identity$$3.put(identity$$5, blogEntry$$3);
			identity$$3.put(identity$$4, blogEntry$$3);
			return blogEntry$$3;
		}
	}

}
