package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Flutter embedding's FlutterActivity: a plain activity that shows one
 * FlutterView (kept in the package-private field, as the embedding's delegate keeps it). It
 * attaches the view to no engine; the app's page tracker points it at the shared engine.
 */
public class FlutterActivity extends Activity {
    FlutterView flutterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterView = new FlutterView(this);
        setContentView(flutterView);
    }
}
