// Stand-in for the game server's API: an item.
package org.bukkit.inventory;

import org.bukkit.Material;

public record ItemStack(Material type) {

    public Material getType() {
        return type;
    }
}
