/*
 * Parses one page of the item feed. Data elements become Items, included elements become blog,
 * blog entry, how-to, article or topic models, and links.next is passed on for paging. It mirrors
 * ActionFeedDeserializer but filters on the item's object type rather than a verb, and it accepts
 * a different set of included types.
 */
package com.fenlarix.api.deserializers.feed;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.api.deserializers.blog.ArticleDeserializer;
import com.fenlarix.api.deserializers.blog.BlogDeserializer;
import com.fenlarix.api.deserializers.blog.BlogEntryDeserializer;
import com.fenlarix.api.deserializers.howTo.HowToDeserializer;
import com.fenlarix.api.deserializers.topic.TopicDeserializer;
import com.fenlarix.models.BaseModel;
import com.fenlarix.models.enums.Type;
import com.fenlarix.models.feed.Item;
import com.fenlarix.models.feed.ItemFeed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ItemFeedDeserializer extends BaseDeserializer<ItemFeed> {
    @Override
    protected ItemFeed deserialize(JsonNode root) {
        String next = getString(root,          "links",   "next");

        List<BaseModel> objects = new LinkedList<>();
        List<Item> items = new ArrayList<>();

        for (JsonNode node : getIterable(root, "data")) {
            Item item = ItemDeserializer.getItem(node);

            // Items whose relationships.item type is UNKNOWN are skipped, so items can be shorter
            // than data. For example, three data nodes with one unrecognised type give two items.
            if (item.getObjectType() != Type.UNKNOWN) {
                items.add(item);
            }
        }

        for (JsonNode included : getIterable(root, "included")) {
            String type = getString(included, "type");

            switch (Type.getType(type)) {
                case BLOG:
                    objects.add(BlogDeserializer.getBlog(included));

                    break;

                case BLOG_ENTRY:
                    objects.add(BlogEntryDeserializer.getBlogEntry(included));

                    break;

                case HOW_TO:
                    objects.add(HowToDeserializer.getHowTo(included));

                    break;

                // Included LINK resources become Article models, which getArticle also registers
                // in ArticleManager.
                case LINK:
                    objects.add(ArticleDeserializer.getArticle(included));

                    break;

                case TOPIC:
                    objects.add(TopicDeserializer.getTopic(included));

                    break;

                // Other included types, such as USER or GROUP, are ignored here even though the
                // action feed handles them.
                default:
                	break;
            }
        }

        return new ItemFeed(0, items, objects, next);
    }
}
