/*
 * Reads Robolectric's ShadowLog, which keeps the android.util.Log calls of the current test
 * grouped by tag, and turns each entry into its message text. await polls that view so assertions
 * can wait for work done on other threads.
 */
package com.zenbevio.csharp;

import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * What reached Unity (tag Unity) and each stand-in (tag: its class's name) in this test.
 */
public final class Logs {
    public static List<String> of(String tag) {
        // Each call builds a new list in the order the lines were logged, so it is a snapshot.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    public static List<String> unity() {
        return of("Unity");
    }

    /**
     * Waits at most five seconds for a line that another thread logs, and gives the first one
     * that starts with the prefix, or null.
     */
    public static String await(String tag, String prefix) throws InterruptedException {
        // 100 rounds of 50 ms make up the five seconds. The log is read again every round and
        // checked before the first sleep, so a line that is already there returns at once.
        for (int i = 0; i < 100; i++) {
            for (String line : of(tag)) {
                if (line.startsWith(prefix)) {
                    return line;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }
}
