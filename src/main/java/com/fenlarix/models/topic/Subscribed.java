/*
 * Holds one page of subscribed topics with an unread count and the url of the next page, and grows
 * as later pages are merged in through concat.
 */
package com.fenlarix.models.topic;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenlarix.api.deserializers.topic.SubscribedDeserializer;
import com.fenlarix.utils.Utils;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@JsonDeserialize(using = SubscribedDeserializer.class)
@Parcel
public class Subscribed {
    // Current page
    int page;

    // Number of unread topics
    int unreads;

    // List of topics
    final List<Topic> topics;

    // Url to retrieve more subscribed topics
    String nextUrl;

    @ParcelConstructor
    public Subscribed(int unreads, List<Topic> topics, String nextUrl) {
        this.topics = topics;
        this.unreads = unreads;
        this.nextUrl = nextUrl;
    }

    /**
     * More pages exist while nextUrl, which every concat replaces, is not empty according to
     * Utils.isEmpty.
     */
    public boolean hasNext() { return !Utils.isEmpty(nextUrl); }

    public int getPage() {
        return page;
    }

    public int getUnreads() { return unreads; }

    public List<Topic> getTopics() { return topics; }

    public String getNextUrl() { return nextUrl; }

    /**
     * Appends the new topics to the existing list, so that list must accept additions, and takes
     * unreads and nextUrl from the newer page; a null argument changes nothing.
     */
    public void concat(Subscribed subscribed) {
        if (subscribed != null) {
            topics.addAll(subscribed.topics);
            page++;
            unreads = subscribed.unreads;
            nextUrl = subscribed.nextUrl;
        }
    }
}
