/*
 * Pairs a player id, named player_id in JSON, with an integer event list stored as passed.
 */
package com.fenlarix.remote.push;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

class Options {

    @JsonProperty("player_id")
    public final String playerId;

    public final List<Integer> events;

    Options(String playerId, List<Integer> events) {
        this.playerId = playerId;
        this.events = events;
    }
}
