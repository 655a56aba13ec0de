/*
 * One compile-time string constant, inlined into callers when they are compiled.
 */
package com.zenbevio.csharp;

public class GameConstants {
    public static final String thinking_key = "YOUR_THINKING_DATA_APP_KEY";
}
