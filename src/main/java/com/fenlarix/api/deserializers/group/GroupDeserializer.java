/*
 * Builds a Group from one JSON:API group node and registers it with GroupManager. The static
 * getter serves list and feed parsing, while deserialize handles a response whose data member is a
 * single group. Category and forum are kept as id strings taken from their relationships.
 */
package com.fenlarix.api.deserializers.group;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.managers.group.GroupManager;
import com.fenlarix.models.group.Group;
import com.fenlarix.utils.Urls;

public class GroupDeserializer extends BaseDeserializer<Group> {
    @Override
    protected Group deserialize(JsonNode root) {
        // root.get("data") is Jackson's direct member accessor, so this expects data to hold one
        // group object, not the array a list response carries.
        return getGroup(root.get("data"));
    }

    @NonNull
    public static Group getGroup(JsonNode node) {
        // followed is read from the meta block, unlike locked and the other fields, which come
        // from attributes.
        boolean followed = getBoolean(node, "meta", "followed");
        boolean locked =   getBoolean(node,         "attributes", "locked");

        int members = getInt(node, "attributes", "member_count");

        String category = getString(node,           "relationships", "group_category", "data", "id");
        // trim removes leading and trailing whitespace from the description before it is stored.
        String desc =     getString(node,           "attributes",    "description")      .trim();
        String forum =    getString(node,           "relationships", "group_forum",    "data", "id");
        String id =       getString(node,                            "id");
        String name =     getString(node,           "attributes",    "name");
        // The image link is taken from the original size under attributes.group_images, and no
        // other size is read.
        String img =      getString(node,           "attributes",    "group_images", "original", "url");

        Uri imageUri = Urls.parse(img);

        Group model = new Group(id, followed, locked, members, category, desc, forum, name, imageUri);

        GroupManager.addGroup(model);

        return model;
    }
}
