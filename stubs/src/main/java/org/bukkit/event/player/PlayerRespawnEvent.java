// Stand-in for the game server's API: a player respawned after dying.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public record PlayerRespawnEvent(Player player) {

    public Player getPlayer() {
        return player;
    }
}
