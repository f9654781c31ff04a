/*
 * Serves as the plugin's entry point: on enable it loads configuration, wires the gamma command
 * executor and tab completer, registers the event listener and starts metrics. It also owns the
 * in-memory set of player UUIDs that have gamma toggled on. The command and listener read and
 * change that set only through isGammaEnabled and setGammaState, and onDisable clears it.
 */
package com.example.easygamma;

import org.bstats.bukkit.Metrics;
import com.example.easygamma.commands.GammaCommand;
import com.example.easygamma.commands.GammaTabCompleter;
import com.example.easygamma.config.ConfigManager;
import com.example.easygamma.listeners.GammaListener;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;

public class EasyGamma extends JavaPlugin {

    private ConfigManager configManager;
    /**
     * Holds the UUIDs of players with gamma on; a player counts as enabled exactly when their UUID
     * is present; only onDisable removes the effect itself.
     */
    private final Set<UUID> activeGammaPlayers = new HashSet<>();

    @Override
    public void onEnable() {
        // Initialize and load configuration
        configManager = new ConfigManager(this);
        // Must run before the command is built, since the executor is handed this manager and the
        // listener reads settings through it at event time.
        configManager.loadConfig();

        // Register command and tab completer
        PluginCommand gammaCmd = this.getCommand("gamma");
        // getCommand returns null when the command is not declared in plugin.yml, and in that case
        // the executor and tab completer are skipped without error.
        if (gammaCmd != null) {
            gammaCmd.setExecutor(new GammaCommand(this, configManager));
            gammaCmd.setTabCompleter(new GammaTabCompleter());
        }

        // Register events
        getServer().getPluginManager().registerEvents(new GammaListener(this), this);

        // Initialize bStats (set the plugin id registered at bStats)
        int pluginId = 0;
        new Metrics(this, pluginId);

        getLogger().info("EasyGamma has been enabled successfully!");
    }

    @Override
    public void onDisable() {
        for (Player player : getServer().getOnlinePlayers()) {
            if (isGammaEnabled(player)) {
                player.removePotionEffect(PotionEffectType.NIGHT_VISION);
            }
        }
        activeGammaPlayers.clear();
        getLogger().info("EasyGamma has been disabled!");
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public boolean isGammaEnabled(Player player) {
        return activeGammaPlayers.contains(player.getUniqueId());
    }

    /**
     * Only records the choice; callers add or remove the night-vision effect themselves.
     */
    public void setGammaState(Player player, boolean enabled) {
        if (enabled) {
            activeGammaPlayers.add(player.getUniqueId());
        } else {
            activeGammaPlayers.remove(player.getUniqueId());
        }
    }
}
