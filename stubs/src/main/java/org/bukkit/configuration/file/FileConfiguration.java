// Stand-in: Bukkit's FileConfiguration (SnakeYAML); get takes dotted paths, set top-level keys.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
    private Map<String, Object> root = new LinkedHashMap<>();
    public void load(File file) throws IOException, InvalidConfigurationException {
        try {
            root = Objects.requireNonNullElseGet(new Yaml().load(Files.readString(file.toPath())), LinkedHashMap::new);
        } catch (RuntimeException e) {
            throw new InvalidConfigurationException(file + ": " + e);
        }
    }
    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml().dump(root));
    }
    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        return value;
    }
    public void set(String path, Object value) { root.put(path, value); }
    public boolean isSet(String path) { return get(path) != null; }
    public void addDefault(String path, Object value) { root.putIfAbsent(path, value); }
    public String getString(String path) { return Objects.toString(get(path), null); }
    public boolean getBoolean(String path) { return getBoolean(path, false); }
    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean value ? value : def; }
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        // Every element is turned into text here, maps included; Bukkit's version keeps only
        // strings and primitive wrappers.
        if (get(path) instanceof List<?> values) for (Object value : values) list.add(value.toString());
        return list;
    }
}
