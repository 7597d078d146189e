/*
 * Attaches ForumDialog's fields and callbacks to the views under a root view, using Butter Knife's
 * helpers. The search field gets an editor-action listener that forwards to enterSearch and a
 * TextWatcher whose afterTextChanged calls editSearch. The clear and dismiss buttons get debounced
 * click listeners. Every view with a listener is stored here so that unbind can detach it, and
 * unbind throws if it is called a second time.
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

public class ForumDialog_ViewBinding implements Unbinder {
  private ForumDialog target;

  private View view2131296671;
  private TextWatcher view2131296671TextWatcher;

  private View view2131296315;

  private View view2131296322;

  @UiThread
  public ForumDialog_ViewBinding(ForumDialog target) {
    // Searches the dialog window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumDialog_ViewBinding(final ForumDialog target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves the field and both search callbacks. If the id is absent from the layout,
    // findRequiredView fails with the given description.
    view = Utils.findRequiredView(source, R.id.txt_search, "field 'mSearchText', method 'enterSearch', and method 'editSearch'");
    target.mSearchText = Utils.castView(view, R.id.txt_search, "field 'mSearchText'", TextView.class);
    view2131296671 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.enterSearch();
      }
    });
    // Only afterTextChanged forwards, which matches the AFTER_TEXT_CHANGED callback requested on
    // editSearch; the other two methods stay empty.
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

  @Override
  @CallSuper
  public void unbind() {
    ForumDialog target = this.target;
    // Because target is nulled before the views are cleared, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSearchText = null;

    ((TextView) view2131296671).setOnEditorActionListener(null);
    ((TextView) view2131296671).removeTextChangedListener(view2131296671TextWatcher);
    // The watcher is kept in a field because removeTextChangedListener needs the same instance
    // that was added.
    view2131296671TextWatcher = null;
    view2131296671 = null;
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
  }
}
