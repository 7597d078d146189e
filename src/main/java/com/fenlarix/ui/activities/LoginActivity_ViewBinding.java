/*
 * Connects LoginActivity's fields and handlers to the views under a root view. The constructor
 * finds each required view, casts it into the matching target field and attaches listeners that
 * forward focus, text, editor and click events to the activity's methods. Each view that gets a
 * listener, and each added TextWatcher, is kept in a field so unbind can detach exactly those.
 * unbind clears the target's view fields and every listener, and it can run only once.
 */
package com.fenlarix.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;
import com.fenlarix.ui.views.ProgressView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Login button view, kept so unbind can clear its click listener.
   */
  private View view2131296342;

  /**
   * Email field view; unbind removes its focus listener and text watcher.
   */
  private View view2131296630;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher view2131296630TextWatcher;

  /**
   * Password field view; unbind removes its editor listener and text watcher.
   */
  private View view2131296661;

  private TextWatcher view2131296661TextWatcher;

  /**
   * Explore button view, kept only for unbind.
   */
  private View view2131296327;

  /**
   * Join button view, kept only for unbind.
   */
  private View view2131296337;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the search root, so the layout must already be set, as
    // setContentView in onCreate does, or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a ProgressView; the
    // quoted text names the field in that error.
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'mProgressView'", ProgressView.class);
    view = Utils.findRequiredView(source, R.id.txt_email, "field 'mEmailText', method 'enterEmail', and method 'editEmail'");
    target.mEmailText = Utils.castView(view, R.id.txt_email, "field 'mEmailText'", TextView.class);
    view2131296630 = view;
    // Forwards the new focus state, so enterEmail receives false when focus leaves.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.enterEmail(p1);
      }
    });
    view2131296630TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards; the before and after hooks do nothing.
        target.editEmail();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296630TextWatcher);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'mErrorText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginButton' and method 'selectLogin'");
    target.mLoginButton = Utils.castView(view, R.id.btn_login, "field 'mLoginButton'", TextView.class);
    view2131296342 = view;
    // DebouncingOnClickListener ignores clicks that come right after an accepted one, so rapid
    // taps make one selectLogin call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_password, "field 'mPasswordText', method 'enterPassword', and method 'editEmail'");
    target.mPasswordText = Utils.castView(view, R.id.txt_password, "field 'mPasswordText'", TextView.class);
    view2131296661 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Returns enterPassword's result, which tells the editor whether the action was consumed.
        return target.enterPassword();
      }
    });
    view2131296661TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The password watcher also calls editEmail, so typing a password clears both fields'
        // error backgrounds.
        target.editEmail();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296661TextWatcher);
    // The explore and join buttons bind only click handlers, not fields.
    view = Utils.findRequiredView(source, R.id.btn_explore, "method 'selectExplore'");
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectExplore();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_join, "method 'selectJoin'");
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectJoin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
    target.mEmailText = null;
    target.mErrorText = null;
    target.mLoginButton = null;
    target.mPasswordText = null;

    // Each listener is removed from the view it was set on, using the saved references, and each
    // reference is then set to null.
    view2131296630.setOnFocusChangeListener(null);
    ((TextView) view2131296630).removeTextChangedListener(view2131296630TextWatcher);
    view2131296630TextWatcher = null;
    view2131296630 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    ((TextView) view2131296661).setOnEditorActionListener(null);
    ((TextView) view2131296661).removeTextChangedListener(view2131296661TextWatcher);
    view2131296661TextWatcher = null;
    view2131296661 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
