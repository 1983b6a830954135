package me.caltavex.monitor.util;

import java.util.ArrayDeque;

/**
 * Ticks per second over the last 100 ticks, at most 20; run it once a tick.
 */
public class UtilTPS implements Runnable {
    private static final ArrayDeque<Long> ticks = new ArrayDeque<>();

    public void run() {
        ticks.addLast(System.nanoTime());
        if(ticks.size() > 100) {
            ticks.removeFirst();
        }
    }

    public static double getTPS() {
        if(ticks.size() < 2) {
            return 20;
        }
        return Math.min(20, (ticks.size() - 1) / ((ticks.getLast() - ticks.getFirst()) / 1e9));
    }
}
