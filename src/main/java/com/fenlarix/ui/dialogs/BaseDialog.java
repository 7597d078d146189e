/*
 * Base for the app's AlertDialogs. It drops the title bar before creation and binds ButterKnife
 * fields each time content is set by layout id. It also offers a chainable dismiss-listener setter
 * and a shortcut for string resources.
 */
package com.fenlarix.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.view.Window;

import butterknife.ButterKnife;

public abstract class BaseDialog extends AlertDialog {

    BaseDialog(@StyleRes int themeResId, Context context) {
        super(context, themeResId);
    }

    BaseDialog(Context context) {
        // A theme id of 0 makes AlertDialog fall back to the context's default dialog theme.
        this(0, context);
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before super.onCreate builds the dialog's content.
        // Subclasses therefore call super before their own setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs after inflation, so the annotated views exist. Content set through any
        // other setContentView overload would leave the fields unbound.
        ButterKnife.bind(this);
    }

    /**
     * Returns the dialog so it can be chained after construction. It replaces any dismiss listener
     * set earlier.
     */
    public final BaseDialog addOnDismissListener(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
        return this;
    }

    final String getString(@StringRes int resId) {
        return getContext().getString(resId);
    }

}
