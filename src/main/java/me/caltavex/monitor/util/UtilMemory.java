/*
 * Reports JVM heap figures in whole megabytes, requesting a garbage collection before each read.
 * getUsedMemory triggers two collections, and a full memory report triggers five.
 */
package me.caltavex.monitor.util;

public class UtilMemory {
    public static int getFreeMemory() {
        Runtime runtime = Runtime.getRuntime();
        runtime.gc();
        // Long division truncates first, so 1,610,612,735 bytes gives 1535.
        return Math.round(runtime.freeMemory()/1048576);
    }

    public static int getMaxMemory() {
        Runtime runtime = Runtime.getRuntime();
        runtime.gc();
        return Math.round(runtime.maxMemory()/1048576);
    }

    public static int getUsedMemory() {
        return getTotalMemory() - getFreeMemory();
    }

    public static int getTotalMemory() {
        Runtime runtime = Runtime.getRuntime();
        runtime.gc();
        return Math.round(runtime.totalMemory()/1048576);
    }
}
