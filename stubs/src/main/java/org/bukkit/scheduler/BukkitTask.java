// Stand-in for the game server's API: a task and its due tick.
package org.bukkit.scheduler;

public record BukkitTask(long dueTick, Runnable task) {
}
