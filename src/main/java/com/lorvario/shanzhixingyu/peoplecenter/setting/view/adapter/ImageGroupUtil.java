package com.lorvario.shanzhixingyu.peoplecenter.setting.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.base.util.ImageLoader;
import com.galdalix.expert.peoplecenter.R;

import java.util.ArrayList;

import me.nereo.multi_image_selector.utils.ImagePreviewUtils;

/**
 * Image groups of the help and feedback pages.
 */
public class ImageGroupUtil {

    /**
     * Fills a layout with one image per address (what it held before is removed); a tap opens the
     * preview at that image.
     */
    public static class ImageGroupHelper {

        public void showImages(Context context, LinearLayout group, ArrayList<String> images) {
            group.removeAllViews();
            for (int i = 0; i < images.size(); i++) {
                ImageView imageView = (ImageView) LayoutInflater.from(context)
                        .inflate(R.layout.people_center_item_group_image, group, false);
                ImageLoader.loadThumbnail(context, images.get(i), imageView);
                int index = i;
                imageView.setOnClickListener(v -> ImagePreviewUtils.openImagePreview(context, images, index));
                group.addView(imageView);
            }
        }
    }
}
