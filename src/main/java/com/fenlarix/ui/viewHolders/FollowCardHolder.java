/*
 * Feed card for an action in which a group was joined, a user befriended or a vendor followed.
 * onBind drops any subscription held for the previous object, subscribes with the manager that
 * matches the action's object type, and draws from that manager's cached copy. Each onUpdate then
 * fills the name, detail line, button label and image, and records the object so the detail button
 * can open the matching dialog. getHeaderText puts the followed prefix before a bold noun chosen
 * by the verb.
 */
package com.fenlarix.ui.viewHolders;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.common.Network;
import com.fenlarix.managers.group.GroupManager;
import com.fenlarix.managers.user.UserManager;
import com.fenlarix.managers.vendor.VendorManager;
import com.fenlarix.models.BaseModel;
import com.fenlarix.models.enums.Verb;
import com.fenlarix.models.feed.Action;
import com.fenlarix.models.group.Group;
import com.fenlarix.models.user.User;
import com.fenlarix.models.vendor.Vendor;
import com.fenlarix.parsers.NumberParser;
import com.fenlarix.subscribers.group.GroupSubscriber;
import com.fenlarix.ui.dialogs.GroupDialog;
import com.fenlarix.ui.dialogs.UserDialog;
import com.fenlarix.ui.dialogs.VendorDialog;

public class FollowCardHolder extends BaseCardHolder implements GroupSubscriber {

  @BindView(R.id.img_object) ImageView mObjectImage;
  @BindView(R.id.txt_detail) TextView mDetailText;
  @BindView(R.id.btn_detail) TextView mDetailButton;
  @BindView(R.id.txt_name) TextView mNameText;

  /**
   * The last object received for mObjectId. It is reset to null on each bind, and while it is null
   * the detail button does nothing.
   */
  private BaseModel mObject;
  private String mObjectId;

  public FollowCardHolder(View itemView) {
    super(itemView);
  }

  @OnClick(R.id.btn_detail)
  void selectObject() {
    if (mObject != null) {
      // Compares exact classes rather than using instanceof. Anything that is neither a Group nor
      // a User opens VendorDialog.
      if (mObject.getClass() == Group.class) {
        new GroupDialog(getActivity(), mObjectId).show();

      } else if (mObject.getClass() == User.class) {
        new UserDialog(getActivity(), mObjectId).show();

      } else {
        new VendorDialog(getActivity(), mObjectId).show();
      }
    }
  }

  @Override
  CharSequence getHeaderText(Verb verb) {
    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
    SpannableStringBuilder boldSpanBuilder;

    // The verb picks the noun to bold, and any other verb leaves the noun empty.
    switch (verb) {
      case ADD_FRIEND: {
        boldSpanBuilder = new SpannableStringBuilder(getString(R.string.feed_user));
        break;
      }

      case FOLLOW_VENDOR: {
        boldSpanBuilder = new SpannableStringBuilder(getString(R.string.feed_vendor));
        break;
      }

      case JOIN_GROUP: {
        boldSpanBuilder = new SpannableStringBuilder(getString(R.string.feed_group));
        break;
      }

      default: {
        boldSpanBuilder = new SpannableStringBuilder();
        break;
      }
    }

    // The span covers only the noun. Because it is exclusive at both ends, the prefix inserted at
    // 0 lands outside it: prefix P and noun N give "PN" with only N in bold.
    boldSpanBuilder.setSpan(boldSpan, 0, boldSpanBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return boldSpanBuilder.insert(0, getString(R.string.feed_followed));
  }

  @Override
  public void onBind(Action action) {
    super.onBind(action);

    // The previous object's type is not stored, so the card unsubscribes from all three managers
    // with the old id, which is null on the first bind.
    GroupManager.unsubscribe(mObjectId, this);
    UserManager.unsubscribe(mObjectId, this);
    VendorManager.unsubscribe(mObjectId, this);

    mObjectId = action.getObjectId();
    // The previous object no longer answers a tap; the new one does once its data arrives.
    mObject = null;

    // An object type other than GROUP, USER or VENDOR subscribes to nothing and leaves the views
    // as the last bind left them.
    switch (action.getObjectType()) {
      case GROUP:
        GroupManager.subscribe(mObjectId, this);
        onUpdate(GroupManager.getGroup(mObjectId));
        break;

      case USER:
        UserManager.subscribe(mObjectId, this);
        onUpdate(UserManager.getUser(mObjectId));
        break;

      case VENDOR:
        VendorManager.subscribe(mObjectId, this);
        onUpdate(VendorManager.getVendor(mObjectId));
        break;
    }
  }

  @Override
  public void onRecycle() {
    GroupManager.unsubscribe(mObjectId, this);
    UserManager.unsubscribe(mObjectId, this);
    VendorManager.unsubscribe(mObjectId, this);

    Network.with(getActivity()).getPicasso().cancelRequest(mObjectImage);
    // Clears the image so a recycled card does not show the previous object's picture while the
    // next one loads.
    mObjectImage.setImageDrawable(null);

    super.onRecycle();
  }

  @Override
  public void onUpdate(Group group) {
    if (group != null) {
      mObject = group;

      // The raw member count picks the plural form, while NumberParser.parse formats the number
      // shown. For example, a count of 1 selects the singular form.
      String memberCount = getActivity().getResources().getQuantityString(R.plurals.group_follow,
          group.getMembers(), NumberParser.parse(group.getMembers()));

      mDetailButton.setText(R.string.option_group);
      mDetailText.setText(memberCount);
      mNameText.setText(group.getName());

      Network.with(getActivity())
          .getPicasso()
          .load(group.getImageUri())
          .error(R.drawable.ic_group_light)
          .placeholder(R.drawable.ic_group_light)
          .into(mObjectImage);
    }
  }

  @Override
  public void onUpdate(User user) {
    // The base card sees every user update first. The id check below decides whether the update is
    // this card's object.
    super.onUpdate(user);

    // Updates for any user id other than mObjectId are left to the base card.
    if (user != null && user.getId().equals(mObjectId)) {
      mObject = user;

      mDetailButton.setText(R.string.option_user);
      mDetailText.setText(user.getDisplayName());
      mNameText.setText(user.getName());

      Network.with(getActivity())
          .getPicasso()
          .load(user.getImageUri())
          .error(R.drawable.img_default_user)
          .placeholder(R.drawable.img_default_user)
          .into(mObjectImage);
    }
  }

  @Override
  public void onUpdate(Vendor vendor) {
    super.onUpdate(vendor);

    if (vendor != null && vendor.getId().equals(mObjectId)) {
      mObject = vendor;

      // Vendors reuse the group_follow plural resource for their count.
      String followCount = getActivity().getResources().getQuantityString(R.plurals.group_follow,
          vendor.getMembers(), NumberParser.parse(vendor.getMembers()));

      mDetailButton.setText(R.string.option_vendor);
      mDetailText.setText(followCount);
      // The name line shows the vendor's display name, whereas for a user the display name goes in
      // the detail line.
      mNameText.setText(vendor.getDisplayName());

      Network.with(getActivity())
          .getPicasso()
          .load(vendor.getImageUri())
          .error(R.drawable.img_default_user)
          .placeholder(R.drawable.img_default_user)
          .into(mObjectImage);
    }
  }
}
