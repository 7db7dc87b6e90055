package com.parse;

/**
 * Each test starts a new app in the same JVM, where a device would start a new process: Parse's
 * static state from the previous app is cleared first.
 */
public class ParseHost {
    public static void reset() {
        Parse.destroy();
    }
}
