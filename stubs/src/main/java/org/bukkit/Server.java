// Stand-in Bukkit server (a host): enables one plugin, then plays standard input (see README).
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.function.Supplier;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface; this class instead loads one plugin jar, enables it and turns
 * each input line into a player, a WorldGuard region, a command or a block event.
 */
public class Server {
    static final Map<String, Supplier<Event>> ACTIONS = Map.of("break", BlockBreakEvent::new, "place", BlockPlaceEvent::new,
            "empty", PlayerBucketEmptyEvent::new, "fill", PlayerBucketFillEvent::new);
    final PluginManager pluginManager = new PluginManager();
    final Map<String, Command> commands = new HashMap<>();
    final Map<String, CommandSender> senders = new HashMap<>(Map.of("", message -> System.out.println(message)));
    final World world = new World();

    public static void main(String[] args) throws Exception {
        run(new File("plugins"), new File(args[0]), new BufferedReader(new InputStreamReader(System.in)));
    }

    // A class loader for each start, as on a real server.
    public static void run(File plugins, File file, BufferedReader in) throws Exception {
        plugins.mkdirs();
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()});
        Map<String, Object> yaml = new Yaml().load(loader.findResource("plugin.yml").openStream());
        Server server = Bukkit.server = new Server();
        for (String name : ((Map<String, ?>) yaml.get("commands")).keySet()) server.commands.put(name, new Command(name));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yaml.get("main")).getConstructor().newInstance();
        plugin.enable(new PluginDescriptionFile(yaml), new File(plugins, (String) yaml.get("name")));
        for (String line; (line = in.readLine()) != null; ) try {
            if (!line.isBlank()) server.handle(line.trim().split(" +"));
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    void handle(String[] w) throws Exception {
        if (w[0].equals("player")) {
            boolean op = w.length > 2 && w[2].equals("op");
            senders.put(w[1], new Player(w[1], op, List.of(w).subList(op ? 3 : 2, w.length)));
        } else if (w[0].equals("region")) {
            String members = w.length > 8 ? w[8] : "", owners = w.length > 9 ? w[9] : "";
            WorldGuard.getInstance().get(world).add(new ProtectedRegion(w[1], at(w, 2), at(w, 5), List.of(members.split(",")), List.of(owners.split(","))));
        } else {
            int i = w[0].startsWith("/") ? 0 : 1;
            CommandSender sender = Objects.requireNonNull(senders.get(i == 0 ? "" : w[0]), "no player " + w[0]);
            if (w[i].startsWith("/")) {
                commands.get(w[i].substring(1)).execute(sender, Arrays.copyOfRange(w, i + 1, w.length));
                return;
            }
            // Events carry only a block and a player; Bukkit's place and bucket events also hold
            // items and more.
            Event event = ACTIONS.get(w[1]).get().at(new Block(new Location(world, n(w[2]), n(w[3]), n(w[4]))), (Player) sender);
            pluginManager.callEvent(event);
            System.out.println(String.join(" ", w) + (event.isCancelled() ? ": cancelled" : ": allowed"));
        }
    }

    static int n(String number) { return Integer.parseInt(number); }
    static BlockVector3 at(String[] w, int i) { return BlockVector3.at(n(w[i]), n(w[i + 1]), n(w[i + 2])); }
}
