/*
 * Shows a code image for the current profile's user, with a progress view running until an image
 * arrives. It subscribes to ConnectManager for bitmaps and to UserManager for the profile id. Each
 * user update rebuilds the image through ConnectManager.getCode and passes it to the bitmap
 * overload. The connect button appears only on devices with a camera; it starts ConnectActivity
 * through the hosting fragment and then closes the dialog.
 */
package com.fenlarix.ui.dialogs;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.managers.profile.ConnectManager;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.managers.user.UserManager;
import com.fenlarix.models.user.User;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.subscribers.profile.ConnectSubscriber;
import com.fenlarix.subscribers.user.UserSubscriber;
import com.fenlarix.ui.activities.ConnectActivity;
import com.fenlarix.ui.views.ProgressView;
import com.fenlarix.utils.Utils;

public class ConnectDialog extends BaseDialog implements
        ConnectSubscriber, UserSubscriber {

    @BindView(R.id.img_code)
    ImageView mCodeImage;
    @BindView(R.id.btn_connect)
    TextView mConnectButton;
    @BindView(R.id.view_progress)
    ProgressView mProgressView;

    /**
     * The hosting fragment supplies the dialog's context and starts ConnectActivity.
     */
    private final Fragment mFragment;

    public ConnectDialog(Fragment fragment) {
        super(fragment.getContext());
        mFragment = fragment;
    }

    @OnClick(R.id.btn_connect)
    void selectConnect() {
        Intent intent = new Intent(getContext(), ConnectActivity.class);
        // Started through the fragment with REQUEST_CONNECT, so the result goes to the fragment and
        // not the dialog.
        mFragment.startActivityForResult(intent, Utils.REQUEST_CONNECT);
        dismiss();
    }

    @OnClick(R.id.btn_dismiss)
    void selectDismiss() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_connect);
        // The progress indicator keeps running until the first non-null bitmap reaches onUpdate.
        mProgressView.start();
        ConnectManager.subscribe(this);
        UserManager.subscribe(ProfileManager.getId(), this);
        // Builds the image at once from the cached user, without waiting for a user update.
        onUpdate(UserManager.getUser(ProfileManager.getId()));
        // Without a camera the button keeps the visibility set in the layout.
        if (getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            mConnectButton.setVisibility(View.VISIBLE);
        }
        AnalyticsRepo.with(getContext()).trackEvent("QR Code", "Modal");
    }

    @Override
    protected void onStop() {
        // Ends both subscriptions started in onCreate. ProfileManager.getId is read again here to
        // find the user subscription.
        super.onStop();
        ConnectManager.unsubscribe(this);
        UserManager.unsubscribe(ProfileManager.getId(), this);
    }

    @Override
    public void onUpdate(Bitmap bitmap) {
        // A null bitmap is ignored, which leaves the progress indicator running.
        if (bitmap != null) {
            mCodeImage.setImageBitmap(bitmap);
            mProgressView.stop();
        }
    }

    @Override
    public void onUpdate(User user) {
        // Any null result from getCode is absorbed by the bitmap overload's null check.
        onUpdate(ConnectManager.getCode(getContext(), user));
    }
}
