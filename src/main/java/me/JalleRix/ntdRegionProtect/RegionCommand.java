/*
 * Handles the regionprotect command. add and remove change Main's shared region list in lower case
 * and save it at once, while list shows it ten ids per page. Players must pass the configured
 * work-type check first, while the console and other non-player senders skip it. A wrong argument
 * count, an unknown subcommand or no arguments all fall through to the usage text.
 */
package me.JalleRix.ntdRegionProtect;

import static me.JalleRix.ntdRegionProtect.Main.getNoPermissionsMessage;
import static me.JalleRix.ntdRegionProtect.Main.getRegions;
import static me.JalleRix.ntdRegionProtect.Main.getWorkType;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RegionCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player && !getWorkType().is((Player) sender)) {
            // With no message configured, the player is refused without any reply.
            if (getNoPermissionsMessage()!=null) sender.sendMessage(getNoPermissionsMessage());
            return true;
        }
        if (args.length>0) switch (args[0].toLowerCase()) {
            case "add":
                if (args.length==2) {
                    // Ids are compared lower-cased, so adding "Spawn" after "spawn" reports it as
                    // already added.
                    if (getRegions().contains(args[1].toLowerCase())) {
                        sender.sendMessage("§cRegion with id §a"+args[1]+" §calready added");
                        return true;
                    }
                    getRegions().add(args[1].toLowerCase());
                    Main.saveDatabase();
                    sender.sendMessage("§eRegion with id §a"+args[1]+" §esuccessfully added");
                    return true;
                }
                break;
            case "remove":
                if (args.length==2) {
                    if (!getRegions().contains(args[1].toLowerCase())) {
                        sender.sendMessage("§cRegion with id §a"+args[1]+" §cnot found");
                        return true;
                    }
                    // Removes one matching entry, then saves the shortened list.
                    getRegions().remove(args[1].toLowerCase());
                    Main.saveDatabase();
                    sender.sendMessage("§eRegion with id §a"+args[1]+" §esuccessfully removed");
                    return true;
                }
                break;
            case "list":
                int page = 1;
                if (args.length>1) try {
                    // A non-number leaves page at 1, so "list abc" shows the first page.
                    page = Integer.parseInt(args[1]);
                } catch (Exception ignored) {}
                List<String> rgs = getRegions();
                // Ten per page rounded up: 25 ids give 3 pages and 0 ids give 0, so every page of
                // an empty list is reported as not found.
                int pages = (int) Math.ceil(rgs.size()/10.0);
                sender.sendMessage("§eList of protected regions:");
                if (page<1 || page>pages) {
                    sender.sendMessage("§cSorry, but page §a"+page+" §cnot found");
                    return true;
                }
                // Page 3 of 25 ids shows indices 20 to 24; the size bound stops the last, partial
                // page early.
                for (int i = (page-1)*10; i < page*10 && i < rgs.size(); i++) sender.sendMessage("§8 > §7"+rgs.get(i));
                sender.sendMessage("§ePage §a"+page+" §eof §a"+pages);
                return true;
        }
        // Reached by add or remove without exactly one name, by unknown subcommands and by a bare
        // command.
        sender.sendMessage("§cUse §e/"+cmd.getName()+" add [name]");
        sender.sendMessage("§cor §e/"+cmd.getName()+" remove [name]");
        sender.sendMessage("§cor §e/"+cmd.getName()+" list <page>");
        return true;
    }
}
