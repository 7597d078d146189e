/*
 * Blog article model that adds a uri to the id held by BaseModel; Parceler rebuilds it through the
 * @ParcelConstructor constructor.
 */
package com.fenlarix.models.blog;

import android.net.Uri;

import com.fenlarix.models.BaseModel;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel public class Article extends BaseModel {

    final Uri uri;

    @ParcelConstructor
    public Article(String id, Uri uri) {
        super(id);
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
