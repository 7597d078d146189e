package com.fenlarix.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.ui.hybrids.InternalHybrid;
import com.fenlarix.utils.Urls;
import com.fenlarix.utils.Utils;

/**
 * Second registration step: the terms of use and the privacy policy. Continue needs them accepted, since the new
 * user is sent to the server with the terms marked as shown and accepted.
 */
public class GdrpFragment extends BaseJoinFragment {

    @BindView(R.id.chk_terms) CheckBox mTermsCheck;
    @BindView(R.id.txt_terms_error) TextView mErrorText;

    @OnCheckedChanged(R.id.chk_terms)
    void checkTerms(boolean checked) {
        if (checked) {
            mErrorText.setText(null);
            ButterKnife.apply(mTermsCheck, CLEAR);
        }
    }

    @OnClick(R.id.btn_privacy)
    void selectPrivacy() {
        openPage(R.string.label_privacy, "privacy");
    }

    @OnClick(R.id.btn_terms)
    void selectTerms() {
        openPage(R.string.label_terms, "terms");
    }

    private void openPage(@StringRes int title, String path) {
        startActivity(new Intent(getContext(), InternalHybrid.class).putExtra(Utils.EXTRA_TITLE, getString(title))
                .putExtra(Utils.EXTRA_URI, Urls.getBelsanor(path)));
    }

    @Override
    public boolean onContinuePressed() {
        if (!mTermsCheck.isChecked()) {
            mErrorText.setText(R.string.join_terms);
            ButterKnife.apply(mTermsCheck, SHAKE);
        }
        return mTermsCheck.isChecked();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gdrp, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Context context = getContext();
        if (context != null) {
            AnalyticsRepo.with(context).trackScreen("Registration | 2");
        }
    }
}
