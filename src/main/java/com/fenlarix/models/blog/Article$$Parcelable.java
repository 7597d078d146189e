/*
 * Wraps an Article so it can travel in an Android Parcel, and rebuilds it from one through the
 * Article constructor. writeToParcel and CREATOR each start a fresh IdentityCollection and hand
 * off to the static write and read, which other wrappers can call with a shared collection. Each
 * object is written as an int key, followed by its fields only the first time it is seen, so read
 * must consume the same sequence in the same order.
 */
package com.fenlarix.models.blog;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenlarix.models.BaseModel$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Article$$Parcelable implements Parcelable, ParcelWrapper<Article> {

	private Article article$$0;

	public Article$$Parcelable(Article article$$2) {
		article$$0 = article$$2;
	}

	@Override public void writeToParcel(Parcel parcel$$0, int flags) {
		write(article$$0, parcel$$0, flags, new IdentityCollection());
	}

	public static void write(Article article$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
		// getKey returns -1 when this instance has not been written yet in the current collection;
		// otherwise only its existing key is written.
		int identity$$1 = identity$$0.getKey(article$$1);
		if (identity$$1 != -1) {
			parcel$$1.writeInt(identity$$1);
		} else {
			int identity$$2 = identity$$0.put(article$$1);
			parcel$$1.writeInt(identity$$2);
			// The order key, id, uri must match the reads in read().
			parcel$$1.writeString(BaseModel$$PackageHelper.accessBaseModel$FG$id(article$$1));
			parcel$$1.writeParcelable(article$$1.uri, flags);
		}
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public Article getParcel() {
		return article$$0;
	}

	public static final Parcelable.Creator<Article$$Parcelable> CREATOR = new Parcelable.Creator<Article$$Parcelable>() {
		@Override public Article$$Parcelable createFromParcel(Parcel parcel$$5) {
			return new Article$$Parcelable(read(parcel$$5, new IdentityCollection()));
		}

		@Override public Article$$Parcelable[] newArray(int size) {
			return new Article$$Parcelable[size];
		}
	};

	public static Article read(Parcel parcel$$2, IdentityCollection identity$$3) {
		int identity$$4 = parcel$$2.readInt();
		if (identity$$3.containsKey(identity$$4)) {
			if (identity$$3.isReserved(identity$$4)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (Article) identity$$3.get(identity$$4);
		} else {
			// The slot is reserved before the fields are read, so a nested read that loops back to
			// this object can be detected while its constructor has not yet run.
			int identity$$5 = identity$$3.reserve();
			String id$$inject = parcel$$2.readString();
			Uri uri$$inject = (Uri) parcel$$2.readParcelable(Article$$Parcelable.class.getClassLoader());
			Article article$$3 = new Article(id$$inject, uri$$inject);
			// The object is stored under both the reserved slot and the key read from the parcel,
			// so later references to that key resolve to this same instance.
			identity$$3.put(identity$$5, article$$3);
			identity$$3.put(identity$$4, article$$3);
			return article$$3;
		}
	}

}
