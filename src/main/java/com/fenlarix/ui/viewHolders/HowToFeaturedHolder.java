/*
 * Featured item for a how-to. onBind lets the base class bind, then keeps the item's object id and
 * title; onClick opens InternalHybrid with that title and the URI HowToManager gives for the id,
 * then records a "How To" screen view, the same extras as HowToCardHolder's release path.
 */
package com.fenlarix.ui.viewHolders;

import android.content.Intent;
import android.view.View;

import com.fenlarix.managers.howTo.HowToManager;
import com.fenlarix.models.feed.Item;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.ui.hybrids.InternalHybrid;
import com.fenlarix.utils.Utils;

public class HowToFeaturedHolder extends BaseFeaturedHolder {

    private String mHowToId;
    /**
     * Taken from the item itself, so the title shows even when no how-to is cached.
     */
    private String mTitle;

    public HowToFeaturedHolder(View view) {
        super(view);
    }

    @Override
    void onClick() {
        Intent intent = new Intent(getActivity(), InternalHybrid.class)
                .putExtra(Utils.EXTRA_TITLE, mTitle)
                .putExtra(Utils.EXTRA_URI, HowToManager.getUri(mHowToId));
        getActivity().startActivity(intent);
        AnalyticsRepo.with(getActivity()).trackScreen("How To");
    }

    @Override
    public void onBind(Item item) {
        super.onBind(item);
        mHowToId = item.getObjectId();
        mTitle = item.getTitle();
    }
}
