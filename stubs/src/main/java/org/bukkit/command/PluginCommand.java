// Stand-in for the game server's API: a plugin.yml command.
package org.bukkit.command;

public class PluginCommand extends Command {

    public CommandExecutor executor;
    public TabCompleter completer;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }
}
