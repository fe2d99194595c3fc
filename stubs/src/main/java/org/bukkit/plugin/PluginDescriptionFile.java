// Stand-in: Bukkit's PluginDescriptionFile, the plugin.yml read by SnakeYAML.
package org.bukkit.plugin;

public record PluginDescriptionFile(java.util.Map<String, Object> yaml) {
    public String getVersion() { return String.valueOf(yaml.get("version")); }
}
