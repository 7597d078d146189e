/*
 * Carries a player id plus a device type fixed at -1; Jackson names the fields device_type and
 * player_id.
 */
package com.fenlarix.remote.push;

import com.fasterxml.jackson.annotation.JsonProperty;

class Activate {

    @JsonProperty("device_type")
    public final int deviceType;

    @JsonProperty("player_id")
    public final String playerId;

    Activate(String playerId) {
        this.deviceType = -1;
        this.playerId = playerId;
    }
}
