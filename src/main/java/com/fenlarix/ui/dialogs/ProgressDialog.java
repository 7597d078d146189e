/*
 * Shows a progress dialog that cannot be cancelled, whose TextSwitcher fades between messages from
 * a string array every two seconds. onCreate starts a self-reposting runnable on a Handler, each
 * run picks a random message different from the current one, and onStop removes the runnable.
 */
package com.fenlarix.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindArray;
import butterknife.BindColor;
import butterknife.BindView;

import com.fenlarix.R;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class ProgressDialog extends BaseDialog implements ViewSwitcher.ViewFactory {

    /*
     * View Injection
     */
    @BindView(R.id.txt_switch)
    TextSwitcher mTextSwitch;

    /*
     * Resource Injection
     */
    @BindArray(R.array.progress_text)
    String[] mProgressTexts;
    @BindColor(R.color.greyDarkText)
    int mGreyColor;

    /*
     * Variables
     */
    private int mIndex;
    private Random mRandom;
    private Handler mHandler;

    /*
     * Initialization
     */
    public ProgressDialog(Context context) {
        super(R.style.DialogStyle, context);
        // Back presses and outside touches do not close it, so the caller has to dismiss it.
        setCancelable(false);
    }

    /*
     * Override Methods
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);

        mHandler = new Handler();
        mRandom = new Random();
        // setFactory calls makeView to build the switcher's two TextViews, so it must run before
        // any text is set, and mGreyColor has to be bound by this point.
        mTextSwitch.setFactory(this);
        mTextSwitch.setCurrentText(mProgressTexts[0]);
        mTextSwitch.setInAnimation(getContext(), R.anim.fade_in);
        mTextSwitch.setOutAnimation(getContext(), R.anim.fade_out);
        mHandler.postDelayed(mTextRunnable, TimeUnit.SECONDS.toMillis(2));
    }

    @Override
    protected void onStop() {
        // A dialog is shown once, so the texts stop cycling when it is dismissed.
        mHandler.removeCallbacks(mTextRunnable);
        super.onStop();
    }

    @Override
    public View makeView() {
        final TextView textView = new TextView(getContext());

        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(mGreyColor);
        // The size is in scaled pixels, the unit setTextSize(float) uses.
        textView.setTextSize(16);

        return textView;
    }

    /*
     * Runnable
     */
    private final Runnable mTextRunnable = new Runnable() {
        @Override
        public void run() {
            int index;

            // Redraws until the index differs from the one shown. For example, with mIndex at 2, a
            // draw of 2 is retried. mIndex starts at 0, matching mProgressTexts[0] from onCreate,
            // so even the first switch changes the message.
            do {
                index = mRandom.nextInt(mProgressTexts.length);
            } while (mIndex == index);

            mIndex = index;
            mTextSwitch.setText(mProgressTexts[mIndex]);
            // Reposts itself until onStop removes it.
            mHandler.postDelayed(this, TimeUnit.SECONDS.toMillis(2));
        }
    };

}
