/*
 * Holds one page, or several concatenated pages, of Actions together with extra models and the
 * link to the next page. concat appends another page's actions and extras in place, counts the
 * page and takes over that page's next link, so hasNext reflects the most recently appended page.
 * Feeds are ordered by the first non-null action creation date, and they are parcelled through
 * ActionFeedConverter.
 */
package com.fenlarix.models.feed;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenlarix.api.deserializers.feed.ActionFeedDeserializer;
import com.fenlarix.converters.ActionFeedConverter;
import com.fenlarix.models.BaseModel;
import com.fenlarix.utils.Utils;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

@JsonDeserialize(using = ActionFeedDeserializer.class)
@Parcel(converter = ActionFeedConverter.class)
public class ActionFeed implements Comparable<ActionFeed> {
    private int page;
    private final List<Action> actions;
    private final List<BaseModel> extras;
    private String nextUrl;

    public ActionFeed(int page, List<Action> actions, List<BaseModel> extras, String nextUrl) {
        this.page = page;
        this.actions = actions;
        this.extras = extras;
        this.nextUrl = nextUrl;
    }

    @Override
    public int compareTo(@NonNull ActionFeed actionFeed) {
        Date createdAt = getCreatedAt();
        Date otherCreatedAt = actionFeed.getCreatedAt();

        if (createdAt == null) {
            return (otherCreatedAt != null) ? -1 : 0;
        } else {
            return (otherCreatedAt != null) ? createdAt.compareTo(otherCreatedAt) : 1;
        }
    }

    /**
     * Find the created date of the first action with a created time
     *
     * @return createdAt
     */
    private Date getCreatedAt() {
        // Stays null when the list is empty or no action carries a date.
        Date createdAt = null;

        for (Action action : actions) {
            if (action.getCreatedAt() != null) {
                createdAt = action.getCreatedAt();
                break;
            }
        }

        return createdAt;
    }

    public void concat(ActionFeed actionFeed) {
        if (actionFeed != null) {
            // page goes up by exactly one whatever page number the appended feed carries, so it
            // counts concat calls from the starting value.
            page++;
            // New actions go after the existing ones, so list order follows the order of the
            // concat calls.
            actions.addAll(actionFeed.actions);
            extras.addAll(actionFeed.extras);
            // The next link is replaced, not merged, so an empty next link on the appended page
            // ends paging for the combined feed.
            nextUrl = actionFeed.nextUrl;
        }
    }

    public List<Action> getActions() {
        return actions;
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

    public int size() {
        return actions.size();
    }
}
