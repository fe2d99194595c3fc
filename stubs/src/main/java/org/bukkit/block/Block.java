// Stand-in: Bukkit's Block.
package org.bukkit.block;

public record Block(org.bukkit.Location getLocation) {
}
