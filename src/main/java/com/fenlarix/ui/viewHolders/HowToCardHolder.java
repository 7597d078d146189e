/*
 * Feed card for an action on a how-to. onBind reads the action's object id, fetches the how-to
 * from HowToManager and fills the title and, when the layout has one, the detail text. A touch
 * raises the card on press and lowers it on release or cancel; a release also opens InternalHybrid
 * with the title and the URI for the id and records a "How To" screen view. getHeaderText builds
 * the header from a bold how-to label with a post or spiced prefix chosen by the verb.
 */
package com.fenlarix.ui.viewHolders;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTouch;
import butterknife.Optional;

import com.fenlarix.R;
import com.fenlarix.managers.howTo.HowToManager;
import com.fenlarix.models.enums.Verb;
import com.fenlarix.models.feed.Action;
import com.fenlarix.models.howTo.HowTo;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.ui.hybrids.InternalHybrid;
import com.fenlarix.utils.Utils;

public class HowToCardHolder extends BaseCardHolder {

    /**
     * Optional in the binding, so it is null in layouts without txt_detail and each use checks it.
     */
    @Nullable @BindView(R.id.txt_detail) TextView mDetailText;
    @BindView(R.id.txt_title) TextView mTitleText;
    @BindView(R.id.item_link) CardView mCardView;


    /**
     * Stays null when the how-to was not cached at bind time; the card then shows no text.
     */
    private HowTo mHowTo;
    /**
     * Set from the action even when the how-to is not cached, so a tap still opens its URI, with a
     * null title.
     */
    private String mHowToId;

    public HowToCardHolder(View view) {
        super(view);
    }

    @Optional
    @OnTouch(R.id.item_link)
    boolean touchHowTo(MotionEvent event) {
        // Returning true on DOWN keeps this listener receiving the UP or CANCEL of the same
        // gesture, which lowers the card again.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                Intent intent = new Intent(getActivity(), InternalHybrid.class)
                        .putExtra(Utils.EXTRA_TITLE, mHowTo != null ? mHowTo.getTitle() : null)
                        .putExtra(Utils.EXTRA_URI, HowToManager.getUri(mHowToId));
                getActivity().startActivity(intent);
                AnalyticsRepo.with(getActivity()).trackScreen("How To");
                // falls through to lower the card again
            case MotionEvent.ACTION_CANCEL:
                elevateCard(false, mCardView);
                return true;
            case MotionEvent.ACTION_DOWN:
                elevateCard(true, mCardView);
                return true;
        }
        // Move and other events are not consumed and leave the elevation as it is.
        return false;
    }

    @Override
    CharSequence getHeaderText(Verb verb) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(getString(R.string.feed_how_to));
        // With an exclusive span, the prefix inserted at 0 below stays outside it: prefix text in
        // normal weight, then the bold how-to label.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Any verb other than CREATE_HOW_TO gets the spiced prefix.
        if (verb == Verb.CREATE_HOW_TO) {
            return spannable.insert(0, getString(R.string.feed_post));
        } else {
            return spannable.insert(0, getString(R.string.feed_spiced));
        }
    }

    @Override
    public void onBind(Action action) {
        super.onBind(action);
        mHowToId = action.getObjectId();
        mHowTo = HowToManager.getHowTo(mHowToId);
        // Clearing the title and hiding the detail keeps a recycled card from showing the previous
        // how-to.
        if (mHowTo == null) {
            mTitleText.setText(null);
            if (mDetailText != null) mDetailText.setVisibility(View.GONE);
            return;
        }
        mTitleText.setText(mHowTo.getTitle());
        if (mDetailText != null) {
            // An empty text hides the detail view instead of leaving a blank gap; getText must not
            // return null here.
            if (!mHowTo.getText().isEmpty()) {
                mDetailText.setText(mHowTo.getText());
                mDetailText.setVisibility(View.VISIBLE);
            } else {
                mDetailText.setVisibility(View.GONE);
            }
        }
    }
}
