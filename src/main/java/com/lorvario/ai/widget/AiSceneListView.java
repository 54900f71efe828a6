/*
 * Builds one chip per scene from a layout, replacing any earlier chips, and passes each tap on
 * with the scene that was tapped.
 */
package com.lorvario.ai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.base.model.ai.AiSceneItemBean;
import com.lorvario.ai.R;

import java.util.List;

/**
 * A row of scene chips; a tap picks that scene.
 */
public class AiSceneListView extends LinearLayout {

    public interface OnSceneClickListener {
        void onSceneClick(AiSceneItemBean scene);
    }

    public AiSceneListView(@NonNull Context context) {
        this(context, null);
    }

    public AiSceneListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Each call rebuilds every chip. scenes must be non-null, and an empty list leaves the row
     * empty. The listener is read only on tap, so it must be non-null by then.
     */
    public void setScenes(List<AiSceneItemBean> scenes, OnSceneClickListener listener) {
        removeAllViews();
        for (AiSceneItemBean scene : scenes) {
            // Inflated with attach false, so the chip gets this row's layout params and is added
            // by addView below.
            TextView chip = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.ai_view_scene_chip, this, false);
            chip.setText(scene.getSceneName());
            chip.setOnClickListener(v -> listener.onSceneClick(scene));
            addView(chip);
        }
    }
}
