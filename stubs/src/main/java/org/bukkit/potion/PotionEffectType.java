// Stand-in for the game server's API: potion effect types.
package org.bukkit.potion;

public enum PotionEffectType {
    NIGHT_VISION
}
