/*
 * Offers to share a fixed text string. The share button sends it as a plain-text ACTION_SEND
 * intent through a chooser titled from resources and then closes the dialog; the dismiss button
 * just closes it.
 */
package com.fenlarix.ui.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.fenlarix.R;

public class ShareDialog extends BaseDialog {

    /*
     * Initialization
     */
    public ShareDialog(Context context) {
        super(context);
    }

    /*
     * View Injection
     */
    @OnClick(R.id.btn_dismiss)
    void selectDismiss() {
        dismiss();
    }

    @OnClick(R.id.btn_share)
    void selectShare() {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.sharing_text_to_share));
        // createChooser shows the app picker every time rather than going to a default handler.
        getContext().startActivity(Intent.createChooser(intent, getString(R.string.sharing_dialog_title)));
        dismiss();
    }

    /*
     * Override Methods
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
    }

}
