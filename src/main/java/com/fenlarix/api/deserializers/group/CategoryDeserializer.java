/*
 * Reads a category's id and attributes.name into a Category and registers it with CategoryManager.
 * The static method returns nothing, so the manager is the only place the category ends up.
 */
package com.fenlarix.api.deserializers.group;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.managers.group.CategoryManager;
import com.fenlarix.models.group.Category;

class CategoryDeserializer extends BaseDeserializer<Category> {
    @Override
    protected Category deserialize(JsonNode root) {
        throw new UnsupportedOperationException();
    }

    static void getCategory(JsonNode node) {
        String id = getString(node, "id");

        String name = getString(node, "attributes", "name");

        Category model = new Category(id, name);

        CategoryManager.addCategory(model);
    }
}
