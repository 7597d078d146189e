package com.fenlarix.ui.hybrids;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsService;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArraySet;

import com.fenlarix.R;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.utils.Utils;

import java.util.List;
import java.util.Set;

/**
 * Class that makes use of the {@link CustomTabsServiceConnection} hooks to
 * bind ourselves to an operating system browser service that can be used to
 * present our content
 */
public class ChromeHybrid extends CustomTabsServiceConnection {

    private Bitmap mBackIcon;
    private int mGreyColor;
    private String mPackageName;
    private CustomTabsSession mSession;
    private int mWhiteColor;

    /**
     * Method to setup the Chrome custom tabs browser
     */
    public static void init(@Nullable Context context) {
        // Init runs once per process: after a package is found, later calls do nothing. A context
        // of null is ignored.
        final ChromeHybrid helper = Holder.INSTANCE;
        if (helper.mPackageName == null && context != null) {
            PackageManager manager = context.getPackageManager();
            Resources resources = context.getResources();
            helper.mGreyColor = ContextCompat.getColor(context, R.color.greyChrome);
            helper.mWhiteColor = ContextCompat.getColor(context, R.color.white);
            // Decoded once and reused as the close icon of every tab.
            helper.mBackIcon = BitmapFactory.decodeResource(resources, R.drawable.img_back);
            helper.mPackageName = helper.getPackageName(manager);

            if (helper.mPackageName != null) {
                // Binding is asynchronous; mSession stays null until the connected callback runs,
                // and tabs still open without a session.
                CustomTabsClient.bindCustomTabsService(context, helper.mPackageName, helper);
            }
        }
    }

    private ChromeHybrid() {
    }

    /**
     * Method to try and load a target {@link Uri} with a {@link CustomTabsIntent},
     * returns true when it could not be opened
     */
    public static boolean loadUri(@Nullable Context context, @Nullable Uri target) {
        Activity activity = Utils.getActivity(context);
        ChromeHybrid tabs = Holder.INSTANCE;
        // True tells the caller to open the uri some other way; the same holds when no custom tabs
        // browser was found.
        if (tabs.mPackageName == null || activity == null || target == null) {
            return true;
        }

        // Build the tabs intent
        CustomTabsIntent intent = new CustomTabsIntent.Builder(tabs.mSession)
                .setCloseButtonIcon(tabs.mBackIcon)
                .setSecondaryToolbarColor(tabs.mWhiteColor)
                .setShowTitle(true)
                .setToolbarColor(tabs.mGreyColor)
                .build();
        // Pins the intent to the chosen browser so the system does not show a chooser.
        intent.intent.setPackage(tabs.mPackageName);

        // Try to open it
        try {
            intent.launchUrl(activity, target);
        } catch (ActivityNotFoundException e) {
            return true;
        }

        // Intent was started, capture analytics event
        AnalyticsRepo.with(context).trackScreen("External Web");

        return false;
    }

    /**
     * Callback when the service is connected, warm up the service to lower latency
     */
    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        // Warmup and the new session lower the load latency; the session is kept for later
        // intents.
        client.warmup(0L);
        mSession = client.newSession(null);
    }

    /**
     * Callback when the service has disconnected
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Tabs opened after a disconnect are built with no session.
        mSession = null;
    }

    /**
     * Find the package of the user's default handler for the intent, or null when
     * a more specialized handler exists
     */
    @Nullable
    private String getDefaultPackage(@NonNull Intent intent, @NonNull PackageManager manager)
            throws RuntimeException {
        List<ResolveInfo> specialized = manager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        for (ResolveInfo info : specialized) {
            if (info.activityInfo != null && info.filter != null) {
                // If we have a filter, we have a potential generic, and it has both path
                // and data restrictions, it is not general enough that we care about it.
                if (info.filter.countDataAuthorities() != 0 && info.filter.countDataPaths() != 0) {
                    // A handler that limits both authority and path is tied to particular sites,
                    // so no general default is reported.
                    return null;
                }
            }
        }

        // There is one that handles everything, find it and return it
        ResolveInfo info = manager.resolveActivity(intent, 0);
        // If several apps share the default, resolveActivity may return a resolver rather than one
        // browser.
        return (info == null) ? null : info.activityInfo.packageName;
    }

    /**
     * Retrieve a browser that supports custom tabs, we want to use the system default first
     * (if it supports), then attempt to match on just the name of the browser
     */
    @Nullable
    private String getPackageName(@NonNull PackageManager manager) {
        // Build a query for checking which browsers support custom tabs
        Intent general = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com"));
        Set<String> packages = new ArraySet<>();
        String defaultPackage = null;

        // Looking up the default may throw, carry on without one
        try { defaultPackage = getDefaultPackage(general, manager); } catch (RuntimeException ignored) {}

        // Check all browsers that support custom tabs, choose the default
        for (ResolveInfo info : manager.queryIntentActivities(general, 0)) {
            // Only browsers that expose the custom tabs service are candidates.
            if (manager.resolveService(new Intent().setAction(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
                    .setPackage(info.activityInfo.packageName), 0) != null) {
                packages.add(info.activityInfo.packageName);
            }
        }
        // contains(null) is false, so a missing default falls through to the fixed list.
        if (packages.contains(defaultPackage)) {
            return defaultPackage;
        }

        // If the default doesn't exist or isn't a custom tabs provider, attempt to load
        // one of the Chrome packages, or anything available
        if (packages.contains("com.android.chrome")) {
            return "com.android.chrome";
        } else if (packages.contains("com.chrome.beta")) {
            return "com.chrome.beta";
        } else if (packages.contains("com.chrome.dev")) {
            return "com.chrome.dev";
        } else if (packages.contains("com.google.android.apps.chrome")) {
            return "com.google.android.apps.chrome";
        } else if (!packages.isEmpty()) {
            // With none of the listed packages present, any supporting browser is used; ArraySet's
            // order decides which.
            return packages.iterator().next();
        } else {
            return null;
        }
    }

    private static final class Holder {
        private static final ChromeHybrid INSTANCE = new ChromeHybrid();
    }
}
