package io.flutter;

/**
 * Stand-in for the Flutter embedding's io.flutter.Log (the Flutter engine is not rebuilt here):
 * the one call the app makes, written to android.util.Log.
 */
public final class Log {
    private Log() {
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
