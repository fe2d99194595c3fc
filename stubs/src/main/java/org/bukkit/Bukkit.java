// Stand-in: Bukkit's entry point, handing on to the running stand-in Server.
package org.bukkit;

public final class Bukkit {
    static Server server;
    public static org.bukkit.plugin.PluginManager getPluginManager() { return server.pluginManager; }
    public static org.bukkit.command.Command getPluginCommand(String name) { return server.commands.get(name); }
}
