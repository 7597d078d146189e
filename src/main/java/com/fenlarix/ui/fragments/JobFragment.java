/*
 * Collects a registration step's industry, job title and start year and writes them into the
 * new-user record returned by getNewUser(). The year field clears its error while the user types
 * and, on the keyboard action, is checked and then opens the industry picker. The picker is a
 * single-choice dialog whose listener keeps the pending pick in mChoice until OK copies it into
 * the industry field. onActivityCreated fills the fields from the new user, onBackPressed saves
 * them whatever the year holds, and onContinuePressed saves them only when the year passes
 * validateYear.
 */
package com.fenlarix.ui.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.fenlarix.R;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.utils.Utils;

import java.util.Calendar;

public class JobFragment extends BaseJoinFragment {

    @BindView(R.id.txt_industry) TextView mIndustryText;
    @BindView(R.id.txt_job_title) TextView mJobText;
    /**
     * Index 0 is the year input and index 1 its error label; every year method relies on this
     * order.
     */
    @BindViews({R.id.txt_year, R.id.txt_year_error}) TextView[] mYearTexts;
    /**
     * Loaded from the same array resource the dialog lists, so a dialog item index maps straight
     * into this array.
     */
    @BindArray(R.array.join_industries) String[] mIndustries;

    /**
     * Index of the highlighted industry, or -1 for none; it is passed to the dialog as the checked
     * item, so reopening the dialog shows the last tap.
     */
    private int mChoice = -1;

    @OnTextChanged(R.id.txt_year)
    void editYear() {
        // Any edit drops the error state, so an old message does not stay up while the user
        // corrects the year.
        ButterKnife.apply(mYearTexts[0], CLEAR);
        mYearTexts[1].setText(null);
    }

    @OnEditorAction(R.id.txt_year)
    boolean enterYear() {
        // validateYear returns 0 for an empty field, so an empty year still opens the industry
        // picker; only -1 stops it.
        if (validateYear() >= 0) {
            selectIndustry();
        }
        // The editor action is reported as handled whatever the year holds.
        return true;
    }

    @OnClick(R.id.txt_industry)
    void selectIndustry() {
        mYearTexts[0].requestFocus();
        final Context context = getContext();
        Utils.setKeyboard(false, context, mIndustryText);

        // Cancel has no listener, so it closes the dialog without touching the field. Clear, OK
        // and item taps all reach mIndustryListener.
        new AlertDialog.Builder(context, R.style.DialogStyle_Large).setNegativeButton(R.string.option_cancel, null).setNeutralButton(R.string.option_clear, mIndustryListener).setPositiveButton(R.string.option_ok, mIndustryListener).setSingleChoiceItems(R.array.join_industries, mChoice, mIndustryListener).setTitle(getString(R.string.join_industries)).show();
    }

    private final DialogInterface.OnClickListener mIndustryListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Button ids are negative and item taps give an index of 0 or more. Tapping the third
            // item sets mChoice to 2, and OK then writes mIndustries[2]. A tap followed by Cancel
            // leaves mChoice changed but the text as it was.
            if (which == DialogInterface.BUTTON_NEUTRAL) {
                mChoice = -1;
                mIndustryText.setText(null);
            } else if (which == DialogInterface.BUTTON_POSITIVE && mChoice > -1) {
                mIndustryText.setText(mIndustries[mChoice]);
            } else if (which > -1) {
                mChoice = which;
            }
        }
    };

    private void showError(@StringRes int message) {
        mYearTexts[1].setText(message);
        ButterKnife.apply(mYearTexts[0], SHAKE);
    }

    /**
     * Returns the parsed year, 0 when the field is empty, or -1 after showing an error. The text
     * fails when it is not a number or falls outside 1950 to the current year inclusive; "1949"
     * gives -1 with join_low, and "2000" returns 2000.
     */
    private int validateYear() {
        final String strYear = mYearTexts[0].getText().toString();
        int year = 0;
        if (!Utils.isEmpty(strYear)) {
            try {
                year = Integer.parseInt(strYear);
                if (year < 1950) {
                    showError(R.string.join_low);
                    year = -1;
                } else if (year > Calendar.getInstance().get(Calendar.YEAR)) {
                    showError(R.string.join_high);
                    year = -1;
                }
            } catch (NumberFormatException ignored) {
                showError(R.string.join_number);
                year = -1;
            }
        }
        return year;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A stored year of 0 or less leaves the field empty, which covers both the 0 and the -1
        // that validateYear can give.
        final int year = getNewUser().getStartYear();
        mIndustryText.setCustomSelectionActionModeCallback(Utils.getEmptyCallback());
        mIndustryText.setText(getNewUser().getIndustry());
        mJobText.setCustomSelectionActionModeCallback(Utils.getEmptyCallback());
        mJobText.setText(getNewUser().getJob());
        if (year > 0) {
            mYearTexts[0].setText(String.valueOf(year));
        }
    }

    @Override
    public void onBackPressed() {
        Utils.setKeyboard(false, getContext(), getView());
        // Back saves whatever is entered, including -1 for a bad year, which onActivityCreated
        // will not put back into the field.
        getNewUser().setIndustry(mIndustryText.getText().toString());
        getNewUser().setJob(mJobText.getText().toString().trim());
        getNewUser().setStartYear(validateYear());
    }

    @Override
    public boolean onContinuePressed() {
        Utils.setKeyboard(false, getContext(), getView());
        // Continue moves on only for an empty (0) or valid year; the return value tells the caller
        // whether to advance.
        final int year = validateYear();
        if (year >= 0) {
            getNewUser().setIndustry(mIndustryText.getText().toString());
            getNewUser().setJob(mJobText.getText().toString().trim());
            getNewUser().setStartYear(year);
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_job, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Context context = getContext();
        // getContext() can be null once the fragment is detached, so the screen is logged only
        // when a context exists.
        if (context != null) {
            AnalyticsRepo.with(context).trackScreen("Registration | 4");
        }
    }
}
