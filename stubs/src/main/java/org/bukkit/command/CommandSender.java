// Stand-in for the game server's API: null permissions hold all.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CommandSender {

    public final List<String> messages = new ArrayList<>();
    private final String name;
    private final Set<String> permissions;

    public CommandSender(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return permissions == null || permissions.contains(permission);
    }

    /**
     * Messages are kept in order in messages and printed, rather than sent to a client.
     */
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println(name + " <- " + message);
    }
}
