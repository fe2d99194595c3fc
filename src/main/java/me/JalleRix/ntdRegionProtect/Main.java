/*
 * Plugin entry point that guards WorldGuard regions listed in its own database. On enable it reads
 * config.yml for how admins are recognised and which messages to send, loads region ids from
 * database.ntd in lower case, and registers itself as the listener and a RegionCommand as the
 * regionprotect executor. Block break and place and bucket empty and fill events all go through
 * canInteract, which cancels the event when the spot lies in a listed region the player neither
 * owns nor belongs to, unless breaking is allowed and the player passes the work-type check. The
 * region list, work type, permission, message and admin fields RegionCommand needs are static, and
 * saveDatabase writes the list back.
 */
package me.JalleRix.ntdRegionProtect;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
    private String version;
    /**
     * Chooses how a player is judged an admin; is() reads the static permission and admins fields,
     * so onEnable must have loaded them before it is called.
     */
    public enum WorkType {
        OP, PERMISSION, ADMINS;
        public boolean is(Player p) {
            switch (this) {
                case OP:
                    return p.isOp();
                case PERMISSION:
                    return p.hasPermission(permission);
                case ADMINS:
                    // Admin names are lower-cased on load, so the check ignores case: player
                    // "Steve" matches a configured "STEVE".
                    return admins.contains(p.getName().toLowerCase());
                default:
                    return false;
            }
        }
    }
    /**
     * Protected region ids, always lower case, shared with RegionCommand, which adds and removes
     * entries.
     */
    private static List<String> regions = new ArrayList<>();
    /**
     * Stays null until onEnable sets it, and both canInteract and RegionCommand call is() on it.
     */
    private static WorkType workType = null;
    private static String permission;
    /**
     * When false, nobody can act in a listed region they are not member or owner of, admins
     * included; the work type only matters when this is true.
     */
    private boolean can_break;
    private String cantBreakMessage = null;
    private static String noPermissionsMessage = null;
    private static List<String> admins;
    public static List<String> getRegions() {
        return regions;
    }
    public static String getNoPermissionsMessage() {
        return noPermissionsMessage;
    }
    public static WorkType getWorkType() {
        return workType;
    }
    private Config config;
    private static Config database;
    private static Main instance;
    /**
     * Replaces the stored list wholesale with the in-memory one and writes the file; database must
     * already have been created by onEnable.
     */
    public static void saveDatabase() {
        database.get().set("regions", regions);
        database.save();
    }
    @Override
    public void onEnable() {
        version = getDescription().getVersion();
        instance = this;
        getLogger().log(Level.INFO, "Спасибо за установку плагина §antdRegionProtect "+version+" §fот§a ExampleAuthor!");
        getLogger().log(Level.INFO, "Thanks for installing the plugin §antdRegionProtect "+version+" §fby§a ExampleAuthor!");
        new Metrics(this,10486);
        SpigotUpdater updater = new SpigotUpdater(instance, 89572);
        try {
            // Any exception from the update check is logged as a warning and startup carries on.
            if (updater.checkForUpdates()) {
                getLogger().info("An update was found! New version: " + updater.getLatestVersion() + " (Your version is " + version + ")");
                getLogger().info("Download it at " + updater.getResourceURL());
            } else getLogger().log(Level.INFO, updater.getLatestVersion());
        } catch (Exception e) {
            getLogger().log(Level.WARNING, "Could not check for updates! Stacktrace:");
            e.printStackTrace();
        }
        config = new Config(instance, getDataFolder(), "config.yml");
        // copy() already parses the file, and reload() parses it a second time.
        config.copy();
        config.reload();
        // options.work-type must be present, since a null value would throw here and abort enable;
        // matching ignores case, so "op" selects OP, and an unknown value such as "mod" logs a
        // warning and falls back to ADMINS.
        switch (config.get().getString("options.work-type").toUpperCase()) {
            case "OP": workType = WorkType.OP; break;
            case "PERMISSION": workType = WorkType.PERMISSION; break;
            case "ADMINS": workType = WorkType.ADMINS; break;
            default:
                instance.getLogger().log(Level.WARNING, "§cТип работы §a"+config.get().getString("options.work-type")+"§c не найден, используем §aADMINS§c!");
                instance.getLogger().log(Level.WARNING, "§Work type §a"+config.get().getString("options.work-type")+"§c not found, using §aADMINS§c!");
                workType = WorkType.ADMINS;
                break;
        }
        permission = config.get().getString("options.permission");
        can_break = config.get().getBoolean("options.can-break");
        try {
            // A missing key leaves the message null via the catch; & colour codes become § codes,
            // so "&cNo" becomes "§cNo".
            cantBreakMessage = config.get().getString("messages.cant-break").replace("&","§");
        } catch (Exception ignored) {}
        try {
            noPermissionsMessage = config.get().getString("messages.no-permissions").replace("&","§");
        } catch (Exception ignored) {}
        admins = new ArrayList<>();
        for (String s : config.get().getStringList("options.admins")) admins.add(s.toLowerCase());
        database = new Config(instance, getDataFolder(), "database.ntd");
        database.copy();
        database.reload();
        // Ids are lower-cased so they match the lower-cased WorldGuard ids compared in
        // canInteract.
        for (String rg : database.get().getStringList("regions")) regions.add(rg.toLowerCase());

        Bukkit.getPluginManager().registerEvents(this,this);
        // The command has to be declared in plugin.yml, otherwise getPluginCommand returns null
        // here.
        Bukkit.getPluginCommand("regionprotect").setExecutor(new RegionCommand());
    }
    @EventHandler
    public void block_break(BlockBreakEvent e) {
        // The check uses the centre of the block rather than its corner.
        if (!canInteract(e.getPlayer(), e.getBlock().getLocation().add(0.5,0.5,0.5))) e.setCancelled(true);
    }
    @EventHandler
    public void block_place(BlockPlaceEvent e) {
        if (!canInteract(e.getPlayer(), e.getBlock().getLocation().add(0.5,0.5,0.5))) e.setCancelled(true);
    }
    @EventHandler
    public void bucket_empty(PlayerBucketEmptyEvent e) {
        if (!canInteract(e.getPlayer(), e.getBlock().getLocation().add(0.5,0.5,0.5))) e.setCancelled(true);
    }
    @EventHandler
    public void bucket_fill(PlayerBucketFillEvent e) {
        if (!canInteract(e.getPlayer(), e.getBlock().getLocation().add(0.5,0.5,0.5))) e.setCancelled(true);
    }
    // Denies the action inside a protected region unless the player is a member/owner or an allowed admin
    private boolean canInteract(Player p, Location loc) {
        RegionManager rgs = WorldGuard.getInstance().getPlatform().getRegionContainer().get(BukkitAdapter.adapt(loc.getWorld()));
        // Covers every region containing the point, including overlapping and global ones.
        ApplicableRegionSet set = rgs.getApplicableRegions(BlockVector3.at(loc.getX(), loc.getY(), loc.getZ()));
        // One listed region the player is neither member nor owner of is enough to deny, even if
        // other covering regions would allow them.
        for (ProtectedRegion rg : set) if (regions.contains(rg.getId().toLowerCase()) && !rg.getMembers().contains(WorldGuardPlugin.inst().wrapPlayer(p)) && !rg.getOwners().contains(WorldGuardPlugin.inst().wrapPlayer(p))) {
            // With can-break true and work type OP, an op who is not in the region passes; with
            // can-break false the same op is refused and sent the message.
            if (!(can_break && workType.is(p))) {
                p.sendMessage(cantBreakMessage);
                return false;
            }
        }
        return true;
    }
    public static void warningBStats() {
        // Relies on instance, which is set in onEnable.
        instance.getLogger().log(Level.WARNING,"§cУ Вас отключен модуль §abStats§c, его желательно включить!");
        instance.getLogger().log(Level.WARNING,"§cYou have disabled the §abStats§c module, it is desirable to enable it!");
    }
}
