/*
 * Tab fragment with join and log-in buttons. Each button clears the stored profile and starts
 * SplashActivity in a fresh task, and join also passes EXTRA_JOIN as true. Selecting the tab
 * colours the status bar white and logs the screen. scrollToTop and runUpdates do nothing.
 */
package com.fenlarix.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.ui.activities.SplashActivity;
import com.fenlarix.utils.Utils;

public class JoinFragment extends BaseTabFragment {

    @BindColor(R.color.white) int mWhiteColor;

    @OnClick(R.id.btn_join)
    void selectJoin() {
        ProfileManager.clearProfile();
        // CLEAR_TASK with NEW_TASK ends the current task's activities, so back cannot return to
        // screens tied to the cleared profile.
        startActivity(new Intent(getContext(), SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(Utils.EXTRA_JOIN, true));
    }

    @OnClick(R.id.btn_login)
    void selectLogin() {
        ProfileManager.clearProfile();
        startActivity(new Intent(getContext(), SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void scrollToTop() { }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_join, container, false);
    }

    @Override
    public void runUpdates() { }

    @Override
    public void select() {
        // Runs on each tab selection, so the status bar and the screen log are both refreshed
        // whenever the tab is shown again.
        updateStatusBar(true, mWhiteColor);
        final Context context = getContext();
        if (context != null) {
            AnalyticsRepo.with(context).trackScreen("Profile");
        }
    }
}
