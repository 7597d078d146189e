/*
 * Wires a LinkDialog to its layout. The constructor finds the anchor and link EditTexts, stores
 * them in the dialog's fields, attaches text watchers that call editText, and routes the done and
 * dismiss buttons to selectAdd and selectDismiss. Each view and watcher is also kept here so that
 * unbind can detach exactly what was attached and null the dialog's fields, after which the
 * binding cannot be used again.
 */
package com.fenlarix.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class LinkDialog_ViewBinding implements Unbinder {

    /*
     * Variables
     */
    private LinkDialog target;

    private View mDoneView;
    private View mDismissView;
    private View mAnchorView;
    private View mLinkView;

    private TextWatcher mAnchorTextWatcher;
    private TextWatcher mLinkTextWatcher;

    /*
     * Initialization
     */
    @UiThread
    public LinkDialog_ViewBinding(LinkDialog target) {
        // Searches the dialog window's decor view, so the dialog's content must already be set, or
        // the required views are not found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LinkDialog_ViewBinding(final LinkDialog target, View view) {
        this.target = target;

        // findRequiredView fails with the given description if the id is absent from the view
        // tree; the local variable shadows the field of the same name and is copied into it below.
        View mAnchorView = Utils.findRequiredView(view, R.id.txt_anchor, "field 'mAnchorText' and method 'editText'");
        target.mAnchorText = Utils.castView(mAnchorView, R.id.txt_anchor, "field 'mAnchorText'", EditText.class);
        this.mAnchorView = mAnchorView;
        // Only onTextChanged forwards, so editText runs once per edit of either field.
        this.mAnchorTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.editText();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) mAnchorView).addTextChangedListener(this.mAnchorTextWatcher);
        View mLinkView = Utils.findRequiredView(view, R.id.txt_link, "field 'mLinkText' and method 'editText'");
        target.mLinkText = Utils.castView(mLinkView, R.id.txt_link, "field 'mLinkText'", EditText.class);
        this.mLinkView = mLinkView;
        this.mLinkTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.editText();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) mLinkView).addTextChangedListener(this.mLinkTextWatcher);
        View mDoneView = Utils.findRequiredView(view, R.id.btn_done, "method 'selectAdd'");
        this.mDoneView = mDoneView;
        // The debouncing listener drops a click that arrives before the previous one is handled,
        // so a double tap does not run selectAdd twice.
        mDoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.selectAdd();
            }
        });
        View mDismissView = Utils.findRequiredView(view, R.id.btn_dismiss, "method 'selectDismiss'");
        this.mDismissView = mDismissView;
        mDismissView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.selectDismiss();
            }
        });
    }

    /*
     * Override Methods
     */
    @CallSuper
    @Override
    public void unbind() {
        final LinkDialog target = this.target;
        if (target == null) {
            // A second unbind fails here rather than touching views that were already nulled.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears the dialog's view fields first, then removes each watcher so that later text
        // edits no longer reach the dialog.
        target.mAnchorText = null;
        target.mLinkText = null;

        ((TextView) this.mAnchorView).removeTextChangedListener(this.mAnchorTextWatcher);
        this.mAnchorTextWatcher = null;
        this.mAnchorView = null;

        ((TextView) this.mLinkView).removeTextChangedListener(this.mLinkTextWatcher);
        this.mLinkTextWatcher = null;
        this.mLinkView = null;

        // Removing the click listeners stops the buttons from holding a reference to the dialog.
        this.mDoneView.setOnClickListener(null);
        this.mDoneView = null;

        this.mDismissView.setOnClickListener(null);
        this.mDismissView = null;
    }

}
