// Stand-in for the game server's API: an item was eaten or drunk.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public record PlayerItemConsumeEvent(Player player, ItemStack item) {

    public Player getPlayer() {
        return player;
    }

    public ItemStack getItem() {
        return item;
    }
}
