// Stand-in: WorldGuard's ApplicableRegionSet.
package com.sk89q.worldguard.protection;

/**
 * A plain list here; WorldGuard's ApplicableRegionSet is an interface.
 */
public class ApplicableRegionSet extends java.util.ArrayList<com.sk89q.worldguard.protection.regions.ProtectedRegion> {
}
