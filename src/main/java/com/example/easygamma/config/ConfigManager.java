/*
 * Reads config.yml into typed fields and serves them to the rest of the plugin, translating &
 * colour codes into chat colours each time a message is requested. loadConfig must run before any
 * getter, because until then the fields are still null or zero. The command's reload branch calls
 * it again to pick up edits. Target messages replace {TARGET} with a name before colour
 * translation.
 */
package com.example.easygamma.config;

import com.example.easygamma.EasyGamma;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {

    private final EasyGamma plugin;
    private FileConfiguration config;

    /**
     * Effect length in ticks, passed unchanged into PotionEffect.
     */
    private int nightVisionDuration;
    private boolean keepOnMilkDrink;
    private boolean keepOnRespawn;

    private String nightVisionEnabledMessage;
    private String nightVisionDisabledMessage;
    private String noPermissionMessage;
    private String consoleNotAllowedMessage;
    private String configReloadedMessage;
    private String targetEnabledMessage;
    private String targetDisabledMessage;
    private String playerNotFoundMessage;
    private String usageMessage;

    public ConfigManager(EasyGamma plugin) {
        this.plugin = plugin;
    }

    public void loadConfig() {
        // Writes the bundled default file only when none exists yet; reloadConfig then rereads
        // disk so a reload picks up manual edits.
        plugin.saveDefaultConfig(); // Ensure config.yml exists
        plugin.reloadConfig();      // Reload from disk
        config = plugin.getConfig();

        // The default is Integer.MAX_VALUE ticks, which in practice never runs out; a configured
        // value is used as given.
        nightVisionDuration = config.getInt("night_vision_duration", Integer.MAX_VALUE);
        keepOnMilkDrink = config.getBoolean("keep_on_milk_drink", true);
        keepOnRespawn = config.getBoolean("keep_on_respawn", true);

        // Each message falls back to its built-in text when its key is missing, so a partly filled
        // file still yields every message.
        nightVisionEnabledMessage = config.getString("messages.night_vision_enabled", "&aGamma enabled.");
        nightVisionDisabledMessage = config.getString("messages.night_vision_disabled", "&cGamma disabled.");
        noPermissionMessage = config.getString("messages.no_permission", "&cYou do not have permission to use this command.");
        consoleNotAllowedMessage = config.getString("messages.console_not_allowed", "&cThis command can only be used by players.");
        configReloadedMessage = config.getString("messages.config_reloaded", "&aConfiguration reloaded successfully!");
        targetEnabledMessage = config.getString("messages.target_enabled", "&aGamma enabled for player &e{TARGET}&a.");
        targetDisabledMessage = config.getString("messages.target_disabled", "&cGamma disabled for player &e{TARGET}&c.");
        playerNotFoundMessage = config.getString("messages.player_not_found", "&cPlayer &e{TARGET} &cis not online.");
        usageMessage = config.getString("messages.usage", "&7Usage: &e/gamma [on|off|reload|player]");
    }

    public int getNightVisionDuration() {
        return nightVisionDuration;
    }

    public boolean isKeepOnMilkDrink() {
        return keepOnMilkDrink;
    }

    public boolean isKeepOnRespawn() {
        return keepOnRespawn;
    }

    /**
     * Null becomes an empty string, so callers always receive a sendable string.
     */
    private String translateColor(String text) {
        if (text == null) {
            return "";
        }
        // Turns & plus a code character into the form Minecraft renders, e.g. '&aGamma enabled.'
        // becomes green text.
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public String getNightVisionEnabledMessage() {
        return translateColor(nightVisionEnabledMessage);
    }

    public String getNightVisionDisabledMessage() {
        return translateColor(nightVisionDisabledMessage);
    }

    public String getNoPermissionMessage() {
        return translateColor(noPermissionMessage);
    }

    public String getConsoleNotAllowedMessage() {
        return translateColor(consoleNotAllowedMessage);
    }

    public String getConfigReloadedMessage() {
        return translateColor(configReloadedMessage);
    }

    public String getTargetEnabledMessage(String targetName) {
        // The placeholder is filled before translation, e.g. '&aGamma enabled for player
        // &e{TARGET}&a.' with Player1 shows Player1 in yellow; a null name becomes empty.
        return translateColor(targetEnabledMessage.replace("{TARGET}", targetName != null ? targetName : ""));
    }

    public String getTargetDisabledMessage(String targetName) {
        return translateColor(targetDisabledMessage.replace("{TARGET}", targetName != null ? targetName : ""));
    }

    public String getPlayerNotFoundMessage(String targetName) {
        // The name here is the raw command argument, so any & codes typed in it are translated
        // along with the template.
        return translateColor(playerNotFoundMessage.replace("{TARGET}", targetName != null ? targetName : ""));
    }

    public String getUsageMessage() {
        return translateColor(usageMessage);
    }
}
