// Stand-in: WorldGuard, with its platform and region container: a region manager a world.
package com.sk89q.worldguard;

import java.util.*;
import org.bukkit.World;
import com.sk89q.worldguard.protection.managers.RegionManager;

public class WorldGuard {
    static final WorldGuard instance = new WorldGuard();
    final Map<World, RegionManager> managers = new WeakHashMap<>();
    public static WorldGuard getInstance() { return instance; }
    public WorldGuard getPlatform() { return this; }
    public WorldGuard getRegionContainer() { return this; }
    public RegionManager get(World world) { return managers.computeIfAbsent(world, w -> new RegionManager()); }
}
