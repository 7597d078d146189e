package com.fenlarix.databases;

import android.net.Uri;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One row of the Settings table per user, keyed by userId; feedback is the time in milliseconds
 * of the last feedback prompt, 0 for never.
 */
public class Settings extends BaseModel {
    private boolean compact;
    private boolean featured;
    private boolean light;
    private boolean silent;
    private boolean vibrate;
    /**
     * Zero, the field's default, means no feedback prompt yet. Otherwise it holds milliseconds.
     */
    private long feedback;
    private String userId;

    /**
     * Not a column: the avatar picked at sign-up, shown for the current user until the server
     * has the uploaded one; it lasts only while the app runs.
     */
    private Uri imageUri;

    /**
     * No-arg constructor for DBFlow to build rows. Until set, every flag is false, feedback is 0
     * (never prompted) and userId is null.
     */
    public Settings() {
    }

    public boolean isCompact() {
        return compact;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public boolean isLight() {
        return light;
    }

    public void setLight(boolean light) {
        this.light = light;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public long getFeedback() {
        return feedback;
    }

    public void setFeedback(long feedback) {
        this.feedback = feedback;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }
}
