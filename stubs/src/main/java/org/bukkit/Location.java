// Stand-in: Bukkit's Location.
package org.bukkit;

public record Location(World getWorld, double getX, double getY, double getZ) {
    /**
     * Returns a new Location; Bukkit's add changes this one and returns it.
     */
    public Location add(double x, double y, double z) { return new Location(getWorld, getX + x, getY + y, getZ + z); }
}
