package com.fenlarix.models;

/**
 * Base of the server models: two models are equal when they are of the same class and have the
 * same id (a null id equals only a null id).
 */
public class BaseModel {

    final String id;

    public BaseModel(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass, not instanceof, so a Blog and a HowTo with the same id are not equal.
        if (o == null || getClass() != o.getClass()) return false;
        String other = ((BaseModel) o).id;
        return id != null ? id.equals(other) : other == null;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids give equal hashes, and every null-id model hashes to 0.
        return id != null ? id.hashCode() : 0;
    }
}
