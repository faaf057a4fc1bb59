// Stand-in for the Bukkit API (not the real one): a player, whose messages print as
// "[to NAME] text"; with no name, the console, which holds every permission.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private final Set<String> permissions;
    private final PrintStream out;
    private Player killer;

    public Player(String name, Set<String> permissions, PrintStream out) {
        this.name = name;
        this.permissions = permissions;
        this.out = out;
    }

    @Override
    public void sendMessage(String message) {
        out.println(name == null ? message : "[to " + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return name == null || permissions.contains(permission);
    }

    public String getDisplayName() {
        return name;
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }
}
