// Stand-in for the game server: loads plug-ins, dispatches commands, fires events, runs ticks;
// its main is the console (see README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class Server implements BukkitScheduler {

    public final CommandSender console = new CommandSender("console", null);
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final List<BukkitTask> tasks = new CopyOnWriteArrayList<>();
    private long currentTick;

    public Server() {
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        Server server = new Server();
        File folder = new File("plugins");
        File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()), folder);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            try {
                server.run(line.split(" "), line.substring(line.indexOf('/') + 1));
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
        server.stop();
    }

    private void run(String[] words, String command) throws Exception {
        CommandSender sender = words[0].equals("console") ? console : getPlayer(words[0]);
        if (words[0].equals("join")) {
            join(words[1], Arrays.copyOfRange(words, 2, words.length));
        } else if (words[0].equals("tick")) {
            tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
        } else if (sender == null) {
            throw new IllegalArgumentException("unknown player " + words[0]);
        } else if (words[1].startsWith("/")) {
            dispatch(sender, command);
        } else if (words[1].equals("tab")) {
            System.out.println(tabComplete(sender, command));
        } else if (words[1].equals("consume")) {
            consume((Player) sender, Material.valueOf(words[2]));
        } else if (words[1].equals("respawn")) {
            respawn((Player) sender);
        } else {
            throw new IllegalArgumentException("unknown line");
        }
    }

    public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader)
                .getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        plugins.add(plugin);
        plugin.setEnabled(true);
        return plugin;
    }

    public void stop() {
        plugins.forEach(plugin -> plugin.setEnabled(false));
    }

    public Player join(String name, String... permissions) {
        Player player = new Player(name, Set.of(permissions));
        players.put(name.toLowerCase(), player);
        return player;
    }

    /**
     * Only an exact, case-ignoring name finds a player; Bukkit's getPlayer also matches the start
     * of a name.
     */
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return this;
    }

    private PluginCommand command(String name) {
        for (JavaPlugin plugin : plugins) {
            if (plugin.getCommand(name) != null) {
                return plugin.getCommand(name);
            }
        }
        throw new IllegalArgumentException("unknown command " + name);
    }

    public void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        PluginCommand command = command(words[0]);
        // The boolean result is ignored, whereas Bukkit shows the command's usage message when
        // onCommand returns false.
        command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        PluginCommand command = command(words[0]);
        return command.completer.onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** Milk clears every effect after the event, as in the game. */
    public void consume(Player player, Material material) throws ReflectiveOperationException {
        pluginManager.callEvent(new PlayerItemConsumeEvent(player, new ItemStack(material)));
        if (material == Material.MILK_BUCKET) {
            clearEffects(player);
        }
    }

    public void respawn(Player player) throws ReflectiveOperationException {
        clearEffects(player);
        pluginManager.callEvent(new PlayerRespawnEvent(player));
    }

    private static void clearEffects(Player player) {
        new ArrayList<>(player.effects.keySet()).forEach(player::removePotionEffect);
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return runTaskLater(plugin, task, 1);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        BukkitTask scheduled = new BukkitTask(currentTick + Math.max(1, delay), task);
        tasks.add(scheduled);
        return scheduled;
    }

    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            currentTick++;
            for (BukkitTask scheduled : tasks) {
                if (scheduled.dueTick() <= currentTick) {
                    tasks.remove(scheduled);
                    scheduled.task().run();
                }
            }
        }
    }
}
