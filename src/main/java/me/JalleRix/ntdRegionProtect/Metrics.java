/*
 * Starts bStats through the library constructor, then calls Main.warningBStats when
 * bStats/config.yml beside the data folder sets enabled to false; a missing file or key counts as
 * enabled.
 */
package me.JalleRix.ntdRegionProtect;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class Metrics extends org.bstats.bukkit.Metrics {
    public Metrics(Plugin plugin, int serviceId) {
        super(plugin, serviceId);
        File bStats = new File(plugin.getDataFolder().getParentFile(), "bStats/config.yml");
        if (!YamlConfiguration.loadConfiguration(bStats).getBoolean("enabled", true)) Main.warningBStats();
    }
}
