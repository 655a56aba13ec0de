/*
 * A single static field that UnityPlayerActivity overwrites each time it is created.
 */
package com.zenbevio.csharp;

/**
 * The "push" value of the notification that opened the game, or null when none did.
 */
public class Notification {
    public static String pushOpenValue;
}
