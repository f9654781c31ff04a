/*
 * Re-applies night vision after the two events that strip it from a player whose gamma is on:
 * drinking milk and respawning. Each case is gated by its own config flag, read at event time so a
 * reload takes effect immediately. The listener reads the plugin's gamma set but never changes it.
 * In both cases the effect is added on a later scheduler tick rather than during the event, since
 * the milk or the respawn would otherwise undo it.
 */
package com.example.easygamma.listeners;

import com.example.easygamma.EasyGamma;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class GammaListener implements Listener {

    private final EasyGamma plugin;

    public GammaListener(EasyGamma plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onConsume(PlayerItemConsumeEvent event) {
        if (!plugin.getConfigManager().isKeepOnMilkDrink()) {
            return;
        }

        // Only milk buckets are handled; other consumed items leave the effect alone.
        if (event.getItem().getType() == Material.MILK_BUCKET) {
            Player player = event.getPlayer();
            if (plugin.isGammaEnabled(player)) {
                // Run task 1 tick later to ensure milk effects are removed first
                plugin.getServer().getScheduler().runTask(plugin, () -> {
                    // Uses the same settings as the command's enable path, and reads the duration
                    // when the task runs, so the restored effect matches the original.
                    player.addPotionEffect(new PotionEffect(
                            PotionEffectType.NIGHT_VISION,
                            plugin.getConfigManager().getNightVisionDuration(),
                            0,
                            false,
                            false
                    ));
                });
            }
        }
    }

    @EventHandler
    public void onRespawn(PlayerRespawnEvent event) {
        if (!plugin.getConfigManager().isKeepOnRespawn()) {
            return;
        }

        Player player = event.getPlayer();
        // Membership is checked at event time; the scheduled task re-adds the effect without
        // checking again.
        if (plugin.isGammaEnabled(player)) {
            // Run task 5 ticks later to re-apply gamma after respawn completely
            plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
                // 5L is the delay in ticks, a quarter second at the normal 20 ticks per second.
                player.addPotionEffect(new PotionEffect(
                        PotionEffectType.NIGHT_VISION,
                        plugin.getConfigManager().getNightVisionDuration(),
                        0,
                        false,
                        false
                ));
            }, 5L);
        }
    }
}
