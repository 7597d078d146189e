/*
 * Writes a BaseModel into a Parcel after an int flag, 0 when present and -1 when null, and on
 * reading checks that flag first, so a null model consumes only the int and no Parcelable is read.
 */
package com.fenlarix.converters;

import android.os.Parcel;

import com.fenlarix.models.BaseModel;

import org.parceler.ParcelConverter;
import org.parceler.Parcels;

public class BaseModelConverter implements ParcelConverter<BaseModel> {

    @Override
    public void toParcel(BaseModel model, Parcel parcel) {
        if (model != null) {
            parcel.writeInt(0);
            parcel.writeParcelable(Parcels.wrap(model), 0);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public BaseModel fromParcel(Parcel parcel) {
        int empty = parcel.readInt();

        if (empty < 0) {
            return null;
        }

        return Parcels.unwrap(parcel.readParcelable(BaseModel.class.getClassLoader()));
    }
}
