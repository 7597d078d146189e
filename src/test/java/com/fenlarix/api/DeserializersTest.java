/*
 * Reads a hand-written feed document with Jackson into an ActionFeed and checks what it keeps. The
 * document has two actions and four included records, and the test follows them through to the
 * model's getters: how verbs, relationship ids, paging links and included records become fields.
 */
package com.fenlarix.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenlarix.models.blog.Blog;
import com.fenlarix.models.enums.Type;
import com.fenlarix.models.enums.Verb;
import com.fenlarix.models.feed.Action;
import com.fenlarix.models.feed.ActionFeed;
import com.fenlarix.models.topic.Topic;
import com.fenlarix.models.user.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeserializersTest {
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    public void actionFeedKeepsKnownVerbsAndIncludedModels() throws Exception {
        // The second action's verb "dance" and the included external_link record are the inputs
        // that the counts below expect to be left out. The topic's id is a JSON number but is
        // expected back as the string "10".
        String json = "{\"links\":{\"next\":\"http://h/api/v3/feeds/flat/?page=2\"},"
                + "\"data\":[{\"id\":\"1\",\"attributes\":{\"created_at\":\"2019-05-01T12:00:00Z\",\"verb\":\"Start Discussion\"},"
                + "\"relationships\":{\"object\":{\"data\":{\"type\":\"topic\",\"id\":\"10\"}},"
                + "\"actor\":{\"data\":{\"type\":\"user\",\"id\":\"7\"}},\"target\":{\"data\":{\"type\":\"group\",\"id\":\"274\"}}}},"
                + "{\"id\":\"2\",\"attributes\":{\"verb\":\"dance\"}}],"
                + "\"included\":[{\"type\":\"topic\",\"id\":10,\"attributes\":{\"subject\":\"Printers\",\"spiceups\":3,"
                + "\"root_post_excerpt\":\"a\\n  b\",\"created_at\":\"2019-05-01T12:00:00Z\"},\"meta\":{\"spiced\":1},"
                + "\"relationships\":{\"user\":{\"data\":{\"id\":\"7\"}},\"group\":{\"data\":{\"id\":\"274\"}}}},"
                + "{\"type\":\"user\",\"id\":\"7\",\"attributes\":{\"name\":\"ada\",\"follower_count\":4}},"
                + "{\"type\":\"blog\",\"id\":\"5\",\"attributes\":{\"url_name\":\"tech\"}},"
                + "{\"type\":\"external_link\",\"id\":\"9\"}]}";
        ActionFeed feed = mapper.readValue(json, ActionFeed.class);

        // Only one of the two data entries survives: the one whose verb is "dance" is not kept.
        assertEquals(1, feed.getActions().size());
        Action action = feed.getActions().get(0);
        assertEquals(Verb.START_DISCUSSION, action.getVerb());
        assertEquals(Type.TOPIC, action.getObjectType());
        assertEquals("10", action.getObjectId());
        assertEquals("274", action.getTargetId());
        // The links object carries a next URL, which is what hasNext reports on.
        assertTrue(feed.hasNext());

        // Three of the four included records, in their order in the document; the external_link
        // one is not among them.
        assertEquals(3, feed.getExtras().size());
        Topic topic = (Topic) feed.getExtras().get(0);
        assertEquals("10", topic.getId());
        assertEquals("Printers", topic.getTitle());
        // The excerpt "a\n  b" comes back as "a b": the newline and the spaces after it collapse
        // to a single space.
        assertEquals("a b", topic.getText());
        assertTrue(topic.isSpiced());
        assertEquals("7", topic.getCreatorId());
        assertEquals(4, ((User) feed.getExtras().get(1)).getFans());
        assertEquals("tech", ((Blog) feed.getExtras().get(2)).getName());
    }
}
