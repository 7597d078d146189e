/*
 * Base activity that shows web content in a WebView under a toolbar, with pull-to-refresh and a
 * progress bar. setTheme records the theme id, and setContentView uses it to colour the toolbar
 * and refresh spinner, so setTheme must run first. A subclass then calls setClients and loadUri.
 * The inner ChromeClient and WebClient send page progress, start, finish and error events back to
 * this activity's progress bar and refresh view. Lifecycle callbacks, saved state and the back key
 * are passed on to the WebView. The options menu shares the current URL or opens it in another
 * app.
 */
package com.fenlarix.ui.hybrids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.ui.activities.BaseActivity;
import com.fenlarix.utils.Urls;
import com.fenlarix.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base webview class that both:
 *  {@link InternalHybrid} and {@link TopicHybrid} extend
 */
abstract class BaseHybrid extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Orange is used for the toolbar and refresh spinner under the default or support-action-bar
     * theme; grey is used for the toolbar under any other theme.
     */
    @BindColor(R.color.colorPrimary) int mOrangeColor;
    @BindColor(R.color.greyChrome) int mGreyColor;

    @BindView(R.id.view_progress) ProgressBar mProgressBar;
    @BindView(R.id.view_refresh) SwipeRefreshLayout mRefreshView;
    @BindView(R.id.view_toolbar) Toolbar mToolbar;
    @BindView(R.id.view_root) ViewGroup mRootView;
    @BindView(R.id.view_content) WebView mWebView;

    /**
     * Shared by every toolbar scroll animation; when one ends, a zero-velocity fling is sent to
     * the web view.
     */
    private final AnimatorListenerAdapter mScrollListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            mWebView.flingScroll(0, 0);
        }
    };

    /**
     * Last resource id passed to setTheme, or 0 if setTheme was never called; 0 and
     * AppTheme_SupportActionBar both pick the orange colouring.
     */
    private int mTheme;

    /**
     * Finish silently when the web view has no original url
     */
    final void checkRedirect() {
        // A null original URL means this WebView never committed a page, for example when the
        // first link was handed to another activity; the activity then closes, and
        // overridePendingTransition(0, 0) removes the exit animation.
        if (mWebView.getOriginalUrl() == null) {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @SuppressLint("JavascriptInterface")
    final void loadUri(HybridInject inject, Uri target) {
        // A missing target shows error code -1 in the refresh view and loads nothing.
        if (target == null) {
            showError(-1, mRefreshView);
            return;
        }

        // The bridge is exposed to page scripts as "Android", and only for community URIs when an
        // inject object is given; it is added before loadUrl so the first page can already reach
        // it.
        if (inject != null && Urls.isCommunity(target)) {
            mWebView.addJavascriptInterface(inject, "Android");
        }

        mWebView.loadUrl(target.toString());
    }

    @OnClick(R.id.view_toolbar)
    final void selectToolbar() {
        // Create and execute animation to gracefully scroll the content
        ObjectAnimator animator = ObjectAnimator.ofInt(mWebView, "scrollY", mWebView.getScrollY(), 0)
                .setDuration(300);
        animator.addListener(mScrollListener);
        animator.start();
    }

    /**
     * Must run before loadUri, otherwise the first page's progress, start and error events never
     * reach the progress bar and refresh view.
     */
    final void setClients(ChromeClient chrome, WebClient client) {
        mWebView.setWebChromeClient(chrome);
        mWebView.setWebViewClient(client);
    }

    @Override
    @CallSuper
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with REQUEST_LOGIN and RESULT_OK reloads the page; any other result is ignored
        // here.
        if (requestCode == Utils.REQUEST_LOGIN && resultCode == RESULT_OK) {
            mWebView.reload();
        }
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        // The WebView is torn down before the activity's own destroy work.
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The WebView pauses before the activity and, in onResume, resumes after it, so its work
        // stops first and restarts last.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Back-forward history is read from the same bundle that onSaveInstanceState filled, after
        // the activity restores its own views.
        mWebView.restoreState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        mWebView.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history and closes the activity only when no earlier page
        // is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Replace the toolbar with a freshly inflated one at the same position
        int index = mRootView.indexOfChild(mToolbar);
        // Inflated with attachToRoot false so it can be placed at the old toolbar's index rather
        // than appended at the end.
        mToolbar = (Toolbar) getLayoutInflater().inflate(R.layout.partial_grp_toolbar, mRootView, false);
        mRootView.removeViewAt(index);
        mRootView.addView(mToolbar, index);
        // The new view does not carry the click listener from view binding, so scroll-to-top on
        // tap is attached again here.
        mToolbar.setOnClickListener(v -> selectToolbar());
        setSupportActionBar(mToolbar);

        // Same colour rule as setContentView; a new toolbar would otherwise keep only its layout
        // colour.
        if (mTheme == 0 || mTheme == R.style.AppTheme_SupportActionBar) {
            mToolbar.setBackgroundColor(mOrangeColor);
        } else {
            mToolbar.setBackgroundColor(mGreyColor);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_internal, menu);
        return true;
    }

    @Override
    @CallSuper
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share: {
                chooseShare(mWebView.getUrl());
                return true;
            }

            case R.id.action_browser: {
                chooseBrowser(mWebView.getUrl());
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Present the user with the option to specify a browser to view our topic link in
     */
    private void chooseBrowser(@Nullable String url) {
        // A null URL, meaning no page is loaded, falls back to about:blank so the intent still has
        // data.
        if (url == null) {
            url = "about:blank";
        }

        Intent target = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        // Get all activities that respond to this intent (except ours)
        List<Intent> targets = new ArrayList<>();
        PackageManager manager = getPackageManager();
        List<ResolveInfo> candidates = manager.queryIntentActivities(target, 0);
        for (ResolveInfo candidate : candidates) {
            ActivityInfo info = candidate.activityInfo;
            // This app's own activities are left out, so it never offers itself as a browser.
            if (!getPackageName().equals(info.packageName)) {
                Intent option = new Intent(target)
                        .setComponent(new ComponentName(info.packageName, info.name))
                        .setPackage(info.packageName);
                targets.add(option);
            }
        }

        // Create a chooser, remove a possible browser if needed
        Intent chooser;
        // Above Lollipop MR1, or with no targets, an empty intent is the chooser base and every
        // target goes in EXTRA_INITIAL_INTENTS; older versions use the last target as the base.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 || targets.isEmpty()) {
            chooser = new Intent();
        } else {
            // With targets [A, B, C] on an older version, C becomes the chooser base and A and B
            // go in EXTRA_INITIAL_INTENTS, so C is not listed twice.
            chooser = targets.remove(targets.size() - 1);
        }
        startActivity(Intent.createChooser(chooser, getString(R.string.option_source))
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, targets.toArray(new Parcelable[targets.size()])));

        // Track that we wanted to open a browser
        AnalyticsRepo.with(this).trackEvent("Topic", "Open Browser");
    }

    /**
     * Ask the user to specify an application to share a link through
     */
    private void chooseShare(@Nullable String url) {
        if (url == null) {
            url = "about:blank";
        }

        // The subject is the activity title, which setContentView takes from the EXTRA_TITLE
        // extra, and the body is the URL as plain text.
        Intent share = new Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_SUBJECT, getTitle())
                .putExtra(Intent.EXTRA_TEXT, url)
                .setType("text/plain");
        startActivity(Intent.createChooser(share, getString(R.string.option_share)));

        // Track that we wanted to share
        AnalyticsRepo.with(this).trackEvent("Topic", "Share");
    }

    @Override
    @CallSuper
    public void onRefresh() {
        // When offline, only the error is shown. about:blank is what WebClient.onReceivedError
        // loads after a failure, so going back returns to the page that failed; any other page
        // reloads.
        if (!Utils.isOnline(this)) {
            showError(-1, mRefreshView);
        } else if ("about:blank".equals(mWebView.getUrl())) {
            mWebView.goBack();
        } else {
            mWebView.reload();
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void setContentView(@LayoutRes int layoutID) {
        super.setContentView(layoutID);
        // Relies on the bound views, including mToolbar, being available once super.setContentView
        // returns.
        setSupportActionBar(mToolbar);
        setTitle(getIntent().getStringExtra(Utils.EXTRA_TITLE));

        // Disable the refresh view until a page starts loading
        mRefreshView.setEnabled(false);
        // The refresh view stays disabled until WebClient.onPageStarted turns it on, so a pull
        // before any page starts does nothing.
        mRefreshView.setOnRefreshListener(this);

        // Enable JS and use custom user agent
        mWebView.getSettings().setJavaScriptEnabled(true);
        String original = mWebView.getSettings().getUserAgentString();
        // Appends " Belsanor Feed Android" to the default user agent so the site can recognise
        // this app.
        mWebView.getSettings().setUserAgentString(original + " Belsanor Feed Android");

        // Reads mTheme, so setTheme must come before this call; other themes get a grey toolbar
        // and a blueText spinner.
        if (mTheme == 0 || mTheme == R.style.AppTheme_SupportActionBar) {
            mToolbar.setBackgroundColor(mOrangeColor);
            mRefreshView.setColorSchemeColors(mOrangeColor);
        } else {
            mToolbar.setBackgroundColor(mGreyColor);
            mRefreshView.setColorSchemeResources(R.color.blueText);
        }
    }

    @Override
    public final void setTheme(@StyleRes int resId) {
        super.setTheme(resId);
        mTheme = resId;
    }

    class ChromeClient extends WebChromeClient {

        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
            // Progress only moves forward: after 40, a report of 30 keeps 40. onPageStarted resets
            // it to 0 for each page.
            if (newProgress > mProgressBar.getProgress()) {
                mProgressBar.setProgress(newProgress);
            }
        }

        @Override
        public final boolean onConsoleMessage(ConsoleMessage console) {
            // Returning true marks console messages as handled, so they are not passed on for
            // default handling.
            return true; // Don't display messages
        }
    }

    class WebClient extends WebViewClient {

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String url) {
            showError(errorCode, mRefreshView);
            // Loading about:blank replaces the failed page; onRefresh then goes back to retry it.
            view.loadUrl("about:blank");
        }

        @Override
        @CallSuper
        public void onPageFinished(WebView view, String url) {
            // Fades the bar to transparent, then sets it to GONE; withLayer renders the fade on a
            // hardware layer.
            mProgressBar.animate().alpha(0).withEndAction(() -> mProgressBar.setVisibility(View.GONE)).withLayer();
        }

        @Override
        @CallSuper
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Cancels a running fade from the previous page so its end action cannot hide the bar
            // of the new one.
            mProgressBar.animate().cancel();
            mProgressBar.setAlpha(1f);
            mProgressBar.setProgress(0);
            mProgressBar.setVisibility(View.VISIBLE);

            // Enable the refresh view once a page starts loading
            mRefreshView.setEnabled(true);
            // A pull-to-refresh spinner stops once the new page has started loading.
            mRefreshView.setRefreshing(false);
        }
    }
}
