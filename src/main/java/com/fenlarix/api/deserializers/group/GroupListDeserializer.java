/*
 * Parses a group list response: each data element becomes a Group in the returned list. Included
 * CATEGORY entries are registered with CategoryManager only and never added to the GroupList.
 * Other included types are ignored.
 */
package com.fenlarix.api.deserializers.group;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.models.enums.Type;
import com.fenlarix.models.group.Group;
import com.fenlarix.models.group.GroupList;

import java.util.LinkedList;
import java.util.List;

public class GroupListDeserializer extends BaseDeserializer<GroupList> {
    @Override
    protected GroupList deserialize(JsonNode root) {
        List<Group> items = new LinkedList<>();

        for (JsonNode node : getIterable(root, "data")) {
            Group item = GroupDeserializer.getGroup(node);

            items.add(item);
        }

        for (JsonNode node : getIterable(root, "included")) {
            String type = getString(node, "type");

            if(Type.getType(type) == Type.CATEGORY) {
                CategoryDeserializer.getCategory(node);
            }
        }

        // Groups keep the data order, and getGroup has also registered each one with GroupManager.
        return new GroupList(items);
    }
}
