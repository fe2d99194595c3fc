/*
 * Wraps one YAML file in a plugin's data folder. The constructor fixes the file name, copy()
 * writes the bundled resource of that name only when the file is absent and then parses it, and
 * get() returns the parsed configuration. get() returns null until copy() or reload() has run, and
 * save() needs that loaded object. I/O errors are swallowed, while parse errors are printed.
 */
package me.JalleRix.ntdRegionProtect;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class Config {
    private File folder;
    private String name;
    private Plugin instance;
    private FileConfiguration config;
    public Config(Plugin instance, File folder, String name) {
        this.folder = folder;
        // A name without a .yml, .txt or .ntd ending gets .yml appended, so "database" becomes
        // "database.yml" while "database.ntd" stays as it is.
        name = (name.endsWith(".yml") || name.endsWith(".txt") || name.endsWith(".ntd")) ? name : name+".yml";
        this.name = name;
        this.instance = instance;
    }
    public void copy() {
        try {
            folder.mkdir();
            File config = new File(folder, name);
            if (!config.exists()) Files.copy(instance.getResource(name), config.toPath());
            load();
        } catch (IOException ignored) {}
    }
    public void save() {
        try {
            folder.mkdir();
            config.save(new File(folder, name));
        } catch (IOException ignored) {}
    }
    public void saveDefault() {
        try {
            folder.mkdir();
            File config = new File(folder, name);
            // Unlike copy(), this does not check for an existing file, and Files.copy without
            // options throws FileAlreadyExistsException there, which the catch swallows.
            Files.copy(instance.getResource(name), config.toPath());
        } catch (IOException ignored) {}
    }
    public void reload() {
        load();
    }
    private void load() {
        try {
            // Each load uses a fresh object, so keys removed from the file do not linger from an
            // earlier load.
            config = new YamlConfiguration();
            config.load(new File(folder, name));
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }
    public FileConfiguration get() {
        return config;
    }
}
