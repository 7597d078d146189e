/*
 * Binds the join card view to a JoinCardHolder's mCardView and sends every touch event on it to
 * touchJoin. The card is looked up once, type-checked as a CardView and kept in joinView, so
 * unbind can remove the touch listener. unbind may run only once.
 */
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
     * The lint suppression covers setting a touch listener on a view without it also calling
     * performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public JoinCardHolder_ViewBinding(JoinCardHolder target, View source) {
        super(target, source.getContext());
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.item_join, "field 'mCardView' and method 'touchJoin'");
        target.mCardView = Utils.castView(view, R.id.item_join, "field 'mCardView'", CardView.class);
        this.joinView = view;
        // A raw touch listener is used rather than a debounced click, so touchJoin sees every
        // event and its return value decides whether the event is consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View touchedView, MotionEvent event) {
                return target.touchJoin(event);
            }

        });
    }

    /**
     * Nulling this.target first makes a repeated call throw. The card field and the touch listener
     * are cleared before the base binding unbinds.
     */
    public void unbind() {
        JoinCardHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mCardView = null;
            this.joinView.setOnTouchListener(null);
            this.joinView = null;
            super.unbind();
        }
    }

    private View joinView;
}
