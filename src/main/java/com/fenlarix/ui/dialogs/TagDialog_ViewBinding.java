/*
 * Connects TagDialog's annotated fields and methods to its views. The constructor looks up each
 * view by id, assigns the three fields and attaches editor, text-change and click listeners that
 * call back into the dialog. It keeps the views that got listeners, and the text watcher, so
 * unbind can detach exactly those and null the dialog's fields. unbind may run only once.
 */
package com.fenlarix.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class TagDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private TagDialog target;

    /**
     * This field and the two after it keep the views that got listeners, so unbind can remove the
     * listeners.
     */
    private View view2131296671;
    private TextWatcher view2131296671TextWatcher;
    private View view2131296315;
    private View view2131296322;

    @UiThread
    public TagDialog_ViewBinding(TagDialog target) {
        // Uses the window's decor view as the root, so the dialog must already have a window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TagDialog_ViewBinding(final TagDialog target, View source) {
        this.target = target;

        View view;
        // Butter Knife's required lookups throw when the id is missing or the type is wrong, and
        // the message names the field.
        target.mFlexView = Utils.findRequiredViewAsType(source, R.id.view_flex, "field 'mFlexView'", RecyclerView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'mListView'", RecyclerView.class);
        // One lookup serves the field and both search listeners, and the description lists all
        // three for the error message.
        view = Utils.findRequiredView(source, R.id.txt_search, "field 'mSearchText', method 'enterSearch', and method 'editSearch'");
        target.mSearchText = Utils.castView(view, R.id.txt_search, "field 'mSearchText'", TextView.class);
        view2131296671 = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // Returns enterSearch's result, which is true, so the TextView treats the action
                // as handled.
                return target.enterSearch();
            }
        });
        // Only afterTextChanged forwards to the dialog, matching the AFTER_TEXT_CHANGED callback
        // declared on editSearch.
        view2131296671TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.editSearch();
            }
        };
        ((TextView) view).addTextChangedListener(view2131296671TextWatcher);
        view = Utils.findRequiredView(source, R.id.btn_clear, "method 'selectClear'");
        view2131296315 = view;
        // The debouncing listener filters repeat clicks before calling selectClear.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectClear();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'selectDismiss'");
        view2131296322 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectDismiss();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TagDialog target = this.target;
        // A second unbind throws instead of failing on the view fields it nulled earlier.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the dialog's view fields so it no longer holds the views.
        target.mFlexView = null;
        target.mListView = null;
        target.mSearchText = null;

        ((TextView) view2131296671).setOnEditorActionListener(null);
        ((TextView) view2131296671).removeTextChangedListener(view2131296671TextWatcher);
        // The watcher must be removed before its field is cleared, or unbind could not detach it.
        view2131296671TextWatcher = null;
        view2131296671 = null;
        view2131296315.setOnClickListener(null);
        view2131296315 = null;
        view2131296322.setOnClickListener(null);
        view2131296322 = null;
    }
}
