/*
 * Offers a signed-out user the choice to sign up or log in. Both choices clear the stored profile,
 * close the dialog and restart the app at SplashActivity as the root of a new task; the sign-up
 * choice also sets EXTRA_JOIN to true.
 */
package com.fenlarix.ui.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.ui.activities.SplashActivity;
import com.fenlarix.utils.Utils;

/**
 * Dialog with join options
 */
public class JoinDialog extends BaseDialog {

    @OnClick(R.id.btn_dismiss) void selectDismiss() {
        dismiss();
    }

    @OnClick(R.id.btn_join) void selectJoin() {
        ProfileManager.clearProfile();
        dismiss();

        Intent intent = new Intent(getContext(), SplashActivity.class);
        // CLEAR_TASK combined with NEW_TASK clears the existing task's activities, so
        // SplashActivity becomes its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Utils.EXTRA_JOIN, true);
        getContext().startActivity(intent);
    }

    @OnClick(R.id.btn_login) void selectLogin() {
        ProfileManager.clearProfile();
        dismiss();

        Intent intent = new Intent(getContext(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    @Override protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_join);
    }

    public JoinDialog(Context context) {
        super(context);
    }
}
