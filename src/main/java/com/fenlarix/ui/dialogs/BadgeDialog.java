/*
 * Shows one badge, picked by id, as a dialog with its name, description and image. onCreate
 * subscribes to BadgeManager for that id and renders the cached badge at once. Later updates
 * re-render the dialog, and null badges are ignored. onStop unsubscribes and cancels the image
 * load.
 */
package com.fenlarix.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.common.Network;
import com.fenlarix.managers.badge.BadgeManager;
import com.fenlarix.models.badge.Badge;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.subscribers.badge.BadgeSubscriber;
import com.fenlarix.ui.views.LinkMovement;

public class BadgeDialog extends BaseDialog implements
        BadgeSubscriber {

    @BindView(R.id.img_badge)
    ImageView mBadgeImage;
    @BindView(R.id.txt_detail)
    TextView mDetailText;
    @BindView(R.id.txt_name)
    TextView mNameText;

    /**
     * Fixed at construction. It is used both to subscribe and to unsubscribe, so the two calls
     * always match.
     */
    private final String mBadgeId;

    public BadgeDialog(Context context, String badgeId) {
        super(context);
        mBadgeId = badgeId;
    }

    @OnClick(R.id.btn_dismiss)
    void selectDismiss() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_badge);
        mDetailText.setMovementMethod(LinkMovement.getInstance());
        BadgeManager.subscribe(mBadgeId, this);
        // Renders the cached badge at once. A null result from BadgeManager is skipped by onUpdate
        // until the subscription delivers the badge.
        onUpdate(BadgeManager.getBadge(mBadgeId));
        AnalyticsRepo.with(getContext()).trackEvent("Badge", "Modal");
    }

    @Override
    protected void onStop() {
        // Pairs with the subscribe in onCreate. Cancelling the load stops a late image from
        // landing in the closed dialog.
        BadgeManager.unsubscribe(mBadgeId, this);
        Network.with(getContext()).getPicasso().cancelRequest(mBadgeImage);
        super.onStop();
    }

    @Override
    public void onUpdate(Badge badge) {
        // A null badge leaves whatever the dialog already shows.
        if (badge != null) {
            mNameText.setText(badge.getName());
            mDetailText.setText(badge.getDescription());
            Network.with(getContext()).getPicasso().load(badge.getImageUri()).into(mBadgeImage);
        }
    }
}
