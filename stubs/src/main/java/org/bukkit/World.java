// Stand-in: a Bukkit world.
package org.bukkit;

public class World {
}
