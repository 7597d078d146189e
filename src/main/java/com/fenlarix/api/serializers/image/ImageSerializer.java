/*
 * Turns an Image into a JSON upload body that carries the file its URI points to. The file's bytes
 * go Base64-encoded under data.attributes.image, along with a derived filename and a fixed JPEG
 * content type.
 */
package com.fenlarix.api.serializers.image;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fenlarix.models.image.Image;

import java.io.FileInputStream;
import java.io.IOException;

public class ImageSerializer extends JsonSerializer<Image> {

    @Override
    public void serialize(Image value, JsonGenerator jg, SerializerProvider serializerProvider) throws IOException {
        jg.writeStartObject();
        jg.writeObjectFieldStart("data");
        jg.writeObjectFieldStart("attributes");
        jg.writeObjectFieldStart("image");
        // The name is the URI's last path segment plus ".jpg", so a URI ending in /42 gives
        // 42.jpg.
        jg.writeStringField("filename", value.getUri().getLastPathSegment() + ".jpg");
        jg.writeStringField("content_type", "image/jpg");
        jg.writeFieldName("content");
        try (FileInputStream content = new FileInputStream(value.getUri().getPath())) {
            // A length of -1 tells Jackson the size is unknown, so it Base64-encodes the stream
            // until it ends; try-with-resources closes the file even if writing throws.
            jg.writeBinary(content, -1);
        }
        // These four calls close image, attributes, data and the root, in reverse order of
        // opening.
        jg.writeEndObject();
        jg.writeEndObject();
        jg.writeEndObject();
        jg.writeEndObject();
    }
}
