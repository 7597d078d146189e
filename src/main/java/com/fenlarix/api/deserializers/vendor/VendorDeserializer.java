/*
 * Maps a vendor JSON resource to a Vendor and registers it with VendorManager before returning it.
 * deserialize unwraps the top-level "data" node, and the static getVendor serves callers already
 * holding a resource node. It reads the followed flag from meta, the member count and text fields
 * from attributes, and parses the nested profile logo URL into a Uri.
 */
package com.fenlarix.api.deserializers.vendor;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.managers.vendor.VendorManager;
import com.fenlarix.models.vendor.Vendor;
import com.fenlarix.utils.Urls;

public class VendorDeserializer extends BaseDeserializer<Vendor> {

    @Override
    protected Vendor deserialize(final JsonNode baseNode) {
        final JsonNode dataNode = baseNode.get("data");

        return getVendor(dataNode);
    }

    @NonNull
    public static Vendor getVendor(final JsonNode dataNode) {
        final boolean isFollowed = getBoolean(dataNode, "meta", "followed");

        final int memberCount = getInt(dataNode, "attributes", "member_count");

        final String id = getString(dataNode, "id");
        final String description = getString(dataNode, "attributes", "description");
        final String displayName = getString(dataNode, "attributes", "display_name");
        final String name = getString(dataNode, "attributes", "name");
        // The logo URL sits under logos, logo, profile, url in attributes.
        final String rawLogoUrl = getString(dataNode, "attributes", "logos", "logo", "profile", "url");

        final Uri logoUrl = Urls.parse(rawLogoUrl);

        final Vendor vendor = new Vendor(id, isFollowed, memberCount, description, displayName, name, logoUrl);

        VendorManager.addVendor(vendor);

        return vendor;
    }
}
