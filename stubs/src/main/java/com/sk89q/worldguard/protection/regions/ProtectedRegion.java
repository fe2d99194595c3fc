// Stand-in: WorldGuard's ProtectedRegion, a box with members and owners (names).
package com.sk89q.worldguard.protection.regions;

import java.util.List;
import com.sk89q.worldedit.math.BlockVector3;

public record ProtectedRegion(String getId, BlockVector3 min, BlockVector3 max, List<String> getMembers, List<String> getOwners) {
}
