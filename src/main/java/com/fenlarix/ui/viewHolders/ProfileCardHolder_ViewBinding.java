/*
 * Connects a ProfileCardHolder to its inflated row. The constructor looks up the inbox, saved and
 * subscribed buttons and routes each tap to the matching select method on the holder. It also
 * fills three two-element TextView arrays on the holder. unbind undoes this: it nulls the holder's
 * arrays, detaches the three listeners and then lets the base binding finish. It can run only once
 * per binding.
 */
package com.fenlarix.ui.viewHolders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class ProfileCardHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private ProfileCardHolder target;

  /**
   * The holder has no field for these buttons, so the binding keeps them only to detach their
   * listeners in unbind.
   */
  private View inboxButton;

  private View savedButton;

  private View subscribedButton;

  @UiThread
  public ProfileCardHolder_ViewBinding(final ProfileCardHolder target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // A required lookup throws, naming the quoted member, if the layout lacks the id, so a layout
    // mismatch fails at bind time instead of on the first tap.
    view = Utils.findRequiredView(source, R.id.btn_inbox, "method 'selectInbox'");
    inboxButton = view;
    // The debouncing listener ignores further taps until the main thread re-enables it, so a fast
    // double tap calls selectInbox once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectInbox();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_saved, "method 'selectSaved'");
    savedButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSaved();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_subscribed, "method 'selectSubscribed'");
    subscribedButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSubscribed();
      }
    });
    // Each array holds the label at index 0 and its count at index 1, in the order passed to
    // arrayOf.
    target.mInboxTexts = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.txt_inbox, "field 'mInboxTexts'", TextView.class), Utils.findRequiredViewAsType(source, R.id.txt_inbox_count, "field 'mInboxTexts'", TextView.class));
    target.mSavedTexts = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.txt_saved, "field 'mSavedTexts'", TextView.class), Utils.findRequiredViewAsType(source, R.id.txt_saved_count, "field 'mSavedTexts'", TextView.class));
    target.mSubscribedTexts = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.txt_subscribed, "field 'mSubscribedTexts'", TextView.class), Utils.findRequiredViewAsType(source, R.id.txt_subscribed_count, "field 'mSubscribedTexts'", TextView.class));
  }

  @Override
  public void unbind() {
    ProfileCardHolder target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInboxTexts = null;
    target.mSavedTexts = null;
    target.mSubscribedTexts = null;

    inboxButton.setOnClickListener(null);
    inboxButton = null;
    savedButton.setOnClickListener(null);
    savedButton = null;
    subscribedButton.setOnClickListener(null);
    subscribedButton = null;

    // The base binding is released last, after this class has finished with its own fields.
    super.unbind();
  }
}
