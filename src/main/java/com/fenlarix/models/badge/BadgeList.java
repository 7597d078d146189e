/*
 * Wraps a list of badges that Jackson fills via BadgeListDeserializer and that the parcel wrapper
 * restores. The list is stored and returned as given, so a null list stays null.
 */
package com.fenlarix.models.badge;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenlarix.api.deserializers.badge.BadgeListDeserializer;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@SuppressWarnings("unused")
@JsonDeserialize(using = BadgeListDeserializer.class)
@Parcel
public class BadgeList
{
    final List<Badge>   badges;


    @ParcelConstructor
    public BadgeList(final List<Badge> badges)
    {
        this.badges = badges;
    }

    public List<Badge> getBadges()
    {
        return badges;
    }


}
