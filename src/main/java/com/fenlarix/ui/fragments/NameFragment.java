/*
 * Registration step that collects company, email, first name, last name and password. Each field
 * pairs an input with an error label. Typing clears that field's error, and losing focus validates
 * just that field. Continue validates all five and, only when every one passes, copies them into
 * the new-user record and empties the password field. On creation only the email is filled back
 * from the new user.
 */
package com.fenlarix.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.fenlarix.R;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.utils.Utils;

public class NameFragment extends BaseJoinFragment {

    /**
     * In each array, index 0 is the input and index 1 its error label; showError and the edit
     * handlers depend on this order.
     */
    @BindViews({R.id.txt_company, R.id.txt_company_error}) TextView[] mCompanyTexts;
    @BindViews({R.id.txt_email, R.id.txt_email_error}) TextView[] mEmailTexts;
    @BindViews({R.id.txt_first, R.id.txt_first_error}) TextView[] mFirstNameTexts;
    @BindViews({R.id.txt_last, R.id.txt_last_error}) TextView[] mLastNameTexts;
    @BindViews({R.id.txt_password, R.id.txt_password_error}) TextView[] mPasswordTexts;

    @OnFocusChange({R.id.txt_company, R.id.txt_email, R.id.txt_first, R.id.txt_last, R.id.txt_password})
    void focusChange(View view, boolean hasFocus) {
        // Validation is skipped while the fragment is being removed, so leaving the screen does
        // not flash errors on the fields.
        if (!hasFocus && !isRemoving()) {
            if (mCompanyTexts[0] == view) {
                validateCompany();
            } else if (mEmailTexts[0] == view) {
                validateEmail();
            } else if (mFirstNameTexts[0] == view) {
                validateFirstName();
            } else if (mLastNameTexts[0] == view) {
                validateLastName();
            } else {
                validatePassword();
            }
        }
    }

    @OnTextChanged(R.id.txt_company)
    void editCompany() {
        ButterKnife.apply(mCompanyTexts[0], CLEAR);
        mCompanyTexts[1].setText(null);
    }

    @OnTextChanged(R.id.txt_email)
    void editEmail() {
        ButterKnife.apply(mEmailTexts[0], CLEAR);
        mEmailTexts[1].setText(null);
    }

    @OnTextChanged(R.id.txt_first)
    void editFirstName() {
        ButterKnife.apply(mFirstNameTexts[0], CLEAR);
        mFirstNameTexts[1].setText(null);
    }

    @OnTextChanged(R.id.txt_last)
    void editLastName() {
        ButterKnife.apply(mLastNameTexts[0], CLEAR);
        mLastNameTexts[1].setText(null);
    }

    @OnTextChanged(R.id.txt_password)
    void editPassword() {
        ButterKnife.apply(mPasswordTexts[0], CLEAR);
        mPasswordTexts[1].setText(null);
    }

    /**
     * Returns the trimmed company, or null after showing the required error.
     */
    private String validateCompany() {
        final String strCompany = mCompanyTexts[0].getText().toString().trim();
        String company = strCompany;
        if (Utils.isEmpty(strCompany)) {
            company = null;
            showError(mCompanyTexts, R.string.error_required);
        }
        return company;
    }

    private void showError(@NonNull TextView[] views, @StringRes int message) {
        views[1].setText(message);
        ButterKnife.apply(views[0], SHAKE);
    }

    /**
     * Returns the trimmed email, or null after a required error for empty input or an email error
     * when Utils.isBadEmail rejects it.
     */
    private String validateEmail() {
        final String strEmail = mEmailTexts[0].getText().toString().trim();
        String email = null;
        if (Utils.isEmpty(strEmail)) {
            showError(mEmailTexts, R.string.error_required);
        } else if (Utils.isBadEmail(strEmail)) {
            showError(mEmailTexts, R.string.error_email);
        } else {
            email = strEmail;
        }
        return email;
    }

    /**
     * "  Ann " returns "Ann". "   " trims to empty and returns null with the required error.
     */
    private String validateFirstName() {
        final String strName = mFirstNameTexts[0].getText().toString().trim();
        String firstName = strName;
        if (strName.isEmpty()) {
            firstName = null;
            showError(mFirstNameTexts, R.string.error_required);
        }
        return firstName;
    }

    private String validateLastName() {
        final String strName = mLastNameTexts[0].getText().toString().trim();
        String lastName = strName;
        if (strName.isEmpty()) {
            lastName = null;
            showError(mLastNameTexts, R.string.error_required);
        }
        return lastName;
    }

    /**
     * The password is not trimmed, so spaces count toward length. It needs at least 8 characters
     * and one character that toLowerCase changes: "abc" fails on length, "password1" on uppercase,
     * and "Password1" passes.
     */
    private String validatePassword() {
        final String strPassword = mPasswordTexts[0].getText().toString();
        String password = null;
        if (strPassword.isEmpty()) {
            showError(mPasswordTexts, R.string.error_required);
        } else if (strPassword.length() < 8) {
            showError(mPasswordTexts, R.string.error_length);
        } else if (strPassword.equals(strPassword.toLowerCase())) {
            showError(mPasswordTexts, R.string.error_uppercase);
        } else {
            password = strPassword;
        }
        return password;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mCompanyTexts[0].setCustomSelectionActionModeCallback(Utils.getEmptyCallback());
        mEmailTexts[0].setCustomSelectionActionModeCallback(Utils.getEmptyCallback());
        mEmailTexts[0].setText(getNewUser().getEmail());
        mFirstNameTexts[0].setCustomSelectionActionModeCallback(Utils.getEmptyCallback());
        mLastNameTexts[0].setCustomSelectionActionModeCallback(Utils.getEmptyCallback());
        mPasswordTexts[0].setCustomSelectionActionModeCallback(Utils.getEmptyCallback());
    }

    @Override
    public boolean onContinuePressed() {
        // All five validators run before the null check, so every bad field shows its error at the
        // same time.
        final String company = validateCompany();
        final String email = validateEmail();
        final String firstName = validateFirstName();
        final String lastName = validateLastName();
        final String password = validatePassword();
        Utils.setKeyboard(false, getContext(), getView());
        if (company != null && email != null && firstName != null && lastName != null && password != null) {
            getNewUser().setCompany(company);
            getNewUser().setEmail(email);
            getNewUser().setFirstName(firstName);
            getNewUser().setLastName(lastName);
            getNewUser().setPassword(password);
            // The password then lives only in the new-user record; clearing the field fires
            // editPassword, which also clears its error state.
            mPasswordTexts[0].setText(null);
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_name, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Context context = getContext();
        // getContext() is null-checked before logging, since it is null once the fragment is
        // detached.
        if (context != null) {
            AnalyticsRepo.with(context).trackScreen("Registration | 1");
        }
    }
}
