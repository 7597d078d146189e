/*
 * Search result row that shows a Result's title and, on tap, opens the result's URI through
 * Utils.openUri.
 */
package com.fenlarix.ui.viewHolders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.models.search.Result;
import com.fenlarix.utils.Utils;

public class ResultSearchHolder extends BaseViewHolder {
    private Result mResult;

    @BindView(R.id.txt_title) TextView mTitleText;

    public ResultSearchHolder(View itemView) {
        super(itemView);
    }

    @OnClick(R.id.txt_title)
    void selectResult() {
        // The title is passed as a String via toString, while onBind hands it to setText as
        // returned.
        Utils.openUri(getActivity(), mResult.getTitle().toString(), mResult.getUri());
    }

    public void onBind(Result result) {
        // The result is kept so the tap handler can read its title and URI.
        mResult = result;
        mTitleText.setText(mResult.getTitle());
    }
}
