package me.caltavex.monitor;

import static org.junit.Assert.*;

import com.google.common.base.Strings;
import java.io.*;
import me.caltavex.monitor.util.C;
import me.caltavex.monitor.util.UtilTPS;
import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.junit.*;

public class MonitorTest {
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Before
    public void capture() throws Exception {
        System.setProperty("tick.ms", "0");
        // UTF-8 with autoflush, read back in UTF-8 by run, keeps the § colour marks intact.
        System.setOut(new PrintStream(out, true, "UTF-8"));
    }

    @After
    public void restore() {
        System.setOut(stdout);
    }

    /** What the stand-in server prints for this input, its player holding these permissions. */
    private String run(String permissions, String input) throws Exception {
        System.setIn(new ByteArrayInputStream(input.getBytes("UTF-8")));
        StandInServer.main(permissions.split(" "));
        return out.toString("UTF-8");
    }

    private static int count(String text, String part) {
        // The -1 limit keeps trailing empty pieces, so a match at the very end still counts:
        // "aXbX" split on "X" gives three pieces, a count of 2.
        return text.split(part, -1).length - 1;
    }

    @Test
    public void tpsShowsFullSpeed() throws Exception {
        assertEquals("§6Current TPS: §r§a20§6: §r" + Strings.repeat("§a|", 20) + " §6(§a0%§6)\n",
                run("monitor.command.tps", "120\n/tps\n/tpsx\n"));
    }

    @Test
    public void refusesConsoleAndMissingPermission() throws Exception {
        // The bare "tps" line goes to the console sender, while "/memory" comes from a player
        // holding only the tps node.
        assertEquals("§cThis command cannot be ran from the console.\n"
                + "§cYou're lacking the permission node 'monitor.command.memory'\n",
                run("monitor.command.tps", "tps\n/memory\n"));
    }

    @Test
    public void tpsIsRewrittenToPluginCommand() throws Exception {
        new StandInServer();
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(new Player("monitor.command.tps"), "/tps");
        Bukkit.getPluginManager().callEvent(event);
        assertTrue(event.isCancelled());
        assertEquals(1, count(out.toString("UTF-8"), "Current TPS"));
    }

    @Test
    public void memoryReportRepeatsUntilToggledOffOrQuit() throws Exception {
        String printed = run("monitor.command.memory", "/memory\n/memory\n/memory\n200\n/memory\n200\n/memory\nquit\n200\n");
        assertEquals(4, count(printed, "Memory §7§oInformation"));
        assertEquals(2, count(printed, "Stopped viewing"));
    }

    @Test
    public void tpsFallsWithSlowTicksAndStaysAtMostTwenty() throws Exception {
        // The tick window is static and keeps 100 entries, so these 100 runs replace any earlier
        // ticks: 99 gaps of at least 60 ms give at most 99/5.94, about 16.7. The next 100
        // immediate runs span almost no time, so the quotient is huge or infinite and capped at
        // 20.
        UtilTPS counter = new UtilTPS();
        for (int i = 0; i < 100; i++) {
            counter.run();
            Thread.sleep(60);
        }
        assertTrue(UtilTPS.getTPS() < 17);
        for (int i = 0; i < 100; i++) {
            counter.run();
        }
        assertEquals(20, UtilTPS.getTPS(), 0);
    }

    @Test
    public void colorTurnsAmpersandCodesIntoSectionCodes() {
        assertEquals("§aHi &z", C.color("&aHi &z"));
    }
}
