// Stand-in for the game server's API: item types.
package org.bukkit;

public enum Material {
    MILK_BUCKET, BREAD
}
