// Stand-in: Bukkit's Event, with what the block and bucket events share.
package org.bukkit.event;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Bukkit keeps block, player and cancelling on BlockEvent, PlayerEvent and Cancellable, not on
 * Event.
 */
public abstract class Event {
    private Block block;
    private Player player;
    private boolean cancelled;
    public Event at(Block block, Player player) {
        this.block = block;
        this.player = player;
        return this;
    }
    public Block getBlock() { return block; }
    public Player getPlayer() { return player; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
