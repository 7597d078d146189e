// Stand-in for the community server's data (the server cannot be had): the seed's records plus what the app changed.
package com.fenlarix.stub;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The seed file is this class in JSON (field names as below); every public field is also the live state, read by
 * tests. Ids are strings; dates are yyyy-MM-dd'T'HH:mm:ss'Z' in UTC; image paths starting with "/" are served by the
 * server (seed "images": name to base64 bytes, served at /images/name).
 */
public class StandInState {
    public static class Ref {
        public String type, id;
        public Ref() { }
        public Ref(String type, String id) { this.type = type; this.id = id; }
    }
    public static class User {
        public String id, email, password, firstname = "", lastname = "", role = "spiceuser", jobTitle = "", company = "",
                industry = "", city = "", state = "", country = "", createdAt, avatar;
        public int points, streak, answered, unread, inboxUnread, itYear;
        public boolean termsRequired;
        public List<String> badges = new ArrayList<>(), followsUsers = new ArrayList<>(), followsGroups = new ArrayList<>(),
                followsVendors = new ArrayList<>(), interests = new ArrayList<>();
        /** Subscribed topic id to the number of its posts this user has read. */
        public Map<String, Integer> subscribed = new LinkedHashMap<>();
        public String name() { return (firstname + " " + lastname).trim(); }
    }
    public static class Category { public String id, name; }
    public static class Group { public String id, name, description = "", category, forum, image; public boolean locked; }
    public static class Vendor { public String id, name, displayName, description = "", logo; }
    public static class Post {
        public String id, user, text = "", createdAt, answerType = "", topic, parent;
        public List<Ref> tags = new ArrayList<>();
    }
    public static class Topic {
        public String id, group, vendor, user, subject, createdAt, poll;
        public boolean question, locked;
        public List<String> spicedBy = new ArrayList<>();
        /** The first post is the root post. */
        public List<Post> posts = new ArrayList<>();
    }
    public static class Badge { public String id, name, description = "", image; }
    public static class Product { public String id, name, image; }
    public static class Answer {
        public String user, choice;
        public boolean correct;
    }
    public static class Quiz {
        public String id, title, author, correct, explanation = "";
        public List<String> choices = new ArrayList<>();
        public List<Answer> answers = new ArrayList<>();
        /** User id to "Up" or "Down". */
        public Map<String, String> votes = new LinkedHashMap<>();
    }
    /** A feed action: actor does verb to object (in target). */
    public static class Action {
        public String id, verb, createdAt, relation;
        public Ref actor, object, target;
    }
    /** A featured (curated) item pointing at a topic, blog_entry, how_to or external_link. */
    public static class Item {
        public String id, createdAt, title = "", text = "", image;
        public Ref item;
        public boolean archived;
    }
    public static class Option { public int id; public String name; public boolean enabled; }
    public static class Flag { public String reporter, post, note; }
    public static class Image {
        public String type; public byte[] bytes;
        Image(String type, byte[] bytes) { this.type = type; this.bytes = bytes; }
    }

    // Seeded records (newest first for topics and actions)
    public List<User> users = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<Group> groups = new ArrayList<>();
    public List<Vendor> vendors = new ArrayList<>();
    public List<Topic> topics = new ArrayList<>();
    public List<Badge> badges = new ArrayList<>();
    public List<Product> products = new ArrayList<>();
    public List<Action> actions = new ArrayList<>();
    public List<Item> featured = new ArrayList<>();
    public List<Option> pushOptions = new ArrayList<>();
    /** Other JSON:API resources served as given: blog, blog_entry, how_to, external_link, tool, assigned_badge. */
    public List<ObjectNode> resources = new ArrayList<>();
    public Quiz quiz;
    public Map<String, String> images = new LinkedHashMap<>();

    // What the app did
    public final Map<String, String> sessions = new LinkedHashMap<>();
    public final List<Flag> flags = new ArrayList<>();
    /** OneSignal player id to user id. */
    public final Map<String, String> devices = new LinkedHashMap<>();
    /** Player id to the ids of the push options it enabled. */
    public final Map<String, List<Integer>> deviceOptions = new LinkedHashMap<>();
    public final List<JsonNode> events = new ArrayList<>();
    /** Install UUID (_fp2) to the nexus id handed out. */
    public final Map<String, String> nexusIds = new LinkedHashMap<>();
    public final Map<String, Image> uploads = new LinkedHashMap<>();
    private int nextId = 1;

    public static StandInState load(InputStream in) throws IOException {
        StandInState s = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readValue(in, StandInState.class);
        for (Topic t : s.topics) {
            for (Post p : t.posts) {
                p.topic = t.id;
                if (p != t.posts.get(0) && p.parent == null) p.parent = t.posts.get(0).id;
            }
            if (!t.posts.isEmpty()) t.createdAt = t.posts.get(0).createdAt;
        }
        s.actions.sort((a, b) -> b.createdAt.compareTo(a.createdAt));
        s.topics.sort((a, b) -> b.createdAt.compareTo(a.createdAt));
        for (Map.Entry<String, String> e : s.images.entrySet()) {
            s.uploads.put(e.getKey(), new Image(e.getKey().endsWith(".png") ? "image/png" : "image/jpeg",
                    Base64.getMimeDecoder().decode(e.getValue())));
        }
        Stream.of(s.users, s.groups, s.topics, s.actions, s.vendors, s.featured, s.topics.stream()
                .flatMap(t -> t.posts.stream()).collect(Collectors.toList())).flatMap(List::stream).forEach(o -> {
            try {
                s.nextId = Math.max(s.nextId, Integer.parseInt((String) o.getClass().getField("id").get(o)) + 1);
            } catch (ReflectiveOperationException | RuntimeException ignored) { }
        });
        return s;
    }

    public synchronized String newId() { return String.valueOf(nextId++); }

    public static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    static <T> T find(List<T> list, Function<T, String> key, String id) {
        return id == null ? null : list.stream().filter(o -> id.equals(key.apply(o))).findFirst().orElse(null);
    }

    public User user(String id) { return find(users, u -> u.id, id); }
    public User userByEmail(String email) { return find(users, u -> u.email.toLowerCase(), email.toLowerCase()); }
    public Group group(String id) { return find(groups, g -> g.id, id); }
    public Vendor vendor(String id) { return find(vendors, v -> v.id, id); }
    public Topic topic(String id) { return find(topics, t -> t.id, id); }
    public Badge badge(String id) { return find(badges, b -> b.id, id); }
    public Product product(String id) { return find(products, p -> p.id, id); }
    public Post post(String id) {
        return topics.stream().map(t -> find(t.posts, p -> p.id, id)).filter(p -> p != null).findFirst().orElse(null);
    }
    public ObjectNode resource(String type, String id) {
        return find(resources, r -> r.path("type").asText() + ":" + r.path("id").asText(), type + ":" + id);
    }

    public List<User> groupFollowers(String id) { return users.stream().filter(u -> u.followsGroups.contains(id)).collect(Collectors.toList()); }
    public List<User> userFollowers(String id) { return users.stream().filter(u -> u.followsUsers.contains(id)).collect(Collectors.toList()); }
    public List<User> vendorFollowers(String id) { return users.stream().filter(u -> u.followsVendors.contains(id)).collect(Collectors.toList()); }
    public List<Topic> topicsOf(String groupId) { return topics.stream().filter(t -> groupId.equals(t.group)).collect(Collectors.toList()); }
    public List<Post> postsBy(String userId) {
        return topics.stream().flatMap(t -> t.posts.stream()).filter(p -> userId.equals(p.user))
                .sorted((a, b) -> b.createdAt.compareTo(a.createdAt)).collect(Collectors.toList());
    }
    /** The user behind a sign-in token, or null. */
    public User session(String token) { return token == null ? null : user(sessions.get(token)); }
}
