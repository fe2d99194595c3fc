// Stand-in: WorldGuardPlugin; WorldGuard knows players by name here.
package com.sk89q.worldguard.bukkit;

public class WorldGuardPlugin {
    public static WorldGuardPlugin inst() { return new WorldGuardPlugin(); }
    public String wrapPlayer(org.bukkit.entity.Player player) { return player.getName(); }
}
