/*
 * Holds an immutable user record that is built either by Jackson through UserDeserializer or by
 * User$$Parcelable through the @ParcelConstructor. Most methods simply return fields. getImageUri
 * can swap in a locally saved profile image for the signed-in user's own new account. getSpan
 * lazily builds and caches a role-coloured span that is marked @Transient, so it is not parceled
 * and is rebuilt on first use after unparceling.
 */
package com.fenlarix.models.user;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenlarix.api.deserializers.user.UserDeserializer;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.models.BaseModel;
import com.fenlarix.models.enums.Role;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.Transient;

/**
 * User Model - model for a user
 */
@JsonDeserialize(using = UserDeserializer.class)
@Parcel
public class User extends BaseModel {
    /**
     * Fields are package-private so User$$Parcelable, in the same package, reads them directly
     * when writing.
     */
    final boolean isAcceptRequired;
    final boolean isFollowed;
    final int badges;
    final int bestAnswers;
    final int contributions;
    final int fans;
    final int following;
    final int helpfulPosts;
    final Date createdAt;
    final Role role;
    final Spice spice;
    final String displayName;
    final String job;
    final String location;
    final String name;
    final Uri imageUri;

    // cached span coloured by the user's role
    @Transient
    private ForegroundColorSpan span;

    /**
     * Parameter order is the contract with User$$Parcelable.read; reordering here without updating
     * that call silently mixes up same-typed values such as the int counts or the strings.
     */
    @ParcelConstructor
    public User(String id, boolean isAcceptRequired, boolean isFollowed, int badges, int bestAnswers,
                int contributions, int fans, int following, int helpfulPosts, Date createdAt,
                Role role, Spice spice, String displayName, String job, String location, String name,
                Uri imageUri) {
        super(id);
        this.isAcceptRequired = isAcceptRequired;
        this.isFollowed = isFollowed;
        this.badges = badges;
        this.bestAnswers = bestAnswers;
        this.contributions = contributions;
        this.fans = fans;
        this.following = following;
        this.helpfulPosts = helpfulPosts;
        this.createdAt = createdAt;
        this.role = role;
        this.spice = spice;
        this.displayName = displayName;
        this.job = job;
        this.location = location;
        this.name = name;
        this.imageUri = imageUri;
    }

    public boolean isAcceptRequired() {
        return isAcceptRequired;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public int getBadges() {
        return badges;
    }

    public int getBestAnswers() {
        return bestAnswers;
    }

    public int getContributions() {
        return contributions;
    }

    public int getFans() {
        return fans;
    }

    public int getFollowing() {
        return following;
    }

    public int getHelpfulPosts() {
        return helpfulPosts;
    }

    public Role getRole() {
        return role;
    }

    public Spice getSpice() {
        return spice;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getJob() {
        return job;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    /**
     * For example, when the signed-in user's account was created 3 hours ago and settings hold a
     * saved image, that image is returned; at 25 hours old, or for any other user, the stored
     * imageUri is returned.
     */
    public Uri getImageUri() {
        // check if the current user, and user is less than 24 hours old
        if (ProfileManager.getId().equals(getId()) &&
                System.currentTimeMillis() - createdAt.getTime() < TimeUnit.HOURS.toMillis(24)) {
            // check if there is a newer profile image saved
            Uri uri = ProfileManager.getSettings().getImageUri();
            // With no saved image the method falls through to the stored imageUri even inside the
            // 24-hour window.
            if (uri != null) {
                return uri;
            }
        }

        return imageUri;
    }

    @NonNull
    public ForegroundColorSpan getSpan(Context context) {
        // The span is built once per instance, so the context only matters on the first call;
        // later calls return the cached span whatever context they pass.
        if (span == null) {
            @ColorInt int color = ContextCompat.getColor(context, role.getColorResource());
            span = new ForegroundColorSpan(color);
        }

        return span;
    }
}
