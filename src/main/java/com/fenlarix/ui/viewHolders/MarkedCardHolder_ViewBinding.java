/*
 * Binds the topic title text on a MarkedCardHolder and sends debounced taps on it to selectTopic,
 * after the base card binding's constructor has run. The same view serves as both field and click
 * target. It is kept in topicTitleView so unbind can detach its listener, and unbind may run only
 * once.
 */
package com.fenlarix.ui.viewHolders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class MarkedCardHolder_ViewBinding extends BaseCardHolder_ViewBinding {
    private MarkedCardHolder target;

    @UiThread
    public MarkedCardHolder_ViewBinding(MarkedCardHolder target, View source) {
        super(target, source);
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.txt_title, "field 'mTitleText' and method 'selectTopic'");
        target.mTitleText = Utils.castView(view, R.id.txt_title, "field 'mTitleText'", TextView.class);
        this.topicTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.selectTopic();
            }

        });
    }

    /**
     * Clearing this.target first makes a repeated call throw. The title field and its listener are
     * cleared before the base binding unbinds.
     */
    public void unbind() {
        MarkedCardHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTitleText = null;
            this.topicTitleView.setOnClickListener(null);
            this.topicTitleView = null;
            super.unbind();
        }
    }

    private View topicTitleView;
}
