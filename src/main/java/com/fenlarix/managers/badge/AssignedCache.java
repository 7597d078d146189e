/*
 * Keeps Assigned models keyed by id in a concurrent map; a later model with the same id replaces
 * the earlier one.
 */
package com.fenlarix.managers.badge;

import com.fenlarix.models.badge.Assigned;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class AssignedCache {

    private final Map<String, Assigned> mAssigned = new ConcurrentHashMap<>();

    void addAssigned(Assigned assigned) {
        if (assigned != null) {
            mAssigned.put(assigned.getId(), assigned);
        }
    }

    Assigned getAssigned(String id) {
        // ConcurrentHashMap rejects null keys, so a null id returns null instead of throwing.
        return id != null ? mAssigned.get(id) : null;
    }
}
