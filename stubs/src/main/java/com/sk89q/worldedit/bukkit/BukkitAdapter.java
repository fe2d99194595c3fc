// Stand-in: WorldEdit's BukkitAdapter; WorldEdit's worlds are Bukkit's here.
package com.sk89q.worldedit.bukkit;

import org.bukkit.World;

public class BukkitAdapter {
    public static World adapt(World world) { return world; }
}
