/*
 * Connects UserDialog's eleven annotated view fields and its three click handlers to the dialog's
 * views. The constructor assigns the fields by id and attaches debouncing click listeners that
 * call selectFollow, selectDismiss and selectMessage. It keeps the three clicked views so unbind
 * can detach their listeners after nulling every field. A second unbind throws.
 */
package com.fenlarix.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;
import com.fenlarix.ui.views.GaugeView;

public class UserDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private UserDialog target;

    /**
     * This field and the two after it keep the views that got click listeners, for removal in
     * unbind.
     */
    private View view2131296331;
    private View view2131296322;
    private View view2131296344;

    @UiThread
    public UserDialog_ViewBinding(UserDialog target) {
        // Uses the window's decor view as the root, so the dialog must already have a window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserDialog_ViewBinding(final UserDialog target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when the id is missing or has the wrong type, and the message
        // names the field.
        target.mGaugeView = Utils.findRequiredViewAsType(source, R.id.view_gauge, "field 'mGaugeView'", GaugeView.class);
        target.mAvatarImage = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'mAvatarImage'", ImageView.class);
        target.mPepperIcon = Utils.findRequiredViewAsType(source, R.id.img_pepper, "field 'mPepperIcon'", ImageView.class);
        target.mContributeText = Utils.findRequiredViewAsType(source, R.id.txt_contribute, "field 'mContributeText'", TextView.class);
        target.mDisplayText = Utils.findRequiredViewAsType(source, R.id.txt_display, "field 'mDisplayText'", TextView.class);
        // One lookup serves both the follow-button field and its click handler.
        view = Utils.findRequiredView(source, R.id.btn_follow, "field 'mFollowButton' and method 'selectFollow'");
        target.mFollowButton = Utils.castView(view, R.id.btn_follow, "field 'mFollowButton'", TextView.class);
        view2131296331 = view;
        // The debouncing listener filters repeat clicks before calling the dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectFollow();
            }
        });
        target.mFollowers = Utils.findRequiredViewAsType(source, R.id.txt_followers, "field 'mFollowers'", TextView.class);
        target.mNameText = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mNameText'", TextView.class);
        target.mPepperText = Utils.findRequiredViewAsType(source, R.id.txt_pepper, "field 'mPepperText'", TextView.class);
        // The two groups are bound as plain Views, since the dialog only changes their visibility.
        target.mButtonGroup = Utils.findRequiredView(source, R.id.grp_button, "field 'mButtonGroup'");
        target.mGaugeGroup = Utils.findRequiredView(source, R.id.grp_gauge, "field 'mGaugeGroup'");
        // The dismiss and message buttons have no field on the dialog and are kept here only so
        // unbind can clear their listeners.
        view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'selectDismiss'");
        view2131296322 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectDismiss();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_message, "method 'selectMessage'");
        view2131296344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectMessage();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UserDialog target = this.target;
        // A second unbind throws instead of failing on fields it nulled earlier.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all eleven fields so the dialog no longer holds its views.
        target.mGaugeView = null;
        target.mAvatarImage = null;
        target.mPepperIcon = null;
        target.mContributeText = null;
        target.mDisplayText = null;
        target.mFollowButton = null;
        target.mFollowers = null;
        target.mNameText = null;
        target.mPepperText = null;
        target.mButtonGroup = null;
        target.mGaugeGroup = null;

        // Removing the listeners drops the views' links to these anonymous classes, which hold the
        // dialog.
        view2131296331.setOnClickListener(null);
        view2131296331 = null;
        view2131296322.setOnClickListener(null);
        view2131296322 = null;
        view2131296344.setOnClickListener(null);
        view2131296344 = null;
    }
}
