package com.fenlarix.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.fenlarix.R;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.ui.creates.NewTopicCreate;
import com.fenlarix.ui.dialogs.JoinDialog;
import com.fenlarix.ui.dialogs.SearchDialog;
import com.fenlarix.ui.fragments.BaseFeedFragment;
import com.fenlarix.ui.fragments.BaseTabFragment;
import com.fenlarix.ui.fragments.ExploreFragment;
import com.fenlarix.ui.fragments.FeaturedFragment;
import com.fenlarix.ui.fragments.FeedFragment;
import com.fenlarix.ui.fragments.JoinFragment;
import com.fenlarix.ui.fragments.ProfileFragment;
import com.fenlarix.ui.hybrids.InternalHybrid;
import com.fenlarix.ui.hybrids.TopicHybrid;
import com.fenlarix.utils.Utils;

/**
 * Home screen with four tabs: activity feed, featured feed, explore, and the profile (or join when
 * logged out). A tab's fragment is added the first time it is chosen and then hidden and shown.
 * Also opens the screens that shortcuts and push notifications ask for through SplashActivity.
 */
public class MainActivity extends BaseActivity {
    /**
     * One entry per tab, in tab order. Its length bounds every loop over the tab fragments, and
     * the last position is the profile or join tab in newTab.
     */
    private static final int[] TITLES = {R.string.tab_feed, R.string.tab_featured, R.string.tab_explore, R.string.tab_profile};

    @BindView(R.id.view_tab) TabLayout mTabView;

    /**
     * Index of the shown tab. It is 0 on a fresh start and is saved under ARGS_POSITION across a
     * recreation.
     */
    private int mPosition;
    /**
     * Set once the screen has been left, so coming back runs the tabs' updates.
     */
    private boolean mHasPaused;

    private final TabLayout.OnTabSelectedListener mTabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            showTab(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) { }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            BaseTabFragment fragment = getTab(tab.getPosition());
            // A fragment that has not yet created its view has nothing to scroll.
            if (fragment != null && fragment.getView() != null) fragment.scrollToTop();
        }
    };

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_main);
        // Restored before the tabs are built, so the saved tab is the one that gets selected.
        if (state != null) mPosition = state.getInt(Utils.ARGS_POSITION);

        for (int title : TITLES)
            mTabView.addTab(mTabView.newTab().setCustomView(R.layout.item_main_tab).setText(title), false);
        // Selected before the listener is added, so no transaction runs for it.
        mTabView.getTabAt(mPosition).select();
        mTabView.addOnTabSelectedListener(mTabListener);

        // Only a fresh start handles the launch intent's extras. A recreated activity has already
        // handled them.
        if (state == null) {
            showTab(mPosition);
            openExtras(getIntent());
        } else if (getTab(mPosition) != null) {
            // The fragments come back by themselves; the status bar colour does not.
            getTab(mPosition).select();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Kept as the current intent, so its extras are not handled again after a recreation.
        setIntent(intent);
        openExtras(intent);
    }

    @Override
    protected void onPause() {
        // The first onResume after onCreate finds this still false and skips the updates, since
        // the tabs have only just loaded.
        mHasPaused = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mHasPaused) {
            for (int i = 0; i < TITLES.length; i++) {
                BaseTabFragment fragment = getTab(i);
                // Only tabs that were added and have a view are updated. The others load fresh
                // when first shown.
                if (fragment != null && fragment.getView() != null) fragment.runUpdates();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        // Has to be written before super, which hands the subclass's saved state to StateProvider.
        state.putInt(Utils.ARGS_POSITION, mPosition);
        super.onSaveInstanceState(state);
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // A topic written from the create shortcut opens at once, marked as new.
        if (request == Utils.REQUEST_TOPIC && result == RESULT_OK && data != null && data.getExtras() != null) {
            startActivity(new Intent(this, TopicHybrid.class).putExtras(data.getExtras()).putExtra(Utils.EXTRA_CREATE, true));
        }
    }

    /**
     * Handles the extras that SplashActivity forwards (shortcuts, push opens) and the redraw asked
     * for by SettingActivity.
     */
    private void openExtras(Intent intent) {
        // Only feed tabs that already have a view are redrawn.
        if (intent.getBooleanExtra(Utils.EXTRA_REDRAW, false)) {
            for (int i = 0; i < TITLES.length; i++) {
                BaseTabFragment fragment = getTab(i);
                if (fragment instanceof BaseFeedFragment && fragment.getView() != null)
                    ((BaseFeedFragment) fragment).redrawFeed();
            }
        }

        // "notification" names the kind of push that was opened.
        String push = intent.getStringExtra(Utils.EXTRA_PUSH);
        if (push != null) AnalyticsRepo.with(this).trackEvent("Notification", push, "open");
        // The push kind doubles as the title of the page it opens. Without a push, the app name is
        // used.
        String title = push != null ? push : getString(R.string.title_app);
        Uri uri = intent.getParcelableExtra(Utils.EXTRA_URI);

        // Only one action runs per intent, checked in this order. A uri alone is opened only when
        // none of the flags above is set.
        if (intent.getBooleanExtra(Utils.EXTRA_CREATE, false)) {
            if (ProfileManager.isLoggedIn())
                startActivityForResult(new Intent(this, NewTopicCreate.class), Utils.REQUEST_TOPIC);
            else new JoinDialog(this).show();
        } else if (intent.getBooleanExtra(Utils.EXTRA_SEARCH, false)) {
            new SearchDialog(this).show();
        } else if (intent.getBooleanExtra(Utils.EXTRA_QUIZ, false)) {
            startActivity(new Intent(this, QuizActivity.class));
        } else if (uri != null && intent.getBooleanExtra(Utils.EXTRA_INBOX, false)) {
            // A private message: the inbox count is refreshed when the page closes.
            startActivity(new Intent(this, InternalHybrid.class).putExtra(Utils.EXTRA_TITLE, title)
                    .putExtra(Utils.EXTRA_URI, uri).putExtra(Utils.EXTRA_INBOX, true));
        } else if (uri != null) {
            Utils.openUri(this, title, uri);
        }
    }

    /* tabs */
    private BaseTabFragment getTab(int position) {
        // The tag is "tab" plus the position, matching the tags showTab adds under. Null when that
        // tab has never been shown.
        return (BaseTabFragment) getSupportFragmentManager().findFragmentByTag("tab" + position);
    }

    private BaseTabFragment newTab(int position) {
        BaseTabFragment fragment;
        switch (position) {
            case 0: fragment = new FeedFragment(); break;
            case 1: fragment = new FeaturedFragment(); break;
            case 2: fragment = new ExploreFragment(); break;
            // Decided only when the fragment is created. A later login or logout does not swap a
            // fragment that is already added.
            default: fragment = ProfileManager.isLoggedIn() ? new ProfileFragment() : new JoinFragment();
        }
        Bundle args = new Bundle();
        // Each fragment reads its position from these arguments.
        args.putInt(Utils.ARGS_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    private void showTab(int position) {
        mPosition = position;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TITLES.length; i++) {
            Fragment other = manager.findFragmentByTag("tab" + i);
            // The other tabs are hidden, not removed, so their views and scroll positions are
            // kept.
            if (other != null && i != position) transaction.hide(other);
        }
        BaseTabFragment fragment = getTab(position);
        // A new fragment calls select itself once its view exists.
        if (fragment == null) transaction.add(R.id.view_content, newTab(position), "tab" + position);
        else transaction.show(fragment);
        // Runs at once, so a getTab call right after this finds the fragment.
        transaction.commitNow();
        // A fragment that already existed is selected here, once it is visible again.
        if (fragment != null) fragment.select();
    }

    /* called by the tab fragments */
    public void showTabDot(boolean show, int position) {
        // Fragments may call this before the tab bar is bound, or with a position that has no tab.
        // Both cases are ignored.
        TabLayout.Tab tab = mTabView != null ? mTabView.getTabAt(position) : null;
        if (tab != null && tab.getCustomView() != null)
            tab.getCustomView().findViewById(R.id.view_dot).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void updateStatusBar(boolean isBlackText, @ColorInt int color) {
        // The light status bar flag exists only from M on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // The light flag is OR-ed in for black text and masked out otherwise. The other
            // visibility bits stay as they were.
            decor.setSystemUiVisibility(isBlackText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !isBlackText) {
            // Before M the status bar text is always white, so a light colour would hide it.
            getWindow().setStatusBarColor(color);
        }
    }
}
