package com.fenlarix.remote.push;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body that swaps an old player id for a new one.
 */
class Update {

    @JsonProperty("new_player_id")
    public final String newPlayerId;

    @JsonProperty("old_player_id")
    public final String oldPlayerId;

    /**
     * The first argument is the new id and the second the old one; swapping them inverts the
     * update.
     */
    Update(String playerId1, String playerId2) {
        this.newPlayerId = playerId1;
        this.oldPlayerId = playerId2;
    }
}
