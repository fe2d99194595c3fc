// Stand-in: Bukkit's Plugin.
package org.bukkit.plugin;

import java.io.*;
import java.util.logging.Logger;

/**
 * Bukkit's Plugin interface declares many more methods than these four.
 */
public interface Plugin {
    File getDataFolder();
    InputStream getResource(String name);
    Logger getLogger();
    boolean isEnabled();
}
