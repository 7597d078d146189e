package com.fenlarix.models.topic;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenlarix.api.deserializers.topic.TopicListDeserializer;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * Wrapper for a list of topics; a null list survives parceling as null, not empty.
 */
@SuppressWarnings("unused")
@JsonDeserialize(using = TopicListDeserializer.class)
@Parcel
public class TopicList
{
    /**
     * Not copied: the list passed in is the one returned, so a change made through either
     * reference shows in the other.
     */
    final List<Topic>   topics;


    @ParcelConstructor
    public TopicList(final List<Topic> topics)
    {
        this.topics = topics;
    }

    public List<Topic> getTopics()
    {
        return topics;
    }


}
