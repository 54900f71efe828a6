/*
 * Two process-wide mutable switches, both false until some caller assigns them.
 */
package app.config;

public class FeatureFlags {

    public static boolean debugEnabled = false;

    public static boolean traceEnabled = false;
}
