// Stand-in: Bukkit's PlayerBucketEmptyEvent.
package org.bukkit.event.player;

public class PlayerBucketEmptyEvent extends org.bukkit.event.Event {
}
