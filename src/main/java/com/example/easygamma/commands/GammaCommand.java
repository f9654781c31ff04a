/*
 * Handles /gamma. With no arguments it toggles night vision on the calling player, with 'reload'
 * it reloads config, and with any other first argument it treats that argument as a player name
 * and toggles that player. A toggle flips the plugin's gamma set first, then adds or removes the
 * effect, and the reply is chosen by reading the state back afterwards. Each branch checks its own
 * permission and returns true, so Bukkit never prints the plugin.yml usage text.
 */
package com.example.easygamma.commands;

import com.example.easygamma.EasyGamma;
import com.example.easygamma.config.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class GammaCommand implements CommandExecutor {

    private final EasyGamma plugin;
    private final ConfigManager configManager;

    public GammaCommand(EasyGamma plugin, ConfigManager configManager) {
        this.plugin = plugin;
        this.configManager = configManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Handle reload command
        if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
            // Reached only for a case-insensitive 'reload' first argument, which is tested before
            // the name branch, so a player named reload cannot be toggled by name.
            if (!sender.hasPermission("easygamma.reload")) {
                sender.sendMessage(configManager.getNoPermissionMessage());
                return true;
            }
            configManager.loadConfig();
            sender.sendMessage(configManager.getConfigReloadedMessage());
            return true;
        }

        // Handle toggling gamma for other players
        if (args.length > 0) {
            // Any other first argument is a player name; extra arguments are ignored, and this
            // branch does not require easygamma.use.
            if (!sender.hasPermission("easygamma.others")) {
                sender.sendMessage(configManager.getNoPermissionMessage());
                return true;
            }

            // Bukkit.getPlayer searches online players only, so a name belonging to an offline
            // player gets the not-found reply.
            Player target = Bukkit.getPlayer(args[0]);
            if (target == null) {
                sender.sendMessage(configManager.getPlayerNotFoundMessage(args[0]));
                return true;
            }

            // The reply below reads the state after this toggle, so enabled means it was just
            // turned on.
            toggleGamma(target);

            // Send appropriate message to sender
            if (plugin.isGammaEnabled(target)) {
                sender.sendMessage(configManager.getTargetEnabledMessage(target.getName()));
            } else {
                sender.sendMessage(configManager.getTargetDisabledMessage(target.getName()));
            }
            return true;
        }

        // Handle toggling gamma for themselves
        if (!(sender instanceof Player)) {
            // Console with no arguments has no player to toggle.
            sender.sendMessage(configManager.getConsoleNotAllowedMessage());
            return true;
        }

        Player player = (Player) sender;

        if (!player.hasPermission("easygamma.use")) {
            player.sendMessage(configManager.getNoPermissionMessage());
            return true;
        }

        toggleGamma(player);

        if (plugin.isGammaEnabled(player)) {
            player.sendMessage(configManager.getNightVisionEnabledMessage());
        } else {
            player.sendMessage(configManager.getNightVisionDisabledMessage());
        }

        return true;
    }

    /**
     * Decides from the plugin's set, not from the player's active effects.
     */
    private void toggleGamma(Player player) {
        if (plugin.isGammaEnabled(player)) {
            disableGamma(player);
        } else {
            enableGamma(player);
        }
    }

    private void enableGamma(Player player) {
        plugin.setGammaState(player, true);
        // The duration is read from config in ticks. Amplifier 0 is level I, and with the ambient
        // flag and particles off the effect shows no swirl particles.
        player.addPotionEffect(new PotionEffect(
                PotionEffectType.NIGHT_VISION,
                configManager.getNightVisionDuration(),
                0, // Amplifier
                false, // Ambient
                false // Particles
        ));
    }

    private void disableGamma(Player player) {
        plugin.setGammaState(player, false);
        player.removePotionEffect(PotionEffectType.NIGHT_VISION);
    }
}
