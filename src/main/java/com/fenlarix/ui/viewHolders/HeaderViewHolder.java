/*
 * Shows a single header string in a list row; onBind sets the text, with no click handling or
 * subscription.
 */
package com.fenlarix.ui.viewHolders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenlarix.R;

public class HeaderViewHolder extends BaseViewHolder {

    @BindView(R.id.txt_header) TextView mHeaderText;

    public HeaderViewHolder(View view) {
        super(view);
    }

    public void onBind(String header) {
        mHeaderText.setText(header);
    }
}
