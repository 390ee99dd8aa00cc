// Stand-in for the stonesun analytics agent (vendor SDK, not served by Maven Central): the debug switch the app sets.
package com.stonesun.android;

public class MAgent {
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }
}
