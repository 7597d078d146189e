/*
 * Keeps categories in a concurrent map keyed by category id, so adding one whose id is already
 * present replaces the earlier entry. Null categories and null lookup keys are ignored, and
 * getCategories returns a live view of the values.
 */
package com.fenlarix.managers.group;

import com.fenlarix.models.group.Category;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class CategoryCache {
    private final Map<String, Category> mCategories = new ConcurrentHashMap<>();

    void addCategory(Category category) {
        if (category != null) {
            mCategories.put(category.getId(), category);
        }
    }

    void clearCategories() {
        mCategories.clear();
    }

    Collection<Category> getCategories() {
        return mCategories.values();
    }

    Category getCategory(String key) {
        return key != null ? mCategories.get(key) : null;
    }

}
