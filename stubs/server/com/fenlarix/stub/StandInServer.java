// Stand-in for the community server, the AAA sign-in service and the two analytics hosts (none can be had): one local HTTP server.
package com.fenlarix.stub;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenlarix.stub.StandInState.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

/**
 * Serves, on 127.0.0.1 and a free port: the community API under /api/v3 and /tagging (JSON:API shapes the app's
 * parsers read, state in {@link StandInState}), the sign-in service (POST /aaa/login {email,password}, /aaa/validate
 * {token}, /aaa/logout {token}; a session is the cookie aaa_token), the analytics hosts (GET /px/4um7?_fp2=,
 * POST /events/mobile) and uploaded or seeded images at /images/{name}. Paths answer with or without a trailing slash.
 */
public final class StandInServer {
    private static final ObjectMapper JSON = new ObjectMapper().setDefaultPropertyInclusion(
            JsonInclude.Value.construct(JsonInclude.Include.NON_NULL, JsonInclude.Include.NON_NULL));
    private static final List<String> SEARCHABLE = Arrays.asList("topic", "blog_entry", "how_to", "tool");

    private final StandInState s;
    private final HttpServer http;
    private final java.util.concurrent.atomic.AtomicInteger answered = new java.util.concurrent.atomic.AtomicInteger();
    private final String url;
    private final List<Route> routes = new ArrayList<>();

    public static StandInServer start(InputStream seedJson) throws IOException {
        return start(seedJson, 0);
    }

    /** Binds to the given port of 127.0.0.1, or to a free one for 0. */
    public static StandInServer start(InputStream seedJson, int port) throws IOException {
        return new StandInServer(StandInState.load(seedJson), port);
    }

    private StandInServer(StandInState state, int port) throws IOException {
        s = state;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        routes();
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() { return url; }

    public StandInState state() { return s; }

    /** How many requests it has answered so far. */
    public int answered() { return answered.get(); }

    public void stop() { http.stop(0); }

    private interface H { Object run(Req r) throws Exception; }

    private static final class Route {
        final String method; final Pattern path; final H h;
        Route(String method, Pattern path, H h) { this.method = method; this.path = path; this.h = h; }
    }

    private static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String detail) { super(detail); this.code = code; }
    }

    private static final class Raw {
        final String type; final byte[] bytes;
        Raw(String type, byte[] bytes) { this.type = type; this.bytes = bytes; }
    }

    private static final class Req {
        HttpExchange ex; Matcher m; byte[] raw; JsonNode body; User me; int left;
        final Map<String, String> q = new LinkedHashMap<>();
        String g(int i) { return m.group(i); }
        String q(String k) { return q.getOrDefault(k, ""); }
        int qi(String k, int d) {
            try { return Integer.parseInt(q.get(k)); } catch (RuntimeException e) { return d; }
        }
        String b(String... path) {
            JsonNode n = body;
            for (String p : path) n = n.path(p);
            return n.asText("");
        }
    }

    private void on(String method, String regex, H h) { routes.add(new Route(method, Pattern.compile(regex), h)); }

    private void routes() {
        // Community: users and the current user
        on("GET", "/api/v3/users/([^/]+)", r -> {
            User u = who(r);
            Map<String, Object> o = data(user(u, r.me));
            if (r.q("include").contains("earned_badges")) {
                o.put("included", toList(u.badges.stream().map(s::badge).filter(Objects::nonNull).map(this::badge)));
            }
            return o;
        });
        on("POST", "/api/v3/users/current/image", r -> {
            User u = me(r);
            JsonNode img = r.body.path("data").path("attributes").path("image");
            byte[] b;
            try {
                b = Base64.getMimeDecoder().decode(img.path("content").asText(""));
            } catch (IllegalArgumentException e) {
                throw new Fail(422, "Image content is not base64");
            }
            if (b.length == 0) throw new Fail(422, "Image can't be blank");
            u.avatar = "/" + store(img.path("content_type").asText("image/jpeg"), b);
            return data(user(u, u));
        });
        on("POST", "/api/v3/users/current/record_policy_acceptances", r -> {
            User u = me(r);
            if (r.raw.length == 0 || !r.body.isObject()) throw new Fail(400, "Expected a JSON object body");
            u.termsRequired = false;
            return m();
        });
        on("POST", "/api/v3/users", this::newUser);
        on("POST", "/api/v3/users/([^/]+)/(follow|unfollow)", r -> {
            User me = me(r), u = who(r);
            if (u == me) throw new Fail(422, "You can't follow yourself");
            if (toggle(me.followsUsers, u.id, r.g(2))) {
                act("added friend", me, new Ref("user", u.id), null);
                u.unread++;
            }
            return data(user(u, me));
        });
        on("GET", "/api/v3/users/([^/]+)/follows/users", r ->
                users(toList(who(r).followsUsers.stream().map(s::user).filter(Objects::nonNull)), r.me));
        on("GET", "/api/v3/users/([^/]+)/follows/groups", r ->
                groups(toList(who(r).followsGroups.stream().map(s::group).filter(Objects::nonNull)), r.me));
        on("GET", "/api/v3/users/([^/]+)/followers", r -> users(s.userFollowers(who(r).id), r.me));
        on("GET", "/api/v3/users/([^/]+)/posts(?:/(best_answers|helpful_posts))?", r -> {
            String kind = r.g(2) == null ? null : r.g(2).substring(0, r.g(2).length() - 1);
            List<Post> all = toList(s.postsBy(who(r).id).stream().filter(p -> kind == null || kind.equals(p.answerType)));
            int from = Math.min(all.size(), 10 * (Math.max(1, r.qi("page", 1)) - 1));
            // A user's post lists name each post by its topic; a reply has no subject of its own.
            return m("data", toList(all.subList(from, Math.min(all.size(), from + 10)).stream().map(p -> {
                Map<String, Object> o = post(p);
                ((Map<String, Object>) o.get("attributes")).put("subject", s.topic(p.topic).subject);
                return o;
            })));
        });
        on("GET", "/api/v3/badges/([^/]+)", r -> data(badge(need(s.badge(r.g(1)), "Badge"))));

        // Feeds
        on("GET", "/api/v3/feeds/flat", r -> {
            User u = me(r);
            return feed(r, a -> a.actor != null && (u.id.equals(a.actor.id) || u.followsUsers.contains(a.actor.id))
                    || about(u, a.object) || about(u, a.target));
        });
        on("GET", "/api/v3/feeds/group/([^/]+)", r -> {
            String id = need(s.group(r.g(1)), "Group").id;
            // A group's feed holds the topics posted in it.
            return feed(r, a -> "start discussion".equals(a.verb) && is(a.target, "group", id));
        });
        on("GET", "/api/v3/curated_items", r -> items(r, false));
        on("GET", "/api/v3/curated_items/archived", r -> items(r, true));

        // Groups and vendors
        on("GET", "/api/v3/groups", r -> groups(s.groups, r.me));
        on("GET", "/api/v3/groups/suggest", r -> groups(toList(s.groups.stream()
                .filter(g -> r.me == null || !r.me.followsGroups.contains(g.id))
                .sorted(Comparator.comparingInt(g -> -s.groupFollowers(g.id).size()))
                .limit(Math.max(0, r.qi("limit", 10)))), r.me));
        on("GET", "/api/v3/groups/([^/]+)", r -> data(group(need(s.group(r.g(1)), "Group"), r.me)));
        on("POST", "/api/v3/groups/([^/]+)/(follow|unfollow)", r -> {
            User u = me(r);
            Group g = need(s.group(r.g(1)), "Group");
            if (toggle(u.followsGroups, g.id, r.g(2))) act("join group", u, new Ref("group", g.id), null);
            return data(group(g, u));
        });
        on("GET", "/api/v3/vendor_pages/([^/]+)", r -> data(vendor(need(s.vendor(r.g(1)), "Vendor page"), r.me)));
        on("POST", "/api/v3/vendor_pages/([^/]+)/(follow|unfollow)", r -> {
            User u = me(r);
            Vendor v = need(s.vendor(r.g(1)), "Vendor page");
            if (toggle(u.followsVendors, v.id, r.g(2))) act("vendor page followed", u, new Ref("vendor_page", v.id), null);
            return data(vendor(v, u));
        });

        // Topics and posts
        on("POST", "/api/v3/topics", this::newTopic);
        on("GET", "/api/v3/topics/bulk_topics", r -> {
            Inc inc = new Inc(r.me);
            List<Object> d = new ArrayList<>();
            for (String id : r.q("topic_ids").split(",")) {
                Topic t = s.topic(id.trim());
                if (t != null) {
                    d.add(topic(t, r.me));
                    inc.add("user", t.user).add("group", t.group);
                }
            }
            return m("data", d, "included", inc.list());
        });
        on("GET", "/api/v3/topics/subscribed", r -> {
            User u = me(r);
            boolean unread = "true".equals(r.q("unread"));
            List<Topic> all = toList(u.subscribed.keySet().stream().map(s::topic).filter(Objects::nonNull)
                    .filter(t -> !unread || t.posts.size() > u.subscribed.get(t.id))
                    .sorted(Comparator.comparing((Topic t) -> t.posts.get(t.posts.size() - 1).createdAt).reversed()));
            Map<String, Object> out = m();
            out.put("data", toList(page(r, all, 10, out).stream().map(t -> topic(t, u))));
            out.put("meta", m("topics_left", r.left));
            return out;
        });
        on("GET", "/api/v3/topics/([^/]+)", r -> {
            Topic t = need(s.topic(r.g(1)), "Topic");
            Map<String, Object> o = data(topic(t, r.me));
            if (r.me != null && r.me.subscribed.containsKey(t.id)) r.me.subscribed.put(t.id, t.posts.size());
            return o;
        });
        on("POST", "/api/v3/topics/([^/]+)/(spice_up|spice_down|subscribe|unsubscribe)", r -> {
            User u = me(r);
            Topic t = need(s.topic(r.g(1)), "Topic");
            switch (r.g(2)) {
                case "spice_up":
                    if (!t.spicedBy.contains(u.id)) {
                        t.spicedBy.add(u.id);
                        act("vote spicy", u, new Ref("topic", t.id), t.group == null ? null : new Ref("group", t.group));
                    }
                    break;
                case "spice_down": t.spicedBy.remove(u.id); break;
                case "subscribe": u.subscribed.putIfAbsent(t.id, t.posts.size()); break;
                default: u.subscribed.remove(t.id);
            }
            return data(topic(t, u));
        });
        on("POST", "/api/v3/topics/([^/]+)/posts", r -> {
            User u = me(r);
            Topic t = need(s.topic(r.g(1)), "Topic");
            if (t.locked) throw new Fail(422, "This topic is locked");
            Post p = newPost(t, u, text(r.b("data", "attributes", "text")), tags(r.body.path("data")));
            if (t.question && !u.id.equals(t.user)) {
                act("answered question", u, new Ref("topic", t.id), t.group == null ? null : new Ref("group", t.group));
            }
            User author = s.user(t.user);
            if (author != null && author != u) author.unread++;
            return data(post(p));
        });
        on("GET", "/api/v3/posts/([^/]+)", r -> {
            Post p = need(s.post(r.g(1)), "Post");
            Inc inc = new Inc(r.me);
            p.tags.forEach(inc::add);
            return m("data", post(p), "included", inc.list());
        });
        on("PATCH", "/api/v3/posts/([^/]+)", r -> {
            User u = me(r);
            Post p = need(s.post(r.g(1)), "Post");
            if (!u.id.equals(p.user) && !"admin".equals(u.role)) throw new Fail(403, "You can only edit your own posts");
            p.text = text(r.b("data", "attributes", "text"));
            String subject = r.b("data", "attributes", "subject").trim();
            if (p.parent == null && !subject.isEmpty()) s.topic(p.topic).subject = subject;
            p.tags = tags(r.body.path("data"));
            return data(post(p));
        });
        on("POST", "/api/v3/post_images", this::upload);
        on("POST", "/api/v3/moderation/reports", r -> {
            User u = me(r);
            String id = r.b("data", "relationships", "reportable_obj", "data", "id");
            need(s.post(id), "Post");
            if (s.flags.stream().anyMatch(f -> f.post.equals(id) && f.reporter.equals(u.id))) {
                throw new Fail(422, "You have already reported this post");
            }
            Flag f = new Flag();
            f.reporter = u.id;
            f.post = id;
            f.note = r.b("data", "attributes", "note");
            s.flags.add(f);
            return data(m("id", String.valueOf(s.flags.size()), "type", "spam_report", "attributes", m("note", f.note)));
        });
        on("GET", "/tagging/subject_autocomplete", r -> {
            String term = r.q("term").toLowerCase();
            Stream<Map<String, Object>> research = Stream.concat(
                    s.products.stream().filter(p -> p.name.toLowerCase().contains(term)).map(p -> tag(p.id, p.name, "product", p.image)),
                    s.vendors.stream().filter(v -> v.displayName.toLowerCase().contains(term))
                            .map(v -> tag(v.id, v.displayName, "vendor_page", v.logo)));
            return m("research_group", toList(research.limit(10)), "users_group", toList(s.users.stream()
                    .filter(u -> u.name().toLowerCase().contains(term)).limit(10).map(u -> tag(u.id, u.name(), "user", u.avatar))));
        });
        on("GET", "/api/v3/search", this::search);

        // Quiz
        on("GET", "/api/v3/questions/quiz", r -> {
            Quiz q = need(s.quiz, "Quiz");
            if (r.me != null && q.answers.stream().anyMatch(a -> a.user.equals(r.me.id))) {
                throw new Fail(404, "You have already answered today's quiz");
            }
            List<Object> inc = new Inc(r.me).add("user", q.author).list();
            q.choices.forEach(c -> inc.add(choice(q, c)));
            return m("data", m("id", q.id, "type", "question", "attributes", m("title", q.title), "relationships",
                    m("author", rel("user", q.author), "question_choices", m("data", toList(q.choices.stream()
                            .map(c -> ref("question_choice", choice(q, c).get("id"))))))),
                    "included", inc, "meta", m("current_streak", r.me == null ? 0 : r.me.streak));
        });
        on("POST", "/api/v3/questions/([^/]+)/answer", r -> {
            User u = me(r);
            Quiz q = quiz(r);
            String c = r.b("data", "attributes", "choice");
            if (!q.choices.contains(c)) throw new Fail(422, "Choose one of the quiz's choices");
            if (q.answers.stream().anyMatch(a -> a.user.equals(u.id))) throw new Fail(422, "You have already answered this quiz");
            Answer a = new Answer();
            a.user = u.id;
            a.choice = c;
            a.correct = c.equals(q.correct);
            q.answers.add(a);
            u.streak++;
            u.answered++;
            long right = q.answers.stream().filter(x -> q.correct.equals(x.choice)).count();
            return m("data", m("id", q.id + "-" + u.id, "type", "question_answer", "attributes", m("choice", c,
                    "correct", a.correct, "average_correct", Math.round(100f * right / q.answers.size()),
                    "explanation", q.explanation)), "included", Collections.singletonList(choice(q, q.correct)));
        });
        on("POST", "/api/v3/questions/([^/]+)/vote", r -> {
            User u = me(r);
            Quiz q = quiz(r);
            String v = r.q("vote");
            if (!v.equals("Up") && !v.equals("Down")) throw new Fail(422, "vote must be Up or Down");
            q.votes.put(u.id, v);
            return data(m("id", q.id, "type", "question_vote", "attributes", m("vote", v)));
        });
        on("GET", "/api/v3/questions/stats", r -> {
            User u = me(r);
            return data(m("id", u.id, "type", "question_stat", "attributes",
                    m("current_streak", u.streak, "answered_count", u.answered)));
        });

        // Notifications and push
        on("GET", "/api/v3/notifications/summarized_recent", r -> inbox(me(r)));
        on("POST", "/api/v3/notifications/clear_unread", r -> {
            User u = me(r);
            u.unread = 0;
            return inbox(u);
        });
        on("POST", "/api/v3/notifications/activate", r -> {
            s.devices.put(player(r.b("player_id")), me(r).id);
            return m();
        });
        on("POST", "/api/v3/notifications/deactivate", r -> {
            s.devices.remove(player(r.b("player_id")));
            return m();
        });
        on("POST", "/api/v3/notifications/update_device", r -> {
            String old = player(r.b("old_player_id")), now = player(r.b("new_player_id"));
            if (s.devices.containsKey(old)) s.devices.put(now, s.devices.remove(old));
            if (s.deviceOptions.containsKey(old)) s.deviceOptions.put(now, s.deviceOptions.remove(old));
            return m();
        });
        on("POST", "/api/v3/notifications/push_options", r -> {
            List<Integer> on = new ArrayList<>();
            r.body.path("events").forEach(e -> on.add(e.asInt()));
            s.deviceOptions.put(player(r.b("player_id")), on);
            return m();
        });
        on("GET", "/api/v3/notifications/push_options", r -> {
            List<Integer> on = s.deviceOptions.get(player(r.q("player_id")));
            return toList(s.pushOptions.stream().map(o -> m("id", o.id, "name", o.name,
                    "enabled", on == null ? o.enabled : on.contains(o.id))));
        });

        // Sign-in service
        on("POST", "/aaa/login", r -> {
            User u = s.userByEmail(r.b("email").trim());
            if (u == null || !r.b("password").equals(u.password)) throw new Fail(401, "Invalid email or password");
            String token = UUID.randomUUID().toString();
            s.sessions.put(token, u.id);
            return signedIn(r, token);
        });
        on("POST", "/aaa/validate", r -> {
            if (s.session(r.b("token")) == null) throw new Fail(401, "Invalid or expired token");
            return signedIn(r, r.b("token"));
        });
        on("POST", "/aaa/logout", r -> {
            s.sessions.remove(r.b("token"));
            return m();
        });

        // Analytics hosts and images
        on("GET", "/px/4um7", r -> {
            if (r.q("_fp2").isEmpty()) throw new Fail(400, "_fp2 is missing");
            String id = s.nexusIds.computeIfAbsent(r.q("_fp2"), k -> UUID.randomUUID().toString().replace("-", ""));
            r.ex.getResponseHeaders().add("Set-Cookie", "_swnid=" + id + "; Max-Age=31536000; Path=/");
            return m();
        });
        on("POST", "/events/mobile", r -> {
            s.events.add(r.body);
            return m();
        });
        on("GET", "/images/([^/]+)", r -> {
            Image i = need(s.uploads.get(r.g(1)), "Image");
            return new Raw(i.type, i.bytes);
        });
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        try {
            Req r = new Req();
            r.ex = ex;
            String path = ex.getRequestURI().getPath(), query = ex.getRequestURI().getRawQuery();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            for (String kv : query == null ? new String[0] : query.split("&")) {
                int i = kv.indexOf('=');
                if (!kv.isEmpty()) r.q.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
            }
            r.raw = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            try {
                r.body = r.raw.length == 0 || type != null && type.startsWith("multipart")
                        ? JSON.createObjectNode() : JSON.readTree(r.raw);
            } catch (IOException e) {
                throw new Fail(400, "Malformed JSON: " + e.getMessage());
            }
            synchronized (s) {
                r.me = s.session(cookie(ex, "aaa_token"));
                out = null;
                for (Route route : routes) {
                    r.m = route.path.matcher(path);
                    if (route.method.equals(ex.getRequestMethod()) && r.m.matches()) {
                        out = route.h.run(r);
                        break;
                    }
                }
                if (out == null) throw new Fail(404, "No such endpoint: " + ex.getRequestMethod() + " " + path);
            }
        } catch (Fail f) {
            code = f.code;
            out = m("errors", Collections.singletonList(m("detail", f.getMessage())));
        } catch (Exception e) {
            code = 500;
            out = m("errors", Collections.singletonList(m("detail", String.valueOf(e))));
        }
        if (Boolean.getBoolean("standin.trace")) System.err.println("stand-in: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        Raw raw = out instanceof Raw ? (Raw) out : new Raw("application/json; charset=utf-8", JSON.writeValueAsBytes(out));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(code, raw.bytes.length);
        ex.getResponseBody().write(raw.bytes);
        ex.close();
        answered.incrementAndGet();
    }

    // Bodies that change the state

    private Object newUser(Req r) {
        String auth = r.ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Token ")) throw new Fail(403, "An API token is required");
        JsonNode a = r.body.path("data").path("attributes");
        String email = a.path("email").asText("").trim(), password = a.path("password").asText("");
        User u = new User();
        u.firstname = a.path("firstname").asText("").trim();
        u.lastname = a.path("lastname").asText("").trim();
        if (u.firstname.isEmpty() || u.lastname.isEmpty()) throw new Fail(422, "First and last name can't be blank");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(422, "Email is invalid");
        if (s.userByEmail(email) != null) throw new Fail(422, "Email has already been taken");
        if (password.length() < 8) throw new Fail(422, "Password is too short (minimum is 8 characters)");
        if (!r.body.path("meta").path("terms").asBoolean()) throw new Fail(422, "Terms of service must be accepted");
        u.id = s.newId();
        u.email = email;
        u.password = password;
        u.jobTitle = a.path("title").asText("");
        u.company = a.path("company").asText("");
        u.industry = a.path("industry").asText("");
        u.itYear = a.path("it_year").asInt();
        u.createdAt = StandInState.now();
        r.body.path("meta").path("group_categories").forEach(c -> u.interests.add(c.asText()));
        s.groups.stream().filter(g -> u.interests.contains(g.category)).forEach(g -> u.followsGroups.add(g.id));
        s.users.add(u);
        return data(user(u, null));
    }

    private Object newTopic(Req r) {
        User u = me(r);
        JsonNode d = r.body.path("data");
        Group g = StandInState.find(s.groups, x -> x.forum, r.b("data", "relationships", "forum", "data", "id"));
        if (g == null) throw new Fail(422, "Choose a group to post in");
        if (g.locked && !"admin".equals(u.role) && !"employee".equals(u.role)) throw new Fail(403, "This group is locked");
        String subject = d.path("attributes").path("subject").asText("").trim();
        if (subject.isEmpty()) throw new Fail(422, "Subject can't be blank");
        Topic t = new Topic();
        t.id = s.newId();
        t.group = g.id;
        t.user = u.id;
        t.subject = subject;
        t.question = d.path("attributes").path("need_answer").asBoolean();
        t.createdAt = newPost(t, u, text(d.path("attributes").path("root_post_text").asText("")), tags(d)).createdAt;
        s.topics.add(0, t);
        act("start discussion", u, new Ref("topic", t.id), new Ref("group", g.id));
        return data(topic(t, u));
    }

    private Post newPost(Topic t, User u, String text, List<Ref> tags) {
        Post p = new Post();
        p.id = s.newId();
        p.user = u.id;
        p.text = text;
        p.tags = tags;
        p.topic = t.id;
        p.parent = t.posts.isEmpty() ? null : t.posts.get(0).id;
        p.createdAt = StandInState.now();
        t.posts.add(p);
        u.subscribed.put(t.id, t.posts.size());
        return p;
    }

    private Object upload(Req r) {
        me(r);
        String type = r.ex.getRequestHeaders().getFirst("Content-Type"), body = new String(r.raw, ISO_8859_1);
        if (type == null || !type.contains("boundary=")) throw new Fail(422, "Expected multipart/form-data");
        String boundary = "\r\n--" + type.substring(type.indexOf("boundary=") + 9).replaceAll("[\";].*$|\"", "");
        int name = body.indexOf("name=\"attached_image\""), head = body.indexOf("\r\n\r\n", Math.max(name, 0));
        int end = body.indexOf(boundary, Math.max(head, 0));
        if (name < 0 || head < 0 || end < 0) throw new Fail(422, "attached_image is missing");
        Matcher m = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(body.substring(name, head));
        String imageType = m.find() ? m.group(1).trim() : "";
        if (!imageType.startsWith("image/")) throw new Fail(422, "Only images can be attached");
        byte[] b = body.substring(head + 4, end).getBytes(ISO_8859_1);
        if (b.length == 0 || b.length > 5 << 20) throw new Fail(422, "An image must have 1 byte to 5 MB");
        String path = store(imageType, b);
        return data(m("id", path.substring(7), "type", "post_image", "attributes", m("url", url + path)));
    }

    private Object search(Req r) {
        String q = r.q("query").toLowerCase(), tab = r.q("tab");
        String only = tab.equals("q_and_a") ? "topic" : tab.equals("blogs") ? "blog_entry"
                : tab.equals("how_tos") ? "how_to" : tab.equals("tools") ? "tool" : null;
        List<Map<String, Object>> hits = new ArrayList<>();
        s.topics.forEach(t -> hits.add(m("class", "topic", "title", t.subject, "path", "/topic/" + t.id)));
        for (ObjectNode o : s.resources) {
            JsonNode a = o.path("attributes");
            String type = o.path("type").asText();
            hits.add(m("class", type, "title", a.path("title").asText(a.path("name").asText("")),
                    "path", a.path("path").asText("/" + type + "/" + o.path("id").asText())));
        }
        hits.removeIf(h -> !SEARCHABLE.contains(h.get("class")) || only != null && !only.equals(h.get("class"))
                || !((String) h.get("title")).toLowerCase().contains(q));
        // The app asks for page 0 first, then 1, 2...; it reads "page" back one-based.
        int n = hits.size(), index = Math.max(0, r.qi("page", 0)), from = Math.min(n, index * 10), to = Math.min(n, from + 10);
        List<Object> results = new ArrayList<>();
        for (int i = from; i < to; i++) {
            // The app adds index * page length to the id; this keeps ids unique across pages.
            hits.get(i).put("id", i + 1 - index * (to - from));
            results.add(hits.get(i));
        }
        return m("page", index + 1, "total_pages", Math.max(1, (n + 9) / 10), "results", results);
    }

    // Rendering

    private Map<String, Object> user(User u, User me) {
        List<Post> posts = s.postsBy(u.id);
        return m("id", u.id, "type", "user",
                "attributes", m("name", u.name(), "firstname", u.firstname, "lastname", u.lastname, "job_title", u.jobTitle,
                        "role", u.role, "city", u.city, "state", u.state, "country", u.country, "created_at", u.createdAt,
                        "contributions_num", posts.size(),
                        "best_answers_num", posts.stream().filter(p -> "best_answer".equals(p.answerType)).count(),
                        "helpful_posts_num", posts.stream().filter(p -> "helpful_post".equals(p.answerType)).count(),
                        "follower_count", s.userFollowers(u.id).size(), "following_count", u.followsUsers.size(),
                        "pepper_level", m("points", u.points), "avatars", m("profile", m("url", abs(u.avatar)))),
                "relationships", m("earned_badges", m("data", toList(u.badges.stream().map(b -> ref("badge", b))))),
                "meta", m("followed", me != null && me.followsUsers.contains(u.id), "terms_required", u.termsRequired));
    }

    private Map<String, Object> group(Group g, User me) {
        return m("id", g.id, "type", "group",
                "attributes", m("name", g.name, "description", g.description, "locked", g.locked,
                        "member_count", s.groupFollowers(g.id).size(), "group_images", m("original", m("url", abs(g.image)))),
                "relationships", m("group_category", rel("group_category", g.category), "group_forum", rel("forum", g.forum)),
                "meta", m("followed", me != null && me.followsGroups.contains(g.id)));
    }

    private Map<String, Object> vendor(Vendor v, User me) {
        return m("id", v.id, "type", "vendor_page",
                "attributes", m("name", v.name, "display_name", v.displayName, "description", v.description,
                        "member_count", s.vendorFollowers(v.id).size(), "logos", m("logo", m("profile", m("url", abs(v.logo))))),
                "meta", m("followed", me != null && me.followsVendors.contains(v.id)));
    }

    private Map<String, Object> topic(Topic t, User me) {
        Post root = t.posts.isEmpty() ? null : t.posts.get(0);
        Integer read = me == null ? null : me.subscribed.get(t.id);
        String excerpt = root == null ? "" : root.text.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
        return m("id", t.id, "type", "topic",
                "attributes", m("subject", t.subject, "created_at", t.createdAt, "locked", t.locked,
                        "root_post_excerpt", excerpt.length() > 200 ? excerpt.substring(0, 200) : excerpt,
                        "replies_count", Math.max(0, t.posts.size() - 1), "spiceups", t.spicedBy.size(),
                        "is_question_topic", t.question,
                        "awaiting_answer", t.question && t.posts.stream().noneMatch(p -> "best_answer".equals(p.answerType))),
                "relationships", m("user", rel("user", t.user), "group", rel("group", t.group),
                        "vendor_page", rel("vendor_page", t.vendor), "root_post", rel("post", root == null ? null : root.id),
                        "topic_poll", rel("topic_poll", t.poll)),
                "meta", m("spiced", me != null && t.spicedBy.contains(me.id) ? 1 : 0, "subscribed", read != null,
                        "unread_post_count", read == null ? 0 : Math.max(0, t.posts.size() - read)));
    }

    private Map<String, Object> post(Post p) {
        return m("id", p.id, "type", "post",
                "attributes", m("text", p.text, "subject", p.parent == null ? s.topic(p.topic).subject : "",
                        "created_at", p.createdAt, "topic_answer_type", p.answerType),
                "relationships", m("user", rel("user", p.user), "topic", rel("topic", p.topic), "parent", rel("post", p.parent),
                        "tagged_subjects", m("data", toList(p.tags.stream().map(x -> ref(x.type, x.id))))));
    }

    private Map<String, Object> badge(Badge b) {
        return m("id", b.id, "type", "badge", "attributes",
                m("name", b.name, "description", b.description, "badge_avatar_url", m("url", abs(b.image))));
    }

    private Map<String, Object> action(Action a, Inc inc) {
        inc.add(a.actor).add(a.object).add(a.target);
        return m("id", a.id, "type", "action", "attributes", m("created_at", a.createdAt, "verb", a.verb),
                "relationships", m("actor", m("data", ref(a.actor)), "object", m("data", ref(a.object)),
                        "target", m("data", ref(a.target)), "relation", rel("relation", a.relation)));
    }

    private Map<String, Object> choice(Quiz q, String c) {
        return m("id", q.id + "-" + (q.choices.indexOf(c) + 1), "type", "question_choice", "attributes", m("choice", c));
    }

    private Map<String, Object> tag(String id, String label, String type, String image) {
        return m("id", id, "label", label, "type", type, "thumbnail_url", abs(image));
    }

    private Map<String, Object> groups(List<Group> gs, User me) {
        return m("data", toList(gs.stream().map(g -> group(g, me))), "included", toList(s.categories.stream()
                .filter(c -> gs.stream().anyMatch(g -> c.id.equals(g.category)))
                .map(c -> m("id", c.id, "type", "group_category", "attributes", m("name", c.name)))));
    }

    private Map<String, Object> users(List<User> us, User me) {
        return m("data", toList(us.stream().map(u -> user(u, me))));
    }

    private Map<String, Object> inbox(User u) {
        return m("unread_count", u.unread, "inbox_unread_count", u.inboxUnread);
    }

    private Object feed(Req r, Predicate<Action> keep) {
        Map<String, Object> out = m();
        Inc inc = new Inc(r.me);
        out.put("data", toList(page(r, toList(s.actions.stream().filter(keep)), 10, out).stream().map(a -> action(a, inc))));
        out.put("included", inc.list());
        return out;
    }

    private Object items(Req r, boolean archived) {
        Map<String, Object> out = m();
        Inc inc = new Inc(r.me);
        List<Item> all = toList(s.featured.stream().filter(i -> i.archived == archived)
                .sorted(Comparator.comparing((Item i) -> i.createdAt).reversed()));
        out.put("data", toList(page(r, all, 20, out).stream().map(i -> {
            inc.add(i.item);
            return m("id", i.id, "type", "curated_item", "relationships", m("item", m("data", ref(i.item))),
                    "attributes", m("created_at", i.createdAt, "title", i.title, "text", i.text, "image", abs(i.image)));
        })));
        out.put("included", inc.list());
        return out;
    }

    /** Resources side-loaded into "included", each once; a topic brings its author, group and vendor page. */
    private final class Inc {
        final Map<String, Object> map = new LinkedHashMap<>();
        final User me;

        Inc(User me) { this.me = me; }

        Inc add(Ref x) { return x == null ? this : add(x.type, x.id); }

        Inc add(String type, String id) {
            if (type == null || id == null || map.containsKey(norm(type) + ":" + id)) return this;
            String key = norm(type) + ":" + id;
            map.put(key, m());
            Object o = resource(norm(type), id);
            if (o == null) map.remove(key); else map.put(key, o);
            return this;
        }

        private Object resource(String type, String id) {
            switch (type) {
                case "user": return s.user(id) == null ? null : user(s.user(id), me);
                case "group": return s.group(id) == null ? null : group(s.group(id), me);
                case "vendor_page": return s.vendor(id) == null ? null : vendor(s.vendor(id), me);
                case "badge": return s.badge(id) == null ? null : badge(s.badge(id));
                case "product": return s.product(id) == null ? null : m("id", id, "type", "product", "attributes",
                        m("name", s.product(id).name, "image_path", abs(s.product(id).image)));
                case "topic":
                    Topic t = s.topic(id);
                    if (t == null) return null;
                    add("user", t.user).add("group", t.group).add("vendor_page", t.vendor);
                    return topic(t, me);
                default:
                    ObjectNode o = s.resource(type, id);
                    if (o != null) add("blog", o.path("relationships").path("blog").path("data").path("id").asText(null));
                    return o;
            }
        }

        List<Object> list() { return new ArrayList<>(map.values()); }
    }

    // Helpers

    /** One page (page[number] from 1, page[size]); puts links.next, an absolute URL to this server, while more remain. */
    private <T> List<T> page(Req r, List<T> all, int size, Map<String, Object> out) {
        size = Math.max(1, r.qi("page[size]", size));
        int number = Math.max(1, r.qi("page[number]", 1));
        int from = Math.min(all.size(), (number - 1) * size), to = Math.min(all.size(), from + size);
        r.left = all.size() - to;
        Map<String, Object> links = m();
        if (to < all.size()) {
            Map<String, String> q = new LinkedHashMap<>(r.q);
            q.put("page[number]", String.valueOf(number + 1));
            q.put("page[size]", String.valueOf(size));
            links.put("next", url + r.ex.getRequestURI().getRawPath().substring(1) + "?" + q.entrySet().stream()
                    .map(e -> enc(e.getKey()) + "=" + enc(e.getValue())).collect(Collectors.joining("&")));
        }
        out.put("links", links);
        return all.subList(from, to);
    }

    private void act(String verb, User actor, Ref object, Ref target) {
        Action a = new Action();
        a.id = s.newId();
        a.verb = verb;
        a.createdAt = StandInState.now();
        a.actor = new Ref("user", actor.id);
        a.object = object;
        a.target = target;
        s.actions.add(0, a);
    }

    private static boolean about(User u, Ref x) {
        return is(x, "group", null) && u.followsGroups.contains(x.id) || is(x, "vendor_page", null)
                && u.followsVendors.contains(x.id) || is(x, "user", u.id);
    }

    private static boolean is(Ref x, String type, String id) {
        return x != null && x.type != null && norm(x.type).equals(type) && (id == null || id.equals(x.id));
    }

    private static String norm(String type) {
        type = type.toLowerCase();
        return type.equals("vendorpage") ? "vendor_page" : type.equals("how_to_article") ? "how_to" : type;
    }

    private static boolean toggle(List<String> list, String id, String what) {
        boolean follow = what.equals("follow");
        if (follow == list.contains(id)) return false;
        if (follow) list.add(id); else list.remove(id);
        return follow;
    }

    private static List<Ref> tags(JsonNode data) {
        List<Ref> tags = new ArrayList<>();
        data.path("relationships").path("tags").path("data").forEach(t -> tags.add(new Ref(t.path("type").asText(), t.path("id").asText())));
        return tags;
    }

    private static String text(String html) {
        if (html.replaceAll("<[^>]*>", "").trim().isEmpty() && !html.contains("<img")) throw new Fail(422, "Text can't be blank");
        return html;
    }

    private static String player(String id) {
        if (id.isEmpty()) throw new Fail(422, "player_id can't be blank");
        return id;
    }

    private String store(String type, byte[] bytes) {
        String id = "upload-" + s.newId();
        s.uploads.put(id, new Image(type, bytes));
        return "images/" + id;
    }

    private Object signedIn(Req r, String token) {
        r.ex.getResponseHeaders().add("Set-Cookie", "aaa_token=" + token + "; Path=/");
        return m("token", token);
    }

    private Quiz quiz(Req r) { return need(s.quiz != null && s.quiz.id.equals(r.g(1)) ? s.quiz : null, "Quiz"); }

    private User me(Req r) {
        if (r.me == null) throw new Fail(401, "You need to sign in");
        return r.me;
    }

    private User who(Req r) { return "current".equals(r.g(1)) ? me(r) : need(s.user(r.g(1)), "User"); }

    private static <T> T need(T o, String what) {
        if (o == null) throw new Fail(404, what + " not found");
        return o;
    }

    private String abs(String path) { return path == null ? "" : path.startsWith("/") ? url + path.substring(1) : path; }

    private static Map<String, Object> ref(Ref x) { return x == null ? null : ref(x.type, x.id); }

    private static Map<String, Object> ref(String type, Object id) { return id == null ? null : m("type", type, "id", id); }

    private static Map<String, Object> rel(String type, String id) { return m("data", ref(type, id)); }

    private static Map<String, Object> data(Object o) { return m("data", o); }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static <T> List<T> toList(Stream<T> s) { return s.collect(Collectors.toList()); }

    private static String cookie(HttpExchange ex, String name) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList())) {
            for (String c : header.split(";")) {
                if (c.trim().startsWith(name + "=")) return c.trim().substring(name.length() + 1);
            }
        }
        return null;
    }

    private static String dec(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (IOException e) { throw new IllegalStateException(e); }
    }

    private static String enc(String s) {
        try { return URLEncoder.encode(s, "UTF-8"); } catch (IOException e) { throw new IllegalStateException(e); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
