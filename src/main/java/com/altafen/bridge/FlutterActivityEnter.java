package com.altafen.bridge;

import android.os.Bundle;
import android.text.TextUtils;

import com.altafen.stack.ActivityStack;
import com.altafen.stack.FlutterEngineHolder;
import com.github.mzule.activityrouter.annotation.Router;

import io.flutter.embedding.android.NewFlutterActivity;

/**
 * Flutter page (route "flutter", opened by DeepLinkRouter.openFlutter). The extra "url" is a
 * Flutter route with its "&k=v" parameters: the route goes on this page's route stack and the
 * shared engine is told to open it.
 */
@Router("flutter")
public class FlutterActivityEnter extends NewFlutterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ActivityStack.getInstance().addRoute(url.split("&")[0].trim());
        FlutterEngineHolder.getInstance().openPage(url);
    }
}
