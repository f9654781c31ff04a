/*
 * Completes /gamma. For the first argument it offers 'reload' and the names of the online players,
 * those that start with what was typed, case ignored; after the first argument it offers nothing.
 */
package com.example.easygamma.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class GammaTabCompleter implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> completions = new ArrayList<>();
        if (args.length == 1) {
            List<String> options = new ArrayList<>(List.of("reload"));
            for (Player player : Bukkit.getOnlinePlayers()) {
                options.add(player.getName());
            }
            for (String option : options) {
                if (option.toLowerCase().startsWith(args[0].toLowerCase())) {
                    completions.add(option);
                }
            }
        }
        return completions;
    }
}
