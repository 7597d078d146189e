/*
 * Holds one page, or several concatenated pages, of Items together with extra models and the link
 * to the next page. concat appends another page's items and extras in place, counts the page and
 * adopts that page's next link, which hasNext then checks. Feeds are ordered by the first non-null
 * item creation date, and they are parcelled through ItemFeedConverter.
 */
package com.fenlarix.models.feed;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenlarix.api.deserializers.feed.ItemFeedDeserializer;
import com.fenlarix.converters.ItemFeedConverter;
import com.fenlarix.models.BaseModel;
import com.fenlarix.utils.Utils;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

@JsonDeserialize(using = ItemFeedDeserializer.class)
@Parcel(converter = ItemFeedConverter.class)
public class ItemFeed implements Comparable<ItemFeed> {
    private int page;
    private final List<Item> items;
    private final List<BaseModel> extras;
    private String nextUrl;

    public ItemFeed(int page, List<Item> items, List<BaseModel> extras, String nextUrl) {
        this.page = page;
        this.items = items;
        this.extras = extras;
        this.nextUrl = nextUrl;
    }

    @Override
    public int compareTo(@NonNull ItemFeed itemFeed) {
        Date createdAt = getCreatedAt();
        Date otherCreatedAt = itemFeed.getCreatedAt();

        if (createdAt == null) {
            return (otherCreatedAt != null) ? -1 : 0;
        } else {
            return (otherCreatedAt != null) ? createdAt.compareTo(otherCreatedAt) : 1;
        }
    }

    /**
     * Find the created date of the first item with a created time
     *
     * @return createdAt
     */
    private Date getCreatedAt() {
        // Stays null when the list is empty or no item has a date.
        Date createdAt = null;

        for (Item item : items) {
            if (item.getCreatedAt() != null) {
                createdAt = item.getCreatedAt();
                break;
            }
        }

        return createdAt;
    }

    public void concat(ItemFeed itemFeed) {
        if (itemFeed != null) {
            // page rises by one per appended feed regardless of that feed's own page number.
            page++;
            // New items go after the existing ones, so order follows the sequence of concat calls.
            items.addAll(itemFeed.items);
            extras.addAll(itemFeed.extras);
            // The next link is replaced, so the appended page decides whether more pages follow.
            nextUrl = itemFeed.nextUrl;
        }
    }

    public List<Item> getItems() {
        return items;
    }

    public List<BaseModel> getExtras() {
        return extras;
    }

    public String getNextUrl() {
        return nextUrl;
    }

    public int getPage() {
        return page;
    }

    public boolean hasNext() {
        return !Utils.isEmpty(nextUrl);
    }
}
