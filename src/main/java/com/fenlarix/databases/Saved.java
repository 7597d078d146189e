/*
 * Holds one saved record as two strings, an id and a user id, so that DBFlow can persist it as a
 * model.
 */
package com.fenlarix.databases;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Saved extends BaseModel{
    private String id;

    public String getId() {
        return id;
    }

    /**
     * Setters return this, so calls can be chained, as in new Saved().setId(x).setUserId(y).
     */
    public Saved setId(String id) {
        this.id = id;
        return this;
    }

    private String userId;

    public String getUserId() {
        return userId;
    }

    public Saved setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
