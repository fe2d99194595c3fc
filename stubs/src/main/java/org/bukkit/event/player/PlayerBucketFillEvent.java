// Stand-in: Bukkit's PlayerBucketFillEvent.
package org.bukkit.event.player;

public class PlayerBucketFillEvent extends org.bukkit.event.Event {
}
