/*
 * Runs a tabbed search. Typing restarts a 500 ms timer; when it fires, mSearchRunnable replays
 * onTabSelected for the current tab, which clears the adapter and asks SearchManager for results
 * in that tab's tag category. Results return through onSearchSuccess, which refreshes the adapter.
 * Scrolling near the end of the list requests the next page, and onStop cancels pending work,
 * clears SearchManager's results and unsubscribes.
 */
package com.fenlarix.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.fenlarix.R;
import com.fenlarix.managers.group.GroupManager;
import com.fenlarix.managers.search.SearchManager;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.subscribers.search.SearchSubscriber;
import com.fenlarix.ui.adapters.SearchRecyclerAdapter;
import com.fenlarix.utils.Params;
import com.fenlarix.utils.Utils;

public class SearchDialog extends BaseDialog implements SearchSubscriber {

    /*
     * View Injection
     */
    @BindView(R.id.view_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.txt_search)
    TextView mSearchText;

    @BindView(R.id.view_tab)
    TabLayout mTabView;

    /*
     * Variables
     */
    private boolean mIsPaging;

    private Handler mHandler;
    private SearchRecyclerAdapter mAdapter;
    private LinearLayoutManager mLayout;

    /*
     * Initialization
     */
    public SearchDialog(Context context) {
        super(R.style.DialogStyle_Large, context);
    }

    /*
     * Listeners
     */
    private final TabLayout.OnTabSelectedListener mTabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Tapping the selected tab again scrolls the list back to the top instead of searching
            // again.
            Utils.scrollToTop(mLayout, mRecyclerView);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            final CharSequence source = tab.getText();
            final Object category = tab.getTag();

            mAdapter.clearResults();
            mRecyclerView.scrollToPosition(0);

            // Nothing is requested for an empty query or a tab without a tag, but the list is
            // still cleared, so switching tabs with no query just empties it.
            if (mSearchText.length() > 0 && category != null) {
                mAdapter.setLoadOffset(true);
                SearchManager.requestResults(category.toString(), mSearchText.getText().toString());
            }

            if (source != null) {
                AnalyticsRepo.with(getContext()).trackEvent("Search", source.toString());
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }
    };

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(final RecyclerView recyclerView, int deltaX, int deltaY) {
            // Only downward scrolls (positive deltaY) page. The bound is the item count minus
            // THRESHOLD_PAGE, clamped at 0: with fewer items than THRESHOLD_PAGE the bound is 0,
            // so any last visible position from 1 up triggers the next page.
            if (deltaY > 0 && !mIsPaging) {
                final int lastPosition = mLayout.findLastVisibleItemPosition();
                final int dataSize = mLayout.getItemCount();

                if (lastPosition > Math.max(dataSize - Utils.THRESHOLD_PAGE, 0)) {
                    // If requestNext returns false, no analytics are sent and mIsPaging stays
                    // false, so a later scroll can try again.
                    if (SearchManager.requestNext()) {
                        // Stays true until onSearchSuccess, so further scroll events near the end
                        // do not request another page while one is loading.
                        mIsPaging = true;

                        final TabLayout.Tab selectedTab = mTabView.getTabAt(mTabView.getSelectedTabPosition());

                        if (selectedTab != null) {
                            final CharSequence source = selectedTab.getText();

                            if (source != null) {
                                AnalyticsRepo.with(getContext()).trackEvent("Search", source.toString(), "click", SearchManager.getPage());
                            }
                        }
                    }
                }
            }
        }
    };

    private final Runnable mSearchRunnable = new Runnable() {
        @Override
        public void run() {
            // Replaying the tab listener makes a typed query and a tab switch share one request
            // path, with the selected tab supplying the category.
            final TabLayout.Tab selectedTab = mTabView.getTabAt(mTabView.getSelectedTabPosition());

            if (selectedTab != null) {
                mTabListener.onTabSelected(selectedTab);
            }
        }
    };

    /*
     * View Injection
     */
    @OnTextChanged(value = R.id.txt_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void editSearch() {
        // Each edit cancels the pending search and reposts it, so only a 500 ms pause sends a
        // request; typing "abc" quickly sends one request for "abc", not three.
        mAdapter.clearResults();
        mHandler.removeCallbacks(mSearchRunnable);

        if (mSearchText.length() > 0) {
            mAdapter.setLoadOffset(true);
            mHandler.postDelayed(mSearchRunnable, 500);
        } else {
            mAdapter.setLoadOffset(false);
        }
    }

    @OnEditorAction(value = R.id.txt_search)
    boolean enterSearch() {
        Utils.setKeyboard(false, getContext(), mSearchText);
        // Returning true marks the editor action as handled.
        return true;
    }

    @OnClick(R.id.btn_clear)
    void selectClear() {
        if (mSearchText.length() > 0) {
            // Setting null text fires editSearch through the watcher, which clears the results and
            // turns the load offset off; the length check skips this when the field is already
            // empty.
            mSearchText.setText(null);
        }
    }

    @OnClick(R.id.btn_dismiss)
    void selectDismiss() {
        dismiss();
    }

    /*
     * Override Methods
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // The dialog sits at the top and resizes for the soft keyboard, so the list stays
            // above it.
            getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        setContentView(R.layout.dialog_search);

        // The adapter, handler and layout manager must exist before updateTabs, because adding the
        // first tab to an empty TabLayout selects it and calls mTabListener, which uses mAdapter.
        mAdapter = new SearchRecyclerAdapter();
        mHandler = new Handler();
        mLayout = new LinearLayoutManager(getContext());

        mRecyclerView.addOnScrollListener(mScrollListener);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(mLayout);
        mSearchText.setCustomSelectionActionModeCallback(Utils.getEmptyCallback());
        mTabView.addOnTabSelectedListener(mTabListener);

        GroupManager.requestGroups();
        SearchManager.subscribe(this);

        updateTabs();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Utils.setKeyboard(true, getContext(), mSearchText);
    }

    @Override
    protected void onStop() {
        // The pending search is cancelled before unsubscribing, so a debounced request cannot
        // start after the dialog stops.
        mRecyclerView.setAdapter(null);
        mHandler.removeCallbacks(mSearchRunnable);

        SearchManager.clearResults();
        SearchManager.unsubscribe(this);

        super.onStop();
    }

    /*
     * Method will update the results
     */
    @Override
    public void onSearchSuccess() {
        mIsPaging = false;
        mAdapter.updateResults();
    }

    /*
     * Listen for when the focus is changed for this dialog window
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Losing window focus runs enterSearch, the same as an editor action.
        if (!hasFocus) {
            enterSearch();
        }
    }

    /*
     * Method will add all of the tabs
     */
    private void updateTabs() {
        // Each tab's tag is the category string that onTabSelected passes to
        // SearchManager.requestResults; the first tab added is the one selected at start.
        mTabView.addTab(mTabView.newTab()
                .setTag(Params.VALUE_NULL)
                .setText(R.string.search_all));
        mTabView.addTab(mTabView.newTab()
                .setTag(Params.VALUE_GROUP)
                .setText(R.string.search_group));
        mTabView.addTab(mTabView.newTab()
                .setTag("q_and_a")
                .setText(R.string.search_question));
        mTabView.addTab(mTabView.newTab()
                .setTag("blogs")
                .setText(R.string.search_blog));
        mTabView.addTab(mTabView.newTab()
                .setTag("how_tos")
                .setText(R.string.search_how_to));
        mTabView.addTab(mTabView.newTab()
                .setTag("tools")
                .setText(R.string.search_tool));
    }

}
