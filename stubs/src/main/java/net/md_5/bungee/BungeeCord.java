// Stand-in BungeeCord proxy (a host): a mock ProxyServer for bungeecord-api's PluginManager.
package net.md_5.bungee;

import static org.mockito.Mockito.*;

import java.io.*;
import java.nio.file.*;
import java.util.logging.Logger;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.PluginManager;

public class BungeeCord {
    public static void main(String[] args) throws IOException {
        run(new File("plugins"), new File(args[0]), Logger.getLogger("BungeeCord"));
    }

    public static void run(File plugins, File jar, Logger logger) throws IOException {
        plugins.mkdirs();
        Files.copy(jar.toPath(), plugins.toPath().resolve(jar.getName()), StandardCopyOption.REPLACE_EXISTING);
        // Calls not stubbed below return Mockito defaults such as null, unlike a running
        // BungeeCord proxy.
        ProxyServer proxy = mock(ProxyServer.class);
        when(proxy.getLogger()).thenReturn(logger);
        when(proxy.getVersion()).thenReturn("BungeeCord stand-in 1.21-R0.4");
        when(proxy.getPluginsFolder()).thenReturn(plugins);
        PluginManager manager = new PluginManager(proxy);
        when(proxy.getPluginManager()).thenReturn(manager);
        ProxyServer.setInstance(proxy);
        manager.detectPlugins(plugins);
        manager.loadPlugins();
        manager.enablePlugins();
    }
}
