package com.fenlarix.ui.viewHolders;

import android.annotation.SuppressLint;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.MotionEvent;
import android.view.View;

import butterknife.internal.Utils;

import com.fenlarix.R;

public class JoinCardHolder_ViewBinding extends BaseViewHolder_ViewBinding {
    private JoinCardHolder target;

    /**
     * The touch listener never calls performClick, and this lint suppression covers that.
     */
    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public JoinCardHolder_ViewBinding(JoinCardHolder target, View view) {
        super(target, view.getContext());
        this.target = target;
        View view1 = Utils.findRequiredView(view, R.id.item_join, "field 'mCardView' and method 'touchTopic'");
        target.mCardView = Utils.castView(view1, R.id.item_join, "field 'mCardView'", CardView.class);
        this.joinView = view1;
        // A raw touch listener is used rather than a debounced click, so touchTopic sees every
        // event and its return value decides whether the event is consumed.
        view1.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.touchTopic(p1);
            }

        });
    }

    public void unbind() {
        JoinCardHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mCardView = null;
            // The touch listener is detached before the base binding is cleared.
            this.joinView.setOnTouchListener(null);
            this.joinView = null;
            super.unbind();
        }
    }

    private View joinView;
}
