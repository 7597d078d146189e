/*
 * Parses a user list response, converting each "data" element with UserDeserializer.getUser, which
 * also registers each user with UserManager, and returns the users in response order.
 */
package com.fenlarix.api.deserializers.user;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.models.user.User;
import com.fenlarix.models.user.UserList;

import java.util.LinkedList;
import java.util.List;

public class UserListDeserializer extends BaseDeserializer<UserList> {

    @Override
    public UserList deserialize(final JsonNode baseNode) {
        final List<User> users = new LinkedList<>();
        for (JsonNode userNode : getIterable(baseNode, "data")) {
            final User user = UserDeserializer.getUser(userNode);

            users.add(user);
        }

        return new UserList(users);
    }
}
