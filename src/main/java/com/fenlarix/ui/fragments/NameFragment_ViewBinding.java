/*
 * Connects the five input fields of a NameFragment (company, email, first name, last name,
 * password) to its callbacks. Every field sends focus changes to the shared focusChange method,
 * and each text change calls that field's own edit method. The constructor also fills five
 * two-element TextView arrays on the target, each pairing an input field with its error view.
 * unbind undoes this in reverse: it clears the arrays, detaches every listener and drops all
 * references. It may run only once, because it nulls target first and throws on a second call.
 */
package com.fenlarix.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class NameFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; a null value is what marks the bindings as already
   * cleared.
   */
  private NameFragment target;

  /**
   * Each field's view and its watcher are kept as a pair because removeTextChangedListener in
   * unbind needs the exact watcher instance that was added.
   */
  private View txtCompanyView;
  private TextWatcher txtCompanyWatcher;
  private View txtEmailView;
  private TextWatcher txtEmailWatcher;
  private View txtFirstView;
  private TextWatcher txtFirstWatcher;
  private View txtLastView;
  private TextWatcher txtLastWatcher;
  private View txtPasswordView;
  private TextWatcher txtPasswordWatcher;

  @UiThread
  public NameFragment_ViewBinding(final NameFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string only
    // names the bound methods for that error message.
    view = Utils.findRequiredView(source, R.id.txt_company, "method 'focusChange' and method 'editCompany'");
    txtCompanyView = view;
    // All five fields share one focusChange method, so the view passed as p0 is the only way the
    // target can tell which field gained or lost focus.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.focusChange(p0, p1);
      }
    });
    // Only onTextChanged forwards; the before and after callbacks are empty. editCompany receives
    // no text or offsets, just the notice that the text changed, and it fires on every keystroke.
    txtCompanyWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.editCompany();
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(txtCompanyWatcher);
    // Same wiring as the company field: shared focus callback plus a watcher that calls editEmail.
    view = Utils.findRequiredView(source, R.id.txt_email, "method 'focusChange' and method 'editEmail'");
    txtEmailView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.focusChange(p0, p1);
      }
    });
    txtEmailWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.editEmail();
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(txtEmailWatcher);
    // Same wiring again, with the watcher calling editFirstName.
    view = Utils.findRequiredView(source, R.id.txt_first, "method 'focusChange' and method 'editFirstName'");
    txtFirstView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.focusChange(p0, p1);
      }
    });
    txtFirstWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.editFirstName();
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(txtFirstWatcher);
    // Same wiring again, with the watcher calling editLastName.
    view = Utils.findRequiredView(source, R.id.txt_last, "method 'focusChange' and method 'editLastName'");
    txtLastView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.focusChange(p0, p1);
      }
    });
    txtLastWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.editLastName();
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(txtLastWatcher);
    // Same wiring again, with the watcher calling editPassword.
    view = Utils.findRequiredView(source, R.id.txt_password, "method 'focusChange' and method 'editPassword'");
    txtPasswordView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.focusChange(p0, p1);
      }
    });
    txtPasswordWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.editPassword();
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(txtPasswordWatcher);
    // Index 0 is the input field and index 1 is its error text. txt_company is looked up a second
    // time here, so the same view is both a listener owner and an array element.
    target.mCompanyTexts = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'mCompanyTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.txt_company_error, "field 'mCompanyTexts'", TextView.class));
    target.mEmailTexts = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'mEmailTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.txt_email_error, "field 'mEmailTexts'", TextView.class));
    target.mFirstNameTexts = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.txt_first, "field 'mFirstNameTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.txt_first_error, "field 'mFirstNameTexts'", TextView.class));
    target.mLastNameTexts = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.txt_last, "field 'mLastNameTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.txt_last_error, "field 'mLastNameTexts'", TextView.class));
    target.mPasswordTexts = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.txt_password, "field 'mPasswordTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.txt_password_error, "field 'mPasswordTexts'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    NameFragment target = this.target;
    // A second unbind fails here instead of hitting null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field teardown, so even if a later step throws, the object already counts
    // as unbound.
    this.target = null;

    target.mCompanyTexts = null;
    target.mEmailTexts = null;
    target.mFirstNameTexts = null;
    target.mLastNameTexts = null;
    target.mPasswordTexts = null;

    // The field types are plain View, so the cast to TextView is needed to reach
    // removeTextChangedListener.
    txtCompanyView.setOnFocusChangeListener(null);
    ((TextView) txtCompanyView).removeTextChangedListener(txtCompanyWatcher);
    txtCompanyWatcher = null;
    txtCompanyView = null;
    txtEmailView.setOnFocusChangeListener(null);
    ((TextView) txtEmailView).removeTextChangedListener(txtEmailWatcher);
    txtEmailWatcher = null;
    txtEmailView = null;
    txtFirstView.setOnFocusChangeListener(null);
    ((TextView) txtFirstView).removeTextChangedListener(txtFirstWatcher);
    txtFirstWatcher = null;
    txtFirstView = null;
    txtLastView.setOnFocusChangeListener(null);
    ((TextView) txtLastView).removeTextChangedListener(txtLastWatcher);
    txtLastWatcher = null;
    txtLastView = null;
    txtPasswordView.setOnFocusChangeListener(null);
    ((TextView) txtPasswordView).removeTextChangedListener(txtPasswordWatcher);
    txtPasswordWatcher = null;
    txtPasswordView = null;
  }
}
