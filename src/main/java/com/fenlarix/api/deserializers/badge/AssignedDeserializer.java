/*
 * Builds Assigned models from resource nodes and registers each one with AssignedManager. The
 * tree-based deserialize entry point always throws, so callers must use the static getAssigned
 * helper on a node they already hold.
 */
package com.fenlarix.api.deserializers.badge;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.managers.badge.AssignedManager;
import com.fenlarix.models.badge.Assigned;
import com.fenlarix.utils.Urls;

public class AssignedDeserializer extends BaseDeserializer<Assigned> {

    @Override
    protected Assigned deserialize(JsonNode node) {
        throw new UnsupportedOperationException();
    }

    @NonNull
    public static Assigned getAssigned(JsonNode node) {
        String id = getString(node, "id");
        String name = getString(node, "attributes", "mission_target_label");
        Uri url = Urls.getCommunity(getString(node, "attributes", "mission_target_url"));

        Assigned assigned = new Assigned(id, name, url);

        // Registration happens on every call, before the object is returned to the caller.
        AssignedManager.addAssigned(assigned);

        return assigned;
    }
}
