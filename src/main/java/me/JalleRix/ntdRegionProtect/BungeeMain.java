/*
 * Runs only when loaded as a BungeeCord proxy plugin, where it does nothing but log, in Russian
 * and English, that this proxy platform is not supported.
 */
package me.JalleRix.ntdRegionProtect;

import java.util.logging.Level;

import net.md_5.bungee.api.plugin.Plugin;

public class BungeeMain extends Plugin {
    @Override
    public void onEnable() {
        getLogger().log(Level.SEVERE, "Извините, но этот плагин для Bukkit/Spigot. Ваша платформа (" + getProxy().getVersion() + ") не поддерживается");
        getLogger().log(Level.SEVERE, "Sorry, but this plugin for Bukkit/Spigot. Your platform (" + getProxy().getVersion() + ") not supported");
    }
}
