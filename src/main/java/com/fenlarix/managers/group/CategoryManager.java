package com.fenlarix.managers.group;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fenlarix.models.group.Category;

import java.util.Collection;

/**
 * A global in-memory cache to centralize category objects.
 * Note that this is a static singleton, maintained in-memory only.
 * Nothing is persisted to disk, so data is lost when the app is destroyed.
 */
public final class CategoryManager {

    private final CategoryCache mCache = new CategoryCache();

    /**
     * Private so the only instance is the one built lazily by Holder.
     */
    private CategoryManager() {}

    public static void addCategory(Category category) {
        Holder.INSTANCE.mCache.addCategory(category);
    }

    public static void clearCategories() {
        Holder.INSTANCE.mCache.clearCategories();
    }

    @NonNull
    public static Collection<Category> getCategories() {
        // The returned collection is a live view, not a snapshot, so it may change while a caller
        // iterates it.
        return Holder.INSTANCE.mCache.getCategories();
    }

    @Nullable
    public static Category getCategory(String key) {
        return Holder.INSTANCE.mCache.getCategory(key);
    }

    /**
     * True once at least one category has been added since the last clear.
     */
    public static boolean hasAny() {
        return !getCategories().isEmpty();
    }

    /**
     * The instance is created on first use of Holder, which the JVM class loader makes thread-safe
     * without explicit locking.
     */
    private static final class Holder {

        private static final CategoryManager INSTANCE = new CategoryManager();

    }

}
