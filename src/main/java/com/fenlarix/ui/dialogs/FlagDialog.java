/*
 * Lets the user report the object whose id the constructor receives, either by choosing one of
 * three preset reasons or by typing their own. Every option tap goes through selectNote, which
 * stores the choice as index 0 to 3 in mIndex and calls updateIcons to redraw the check marks and
 * the text field's cursor state. selectSubmit then turns mIndex into a note, posts it with
 * FlagManager, dismisses the dialog and logs an analytics event.
 */
package com.fenlarix.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.managers.post.FlagManager;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.ui.views.LinkMovement;
import com.fenlarix.utils.Utils;

public class FlagDialog extends BaseDialog {

    /**
     * Position i must hold the icon for the index that selectNote assigns: 0 promotion, 1 rude, 2
     * irrelevant, 3 other. updateIcons matches array position against mIndex.
     */
    @BindViews({ R.id.img_promotion, R.id.img_rude, R.id.img_irrelevant, R.id.img_other })
    View[] mCheckIcons;
    @BindView(R.id.txt_footer) TextView mFooterText;
    @BindView(R.id.txt_other) TextView mOtherText;
    private final String mObjectId;
    /**
     * -1 means nothing is chosen yet, so updateIcons shows no check icon.
     */
    private int mIndex = -1;

    public FlagDialog(Context context, String objectId) {
        super(context);
        mObjectId = objectId;
    }

    @OnClick(R.id.btn_dismiss) void selectDismiss() {
        dismiss();
    }

    @OnClick({ R.id.btn_rude, R.id.btn_promotion, R.id.btn_irrelevant, R.id.btn_other, R.id.txt_other })
    void selectNote(View view) {
        switch (view.getId()) {

            case R.id.btn_irrelevant:
                mIndex = 2;
                break;

            case R.id.btn_other:
            case R.id.txt_other:
                mIndex = 3;
                break;

            case R.id.btn_promotion:
                mIndex = 0;
                break;

            case R.id.btn_rude:
                mIndex = 1;
                break;
        }
        updateIcons();
    }

    @OnClick(R.id.btn_submit) void selectSubmit() {

        String note;
        switch (mIndex) {

            case 0:
                note = getString(R.string.flag_promotion);
                break;

            case 1:
                note = getString(R.string.flag_rude);
                break;

            case 2:
                note = getString(R.string.flag_irrelevant);
                break;

            // Index 3 and the initial -1 both land here, so the typed text is used. Blank or
            // whitespace-only text becomes null, so nothing is posted and the dialog stays open.
            default:
                note = mOtherText.getText().toString().trim();
                note = note.isEmpty() ? null : note;
                break;
        }

        if (note != null) {
            FlagManager.postFlag(mObjectId, note);
            dismiss();
            AnalyticsRepo.with(getContext()).trackEvent("Flag Post", "Submit");
        }
    }

    @Override protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        if (getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        setContentView(R.layout.dialog_flag);

        mFooterText.setMovementMethod(LinkMovement.getInstance());
        mOtherText.setCustomSelectionActionModeCallback(Utils.getEmptyCallback());

        updateIcons();
    }

    /**
     * Example: after a tap on the rude button, mIndex is 1. Only img_rude is visible, the text
     * field hides its cursor, and false is passed to Utils.setKeyboard.
     */
    private void updateIcons() {
        mOtherText.setCursorVisible(mIndex == 3);
        Utils.setKeyboard(mIndex == 3, getContext(), mOtherText);

        for (int index = 0; index < mCheckIcons.length; index++) {
            mCheckIcons[index].setVisibility(index == mIndex ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
