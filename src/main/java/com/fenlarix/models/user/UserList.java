package com.fenlarix.models.user;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenlarix.api.deserializers.user.UserListDeserializer;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * Wrapper for a list of users; a null list survives parceling as null, not empty.
 */
@SuppressWarnings("unused")
@JsonDeserialize(using = UserListDeserializer.class)
@Parcel
public class UserList
{
    /**
     * May be null. The constructor stores whatever list it gets, and parceling keeps a null as
     * null rather than making it empty.
     */
    final List<User>   users;


    /**
     * Parceler rebuilds the object through this constructor, so the parameter name has to match
     * the field.
     */
    @ParcelConstructor
    public UserList(final List<User> users)
    {
        this.users = users;
    }

    public List<User> getUsers()
    {
        return users;
    }


}
