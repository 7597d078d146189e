/*
 * Connects a ShareDialog's dismiss and share buttons to selectDismiss and selectShare. The dialog
 * has no injected fields, so unbind only removes the two click listeners and marks the binding as
 * cleared.
 */
package com.fenlarix.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class ShareDialog_ViewBinding implements Unbinder {

    /*
     * Variables
     */
    private ShareDialog target;

    private View mDismissView;
    private View mShareView;

    /*
     * Initialization
     */
    @UiThread
    public ShareDialog_ViewBinding(ShareDialog target) {
        // Binds against the window's decor view, which holds the buttons once the dialog's layout
        // is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareDialog_ViewBinding(final ShareDialog target, View view) {
        this.target = target;

        View mDismissView = Utils.findRequiredView(view, R.id.btn_dismiss, "method 'selectDismiss'");
        this.mDismissView = mDismissView;
        // Debouncing drops a click that comes before the previous one has been handled, so a
        // double tap does not open two choosers.
        mDismissView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.selectDismiss();
            }
        });

        View mShareView = Utils.findRequiredView(view, R.id.btn_share, "method 'selectShare'");
        this.mShareView = mShareView;
        mShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.selectShare();
            }
        });
    }

    /*
     * Override Methods
     */
    @CallSuper
    @Override
    public void unbind() {
        // The target is only checked and nulled here, since there are no dialog fields to clear; a
        // second call still throws.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        this.mDismissView.setOnClickListener(null);
        this.mDismissView = null;

        this.mShareView.setOnClickListener(null);
        this.mShareView = null;
    }

}
