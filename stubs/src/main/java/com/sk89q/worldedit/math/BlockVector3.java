// Stand-in: WorldEdit's BlockVector3, the block that holds a point.
package com.sk89q.worldedit.math;

public record BlockVector3(int x, int y, int z) {
    public static BlockVector3 at(double x, double y, double z) { return new BlockVector3((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public boolean containedWithin(BlockVector3 min, BlockVector3 max) {
        return x >= min.x && y >= min.y && z >= min.z && x <= max.x && y <= max.y && z <= max.z;
    }
}
