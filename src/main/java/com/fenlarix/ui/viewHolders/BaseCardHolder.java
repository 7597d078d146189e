/*
 * Shows the shared header of a feed card for one action: how long ago it happened, and a byline
 * whose name, colour and image come either from the acting user or from a vendor. The vendor is
 * used when a vendor user posts on a vendor target. onBind moves the manager subscriptions from
 * the previous action to the new one and passes the cached user into onUpdate(User). Later changes
 * arrive through the same subscriber callbacks. mSubjectType records which kind the header settled
 * on; once it is set, updates of the other kind are ignored until the next onBind resets it.
 */
package com.fenlarix.ui.viewHolders;

import android.support.annotation.CallSuper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.common.Network;
import com.fenlarix.managers.user.UserManager;
import com.fenlarix.managers.vendor.VendorManager;
import com.fenlarix.models.enums.Role;
import com.fenlarix.models.enums.Type;
import com.fenlarix.models.enums.Verb;
import com.fenlarix.models.feed.Action;
import com.fenlarix.models.user.User;
import com.fenlarix.models.vendor.Vendor;
import com.fenlarix.parsers.TimeParser;
import com.fenlarix.subscribers.user.UserSubscriber;
import com.fenlarix.subscribers.vendor.VendorSubscriber;
import com.fenlarix.ui.dialogs.UserDialog;
import com.fenlarix.ui.dialogs.VendorDialog;

public abstract class BaseCardHolder extends BaseViewHolder implements UserSubscriber,
    VendorSubscriber {

  @BindView(R.id.txt_date) TextView mDateText;
  @BindView(R.id.img_creator) ImageView mSubjectImage;
  @BindView(R.id.txt_verb) TextView mVerbText;

  /**
   * Last user accepted for the current action; setHeaderText reads it.
   */
  private User mUser;
  private Action mAction;
  /**
   * USER or VENDOR once the header is resolved, null before that.
   */
  private Type mSubjectType;

  BaseCardHolder(View view) {
    super(view);
  }

  /**
   * While the subject type is still null, a tap on the byline does nothing.
   */
  @OnClick(R.id.view_byline)
  void selectHeader() {
    if (mSubjectType == Type.USER) {
      new UserDialog(getActivity(), mAction.getSubjectId()).show();
    } else if (mSubjectType == Type.VENDOR) {
      // Vendors are keyed by the action's target id, not its subject id.
      new VendorDialog(getActivity(), mAction.getTargetId()).show();
    }
  }

  @CallSuper
  public void onBind(Action action) {
    // The old action's ids are needed to unsubscribe, so this must run before mAction is replaced.
    if (mAction != null) {
      UserManager.unsubscribe(mAction.getSubjectId(), this);
      // The vendor subscription was made with the target id.
      VendorManager.unsubscribe(mAction.getTargetId(), this);
    }

    mAction = action;
    // The header resolves again for the new action.
    mSubjectType = null;

    mDateText.setText(TimeParser.agoShort(mAction.getCreatedAt()));

    // An action whose subject is not a user gets no image and no byline text.
    if (mAction.getSubjectType() == Type.USER) {
      UserManager.subscribe(mAction.getSubjectId(), this);
      // onUpdate ignores a null cached user, so the header then waits for the subscription to
      // deliver one.
      onUpdate(UserManager.getUser(mAction.getSubjectId()));
    } else {
      mSubjectImage.setImageDrawable(null);
      mVerbText.setText(null);
    }
  }

  @CallSuper
  @Override
  public void onRecycle() {
    mSubjectType = null;
    UserManager.unsubscribe(mAction.getSubjectId(), this);
    VendorManager.unsubscribe(mAction.getTargetId(), this);

    // Cancelling the byline load stops a slow image from landing on the view after it is reused.
    Network.with(getActivity()).getPicasso().cancelRequest(mSubjectImage);
    mSubjectImage.setImageResource(R.drawable.img_default_user);
  }

  @CallSuper
  @Override
  public void onUpdate(User user) {
    // A header already shown as the vendor ignores any further user updates.
    if (mSubjectType == Type.VENDOR) return;

    // An update whose id does not match the action's subject is dropped, so it cannot repaint this
    // card.
    if (user == null || !user.getId().equals(mAction.getSubjectId())) return;
    mUser = user;

    // vendor users posting on their vendor page are shown as the vendor
    if (mUser.getRole() == Role.VENDOR_USER && mAction.getTargetType() == Type.VENDOR) {
      VendorManager.subscribe(mAction.getTargetId(), this);
      onUpdate(VendorManager.getVendor(mAction.getTargetId()));
    } else {
      mSubjectType = Type.USER;
      setHeaderText();

      // noPlaceholder keeps the current image while the new one loads, and the default user
      // drawable appears if loading fails.
      Network.with(getActivity()).getPicasso()
          .load(mUser.getImageUri())
          .error(R.drawable.img_default_user)
          .noFade()
          .noPlaceholder()
          .into(mSubjectImage);
    }
  }

  @CallSuper
  @Override
  public void onUpdate(Vendor vendor) {
    // Mirrors the user guard: a header shown as the user ignores vendor updates.
    if (mSubjectType == Type.USER) return;

    // A vendor whose id differs from the action's target is not applied.
    if (vendor == null || !vendor.getId().equals(mAction.getTargetId())) return;

    mSubjectType = Type.VENDOR;

    CharSequence headerText = getHeaderText(mAction.getVerb());
    ForegroundColorSpan span = vendor.getSpan(getActivity());
    SpannableStringBuilder nameText = new SpannableStringBuilder(vendor.getDisplayName());
    // For a 5-character name the span covers 0 to 5; with SPAN_EXCLUSIVE_EXCLUSIVE the header text
    // appended after it does not take the colour.
    nameText.setSpan(span, 0, nameText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    mVerbText.setText(headerText != null ? nameText.append(headerText) : nameText);

    Network.with(getActivity()).getPicasso()
        .load(vendor.getImageUri())
        .error(R.drawable.img_default_user)
        .noFade()
        .noPlaceholder()
        .into(mSubjectImage);
  }

  /**
   * Builds the same coloured-name byline as onUpdate(Vendor), but from mUser; mUser and mAction
   * must both be set.
   */
  void setHeaderText() {
    CharSequence headerText = getHeaderText(mAction.getVerb());
    ForegroundColorSpan span = mUser.getSpan(getActivity());
    SpannableStringBuilder nameText = new SpannableStringBuilder(mUser.getDisplayName());
    nameText.setSpan(span, 0, nameText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    mVerbText.setText(headerText != null ? nameText.append(headerText) : nameText);
  }

  /**
   * Returns the phrase placed after the name; null leaves the byline as the name alone.
   */
  abstract CharSequence getHeaderText(Verb verb);
}
