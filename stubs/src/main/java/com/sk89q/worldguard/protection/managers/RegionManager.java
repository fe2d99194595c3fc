// Stand-in: WorldGuard's RegionManager, the regions of a world.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

/**
 * Regions are kept in a plain list here; WorldGuard's RegionManager is not a list and takes
 * regions through addRegion.
 */
public class RegionManager extends java.util.ArrayList<ProtectedRegion> {
    public ApplicableRegionSet getApplicableRegions(BlockVector3 point) {
        ApplicableRegionSet set = new ApplicableRegionSet();
        for (ProtectedRegion region : this) if (point.containedWithin(region.min(), region.max())) set.add(region);
        return set;
    }
}
