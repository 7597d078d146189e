/*
 * Maps one feed action node to an Action. It reads the creation time and the verb, plus the type
 * and id of the actor, object and target relationships, and turns the type and verb strings into
 * enums. The relation relationship supplies only an id. Nothing is registered with a manager here;
 * ActionFeedDeserializer calls the static getter for each data element.
 */
package com.fenlarix.api.deserializers.feed;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.models.enums.Type;
import com.fenlarix.models.enums.Verb;
import com.fenlarix.models.feed.Action;
import com.fenlarix.parsers.TimeParser;

import java.util.Date;

class ActionDeserializer extends BaseDeserializer<Action> {
    @Override
    protected Action deserialize(JsonNode root) {
        throw new UnsupportedOperationException();
    }

    @NonNull
    static Action getAction(JsonNode node) {
        String createdAt = getString(node, "attributes", "created_at");
        String id =              getString(node, "id");

        // Each reference is read as a relationships.<name>.data pair of type and id, and only the
        // ids are stored, not the referenced models.
        String objectType =       getString(node, "relationships",  "object",   "data",   "type");
        String objectId =         getString(node, "relationships",  "object",   "data",     "id");
        String relationId =       getString(node, "relationships", "relation",  "data",     "id");

        String actorType =        getString(node, "relationships", "actor",     "data",   "type");
        String actorId =          getString(node, "relationships", "actor",     "data",     "id");

        String targetType =       getString(node, "relationships", "target",    "data",   "type");
        String targetId =         getString(node, "relationships", "target",    "data",     "id");

        String verb =             getString(node, "attributes",   "verb");

        Date date = TimeParser.parse(false, createdAt);

        // Only the enum values reach Action, and the raw type and verb strings are discarded after
        // this conversion.
        Type actorTypeEnum =  Type.getType(actorType);
        Type objectTypeEnum = Type.getType(objectType);
        Type targetTypeEnum = Type.getType(targetType);

        Verb verbEnum = Verb.getVerb(verb);

        // The argument order differs from the read order: object type comes before actor type. All
        // three are Type, so swapping them would mislabel roles without a compile error.
        return new Action(id, date, objectId, relationId, actorId, targetId,
                objectTypeEnum, actorTypeEnum, targetTypeEnum, verbEnum);
    }
}
