/*
 * Parceler converter that flattens an ActionFeed into an Android Parcel and rebuilds it. The
 * layout is a header of page, action count, extra count and next URL, followed by each Action and
 * then each extra model wrapped as a Parcelable; fromParcel must read in exactly the order
 * toParcel writes. While reading, each extra of a listed model class is also passed to that
 * class's manager, so unpacking a feed registers those models as a side effect. A page of -1 marks
 * a null feed.
 */
package com.fenlarix.converters;

import android.os.Parcel;

import com.fenlarix.managers.badge.AssignedManager;
import com.fenlarix.managers.badge.BadgeManager;
import com.fenlarix.managers.blog.BlogEntryManager;
import com.fenlarix.managers.blog.BlogManager;
import com.fenlarix.managers.group.GroupManager;
import com.fenlarix.managers.howTo.HowToManager;
import com.fenlarix.managers.topic.TopicManager;
import com.fenlarix.managers.user.UserManager;
import com.fenlarix.managers.vendor.VendorManager;
import com.fenlarix.models.BaseModel;
import com.fenlarix.models.badge.Assigned;
import com.fenlarix.models.badge.Badge;
import com.fenlarix.models.blog.Blog;
import com.fenlarix.models.blog.BlogEntry;
import com.fenlarix.models.feed.Action;
import com.fenlarix.models.feed.ActionFeed;
import com.fenlarix.models.group.Group;
import com.fenlarix.models.howTo.HowTo;
import com.fenlarix.models.topic.Topic;
import com.fenlarix.models.user.User;
import com.fenlarix.models.vendor.Vendor;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.parceler.ParcelConverter;
import org.parceler.Parcels;

public class ActionFeedConverter implements ParcelConverter<ActionFeed> {

    @Override
    public ActionFeed fromParcel(Parcel in) {
        int page = in.readInt();

        // The page field doubles as the null marker: any negative first int ends reading here, so
        // a feed whose page is negative would also come back as null.
        if (page < 0) {
            return null;
        }

        // List sizes are written ahead of the entries
        int actionsSize = in.readInt();
        int extrasSize = in.readInt();
        String next = in.readString();

        List<Action> actions = new ArrayList<>(actionsSize);
        List<BaseModel> extras = new LinkedList<>();

        for (int i = 0; i < actionsSize; i++) {
            actions.add(Parcels.unwrap(in.readParcelable(Action.class.getClassLoader())));
        }

        for (int i = 0; i < extrasSize; i++) {
            BaseModel model = Parcels.unwrap(in.readParcelable(BaseModel.class.getClassLoader()));

            // The comparison is on the exact runtime class, so a subclass of any of these models
            // matches no branch; unmatched models are still kept in extras below.
            if (model.getClass() == Assigned.class) {
                AssignedManager.addAssigned((Assigned) model);
            } else if (model.getClass() == Badge.class) {
                BadgeManager.addBadge((Badge) model);
            } else if (model.getClass() == Blog.class) {
                BlogManager.addBlog((Blog) model);
            } else if (model.getClass() == BlogEntry.class) {
                BlogEntryManager.addBlogEntry((BlogEntry) model);
            } else if (model.getClass() == Group.class) {
                GroupManager.addGroup((Group) model);
            } else if (model.getClass() == HowTo.class) {
                HowToManager.addHowTo((HowTo) model);
            } else if (model.getClass() == Topic.class) {
                TopicManager.addTopic((Topic) model);
            } else if (model.getClass() == User.class) {
                UserManager.addUser((User) model);
            } else if (model.getClass() == Vendor.class) {
                VendorManager.addVendor((Vendor) model);
            }

            extras.add(model);
        }

        return new ActionFeed(page, actions, extras, next);
    }

    @Override
    public void toParcel(ActionFeed feed, Parcel dest) {
        if (feed == null) {
            // Only this marker is written, matching the early return in fromParcel.
            dest.writeInt(-1);
            return;
        }

        List<Action> actions = feed.getActions();
        List<BaseModel> extras = feed.getExtras();

        dest.writeInt(feed.getPage());
        dest.writeInt(actions.size());
        dest.writeInt(extras.size());
        dest.writeString(feed.getNextUrl());

        for (Action action : actions) {
            // Each entry goes in as its own Parcelable so fromParcel can read them back one at a
            // time using the counts written above.
            dest.writeParcelable(Parcels.wrap(action), 0);
        }

        for (BaseModel model : extras) {
            dest.writeParcelable(Parcels.wrap(model), 0);
        }
    }
}
