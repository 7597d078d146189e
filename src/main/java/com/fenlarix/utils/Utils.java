package com.fenlarix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Patterns;
import android.view.ActionMode;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import com.fenlarix.R;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.ui.hybrids.ChromeHybrid;
import com.fenlarix.ui.hybrids.InternalHybrid;
import com.fenlarix.ui.hybrids.TopicHybrid;
import com.fenlarix.ui.views.FeedbackSnackbar;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * Utils helpers.
 */
@SuppressWarnings("ConstantConditions")
public final class Utils {

    // Reusable intent extras
    public static final String EXTRA_CATEGORY = "category";
    public static final String EXTRA_CREATE = "create";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_GROUP = "group";
    public static final String EXTRA_INBOX = "inbox";
    public static final String EXTRA_INJECT = "inject";
    public static final String EXTRA_JOIN = "join";
    public static final String EXTRA_POST = "post";
    public static final String EXTRA_PUSH = "notification";
    public static final String EXTRA_QUIZ = "quiz";
    public static final String EXTRA_REDRAW = "redraw";
    public static final String EXTRA_SEARCH = "search";
    public static final String EXTRA_SUBSCRIBED = "subscribed";
    public static final String EXTRA_SUGGEST = "suggest";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TOPIC = "topic";
    public static final String EXTRA_URI = "uri";
    public static final String EXTRA_USER = "user";

    // Reusable shortcut types
    public static final String SHORTCUT_CREATE = "create";
    public static final String SHORTCUT_SEARCH = "search";
    public static final String SHORTCUT_SUBSCRIBED = "subscribed";

    // Paging threshold
    public static final int THRESHOLD_PAGE = 5;

    // Reusable request codes
    public static final int REQUEST_CHOOSER = 0;
    public static final int REQUEST_CONNECT = 1;
    public static final int REQUEST_CROP = 2;
    public static final int REQUEST_EDIT = 3;
    public static final int REQUEST_GROUP = 4;
    public static final int REQUEST_JOIN = 5;
    public static final int REQUEST_LOGIN = 6;
    public static final int REQUEST_PERSONAL = 7;
    public static final int REQUEST_POST = 8;
    public static final int REQUEST_RESOLVE = 9;
    public static final int REQUEST_TOPIC = 10;

    // Args keys
    public static final String ARGS_POSITION = "position";

    // Singleton reference
    private static final class Holder {
        /**
         * The holder idiom creates the instance lazily on first access to Holder, and class
         * loading makes that thread safe.
         */
        private static final Utils INSTANCE = new Utils();
    }

    // Internal references
    private ActionMode.Callback mEmptyCallback;
    private Animation mShakeAnim;
    private Typeface mNormal;
    private Typeface mBold;
    private Typeface mItalic;
    private Typeface mSemiBold;
    private int mScreenWidth;

    // Private constructor
    private Utils() {
        // The callback rejects creation, so setting it on a text view suppresses the copy and
        // paste action bar.
        mEmptyCallback = new ActionMode.Callback() {
            @Override public boolean onCreateActionMode(ActionMode mode, Menu menu) { return false; }
            @Override public boolean onActionItemClicked(ActionMode mode, MenuItem item) { return false; }
            @Override public void onDestroyActionMode(ActionMode mode) { }
            @Override public boolean onPrepareActionMode(ActionMode mode, Menu menu) { return false; }
        };
    }

    /**
     * Returns an activity if the given context is one or wraps one. Else null.
     *
     * @param context view context.
     */
    @Nullable
    public static Activity getActivity(Context context) {
        // This walks the wrapper chain, so a themed or tinted wrapper around an activity still
        // resolves to the activity. An application context ends the loop and gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) { return (Activity) context; }
            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    /**
     * Returns the bold typeface.
     *
     * @param context view context.
     */
    @Nullable
    public static Typeface getBoldFont(Context context) {
        Utils instance = Holder.INSTANCE;
        // The font is loaded once and cached for the life of the process. A null context before
        // the first load returns null and leaves nothing cached, so a later call can still load
        // it.
        if (instance.mBold == null && context != null) {
            String name = context.getString(R.string.font_bold);
            instance.mBold = TypefaceUtils.load(context.getAssets(), name);
        }

        return instance.mBold;
    }

    /**
     * Returns the italic typeface.
     *
     * @param context view context.
     */
    @Nullable
    public static Typeface getItalicFont(Context context) {
        Utils instance = Holder.INSTANCE;
        if (instance.mItalic == null && context != null) {
            String name = context.getString(R.string.font_italic);
            instance.mItalic = TypefaceUtils.load(context.getAssets(), name);
        }

        return instance.mItalic;
    }

    /**
     * Returns the normal typeface.
     *
     * @param context view context.
     */
    @Nullable
    public static Typeface getNormalFont(Context context) {
        Utils instance = Holder.INSTANCE;
        if (instance.mNormal == null && context != null) {
            String name = context.getString(R.string.font_normal);
            instance.mNormal = TypefaceUtils.load(context.getAssets(), name);
        }

        return instance.mNormal;
    }

    /**
     * Returns the semi bold typeface.
     *
     * @param context view context.
     */
    @Nullable
    public static Typeface getSemiBoldFont(Context context) {
        Utils instance = Holder.INSTANCE;
        if (instance.mSemiBold == null && context != null) {
            String name = context.getString(R.string.font_semi_bold);
            instance.mSemiBold = TypefaceUtils.load(context.getAssets(), name);
        }

        return instance.mSemiBold;
    }

    /**
     * Returns an empty action mode callback implementation.
     */
    public static ActionMode.Callback getEmptyCallback() {
        Utils instance = Holder.INSTANCE;
        return instance.mEmptyCallback;
    }

    /**
     * Returns a system service reference.
     *
     * @param context from a view.
     * @param name key.
     */
    @SuppressWarnings("unchecked")
    private static <T> T getSystemService(Context context, String name) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException at the
        // caller's assignment, not here.
        return (T) context.getSystemService(name);
    }

    /**
     * Returns a screen width.
     *
     * @param context view context.
     */
    public static int getScreenWidth(Context context) {
        Utils instance = Holder.INSTANCE;
        // Zero doubles as "not yet measured". The width is measured once and is not updated after
        // a rotation or resize.
        if (instance.mScreenWidth == 0 && context != null) {
            Point size = new Point();
            WindowManager service = Utils.getSystemService(context, Context.WINDOW_SERVICE);
            Display display = service.getDefaultDisplay();
            display.getSize(size);
            instance.mScreenWidth = size.x;
        }

        return instance.mScreenWidth;
    }

    /**
     * Returns a cached shake animation.
     *
     * @param context from a view.
     */
    @Nullable
    public static Animation getShakeAnim(Context context) {
        Utils instance = Holder.INSTANCE;
        if (instance.mShakeAnim == null && context != null) {
            instance.mShakeAnim = AnimationUtils.loadAnimation(context, R.anim.shake);
        }

        return instance.mShakeAnim;
    }

    /**
     * Returns whether the given email is bad.
     *
     * @param input to validate.
     */
    public static boolean isBadEmail(String input) {
        // Null counts as not bad, so callers must check for missing input separately.
        return input != null && !Patterns.EMAIL_ADDRESS.matcher(input).matches();
    }

    /**
     * Returns whether the input has no data.
     *
     * @param input to validate.
     */
    public static boolean isEmpty(CharSequence input) {
        if (input != null) {
            String data = input.toString();
            // Whitespace, the literal "N/A" and "null" all count as empty. Only the untrimmed text
            // is compared with the two words, so " null" is not empty.
            return data.trim().isEmpty() || "N/A".equals(data) || "null".equals(data);
        }
        return true;
    }

    /**
     * Returns whether we have network access.
     *
     * @param context which network.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager network = getSystemService(context, Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = network.getActiveNetworkInfo();

        // An active network that is still connecting counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Returns whether the device is portrait.
     *
     * @param context which resources.
     */
    public static boolean isPortrait(Context context) {
        return context.getResources().getBoolean(R.bool.config_portrait);
    }

    /**
     * Shows a feedback snackbar at most once every 24 hours.
     *
     * @param iconId icon reference.
     * @param textId text reference.
     * @param container for the snackbar.
     */
    public static void makeFeedback(@DrawableRes int iconId, @StringRes int textId, View container) {
        long feedback = ProfileManager.getSettings().getFeedback();
        // The last shown time persists in settings; with a stored value of 0 the first call always
        // shows. The time is saved only after the snackbar is shown.
        if (System.currentTimeMillis() - feedback > TimeUnit.HOURS.toMillis(24)) {
            FeedbackSnackbar.make(iconId, textId, container).show();
            ProfileManager.getSettings().setFeedback(System.currentTimeMillis());
        }
    }

    /**
     * Makes and shows a snackbar with a message and optional background color.
     *
     * @param color addition to the snackbar.
     * @param time length on screen.
     * @param textId text reference.
     * @param container for the snackbar.
     */
    public static Snackbar makeSnackbar(@ColorRes int color, int time, @StringRes int textId, View container) {
        String text = container.getResources().getString(textId);
        return makeSnackbar(color, time, text, container);
    }

    /**
     * Makes and shows a snackbar with a message and optional background color.
     *
     * @param color addition to the snackbar.
     * @param time length on screen.
     * @param text to display.
     * @param container for the snackbar.
     */
    public static Snackbar makeSnackbar(@ColorRes int color, int time, String text, View container) {
        Snackbar snackbar = Snackbar.make(container, text, time);
        // Zero means keep the default background, since 0 is never a valid resource id.
        if (color != 0) { snackbar.getView().setBackgroundResource(color); }
        snackbar.show();
        return snackbar;
    }

    /**
     * Opens helpdesk or requests install.
     *
     * @param context starting activity.
     */
    public static void openHelpDesk(Context context) {
        PackageManager pm = context.getPackageManager();
        // A launch intent exists only when the help desk app is installed.
        Intent intent = pm.getLaunchIntentForPackage("com.belsanor");

        if (intent != null) {
            context.startActivity(intent);
        } else {
            try {
                // This probes for the Play Store app; if it is absent, NameNotFoundException falls
                // through to the in-app web page.
                pm.getPackageInfo("com.android.vending", 0);
                Uri uri = Uri.parse("market://details?id=com.belsanor");
                // NEW_TASK lets this start from a non-activity context.
                intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (PackageManager.NameNotFoundException ignore) {
                Intent helpDesk = new Intent(context, InternalHybrid.class).putExtra(EXTRA_TITLE, "Help Desk");
                Uri data = Urls.getBelsanor("help-desk/ios-android-mobile-app");
                context.startActivity(helpDesk.putExtra(EXTRA_URI, data));
            }
        }
    }

    /**
     * Opens a given uri inside or outside the app.
     *
     * @param context starting activity.
     * @param title to pass along.
     * @param data to pass along.
     */
    public static void openUri(Context context, String title, Uri data) {
        if (context != null && data != null) {
            Intent intent = new Intent().putExtra(EXTRA_TITLE, title).putExtra(EXTRA_URI, data);
            if (Urls.isCommunity(data)) {
                // Community topic paths open in the topic screen, and other community pages open
                // in the generic internal screen.
                if (data.getPath() != null && data.getPath().startsWith(Paths.TOPICS)) {
                    intent = intent.setClass(context, TopicHybrid.class);
                    context.startActivity(intent);
                } else {
                    intent = intent.setClass(context, InternalHybrid.class);
                    context.startActivity(intent);
                }
            } else {
                // The internal screen is used only when ChromeHybrid.loadUri returns true;
                // otherwise nothing more is started here.
                if (ChromeHybrid.loadUri(context, data)) {
                    intent = intent.setClass(context, InternalHybrid.class);
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Method for closing multiple closeables in a safe way.
     *
     * @param closeables to handle.
     */
    public static void safeClose(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    // Each closeable is closed independently, so one IOException does not stop the
                    // rest from closing. Other exception types still propagate.
                    closeable.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }
        }
    }

    /**
     * Method for parsing an int from string in a safe way.
     *
     * @param input to parse from.
     */
    public static int safeParse(String input) {
        try {
            // Null, blank, non-numeric or out-of-range input all give 0, which cannot be told
            // apart from a real "0".
            return Integer.parseInt(input);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Scrolls to the top of a list.
     *
     * @param manager for last item.
     * @param list to scroll.
     */
    public static void scrollToTop(LinearLayoutManager manager, RecyclerView list) {
        // Beyond 25 items a smooth scroll would take too long, so it jumps instead.
        if (manager.findLastVisibleItemPosition() > 25) {
            list.scrollToPosition(0);
        } else {
            list.smoothScrollToPosition(0);
        }
    }

    /**
     * Shows the soft keyboard or hides the soft keyboard.
     *
     * @param isActive show or hide.
     * @param context if needed.
     * @param input for typing into.
     */
    public static void setKeyboard(boolean isActive, Context context, View input) {
        if (context != null && input != null) {
            InputMethodManager service = getSystemService(context, Context.INPUT_METHOD_SERVICE);
            if (isActive) {
                service.showSoftInput(input, 0);
            } else {
                service.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        }
    }

    /**
     * Vibrates briefly if enabled in settings.
     *
     * @param context for vibrator service.
     */
    public static void vibrate(Context context) {
        if (context != null && ProfileManager.getSettings().isVibrate()) {
            Vibrator vibrator = getSystemService(context, Context.VIBRATOR_SERVICE);
            // Duration is in milliseconds.
            vibrator.vibrate(25);
        }
    }

    /**
     * Applies an animation to a view.
     *
     * @param view to animate.
     * @param resource animation.
     */
    public static void animate(@NonNull final View view, final int resource) {
        animate(view, resource, null);
    }

    public static void animate(@NonNull final View view, final int resource, Animation.AnimationListener listener) {
        Activity context = getActivity(view.getContext());
        // The activity context keeps the activity theme for the animation resources; a view not
        // hosted by an activity uses its own context.
        Animation animation = AnimationUtils.loadAnimation(context != null ? context : view.getContext(), resource);

        // Reset and clearAnimation restart a replayed animation from the beginning. setAnimation
        // only attaches it, so it runs when the view is next drawn.
        animation.reset();
        animation.setAnimationListener(listener);

        view.clearAnimation();
        view.setAnimation(animation);
    }
}
