/*
 * Shows the categories from CategoryManager sorted by name ignoring case, binding each whole
 * Category into an item_browse_category row, with stable ids taken from each category's hashCode.
 */
package com.fenlarix.ui.adapters;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.fenlarix.R;
import com.fenlarix.managers.group.CategoryManager;
import com.fenlarix.models.group.Category;
import com.fenlarix.ui.viewHolders.CategoryViewHolder;

import java.util.Comparator;
import java.util.List;

public class CategoryRecyclerAdapter extends BaseRecyclerAdapter<CategoryViewHolder> implements Comparator<Category> {
    private final List<Category> mCategories = new SortedList<>(this);

    public CategoryRecyclerAdapter() {
        setHasStableIds(true);
    }

    @Override
    public int compare(final Category left, final Category right) {
        // Names equal ignoring case compare as 0, so only the first such category is kept.
        return left.getName().compareToIgnoreCase(right.getName());
    }

    @Override
    public int getItemViewType(final int position) {
        return 0;
    }

    @Override
    public long getItemId(final int position) {
        return mCategories.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull final CategoryViewHolder holder, final int position) {
        holder.onBind(mCategories.get(position));
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int type) {
        return new CategoryViewHolder(getView(R.layout.item_browse_category, parent));
    }

    public void updateCategories() {
        // Merges the manager's categories into the existing list: entries already present stay,
        // and the view refreshes only when at least one new name was added. Nothing is removed
        // here, so the row count never shrinks.
        if (mCategories.addAll(CategoryManager.getCategories())) {
            setBaseCount(true, mCategories.size());
        }
    }
}
