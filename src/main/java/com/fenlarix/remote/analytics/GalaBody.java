/*
 * Builds a nested payload of page-view events plus two contexts, one carrying a user hash and one
 * with fixed platform values. The constructor turns each map entry into an Event: the key becomes
 * both url and page, and the value becomes the timestamp, in the map's iteration order. Every
 * nested class exposes public final fields and no getters, so the object's shape is simply its
 * field layout.
 */
package com.fenlarix.remote.analytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class GalaBody {

    public final List<Event> events = new ArrayList<>();

    public final List<Context> contexts;

    /**
     * Contexts are fixed at construction as a two-element Arrays.asList list whose size cannot
     * change. Events start empty and grow only in the loop below, so an empty map yields no events
     * but still both contexts.
     */
    GalaBody(Map<String, Long> map, String userHash) {
        this.contexts = Arrays.asList(new ContextUser(userHash), new ContextPlatform());

        for (Map.Entry<String, Long> entry : map.entrySet())
            this.events.add(new Event(entry.getKey(), entry.getValue()));
    }

    
    static class Event {

        public final EventEvent event;

        /**
         * Always null for every event.
         */
        public final Object context = null;

        private Event(String url, long timestamp) {
            this.event = new EventEvent(url, timestamp);
        }

        
        static class EventEvent {

            public final String schema = "com.belsanor.events.PageView";

            public final String version = "1-1";

            public final EventEventData data;

            private EventEvent(String url, long timestamp) {
                this.data = new EventEventData(url, timestamp);
            }

            
            static class EventEventData {

                public final String type = "com.belsanor.events.PageView";

                public final String version = "1-1";

                public final Object context = null;

                public final long timestamp;

                public final EventEventDataData data;

                private EventEventData(String url, long timestamp) {
                    this.timestamp = timestamp;
                    this.data = new EventEventDataData(url);
                }

                
                static class EventEventDataData {

                    public final String url;

                    public final String page;

                    /**
                     * Both url and page receive the same string, so an entry keyed by a path
                     * yields identical url and page values.
                     */
                    private EventEventDataData(String url) {
                        this.url = url;
                        this.page = url;
                    }
                }
            }
        }
    }

    /**
     * Marker type with no members; it lets ContextUser and ContextPlatform share one contexts
     * list.
     */
    private interface Context {
    }

    
    static class ContextUser implements Context {

        public final String schema = "com.belsanor.contexts.User";

        public final String version = "1-1";

        public final ContextUserData data;

        private ContextUser(String userHash) {
            this.data = new ContextUserData(userHash);
        }

        
        static class ContextUserData {

            public final String userHash;

            private ContextUserData(String userHash) {
                this.userHash = userHash;
            }
        }
    }

    
    static class ContextPlatform implements Context {

        public final String scheme = "com.belsanor.contexts.Platform";

        public final String version = "1-1";

        public final ContextPlatformData data = new ContextPlatformData();

        
        static class ContextPlatformData {

            public final String name = "Belsanor Feed Android";

            public final String version = "1-1";

            public final String environment = "production";
        }
    }
}
