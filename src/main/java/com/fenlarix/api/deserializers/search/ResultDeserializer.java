/*
 * Builds search Result objects from JSON result nodes through the static getResult, which
 * ResultListDeserializer calls once per element; calling deserialize directly always throws.
 * getResult reads id, path, title and class, renders the title through HtmlParser, maps the class
 * to a Type and turns the path into a community Uri.
 */
package com.fenlarix.api.deserializers.search;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.models.enums.Type;
import com.fenlarix.models.search.Result;
import com.fenlarix.parsers.HtmlParser;
import com.fenlarix.utils.Urls;

class ResultDeserializer extends BaseDeserializer<Result> {

    @Override
    protected Result deserialize(final JsonNode baseNode) {
        throw new UnsupportedOperationException();
    }

    @NonNull
    static Result getResult(final int offset, final JsonNode baseNode) {
        final int id = getInt(baseNode, "id");
        final String path = getString(baseNode, "path");
        final String title = getString(baseNode, "title");
        final String type = getString(baseNode, "class");

        final CharSequence parsedTitle = HtmlParser.parse(title);
        // The object id is the raw id plus the caller's offset, as a string: id 3 with offset 40
        // gives "43".
        final String objectId = String.valueOf(id + offset);
        final Type resultType = Type.getType(type);
        final Uri communityUri = Urls.getCommunity(path);

        return new Result(objectId, parsedTitle, resultType, communityUri);
    }
}
