/*
 * Shows one vendor in a dialog: its name, follower count, follow toggle, scrollable description
 * and avatar, plus a button that opens the vendor's feed in InternalHybrid. onCreate subscribes to
 * VendorManager for this id and pushes the cached vendor through onUpdate. Later updates arrive
 * the same way until onStop unsubscribes and cancels the avatar request. The follow action needs a
 * logged-in profile and opens a JoinDialog otherwise.
 */
package com.fenlarix.ui.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.common.Network;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.managers.vendor.VendorManager;
import com.fenlarix.models.vendor.Vendor;
import com.fenlarix.parsers.NumberParser;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.subscribers.vendor.VendorSubscriber;
import com.fenlarix.ui.hybrids.InternalHybrid;
import com.fenlarix.utils.Utils;

public class VendorDialog extends BaseDialog implements VendorSubscriber {

    @BindView(R.id.img_vendor) ImageView mAvatarImage;
    @BindView(R.id.txt_detail) TextView mDetailText;
    @BindView(R.id.btn_follow) TextView mFollowButton;
    @BindView(R.id.txt_followers) TextView mFollowers;
    @BindView(R.id.txt_name) TextView mNameText;
    private final String mVendorId;
    /**
     * Null until the first non-null update, and the feed and follow handlers do nothing while it
     * is null.
     */
    private Vendor mVendor;

    public VendorDialog(final Context context, final String vendorId) {
        super(context);
        mVendorId = vendorId;
    }

    @OnClick(R.id.btn_dismiss)
    void selectDismiss() {
        dismiss();
    }

    @OnClick(R.id.btn_feed)
    void selectFeed() {
        // Opens the vendor's feed titled with its display name, then closes this dialog.
        if (mVendor != null) {
            final Intent intent = new Intent(getContext(), InternalHybrid.class)
                    .putExtra(Utils.EXTRA_TITLE, mVendor.getDisplayName())
                    .putExtra(Utils.EXTRA_URI, VendorManager.getUri(mVendorId));
            getContext().startActivity(intent);
            dismiss();
            AnalyticsRepo.with(getContext()).trackEvent("Vendor Page", "Vendor Page");
        }
    }

    @OnClick(R.id.btn_follow)
    void selectFollow() {
        if (mVendor == null) {
            return;
        }

        if (ProfileManager.isLoggedIn()) {
            // Sends the opposite of the current follow flag. The analytics label reads the flag
            // after this call returns.
            VendorManager.postFollow(!mVendor.isFollowed(), mVendorId);
            Utils.vibrate(getContext());
            AnalyticsRepo.with(getContext())
                    .trackEvent("Vendor Page", mVendor.isFollowed() ? "Unfollow" : "Follow");
        } else {
            // Not logged in, so the dialog offers to join and closes itself.
            new JoinDialog(getContext()).show();
            dismiss();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.dialog_vendor);
        // Lets the description scroll inside its own bounds.
        mDetailText.setMovementMethod(ScrollingMovementMethod.getInstance());
        VendorManager.subscribe(mVendorId, this);
        // Fills the view from the cached vendor at once. A null result is ignored until the
        // subscription delivers one.
        onUpdate(VendorManager.getVendor(mVendorId));
        AnalyticsRepo.with(getContext()).trackEvent("Vendor Page", "Modal");
    }

    @Override
    public void onStop() {
        // Pairs with the subscribe call in onCreate.
        VendorManager.unsubscribe(mVendorId, this);
        Network.with(getContext()).getPicasso().cancelRequest(mAvatarImage);
        super.onStop();
    }

    @Override
    public void onUpdate(final Vendor vendor) {
        if (vendor == null) {
            return;
        }

        mVendor = vendor;
        // The member count picks the plural form and NumberParser formats the shown number. For
        // example, 1 picks the "one" form in English.
        final String follower = getContext().getResources()
                .getQuantityString(R.plurals.group_follow, mVendor.getMembers(),
                        NumberParser.parse(mVendor.getMembers()));
        mFollowers.setText(follower);
        mNameText.setText(mVendor.getDisplayName());

        // The button's selected state and label both follow the vendor's follow flag.
        if (mVendor.isFollowed()) {
            mFollowButton.setSelected(true);
            mFollowButton.setText(R.string.option_unfollow);
        } else {
            mFollowButton.setSelected(false);
            mFollowButton.setText(R.string.option_follow);
        }

        // The description is shown only when it is not empty, trimmed. Otherwise the detail view
        // keeps its current visibility.
        if (!Utils.isEmpty(mVendor.getDescription())) {
            mDetailText.setText(mVendor.getDescription().trim());
            mDetailText.setVisibility(View.VISIBLE);
        }

        // The avatar loads without fade or placeholder, and onStop cancels any request still
        // running.
        Network.with(getContext()).getPicasso().load(mVendor.getImageUri()).noFade()
                .noPlaceholder().into(mAvatarImage);
    }

}
