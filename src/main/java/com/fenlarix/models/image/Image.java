/*
 * Wraps one Uri in an immutable holder; ImageSerializer, not default bean serialization, controls
 * its JSON output.
 */
package com.fenlarix.models.image;

import android.net.Uri;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fenlarix.api.serializers.image.ImageSerializer;

@JsonSerialize(using = ImageSerializer.class)
public class Image {

    final Uri uri;

    public Image(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
