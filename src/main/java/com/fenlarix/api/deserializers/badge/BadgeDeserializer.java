/*
 * Turns a badge resource node into a Badge by reading its id and its name, description and avatar
 * URL under "attributes", then registers it with BadgeManager. The parser entry point first
 * unwraps the top-level "data" member. The list deserializer calls getBadge directly on each
 * included entry.
 */
package com.fenlarix.api.deserializers.badge;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.managers.badge.BadgeManager;
import com.fenlarix.models.badge.Badge;
import com.fenlarix.parsers.HtmlParser;
import com.fenlarix.utils.Urls;

public class BadgeDeserializer extends BaseDeserializer<Badge> {

    @Override
    protected Badge deserialize(JsonNode node) {
        // get returns null when "data" is absent; getBadge then still builds a badge from empty
        // strings through the base helpers' null handling.
        node = node.get("data");

        return getBadge(node);
    }

    @NonNull
    public static Badge getBadge(JsonNode node) {
        String desc = getString(node, "attributes", "description");
        String id = getString(node, "id");
        String name = getString(node, "attributes", "name");
        String avatarUrl = getString(node, "attributes", "badge_avatar_url", "url");

        // The description is passed through HtmlParser and converted back to a String before being
        // stored.
        desc = HtmlParser.parse(desc).toString();
        Uri url = Urls.parse(avatarUrl);

        Badge badge = new Badge(id, desc, name, url);

        BadgeManager.addBadge(badge);

        return badge;
    }
}
