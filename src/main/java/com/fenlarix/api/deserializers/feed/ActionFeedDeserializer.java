/*
 * Parses one page of the activity feed response. Each data element becomes an Action, each
 * included element becomes the model its type names, and links.next is passed through for paging.
 * Included models go into one mixed BaseModel list beside the actions. Deserializers such as
 * getBlog also register what they build with their managers as a side effect. The two loops are
 * independent, so actions refer to included objects only by the ids they carry.
 */
package com.fenlarix.api.deserializers.feed;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.api.deserializers.badge.AssignedDeserializer;
import com.fenlarix.api.deserializers.badge.BadgeDeserializer;
import com.fenlarix.api.deserializers.blog.BlogDeserializer;
import com.fenlarix.api.deserializers.blog.BlogEntryDeserializer;
import com.fenlarix.api.deserializers.group.GroupDeserializer;
import com.fenlarix.api.deserializers.howTo.HowToDeserializer;
import com.fenlarix.api.deserializers.topic.TopicDeserializer;
import com.fenlarix.api.deserializers.user.UserDeserializer;
import com.fenlarix.api.deserializers.vendor.VendorDeserializer;
import com.fenlarix.models.BaseModel;
import com.fenlarix.models.enums.Type;
import com.fenlarix.models.enums.Verb;
import com.fenlarix.models.feed.Action;
import com.fenlarix.models.feed.ActionFeed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ActionFeedDeserializer extends BaseDeserializer<ActionFeed> {
    @Override
    protected ActionFeed deserialize(JsonNode root) {
        // next is read before the loops and handed unchanged to ActionFeed as the pointer to the
        // following page.
        String next = getString(root, "links", "next");

        List<Action> actions = new ArrayList<>();
        List<BaseModel> objects = new LinkedList<>();

        // Actions whose verb is UNKNOWN are skipped, so the action list can be shorter than the
        // "data" array.
        for (JsonNode node : getIterable(root, "data")) {
            // getAction always builds an Action first, and the verb check below then decides
            // whether to keep it.
            Action action = ActionDeserializer.getAction(node);

            if (action.getVerb() != Verb.UNKNOWN) {
                actions.add(action);
            }
        }

        // Dispatch uses the included node's own type string. For example, a node whose type maps
        // to CATEGORY hits default and is dropped, so it ends up neither in objects nor in any
        // manager.
        for (JsonNode included : getIterable(root, "included")) {
            String type = getString(included, "type");

            switch (Type.getType(type)) {
                case ASSIGNED:
                    // Objects follow the order of the included array, and duplicates are kept if
                    // the array repeats a resource.
                    objects.add(AssignedDeserializer.getAssigned(included));

                    break;

                case BADGE:
                    objects.add(BadgeDeserializer.getBadge(included));

                    break;

                case BLOG:
                    objects.add(BlogDeserializer.getBlog(included));

                    break;

                case BLOG_ENTRY:
                    objects.add(BlogEntryDeserializer.getBlogEntry(included));

                    break;

                case GROUP:
                    objects.add(GroupDeserializer.getGroup(included));

                    break;

                case HOW_TO:
                    objects.add(HowToDeserializer.getHowTo(included));

                    break;

                case TOPIC:
                    objects.add(TopicDeserializer.getTopic(included));

                    break;

                case USER:
                    objects.add(UserDeserializer.getUser(included));

                    break;

                case VENDOR:
                    objects.add(VendorDeserializer.getVendor(included));

                    break;

                default:
                    break;
            }
        }

        // Actions keep the data order minus skipped ones, and objects keep the included order.
        return new ActionFeed(0, actions, objects, next);
    }
}
