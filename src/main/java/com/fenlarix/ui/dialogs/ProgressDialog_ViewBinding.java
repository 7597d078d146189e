/*
 * Binds a ProgressDialog by looking up the TextSwitcher in the given view and filling the dialog's
 * message array and grey color from that view's resources. unbind clears only the view field and
 * leaves the two resource values in place.
 */
package com.fenlarix.ui.dialogs;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class ProgressDialog_ViewBinding implements Unbinder {

    /*
     * Variables
     */
    private ProgressDialog target;

    /*
     * Initialization
     */
    @UiThread
    public ProgressDialog_ViewBinding(ProgressDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProgressDialog_ViewBinding(ProgressDialog target, View source) {
        this.target = target;

        target.mTextSwitch = Utils.findRequiredViewAsType(source, R.id.txt_switch, "field 'mTextSwitch'", TextSwitcher.class);

        // Resources come from the source view's context, which for the single-argument constructor
        // is the dialog window's decor view.
        final Context context = source.getContext();
        target.mProgressTexts = context.getResources().getStringArray(R.array.progress_text);
        target.mGreyColor = ContextCompat.getColor(context, R.color.greyDarkText);
    }

    /*
     * Override Methods
     */
    @CallSuper
    @Override
    public void unbind() {
        ProgressDialog target = this.target;
        // Unbinding a second time throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTextSwitch = null;
    }

}
