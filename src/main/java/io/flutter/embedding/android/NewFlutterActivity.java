package io.flutter.embedding.android;

/**
 * The app's FlutterActivity that hands out the FlutterView it shows, so the page stack can move
 * the view between pages of the one shared engine.
 */
public class NewFlutterActivity extends FlutterActivity {

    public FlutterView getFlutterView() {
        return flutterView;
    }
}
