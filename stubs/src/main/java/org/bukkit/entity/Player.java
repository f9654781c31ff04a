// Stand-in for the game server's API: an online player.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends CommandSender {

    public final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    /**
     * Random for each object, so rejoining gets a new id, unlike Bukkit's lasting player UUIDs.
     */
    private final UUID uniqueId = UUID.randomUUID();

    public Player(String name, Set<String> permissions) {
        super(name, permissions);
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public void addPotionEffect(PotionEffect effect) {
        effects.put(effect.type(), effect);
        System.out.println(getName() + " + " + effect);
    }

    public void removePotionEffect(PotionEffectType type) {
        PotionEffect removed = effects.remove(type);
        if (removed != null) {
            System.out.println(getName() + " - " + removed);
        }
    }
}
