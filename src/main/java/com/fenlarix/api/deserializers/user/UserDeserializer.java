/*
 * Maps a user JSON resource to a User and registers it with UserManager. deserialize unwraps the
 * top-level "data" node, while the static getUser serves list parsing and side-loading. Flags come
 * from meta, counts and profile text from attributes, and the display name, location, creation
 * date, role, spice level and avatar Uri are derived from the raw fields.
 */
package com.fenlarix.api.deserializers.user;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.managers.user.UserManager;
import com.fenlarix.models.enums.Role;
import com.fenlarix.models.user.Spice;
import com.fenlarix.models.user.User;
import com.fenlarix.parsers.TimeParser;
import com.fenlarix.utils.Urls;
import com.fenlarix.utils.Utils;

import java.util.Date;

public class UserDeserializer extends BaseDeserializer<User> {

    @Override
    protected User deserialize(final JsonNode baseNode) {
        final JsonNode dataNode = baseNode.get("data");

        return getUser(dataNode);
    }

    @NonNull
    public static User getUser(final JsonNode dataNode) {
        final boolean mustAcceptTc = getBoolean(dataNode, "meta", "terms_required");
        final boolean isFollowed = getBoolean(dataNode, "meta", "followed");

        // The badge count is the length of the earned_badges relationship array, not a count
        // attribute.
        final int badgeCount = getSize(dataNode, "relationships", "earned_badges", "data");
        final int bestAnswersNum = getInt(dataNode, "attributes", "best_answers_num");
        final int contributionsNum = getInt(dataNode, "attributes", "contributions_num");
        final int followerCount = getInt(dataNode, "attributes", "follower_count");
        final int followingCount = getInt(dataNode, "attributes", "following_count");
        final int helpfulPostsNum = getInt(dataNode, "attributes", "helpful_posts_num");
        final int spiceLevelPoints = getInt(dataNode, "attributes", "pepper_level", "points");

        final String city = getString(dataNode, "attributes", "city");
        final String country = getString(dataNode, "attributes", "country");
        final String created = getString(dataNode, "attributes", "created_at");
        final String fullName = getString(dataNode, "attributes", "name");
        final String firstName = getString(dataNode, "attributes", "firstname");
        final String id = getString(dataNode, "id");
        final String jobTitle = getString(dataNode, "attributes", "job_title");
        final String lastName = getString(dataNode, "attributes", "lastname");
        final String role = getString(dataNode, "attributes", "role");
        final String rawState = getString(dataNode, "attributes", "state");
        final String rawProfileAvatarUrl = getString(dataNode, "attributes", "avatars", "profile", "url");

        final Date createdAt = TimeParser.parse(true, created);
        final Role userRole = Role.getRole(role);
        final Spice spice = new Spice(spiceLevelPoints);
        final String name = getName(fullName, firstName, lastName);
        final String location = getLocation(city, country, rawState);
        final Uri profileAvatarUrl = Urls.parse(rawProfileAvatarUrl);

        // The raw full name is kept alongside the derived name.
        final User user = new User(id, mustAcceptTc, isFollowed, badgeCount, bestAnswersNum, contributionsNum,
                followerCount, followingCount, helpfulPostsNum, createdAt, userRole, spice, fullName,
                jobTitle, location, name, profileAvatarUrl);

        // Each parsed user is registered before being returned, including users parsed only for
        // side-loading.
        UserManager.addUser(user);

        return user;
    }

    /**
     * Joins at most two parts, preferring city, then state, then country: city "Austin", state
     * "TX", country "US" gives "Austin, TX"; with no city, state and country give "TX, US"; with
     * neither city nor state, country is returned as it stands.
     */
    private static String getLocation(final String city, final String country, final String state) {
        String location;

        if (!Utils.isEmpty(city)) {
            if (!Utils.isEmpty(state)) {
                location = city + ", " + state;
            } else if (!Utils.isEmpty(country)) {
                location = city + ", " + country;
            } else {
                location = city;
            }
        } else if (!Utils.isEmpty(state)) {
            if (!Utils.isEmpty(country)) {
                location = state + ", " + country;
            } else {
                location = state;
            }
        } else {
            location = country;
        }
        return location;
    }

    /**
     * Joins first and last names with a space when both are present, else uses whichever is
     * present, and falls back to the full name attribute only when both are empty; "Ada" with an
     * empty last name gives "Ada".
     */
    private static String getName(final String fullName, final String firstName, final String lastName) {
        String name;

        if (!Utils.isEmpty(firstName) && !Utils.isEmpty(lastName)) {
            name = firstName + " " + lastName;
        } else if (!Utils.isEmpty(firstName)) {
            name = firstName;
        } else if (!Utils.isEmpty(lastName)) {
            name = lastName;
        } else {
            name = fullName;
        }
        return name;
    }
}
