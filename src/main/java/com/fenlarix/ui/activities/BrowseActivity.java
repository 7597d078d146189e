/*
 * Shows one of three lists in a RecyclerView, chosen from intent extras: suggested groups, the
 * groups of one category, or all categories. The chosen mode fixes the adapter type, and later
 * callbacks cast mAdapter back to that type, so each callback may only reach its matching branch
 * in its own mode. Managers push results through the subscriber callbacks, and onDestroy
 * unsubscribes from both managers whichever mode was used.
 */
package com.fenlarix.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.fenlarix.R;
import com.fenlarix.managers.group.CategoryManager;
import com.fenlarix.managers.group.GroupManager;
import com.fenlarix.managers.group.SuggestManager;
import com.fenlarix.models.group.Category;
import com.fenlarix.models.group.Group;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.subscribers.group.GroupSubscriber;
import com.fenlarix.subscribers.group.SuggestSubscriber;
import com.fenlarix.ui.adapters.BrowseRecyclerAdapter;
import com.fenlarix.ui.adapters.CategoryRecyclerAdapter;
import com.fenlarix.ui.adapters.SuggestRecyclerAdapter;
import com.fenlarix.ui.views.ProgressView;
import com.fenlarix.utils.Utils;

public class BrowseActivity extends BaseActivity implements GroupSubscriber, SuggestSubscriber {

    @BindView(R.id.view_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.view_progress)
    ProgressView mProgressView;

    private RecyclerView.Adapter mAdapter;

    /**
     * Null selects the all-categories mode; a set value restricts onUpdate to groups of that
     * category.
     */
    private String mCategoryId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_browse);

        mCategoryId = getIntent().getStringExtra(Utils.EXTRA_CATEGORY);

        // When offline, the progress view is handed to showError instead of being started, and the
        // setup below still runs.
        if (Utils.isOnline(this))
            mProgressView.start();
        else
            showError(-1, mProgressView);

        // Suggest mode wins even when a category id is also present. It calls onSuggestSuccess
        // directly after subscribing, so the list is filled once without waiting for a callback.
        if (getIntent().getBooleanExtra(Utils.EXTRA_SUGGEST, false)) {
            mAdapter = new SuggestRecyclerAdapter();

            setTitle(R.string.title_suggest);

            SuggestManager.subscribe(this);

            onSuggestSuccess();
        } else if (mCategoryId != null) {
            mAdapter = new BrowseRecyclerAdapter();

            // The title starts null; onUpdate replaces it with the category name once a matching
            // group arrives and the category is known.
            setTitle(null);

            GroupManager.subscribe(this);
            GroupManager.requestGroups();
        } else {
            mAdapter = new CategoryRecyclerAdapter();

            setTitle(R.string.title_browse);

            GroupManager.subscribe(this);
            GroupManager.requestGroups();
        }

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onDestroy() {
        mRecyclerView.setAdapter(null);

        GroupManager.unsubscribe(this);
        SuggestManager.unsubscribe(this);

        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A null category id is tracked as "All Categories" and a set one as "Category".
        if (getIntent().getBooleanExtra(Utils.EXTRA_SUGGEST, false))
            AnalyticsRepo.with(this).trackScreen("Recommended Groups");
        else if (mCategoryId == null)
            AnalyticsRepo.with(this).trackScreen("All Categories");
        else
            AnalyticsRepo.with(this).trackScreen("Category");
    }

    @Override
    public void onBackPressed() {
        finish();

        // Only the single-category list exits without a transition; 0, 0 clears both the enter and
        // the exit animation.
        if (mCategoryId != null)
            overridePendingTransition(0, 0);
    }

    @Override
    public void onSuggestSuccess() {
        mProgressView.stop();

        ((SuggestRecyclerAdapter) mAdapter).updateGroups();
    }

    @Override
    public void onUpdate(Group group) {
        if (group != null) {
            // With no category id, the first non-null group that arrives while CategoryManager has
            // any categories refreshes the category list and then unsubscribes.
            if (mCategoryId == null && CategoryManager.hasAny()) {
                ((CategoryRecyclerAdapter) mAdapter).updateCategories();

                GroupManager.unsubscribe(this);
            } else if (group.getCategoryId().equals(mCategoryId)) {
                // Reached only for groups whose category id equals mCategoryId; each is appended,
                // and the title is set the first time the category is found.
                Category category = CategoryManager.getCategory(mCategoryId);

                ((BrowseRecyclerAdapter) mAdapter).addGroup(group);

                if (category != null && getTitle() == null)
                    setTitle(category.getName());
            }

            // Any non-null group stops the progress view, even one filtered out above.
            mProgressView.stop();
        }
    }

}
