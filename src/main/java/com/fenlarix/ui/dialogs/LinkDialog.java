/*
 * Lets the user turn a range of a body EditText into a link. onCreate records the body's selection
 * once and prefills the anchor field with what HtmlParser.removeUrl returns for that range.
 * selectAdd checks both fields and then replaces that same recorded range with the text
 * HtmlParser.addUrl builds. Editing either field clears the red error state that a failed check
 * leaves behind.
 */
package com.fenlarix.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fenlarix.R;
import com.fenlarix.parsers.HtmlParser;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.utils.Utils;

public class LinkDialog extends BaseDialog {

    /*
     * View Injection
     */
    @BindView(R.id.txt_anchor)
    EditText mAnchorText;

    @BindView(R.id.txt_link)
    EditText mLinkText;

    /*
     * Constants
     */
    private final EditText mBodyText;

    /*
     * Variables
     */
    private int mEnd;
    private int mStart;

    /*
     * Initialization
     */
    public LinkDialog(Context context, EditText bodyText) {
        super(R.style.DialogStyle_Large, context);
        mBodyText = bodyText;
    }

    /*
     * View Injection
     */
    @OnTextChanged({R.id.txt_anchor, R.id.txt_link})
    void editText() {
        // Runs on any change to either field and resets both to white, undoing the red background
        // selectAdd sets for an empty field.
        mAnchorText.setBackgroundResource(R.drawable.txt_rounded_white);
        mLinkText.setBackgroundResource(R.drawable.txt_rounded_white);
    }

    @OnClick(R.id.btn_done)
    void selectAdd() {
        final Editable anchor = mAnchorText.getText();
        final String link = mLinkText.getText().toString().trim();

        // The anchor is checked untrimmed, so an anchor of only spaces passes, while the link is
        // trimmed, so " " counts as empty; only one field is flagged per tap, the anchor first.
        if (anchor.length() == 0) {
            mAnchorText.setBackgroundResource(R.drawable.txt_rounded_red);
            mAnchorText.startAnimation(Utils.getShakeAnim(getContext()));
        } else if (link.isEmpty()) {
            mLinkText.setBackgroundResource(R.drawable.txt_rounded_red);
            mLinkText.startAnimation(Utils.getShakeAnim(getContext()));
        } else {
            final Editable bodyText = HtmlParser.addUrl(anchor, link);
            mBodyText.getText().replace(mStart, mEnd, bodyText);
            // The cursor goes just past the inserted link, whose length can differ from the range
            // it replaced.
            mBodyText.setSelection(mStart + bodyText.length());

            dismiss();
            AnalyticsRepo.with(getContext()).trackEvent("Editor", "Add Link");
        }
    }

    @OnClick(R.id.btn_dismiss)
    void selectDismiss() {
        dismiss();
    }

    /*
     * Override Methods
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }

        setContentView(R.layout.dialog_link);

        // getSelectionStart and getSelectionEnd return -1 when the body has no selection; clamping
        // to 0 turns that into an empty range at the start, so the link is inserted at position 0.
        mStart = Math.max(mBodyText.getSelectionStart(), 0);
        mEnd = Math.max(mBodyText.getSelectionEnd(), 0);
        mAnchorText.append(HtmlParser.removeUrl(mStart, mEnd, mBodyText.getText()));
        mAnchorText.setCustomSelectionActionModeCallback(Utils.getEmptyCallback());
        mLinkText.setCustomSelectionActionModeCallback(Utils.getEmptyCallback());

        // Opening is tracked on each creation, separately from the "Add Link" event sent when a
        // link is actually inserted.
        AnalyticsRepo.with(getContext()).trackEvent("Editor", "Link Adder");
    }

}
