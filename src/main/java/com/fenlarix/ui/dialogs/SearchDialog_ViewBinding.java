/*
 * Binds a SearchDialog to its layout. It stores the recycler, tab and search views in the dialog's
 * fields, sends editor actions on the search field to enterSearch and finished edits to
 * editSearch, and routes the clear and dismiss buttons to selectClear and selectDismiss. unbind
 * reverses each of these once and throws if called again.
 */
package com.fenlarix.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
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

public class SearchDialog_ViewBinding implements Unbinder {

    /*
     * Variables
     */
    private SearchDialog target;

    private View mSearchView;
    private View mClearView;
    private View mDismissView;

    private TextWatcher mSearchTextWatcher;

    /*
     * Initialization
     */
    @UiThread
    public SearchDialog_ViewBinding(SearchDialog target) {
        // The decor view is searched, so the dialog's content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchDialog_ViewBinding(final SearchDialog target, View view) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.view_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mTabView = Utils.findRequiredViewAsType(view, R.id.view_tab, "field 'mTabView'", TabLayout.class);

        // One view serves three bindings, so the description names all of them for the error
        // findRequiredView raises when the id is missing.
        View mSearchView = Utils.findRequiredView(view, R.id.txt_search, "field 'mSearchText', method 'enterSearch', and method 'editSearch'");
        target.mSearchText = Utils.castView(mSearchView, R.id.txt_search, "field 'mSearchText'", TextView.class);
        this.mSearchView = mSearchView;
        ((TextView) mSearchView).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // The dialog's return value is passed through, so its true result marks the action
                // as handled.
                return target.enterSearch();
            }
        });
        // Only afterTextChanged forwards, so editSearch sees the final text of each edit.
        this.mSearchTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.editSearch();
            }
        };
        ((TextView) mSearchView).addTextChangedListener(this.mSearchTextWatcher);

        View mClearView = Utils.findRequiredView(view, R.id.btn_clear, "method 'selectClear'");
        this.mClearView = mClearView;
        // Debouncing ignores a click that arrives before the previous one is handled.
        mClearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.selectClear();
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
        final SearchDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The dialog's view fields are nulled, then the search field's listeners are removed, so
        // edits and editor actions on that field no longer call the dialog.
        target.mRecyclerView = null;
        target.mTabView = null;
        target.mSearchText = null;

        ((TextView) this.mSearchView).setOnEditorActionListener(null);
        ((TextView) this.mSearchView).removeTextChangedListener(this.mSearchTextWatcher);
        this.mSearchTextWatcher = null;
        this.mSearchView = null;

        // Clearing the click listeners drops the buttons' references to the dialog.
        this.mClearView.setOnClickListener(null);
        this.mClearView = null;

        this.mDismissView.setOnClickListener(null);
        this.mDismissView = null;
    }

}
