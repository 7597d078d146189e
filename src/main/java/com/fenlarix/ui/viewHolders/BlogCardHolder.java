/*
 * Shows a feed action about a blog entry: the shared header with a bold blog phrase, plus the
 * entry's title and optional detail taken from the blog entry cache. Releasing a touch on the card
 * opens the entry's URI in the in-app web screen. It also records a blog screen view for
 * analytics.
 */
package com.fenlarix.ui.viewHolders;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTouch;
import butterknife.Optional;

import com.fenlarix.R;
import com.fenlarix.managers.blog.BlogEntryManager;
import com.fenlarix.models.blog.BlogEntry;
import com.fenlarix.models.enums.Verb;
import com.fenlarix.models.feed.Action;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.ui.hybrids.InternalHybrid;
import com.fenlarix.utils.Utils;

public class BlogCardHolder extends BaseCardHolder {

  @BindView(R.id.item_link) CardView mCardView;
  @Nullable @BindView(R.id.txt_detail) TextView mDetailText;
  @BindView(R.id.txt_title) TextView mTitleText;

  /**
   * Null when the entry was not cached at bind time.
   */
  private BlogEntry mEntry;
  /**
   * Kept separately so the link can still open when mEntry is null.
   */
  private String mEntryId;

  public BlogCardHolder(View view) {
    super(view);
  }

  @OnTouch(R.id.item_link)
  @Optional
  boolean touchBlog(MotionEvent motionEvent) {
    switch (motionEvent.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        elevateCard(true, mCardView);
        return true;
      case MotionEvent.ACTION_CANCEL:
        elevateCard(false, mCardView);
        return true;
      case MotionEvent.ACTION_UP:
        // Without a cached entry the title extra is null; the URI needs only the id.
        Intent intent = new Intent(getActivity(), InternalHybrid.class)
            .putExtra(Utils.EXTRA_TITLE, mEntry != null ? mEntry.getTitle() : null)
            .putExtra(Utils.EXTRA_URI, BlogEntryManager.getUri(mEntryId));
        getActivity().startActivity(intent);
        AnalyticsRepo.with(getActivity()).trackScreen("Blog");
        elevateCard(false, mCardView);
        return true;
      default:
        return false;
    }
  }

  @Override
  CharSequence getHeaderText(Verb verb) {
    SpannableStringBuilder blog = new SpannableStringBuilder(getString(R.string.feed_blog));
    blog.setSpan(new StyleSpan(Typeface.BOLD), 0, blog.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return blog.insert(0, getString((R.string.feed_post)));
  }

  @Override
  public void onBind(Action action) {
    super.onBind(action);

    mEntryId = action.getObjectId();

    // Looked up once per bind; filling the cache later does not refresh the card.
    mEntry = BlogEntryManager.getBlogEntry(mEntryId);

    // With no cached entry the title and detail are cleared, so no earlier entry shows.
    if (mEntry == null) {
      mTitleText.setText(null);
      if (mDetailText != null) mDetailText.setVisibility(View.GONE);
    } else {
      mTitleText.setText(mEntry.getTitle());

      if (mDetailText != null) {
        // An empty text hides the detail view instead of showing a blank line.
        if (!mEntry.getText().isEmpty()) {
          mDetailText.setText(mEntry.getText());
          mDetailText.setVisibility(View.VISIBLE);
        } else {
          mDetailText.setVisibility(View.GONE);
        }
      }
    }

  }
}
