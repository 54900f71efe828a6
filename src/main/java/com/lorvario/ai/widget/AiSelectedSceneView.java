/*
 * Holds at most one scene. setScene sets the field, the visibility and the label together, so
 * getScene matches what is shown.
 */
package com.lorvario.ai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.common.base.model.ai.AiSceneItemBean;

/**
 * The scene the next question is asked in ("# name ✕"); a tap clears it. Hidden without one.
 */
public class AiSelectedSceneView extends AppCompatTextView {
    private AiSceneItemBean scene;

    public AiSelectedSceneView(@NonNull Context context) {
        this(context, null);
    }

    public AiSelectedSceneView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // A tap calls setScene(null): the view hides itself and getScene returns null. No listener
        // is told.
        setOnClickListener(v -> setScene(null));
        // Starts hidden, with no scene.
        setScene(null);
    }

    public void setScene(@Nullable AiSceneItemBean scene) {
        this.scene = scene;
        setVisibility(scene == null ? GONE : VISIBLE);
        // For example, a scene named Sleep shows as "# Sleep  ✕", with two spaces before the
        // cross.
        setText(scene == null ? "" : "# " + scene.getSceneName() + "  \u2715");
    }

    @Nullable
    public AiSceneItemBean getScene() {
        return scene;
    }
}
