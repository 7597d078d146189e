/*
 * Lets Android parcel a HowTo as an identity key followed by its id, text and title; read consumes
 * them in that order and rebuilds it through the three-argument constructor. The
 * IdentityCollection makes a HowTo written twice into one parcel come back as one instance.
 */
package com.fenlarix.models.howTo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenlarix.models.BaseModel$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HowTo$$Parcelable implements Parcelable, ParcelWrapper<HowTo> {

	private HowTo howTo$$0;

	public HowTo$$Parcelable(HowTo howTo$$2) {
		howTo$$0 = howTo$$2;
	}

	@Override public void writeToParcel(Parcel parcel$$0, int flags) {
		write(howTo$$0, parcel$$0, flags, new IdentityCollection());
	}

	public static void write(HowTo howTo$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
		int identity$$1 = identity$$0.getKey(howTo$$1);
		// Writing a HowTo already in the collection emits only its key; getKey gives -1 for one
		// not yet put.
		if (identity$$1 != -1) {
			parcel$$1.writeInt(identity$$1);
		} else {
			int identity$$2 = identity$$0.put(howTo$$1);
			parcel$$1.writeInt(identity$$2);
			// id, text, title must stay in the order read uses, since the parcel holds no field
			// names; swapping two writes would swap text and title without any error.
			parcel$$1.writeString(BaseModel$$PackageHelper.accessBaseModel$FG$id(howTo$$1));
			parcel$$1.writeString(howTo$$1.text);
			parcel$$1.writeString(howTo$$1.title);
		}
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public HowTo getParcel() {
		return howTo$$0;
	}

	public static final Parcelable.Creator<HowTo$$Parcelable> CREATOR = new Parcelable.Creator<HowTo$$Parcelable>() {
		@Override public HowTo$$Parcelable createFromParcel(Parcel parcel$$5) {
			return new HowTo$$Parcelable(read(parcel$$5, new IdentityCollection()));
		}

		@Override public HowTo$$Parcelable[] newArray(int size) {
			return new HowTo$$Parcelable[size];
		}
	};

	public static HowTo read(Parcel parcel$$2, IdentityCollection identity$$3) {
		int identity$$4 = parcel$$2.readInt();
		if (identity$$3.containsKey(identity$$4)) {
			if (identity$$3.isReserved(identity$$4)) {
				// The key points at a HowTo whose construction has not finished, so there is no
				// instance to hand back.
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (HowTo) identity$$3.get(identity$$4);
		} else {
			int identity$$5 = identity$$3.reserve();
			String id$$inject = parcel$$2.readString();
			String text$$inject = parcel$$2.readString();
			String title$$inject = parcel$$2.readString();
			HowTo howTo$$3 = new HowTo(id$$inject, text$$inject, title$$inject);
			identity$$3.put(identity$$5, howTo$$3);
			identity$$3.put(identity$$4, howTo$$3);
			return howTo$$3;
		}
	}

}
