/*
 * Holds new and old player ids, mapped to new_player_id and old_player_id by Jackson; the
 * constructor takes the new id first.
 */
package com.fenlarix.remote.push;

import com.fasterxml.jackson.annotation.JsonProperty;

class Update {

    @JsonProperty("new_player_id")
    public final String newPlayerId;

    @JsonProperty("old_player_id")
    public final String oldPlayerId;

    Update(String newPlayerId, String oldPlayerId) {
        this.newPlayerId = newPlayerId;
        this.oldPlayerId = oldPlayerId;
    }
}
