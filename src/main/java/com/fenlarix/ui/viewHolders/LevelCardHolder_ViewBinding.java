/*
 * Looks up the level card's border, pepper icon, progress line and three texts on a
 * LevelCardHolder, after the base card binding's constructor has run. No listeners are attached,
 * so unbind only clears these six fields before handing over to the base binding.
 */
package com.fenlarix.ui.viewHolders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenlarix.R;
import com.fenlarix.ui.views.BorderView;
import com.fenlarix.ui.views.LineView;

public class LevelCardHolder_ViewBinding extends BaseCardHolder_ViewBinding {
    private LevelCardHolder target;

    @UiThread
    public LevelCardHolder_ViewBinding(LevelCardHolder target, View view) {
        super(target, view);
        this.target = target;
        // Each lookup throws an IllegalStateException naming the field if its id is missing or the
        // view is not of the stated type.
        target.mBorderView = Utils.findRequiredViewAsType(view, R.id.view_border, "field 'mBorderView'", BorderView.class);
        target.mPepperIcon = Utils.findRequiredViewAsType(view, R.id.img_pepper, "field 'mPepperIcon'", ImageView.class);
        target.mLineView = Utils.findRequiredViewAsType(view, R.id.prg_points, "field 'mLineView'", LineView.class);
        target.mPepperText = Utils.findRequiredViewAsType(view, R.id.txt_pepper, "field 'mPepperText'", TextView.class);
        target.mPointsText = Utils.findRequiredViewAsType(view, R.id.txt_points, "field 'mPointsText'", TextView.class);
        target.mNextText = Utils.findRequiredViewAsType(view, R.id.txt_next, "field 'mNextText'", TextView.class);
    }

    /**
     * Nulling this.target first means a second call throws instead of clearing the fields twice.
     */
    public void unbind() {
        LevelCardHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mBorderView = null;
            target.mPepperIcon = null;
            target.mLineView = null;
            target.mPepperText = null;
            target.mPointsText = null;
            target.mNextText = null;
            super.unbind();
        }
    }
}
