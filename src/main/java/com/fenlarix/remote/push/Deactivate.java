/*
 * Carries only a player id, named player_id through a Jackson annotation.
 */
package com.fenlarix.remote.push;

import com.fasterxml.jackson.annotation.JsonProperty;

class Deactivate {

    @JsonProperty("player_id")
    public final String playerId;

    Deactivate(String playerId) {
        this.playerId = playerId;
    }
}
