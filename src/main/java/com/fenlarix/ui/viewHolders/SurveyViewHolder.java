package com.fenlarix.ui.viewHolders;

import android.view.View;

/**
 * Survey insert card; its title and text come from the layout, so there is nothing to bind.
 */
public class SurveyViewHolder extends BaseViewHolder {

    /**
     * No fields or clicks are bound; only the base holder setup runs.
     */
    public SurveyViewHolder(View itemView) {
        super(itemView);
    }
}
