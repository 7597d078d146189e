package com.fenlarix.models.group;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenlarix.api.deserializers.group.GroupListDeserializer;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * Wrapper for a list of groups; a null list survives parceling as null, not empty.
 */
@SuppressWarnings("unused")
@JsonDeserialize(using = GroupListDeserializer.class)
@Parcel
public class GroupList
{
    /**
     * Not copied: the list passed in is the one returned, so a change made through either
     * reference shows in the other.
     */
    final List<Group>   groups;


    @ParcelConstructor
    public GroupList(final List<Group> groups)
    {
        this.groups = groups;
    }

    public List<Group> getGroups()
    {
        return groups;
    }


}
