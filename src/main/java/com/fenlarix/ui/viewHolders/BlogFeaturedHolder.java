/*
 * When its card is clicked, opens a featured blog entry in the in-app web screen and logs a blog
 * screen view. The entry id and title it uses are the ones captured at bind time.
 */
package com.fenlarix.ui.viewHolders;

import android.content.Intent;
import android.view.View;

import com.fenlarix.managers.blog.BlogEntryManager;
import com.fenlarix.models.feed.Item;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.ui.hybrids.InternalHybrid;
import com.fenlarix.utils.Utils;

public class BlogFeaturedHolder extends BaseFeaturedHolder {

  private String mEntryId;
  private String mTitle;

  public BlogFeaturedHolder(View view) {
    super(view);
  }

  @Override
  void onClick() {
    Intent intent = new Intent(getActivity(), InternalHybrid.class)
        .putExtra(Utils.EXTRA_TITLE, mTitle)
        .putExtra(Utils.EXTRA_URI, BlogEntryManager.getUri(mEntryId));
    getActivity().startActivity(intent);
    AnalyticsRepo.with(getActivity()).trackScreen("Blog");
  }

  @Override
  public void onBind(Item item) {
    super.onBind(item);
    // Stored here because onClick runs later and no longer has the item.
    mEntryId = item.getObjectId();
    mTitle = item.getTitle();
  }
}
