package com.fenlarix.ui.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.fenlarix.R;
import com.fenlarix.models.post.Post;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.ui.UiKt;
import com.fenlarix.ui.adapters.PostRecyclerAdapter;
import com.fenlarix.ui.views.ProgressView;
import com.fenlarix.utils.Utils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A refreshable, paginated list of the user's posts, driven by one of the post view models
 * (best answers, contributions, helpful posts) through the hooks the subclasses implement.
 */
abstract class BasePostActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.view_progress)
    ProgressView mProgressView;
    @BindView(R.id.view_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_swipe)
    SwipeRefreshLayout mRefreshView;

    private PostRecyclerAdapter mAdapter;

    /**
     * Kept as fields, so refresh and paginate always hand the view model the same pair of
     * callbacks.
     */
    private final Function0<Unit> mCallback = new Function0<Unit>() {
        @Override
        public Unit invoke() {
            onPostSuccess();
            return Unit.INSTANCE;
        }
    };

    /**
     * The code goes straight to showError, where -1 means offline.
     */
    private final Function1<Integer, Unit> mError = new Function1<Integer, Unit>() {
        @Override
        public Unit invoke(Integer code) {
            onPostFailure(code);
            return Unit.INSTANCE;
        }
    };

    /** Screen name for tracking. */
    abstract String getScreen();

    /**
     * The whole list the view model holds. It must not be null, because onCreate calls isEmpty on
     * it.
     */
    abstract List<Post> getPosts();

    abstract boolean hasNext();

    abstract void refresh(Function0<Unit> callback, Function1<Integer, Unit> error);

    abstract void paginate(Function0<Unit> callback, Function1<Integer, Unit> error);

    /** Stops the view model's callbacks; its posts are kept. */
    abstract void close();

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // setContentView binds the @BindView fields, so the views are only touched after this
        // call.
        setContentView(R.layout.activity_list_refresh);

        mAdapter = new PostRecyclerAdapter();
        mRefreshView.setColorSchemeResources(R.color.colorPrimary);
        mRefreshView.setOnRefreshListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The view model ignores the call while loading or when there is no next page.
        UiKt.addPaginate(mRecyclerView, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                paginate(mCallback, mError);
                return Unit.INSTANCE;
            }
        });

        // The view model outlives the activity, so after recreation its posts are shown at once.
        if (state != null && !getPosts().isEmpty()) {
            onPostSuccess();
        } else if (Utils.isOnline(this)) {
            mProgressView.start();
            refresh(mCallback, mError);
        } else showError(-1, mRefreshView);
    }

    @Override
    protected void onDestroy() {
        // The view model outlives the activity. Clearing the adapter and closing its callbacks
        // keeps it from reaching this finished activity.
        mRecyclerView.setAdapter(null);
        close();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tracked on every start, so coming back from another screen counts as a new view.
        AnalyticsRepo.with(this).trackScreen(getScreen());
    }

    @Override
    public void onRefresh() {
        // A pull during the first load only stops the spinner.
        if (!mProgressView.isVisible()) {
            refresh(mCallback, mError);
            AnalyticsRepo.with(this).trackEvent(getScreen(), "Refresh");
        } else mRefreshView.setRefreshing(false);
    }

    private void onPostFailure(int code) {
        // The view model stops paging after a failure, so the loading row goes too.
        mAdapter.setLoadOffset(false);
        // Both spinners are stopped, whichever one started the load.
        mProgressView.stop(); mRefreshView.setRefreshing(false);
        showError(code, mRefreshView);
    }

    private void onPostSuccess() {
        // The view model's whole list is shown each time, for a refresh and a new page alike.
        mAdapter.updatePosts(getPosts(), hasNext());
        mProgressView.stop(); mRefreshView.setRefreshing(false);
    }
}
