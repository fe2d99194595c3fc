// Stand-in: Bukkit's JavaPlugin, logging to standard output.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.logging.*;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
    private PluginDescriptionFile description;
    private File dataFolder;
    private Logger logger;
    public final void enable(PluginDescriptionFile description, File dataFolder) {
        this.description = description;
        this.dataFolder = dataFolder;
        logger = new Logger(dataFolder.getName(), null) {
            public void log(LogRecord record) { System.out.println(record.getLevel() + ": [" + getName() + "] " + record.getMessage()); }
        };
        // onEnable runs straight away; Bukkit calls onLoad first, which this class lacks.
        onEnable();
    }
    public void onEnable() {}
    public PluginDescriptionFile getDescription() { return description; }
    public File getDataFolder() { return dataFolder; }
    public Logger getLogger() { return logger; }
    public boolean isEnabled() { return logger != null; }
    public InputStream getResource(String name) { return getClass().getClassLoader().getResourceAsStream(name); }
}
