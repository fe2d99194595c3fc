/*
 * checkForUpdates fetches the version text for the resource id, trims it and keeps it for
 * getLatestVersion, which returns null before the first successful check. The strings are only
 * compared for equality, so any difference from plugin.yml's version counts as an update, older or
 * newer; a failed fetch throws IOException to the caller.
 */
package me.JalleRix.ntdRegionProtect;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.bukkit.plugin.java.JavaPlugin;

// Reads a resource's latest version from SpigotMC, or where regionprotect.update-api points.
public class SpigotUpdater {
    private final JavaPlugin plugin;
    private final int id;
    private String latestVersion;
    public SpigotUpdater(JavaPlugin plugin, int id) {
        this.plugin = plugin;
        this.id = id;
    }
    public boolean checkForUpdates() throws IOException {
        // The property value is a prefix that the id is appended to, so in the default the id
        // follows straight after resource=.
        try (InputStream in = new URL(System.getProperty("regionprotect.update-api", "https://api.spigotmc.org/legacy/update.php?resource=") + id).openStream()) {
            // Trimming drops a trailing newline, so a body of 1.0 plus a newline still equals
            // version 1.0.
            latestVersion = new String(in.readAllBytes()).trim();
        }
        return !latestVersion.equals(plugin.getDescription().getVersion());
    }
    public String getLatestVersion() {
        return latestVersion;
    }
    public String getResourceURL() {
        return "https://www.spigotmc.org/resources/" + id;
    }
}
