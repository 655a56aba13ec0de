/*
 * Four static string fields with no logic; writers and readers share them directly, and each write
 * replaces the last value.
 */
package com.zenbevio.csharp;

/**
 * The latest results of the attribution callbacks, each null until its callback has fired.
 */
public class AFConversion {
    public static String dataSuccessStr;
    public static String dataFailStr;
    public static String attributionStr;
    public static String attributionFailureStr;
}
