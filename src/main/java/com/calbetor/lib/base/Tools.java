/*
 * Probes the class path with Class.forName, which also runs the class's static initialiser; only
 * ClassNotFoundException becomes false, and other errors propagate.
 */
package com.calbetor.lib.base;

public class Tools {
    /**
     * Whether a class of that name can be loaded, that is, whether its library is in the app.
     */
    public static boolean canGetClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
