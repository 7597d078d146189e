package com.fenlarix.ui.hybrids;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.fenlarix.R;
import com.fenlarix.managers.user.InboxManager;
import com.fenlarix.utils.Paths;
import com.fenlarix.utils.Urls;
import com.fenlarix.utils.Utils;

public class InternalHybrid extends BaseHybrid {

    private final ChromeClient mChromeClient = new ChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The title is read from the view rather than the callback argument.
            setTitle(view.getTitle());
        }
    };

    private HybridInject mInject;
    private final WebClient mWebClient = new WebClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            // Parsed once because the path is only checked for community urls.
            String path = uri.getPath();

            // If we're going to a topic page, start a Hybrid topic activity, else use browser
            if (!Urls.isCommunity(uri) && !ChromeHybrid.loadUri(InternalHybrid.this, uri)) {
                checkRedirect();
                return true;
            } else if (Urls.isCommunity(uri) && path != null && path.startsWith(Paths.TOPICS)) {
                Intent topic = new Intent(InternalHybrid.this, TopicHybrid.class);
                startActivity(topic.putExtra(Utils.EXTRA_URI, uri));
                checkRedirect();
                return true;
            }

            // Only open a new screen when injected and the web view has an original url,
            // a missing original url means the page is still redirecting
            if (mInject == null || (view.getOriginalUrl() == null && Urls.isCommunity(uri))) {
                return false;
            }

            // Open a new activity with the target uri
            Intent redirect = new Intent(InternalHybrid.this, InternalHybrid.class);
            startActivity(redirect.putExtra(Utils.EXTRA_URI, uri));
            // Closes this screen when it never showed a page of its own, so a redirect-only screen
            // does not stay on the stack.
            checkRedirect();
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If the user wants to use our javascript injection, use the support action bar theme
        if (getIntent().getBooleanExtra(Utils.EXTRA_INJECT, false)) {
            mInject = new HybridInject(this);
            setTheme(R.style.AppTheme_SupportActionBar);
        }

        super.onCreate(savedInstanceState);

        // After setting theme, set up XML and clients
        setContentView(R.layout.hybrid_internal);
        setClients(mChromeClient, mWebClient);
        // After recreation the page comes from the web view state saved in the bundle, so it is
        // not loaded again.
        if (savedInstanceState == null) {
            loadUri(mInject, getIntent().getParcelableExtra(Utils.EXTRA_URI));
        }
    }

    @Override
    protected void onDestroy() {
        // Check if we requested notifications from the hybrid, if we did ask manager to reload our notifications
        if (getIntent().getBooleanExtra(Utils.EXTRA_INBOX, false)) {
            InboxManager.requestNotifications();
        }
        super.onDestroy();
    }
}
