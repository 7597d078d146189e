/*
 * Row that shows a ProgressView and starts it each time the holder's onAttach is called.
 */
package com.fenlarix.ui.viewHolders;

import android.view.View;

import butterknife.BindView;

import com.fenlarix.R;
import com.fenlarix.ui.views.ProgressView;

public class ProgressViewHolder extends BaseViewHolder {
    @BindView(R.id.view_progress) ProgressView mProgressView;

    public ProgressViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onAttach() {
        mProgressView.start();
    }
}
