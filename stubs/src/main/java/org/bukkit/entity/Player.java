// Stand-in: Bukkit's Player, whose messages go to standard output. As on Bukkit, ops hold undefined permissions.
package org.bukkit.entity;

public record Player(String getName, boolean isOp, java.util.List<String> permissions) implements org.bukkit.command.CommandSender {
    public boolean hasPermission(String permission) { return isOp || permissions.contains(permission); }
    public void sendMessage(String message) { System.out.println("[to " + getName + "] " + message); }
}
