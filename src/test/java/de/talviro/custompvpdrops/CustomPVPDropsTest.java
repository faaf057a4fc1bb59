/*
 * Runs the built plug-in from target/classes inside the stub server and checks what the server and
 * players print. Each test writes or omits config.yml in a temporary folder, starts a fresh server
 * and then asserts on the gathered output.
 */
package de.talviro.custompvpdrops;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test loads the plug-in by its plugin.yml into the stand-in server and runs console lines.
class CustomPVPDropsTest {
    private static final String CONFIG = "drops: ['2;DIAMOND', '1;IRON_INGOT;0', '3;GOLD_INGOT;100']\n"
            + "messages: {player-dropped-items: '%s dropped loot', no-permission: denied}\n";
    /**
     * Expected output when alice dies to bob: bob is sent the player-dropped-items text with her
     * name filled in, then the server prints its death line, to which the drops list is added.
     */
    private static final String DROPPED = "[to bob] \u00a7aalice dropped loot\nalice died and dropped ";

    @TempDir
    Path folder;
    /**
     * The buffer outlives each start call within a test, so earlier output stays in it and
     * assertions check contains or the end.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Server server;
    private Path config;

    // Starts with that config.yml (none when null); bob and alice, who may drop items, join.
    private void start(String text) throws Exception {
        server = new Server(folder.toFile(), new PrintStream(output, true));
        config = folder.resolve("plugins/CustomPVPDrops/config.yml");
        if (text != null) {
            Files.createDirectories(config.getParent());
            Files.writeString(config, text);
        }
        server.loadPlugin(new File("target/classes"));
        // Only alice holds the drop permission; bob holds none.
        run("player bob", "player alice custompvpdrops.drop");
    }

    private String run(String... lines) throws Exception {
        for (String line : lines) {
            server.console(line);
        }
        return output.toString();
    }

    @Test
    void enableCopiesDefaultConfigOnlyOnFirstRun() throws Exception {
        // The default config.yml is copied once; a missing message, or messages section, shows its key.
        start(null);
        assertTrue(run().contains("\u00a7aCustomPVPDrops has been enabled.\n"));
        start(CONFIG);
        // CONFIG's messages section has no plugin-start entry, so the bare key is printed in
        // green.
        assertTrue(run().contains("\u00a7aplugin-start\n"));
        start("drops: []\n");
        assertTrue(run().endsWith("\u00a7aplugin-start\n"));
    }

    @Test
    void deathAddsDropsOnlyWithPermissionAndKiller() throws Exception {
        start(CONFIG);
        // IRON_INGOT with percentage 0 is absent here, while DIAMOND with no percentage and
        // GOLD_INGOT at 100 both appear.
        String drops = "[2 DIAMOND, 3 GOLD_INGOT]\n";
        // carol, who holds only the admin permission, also gets the drops; bob, who has neither
        // permission, and alice, who has no killer, get an empty list.
        assertTrue(run("player carol custompvpdrops.admin", "kill alice bob", "kill carol bob", "kill bob alice",
                "kill alice").endsWith(DROPPED + drops + DROPPED.replace("alice", "carol") + drops
                + "bob died and dropped []\nalice died and dropped []\n"));
    }

    @Test
    void badEntriesAreSkippedAndReported() throws Exception {
        // A non-number amount, a material unknown to the server, a missing material and a
        // non-number percentage are all skipped, leaving GOLD_INGOT, and one error line is printed
        // at load.
        start(CONFIG.replace("'2;DIAMOND', '1;IRON_INGOT;0'", "'x;DIAMOND', '1;STONE', '1', '1;DIAMOND;x'"));
        assertTrue(run("kill alice bob").endsWith("\u00a7cYour configuration contains invalid drops.\n" + DROPPED
                + "[3 GOLD_INGOT]\n"));
    }

    @Test
    void reloadCommandNeedsAdminAndRereadsConfig() throws Exception {
        start(CONFIG);
        run("kill alice bob");
        Files.writeString(config, "drops: ['1;IRON_INGOT']\nmessages: {config-reloaded: fresh}\n");
        // alice lacks the admin permission, so she is denied and the drops from before the file
        // change still apply.
        assertTrue(run("as alice /reloadPvPDropConfig", "kill alice bob").endsWith("[to alice] \u00a7cdenied\n"
                + DROPPED + "[2 DIAMOND, 3 GOLD_INGOT]\n"));
        // The stub console holds every permission, so the reload runs; the new file gives the
        // fresh confirmation and the single iron drop, and its missing player-dropped-items entry
        // shows as the key.
        assertTrue(run("/reloadPvPDropConfig", "kill alice bob").endsWith("\u00a7afresh\n[to bob] "
                + "\u00a7aplayer-dropped-items\nalice died and dropped [1 IRON_INGOT]\n"));
    }
}
