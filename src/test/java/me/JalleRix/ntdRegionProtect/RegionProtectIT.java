/*
 * Each test runs the packaged plugin jar inside the console-driven Bukkit host, feeding it
 * scripted lines, capturing everything printed and then checking the output's tail and the files
 * left in the plugin folder. Every test has its own temporary directory, which holds the plugins
 * folder and, through latestVersionIsThisOne, a local file that the update check reads in place of
 * the web. Each session builds a new host and class loader, so the tests seed config.yml and
 * database.ntd as files before a session and read back what the plugin saved.
 */
package me.JalleRix.ntdRegionProtect;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import java.io.*;
import java.nio.file.*;
import java.util.logging.*;

import org.bukkit.Server;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import net.md_5.bungee.BungeeCord;

class RegionProtectIT {
    static final File JAR = new File("target/RegionProtect.jar");
    @TempDir
    Path dir;

    @BeforeEach
    void latestVersionIsThisOne() throws IOException {
        // Path.toUri of an existing directory ends in a slash, so SpigotUpdater's prefix plus the
        // id 89572 names the file written on the next line.
        System.setProperty("regionprotect.update-api", dir.toUri().toString());
        // 1.0 matches the plugin's version, so by default no update is announced.
        Files.writeString(dir.resolve("89572"), "1.0");
    }

    /**
     * Swaps standard output for a buffer because the host, its players and the plugin logger all
     * print there; the finally restores it even when run throws. The lines become the host's
     * console input, one per line, and no arguments means an empty script.
     */
    String session(String... lines) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            Server.run(dir.resolve("plugins").toFile(), JAR, new BufferedReader(new StringReader(String.join("\n", lines))));
        } finally {
            System.setOut(console);
        }
        return out.toString("UTF-8");
    }

    /**
     * Creates the data folder that the host derives from plugin.yml's name, so the plugin finds
     * this file at startup.
     */
    Path write(String name, String text) throws IOException {
        Files.createDirectories(dir.resolve("plugins/RegionProtect"));
        return Files.writeString(dir.resolve("plugins/RegionProtect/" + name), text);
    }

    @Test
    void enablingCopiesDefaultsKeepsEditsAndFallsBackToAdmins() throws Exception {
        // With no files yet, the first session creates database.ntd with an empty region list.
        assertTrue(session().contains("Thanks for installing the plugin §antdRegionProtect 1.0"));
        assertEquals("regions: []\n", Files.readString(dir.resolve("plugins/RegionProtect/database.ntd")));
        String edited = "options: {work-type: x, admins: [Root]}";
        Path config = write("config.yml", edited);
        // Work type x is unknown, so the warning reports the fallback to admins: ROOT matches the
        // admins entry Root despite the case and gets the list, while e gets no reply at all.
        assertTrue(session("player ROOT", "player e", "ROOT /regionprotect list", "e /regionprotect list").endsWith("""
                WARNING: [RegionProtect] §Work type §ax§c not found, using §aADMINS§c!
                [to ROOT] §eList of protected regions:
                [to ROOT] §cSorry, but page §a1 §cnot found
                """));
        // The exact comparison shows the plugin did not rewrite the edited config.yml.
        assertEquals(edited, Files.readString(config));
    }

    @Test
    void protectsListedRegionsFromOutsiders() throws Exception {
        write("config.yml", "options: {work-type: op, can-break: true}\nmessages: {cant-break: Nope}");
        // The database holds S while the region is named s, so ids match without regard to case.
        write("database.ntd", "regions: [S]");
        // Region lines give the id, two corners, then comma-separated members and owners: s spans
        // 0 to 9 on each axis with member a and owner b, g lies at x 20 to 29 and is not in the
        // database, and o is an operator.
        String out = session("region s 0 0 0 9 9 9 a b", "region g 20 0 0 29 9 9", "player a", "player b", "player e",
                "player o op", "e break 1 1 1", "e place 1 1 1", "e empty 1 1 1", "e fill 1 1 1", "a break 1 1 1", "b fill 1 1 1",
                "o fill 1 1 1", "e fill 21 1 1");
        // Outsider e is refused all four actions inside s, each time after the cant-break message.
        for (String action : new String[] {"break", "place", "empty", "fill"}) assertTrue(out.contains("Nope\ne " + action + " 1 1 1: cancelled"));
        // The member, the owner and the operator pass, and e may act inside g because only listed
        // regions are protected.
        assertTrue(out.endsWith("a break 1 1 1: allowed\nb fill 1 1 1: allowed\no fill 1 1 1: allowed\ne fill 21 1 1: allowed\n"));
    }

    @Test
    void addSavesAndRefusesAnIdListedInAnyCase() throws Exception {
        Path database = write("database.ntd", "regions: [Old]");
        // OLD is refused against the stored Old, so the duplicate check ignores case.
        assertTrue(session("/regionprotect add New", "/regionprotect add OLD").endsWith("""
                §eRegion with id §aNew §esuccessfully added
                §cRegion with id §aOLD §calready added
                """));
        // The save writes every id in lower case, keeping the order and appending the new one.
        assertEquals("regions: [old, new]\n", Files.readString(database));
    }

    @Test
    void removeSavesAndReportsUnknownIds() throws Exception {
        Path database = write("database.ntd", "regions: [a, b]");
        // A removes the stored a, and the messages echo the id as typed.
        assertTrue(session("/regionprotect remove A", "/regionprotect remove x").endsWith("""
                §eRegion with id §aA §esuccessfully removed
                §cRegion with id §ax §cnot found
                """));
        assertEquals("regions: [b]\n", Files.readString(database));
    }

    @Test
    void listShowsTenIdsAPage() throws Exception {
        write("database.ntd", "regions: [a, b, c, d, e, f, g, h, i, j, k]");
        // Eleven ids at ten a page give two pages: a non-number such as x shows page 1 (a to j),
        // page 2 holds only k, and pages 3 and 0 are out of range.
        assertTrue(session("/regionprotect list x", "/regionprotect list 2", "/regionprotect list 3", "/regionprotect list 0").endsWith("""
                §8 > §7j
                §ePage §a1 §eof §a2
                §eList of protected regions:
                §8 > §7k
                §ePage §a2 §eof §a2
                §eList of protected regions:
                §cSorry, but page §a3 §cnot found
                §eList of protected regions:
                §cSorry, but page §a0 §cnot found
                """));
    }

    @Test
    void commandNeedsTheWorkTypeAndPrintsUsage() throws Exception {
        write("config.yml", "options: {work-type: Permission, permission: p}\nmessages: {no-permissions: Nope}");
        String usage = "§cUse §e/regionprotect add [name]\n§cor §e/regionprotect remove [name]\n§cor §e/regionprotect list <page>\n";
        // Mixed-case Permission still selects the permission check: e lacks p and gets the
        // no-permissions text, m holds p, and console lines pass. A bare command, add with no
        // name, remove with two names and an unknown subcommand each print the usage, hence four
        // copies; the leading 1.0 ends the startup log.
        assertTrue(session("player e", "player m p", "e /regionprotect add x", "m /regionprotect list 2", "/regionprotect", "/regionprotect add",
                "/regionprotect remove a b", "/regionprotect x").endsWith("1.0\n[to e] Nope\n[to m] §eList of protected regions:\n"
                + "[to m] §cSorry, but page §a2 §cnot found\n" + usage.repeat(4)));
    }

    @Test
    void warnsWhenBStatsIsTurnedOff() throws Exception {
        String warning = "WARNING: [RegionProtect] §cYou have disabled the §abStats";
        assertFalse(session().contains(warning));
        Path bStats = dir.resolve("plugins/bStats/config.yml");
        // The first session left this file with enabled: true; switching it off makes the next
        // start warn.
        Files.writeString(bStats, Files.readString(bStats).replace("enabled: true", "enabled: false"));
        assertTrue(session().contains(warning));
    }

    @Test
    void checksForUpdates() throws Exception {
        assertTrue(session().endsWith("INFO: [RegionProtect] 1.0\n"));
        // A differing latest version brings the new-version notice together with the resource
        // page.
        Path latest = Files.writeString(dir.resolve("89572"), "1.1");
        assertTrue(session().endsWith("New version: 1.1 (Your version is 1.0)\n"
                + "INFO: [RegionProtect] Download it at https://www.spigotmc.org/resources/89572\n"));
        // Without the file the check fails, yet the plugin still answers commands afterwards.
        Files.delete(latest);
        assertTrue(session("/regionprotect list").endsWith("Could not check for updates! Stacktrace:\n§eList of protected regions:\n§cSorry, but page §a1 §cnot found\n"));
    }

    @Test
    void saysWrongPlatformUnderBungeeCord() throws Exception {
        // A mocked handler on a fresh logger records what the BungeeCord host logs; the same jar
        // must load there and report, in exactly two records, that the platform is not supported.
        Handler handler = mock(Handler.class);
        Logger logger = Logger.getAnonymousLogger();
        logger.addHandler(handler);
        BungeeCord.run(dir.resolve("plugins").toFile(), JAR, logger);
        verify(handler, times(2)).publish(argThat(record -> record.getMessage()
                .matches("\\[RegionProtect] .* \\(BungeeCord stand-in 1.21-R0.4\\) (не поддерживается|not supported)")));
    }
}
