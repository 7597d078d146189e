/*
 * Lets Android parcel a Blog as an identity key followed by its id and name; read consumes them in
 * the same order and rebuilds it through the two-argument constructor. The IdentityCollection
 * makes a Blog written twice into one parcel come back as one instance.
 */
package com.fenlarix.models.blog;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenlarix.models.BaseModel$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Blog$$Parcelable implements Parcelable, ParcelWrapper<Blog> {

	private Blog blog$$0;

	public Blog$$Parcelable(Blog blog$$2) {
		blog$$0 = blog$$2;
	}

	@Override public void writeToParcel(Parcel parcel$$0, int flags) {
		write(blog$$0, parcel$$0, flags, new IdentityCollection());
	}

	public static void write(Blog blog$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
		// A Blog already in the collection goes out as its key alone; getKey gives -1 for one not
		// yet put.
		int identity$$1 = identity$$0.getKey(blog$$1);
		if (identity$$1 != -1) {
			parcel$$1.writeInt(identity$$1);
		} else {
			int identity$$2 = identity$$0.put(blog$$1);
			parcel$$1.writeInt(identity$$2);
			// The id is BaseModel's package-private field, reached through the helper; read
			// expects id before name.
			parcel$$1.writeString(BaseModel$$PackageHelper.accessBaseModel$FG$id(blog$$1));
			parcel$$1.writeString(blog$$1.name);
		}
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public Blog getParcel() {
		return blog$$0;
	}

	public static final Parcelable.Creator<Blog$$Parcelable> CREATOR = new Parcelable.Creator<Blog$$Parcelable>() {
		@Override public Blog$$Parcelable createFromParcel(Parcel parcel$$5) {
			return new Blog$$Parcelable(read(parcel$$5, new IdentityCollection()));
		}

		@Override public Blog$$Parcelable[] newArray(int size) {
			return new Blog$$Parcelable[size];
		}
	};

	public static Blog read(Parcel parcel$$2, IdentityCollection identity$$3) {
		int identity$$4 = parcel$$2.readInt();
		if (identity$$3.containsKey(identity$$4)) {
			if (identity$$3.isReserved(identity$$4)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (Blog) identity$$3.get(identity$$4);
		} else {
			// The key is reserved before the fields are read; once built, the Blog is stored under
			// it and under the key from the parcel, which later occurrences refer to.
			int identity$$5 = identity$$3.reserve();
			String id$$inject = parcel$$2.readString();
			String name$$inject = parcel$$2.readString();
			Blog blog$$3 = new Blog(id$$inject, name$$inject);
			identity$$3.put(identity$$5, blog$$3);
			identity$$3.put(identity$$4, blog$$3);
			return blog$$3;
		}
	}

}
