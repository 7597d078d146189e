/*
 * Reads a document whose "data" member is a user and whose "included" array mixes resources of
 * several types. The user is parsed only for its side effects, since its return value is
 * discarded. Only included entries typed as badges become part of the returned list, kept in array
 * order.
 */
package com.fenlarix.api.deserializers.badge;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.api.deserializers.user.UserDeserializer;
import com.fenlarix.models.badge.Badge;
import com.fenlarix.models.badge.BadgeList;
import com.fenlarix.models.enums.Type;

import java.util.LinkedList;
import java.util.List;

public class BadgeListDeserializer extends BaseDeserializer<BadgeList> {
    @Override
    public BadgeList deserialize(JsonNode node) {

        JsonNode userNode  = node.get("data");
        UserDeserializer.getUser(userNode);

        List<Badge> badges = new LinkedList<>();

        for (JsonNode entry : getIterable(node, "included")) {
            // Entries of any other type are skipped; a missing "included" array iterates as empty,
            // giving an empty list.
            Type type = Type.getType(getString(entry, "type"));

            if (type == Type.BADGE) {
                badges.add(BadgeDeserializer.getBadge(entry));
            }
        }

        return new BadgeList(badges);
    }


}
