package com.fenlarix.ui.adapters;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.fenlarix.R;
import com.fenlarix.managers.search.SearchManager;
import com.fenlarix.models.search.Result;
import com.fenlarix.models.search.ResultList;
import com.fenlarix.ui.viewHolders.BaseViewHolder;
import com.fenlarix.ui.viewHolders.EmptySearchHolder;
import com.fenlarix.ui.viewHolders.GroupSearchHolder;
import com.fenlarix.ui.viewHolders.ProgressViewHolder;
import com.fenlarix.ui.viewHolders.ResultSearchHolder;

/**
 * An adapter displaying a list of {@link Result} objects selected by
 * a previously set term; the term is contained in a
 * {@link ResultList} calculated by the
 * {@link SearchManager};
 * gives context to {@link ResultSearchHolder}, {@link GroupSearchHolder},
 * {@link EmptySearchHolder}
 */
public class SearchRecyclerAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    private static final int EMPTY_VIEW_TYPE = 0;
    private static final int GROUP_VIEW_TYPE = 1;
    private static final int PROGRESS_VIEW_TYPE = 2;
    private static final int RESULT_VIEW_TYPE = 3;

    private ResultList mResults;

    public SearchRecyclerAdapter() {
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        // EMPTY and GROUP results map to their own types; every other result type shows as a full
        // result row.
        if (position < getBaseCount()) {
            switch (mResults.getResults().get(position).getType()) {
                case EMPTY:
                    return EMPTY_VIEW_TYPE;
                case GROUP:
                    return GROUP_VIEW_TYPE;
            }

            return RESULT_VIEW_TYPE;
        }

        return PROGRESS_VIEW_TYPE;
    }

    @Override
    public long getItemId(int position) {
        if (position < getBaseCount()) {
            return mResults.getResults().get(position).hashCode();
        }

        // The loading row's id is the constant 2.
        return PROGRESS_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Empty and progress holders are not bound at all.
        if (holder.getClass() == GroupSearchHolder.class) {
            ((GroupSearchHolder) holder).onBind(mResults.getResults().get(position).getId());
        } else if (holder.getClass() == ResultSearchHolder.class) {
            ((ResultSearchHolder) holder).onBind(mResults.getResults().get(position));
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case PROGRESS_VIEW_TYPE:
                return new ProgressViewHolder(getView(R.layout.item_search_progress, parent));
            case GROUP_VIEW_TYPE:
                return new GroupSearchHolder(getView(R.layout.item_search_group, parent));
            case EMPTY_VIEW_TYPE:
                return new EmptySearchHolder(getView(R.layout.item_search_empty, parent));
            case RESULT_VIEW_TYPE:
                return new ResultSearchHolder(getView(R.layout.item_search_result, parent));
        }

        // An unknown view type throws.
        throw new IllegalStateException();
    }

    /**
     * Clears the {@link SearchManager SearchManager's} results, sets a null
     * {@link ResultList} and updates the {@link android.support.v7.widget.RecyclerView RecyclerView}
     * to reflect the changes
     */
    public void clearResults() {
        // The count drops to 0, and setLoadOffset is not called, so the offset stays as
        // updateResults last set it.
        mResults = null;
        SearchManager.clearResults();

        setBaseCount(false, 0);
    }

    /**
     * Updates the adapter to display fetched results and
     * updates the {@link android.support.v7.widget.RecyclerView RecyclerView}
     * to reflect the changes
     */
    public void updateResults() {
        // Results are read again from SearchManager on every call.
        mResults = SearchManager.getResults();

        setBaseCount(false, getBaseCount());
        setLoadOffset(SearchManager.hasNext());
    }

    private int getBaseCount() {
        // Null results count as 0, so only the progress row remains.
        return (mResults != null) ? mResults.getResults().size() : 0;
    }
}
