/*
 * Immutable vendor record holding an id through BaseModel, a follow flag, a member count, three
 * texts and an image URI. It is built from JSON by VendorDeserializer and carried between
 * components by Parceler, whose generated wrapper calls the annotated constructor. Its only
 * mutable state is a colour span that is created lazily and never parceled.
 */
package com.fenlarix.models.vendor;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenlarix.R;
import com.fenlarix.api.deserializers.vendor.VendorDeserializer;
import com.fenlarix.models.BaseModel;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.Transient;

@Parcel
@JsonDeserialize(using = VendorDeserializer.class)
public class Vendor extends BaseModel {

    final boolean isFollowed;
    final int members;
    final String description,
            displayName,
            name;
    final Uri imageUri;

    /**
     * Parceler skips this field, so after unparceling it is null and is rebuilt by the first
     * getSpan call.
     */
    @Transient
    private ForegroundColorSpan span;

    /**
     * The parameter order must match the arguments that Vendor$$Parcelable.read passes after
     * reading the parcel.
     */
    @ParcelConstructor
    public Vendor(String id,
                  boolean isFollowed,
                  int members,
                  String description,
                  String displayName,
                  String name,
                  Uri imageUri) {
        super(id);
        this.isFollowed = isFollowed;
        this.members = members;
        this.description = description;
        this.displayName = displayName;
        this.name = name;
        this.imageUri = imageUri;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public int getMembers() {
        return members;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getName() {
        return name;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    /**
     * Resolves R.color.green through the given context only on the first call. Later calls return
     * the cached span and ignore the context argument.
     */
    @NonNull
    public ForegroundColorSpan getSpan(Context context) {
        if (span == null) {
            @ColorInt int color = ContextCompat.getColor(context, R.color.green);
            span = new ForegroundColorSpan(color);
        }
        return span;
    }
}
