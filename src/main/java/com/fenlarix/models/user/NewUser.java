/*
 * Holds the details of an account being created as mutable package-private fields with plain
 * getters and setters. Package-private access lets NewUser$$Parcelable in the same package read
 * and write the fields directly, while JSON output goes through NewUserSerializer.
 */
package com.fenlarix.models.user;

import android.net.Uri;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fenlarix.api.serializers.user.NewUserSerializer;
import com.fenlarix.models.enums.Interest;

import java.util.HashSet;
import java.util.Set;

import org.parceler.Parcel;

/**
 * The details of an account being created, filled in step by step by the join screens. A start
 * year of 0 means not given; the interests set is changed in place by the callers.
 */
@Parcel
@JsonSerialize(using = NewUserSerializer.class)
public class NewUser {

    String firstName;
    String lastName;
    String email;
    String password;
    String job;
    String company;
    String industry;
    /**
     * 0 is also the value when the setter is never called.
     */
    int startYear;
    Uri imageUri;
    /**
     * Starts as an empty set and has no setter, so callers change it only through the set
     * getInterests returns.
     */
    Set<Interest> interests = new HashSet<>();

    /**
     * NewUser$$Parcelable.read builds through this constructor and fills the fields afterwards.
     */
    public NewUser() {
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public int getStartYear() {
        return startYear;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    /**
     * Returns the live set, not a copy; adding to it changes this user's interests and what gets
     * parceled.
     */
    public Set<Interest> getInterests() {
        return interests;
    }
}
