package com.fenlarix.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.fenlarix.R;
import com.fenlarix.managers.StateProvider;
import com.fenlarix.utils.Utils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base of every activity: binds views on setContentView, keeps Icepick state through
 * StateProvider, applies the Calligraphy fonts and shows load errors. onActivityResult,
 * onConfigurationChanged and onOptionsItemSelected stay AppCompat's, open to override.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Shows a load error under the given view; -1 means no connection, any other code is an HTTP
     * status or a WebView error code.
     */
    public void showError(int code, View pinView) {
        // -1 is the offline marker that BasePostActivity passes when it finds no connection. Every
        // other value is shown as a server code.
        if (code == -1)
            Utils.makeSnackbar(R.color.red, Snackbar.LENGTH_LONG, R.string.error_offline, pinView);
        else
            Utils.makeSnackbar(R.color.red, Snackbar.LENGTH_LONG, getString(R.string.error_server, code), pinView);
    }

    @Override
    public void setContentView(@LayoutRes int layoutId) {
        // The views exist only once super has inflated the layout, so the bind has to come second.
        super.setContentView(layoutId);
        // Subclasses use their bound fields right after this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Calligraphy has to wrap the base context here, before any view is inflated. Otherwise
        // the custom fonts are not applied.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // Refills the Bundle with what the subclass saved, so it can read its state after super.
        StateProvider.restoreInstanceState(state, this);
    }

    @Override
    @CallSuper
    protected void onSaveInstanceState(Bundle state) {
        // The subclass has written its state already; it moves to StateProvider and only its key
        // stays in the Bundle, beside the framework's own state added by super.
        StateProvider.saveInstanceState(state, this);
        super.onSaveInstanceState(state);
    }
}
