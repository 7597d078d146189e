/*
 * Builds HowTo models from JSON nodes through the static getHowTo, which also passes each one to
 * HowToManager; the instance deserialize hook is not supported and throws.
 */
package com.fenlarix.api.deserializers.howTo;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.managers.howTo.HowToManager;
import com.fenlarix.models.howTo.HowTo;

public class HowToDeserializer extends BaseDeserializer<HowTo> {
    @Override
    protected HowTo deserialize(JsonNode node) {
        throw new UnsupportedOperationException();
    }

    @NonNull
    public static HowTo getHowTo(JsonNode jsonNode) {
        String id = getString(jsonNode, "id");
        // Runs of whitespace in the teaser, newlines included, collapse to one space, so "Step
        // one\n\n  then" becomes "Step one then".
        String teaser = getString(jsonNode, "attributes", "start_content")
                .replaceAll("\\s+", " ");
        String title = getString(jsonNode, "attributes", "title");

        HowTo howTo = new HowTo(id, teaser, title);
        // Handed to HowToManager before being returned, so every HowTo decoded here reaches the
        // manager.
        HowToManager.addHowTo(howTo);

        return howTo;
    }
}
