// Stand-in: Bukkit's YamlConfigurationOptions. Defaults are copied in as they are added; headers are not written.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
    public YamlConfigurationOptions header(String header) { return this; }
    public YamlConfigurationOptions copyDefaults(boolean copy) { return this; }
}
