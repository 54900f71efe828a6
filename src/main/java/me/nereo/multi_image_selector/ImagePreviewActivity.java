/*
 * Reads image addresses and a start index from its intent and shows them in a ViewPager built in
 * code on a black background. The adapter creates one ImageView for each page the pager asks for
 * and removes it when the pager drops that page. A missing list gives an empty pager, and a tap on
 * any image closes the activity.
 */
package me.nereo.multi_image_selector;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.common.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen images, swiped one by one, starting at the given index; a tap closes it.
 */
public class ImagePreviewActivity extends AppCompatActivity {

    /**
     * Intent extra keys, filled in by ImagePreviewUtils.openImagePreview.
     */
    public static final String EXTRA_IMAGES = "images";
    public static final String EXTRA_INDEX = "index";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        if (images == null) {
            images = new ArrayList<>();
        }
        ViewPager pager = new ViewPager(this);
        // ViewPager needs an id to save and restore its state, so one is generated at runtime.
        pager.setId(View.generateViewId());
        pager.setBackgroundColor(0xFF000000);
        // images is reassigned above, so it is copied into a new local that the anonymous adapter
        // can capture.
        List<String> urls = images;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView itself, as instantiateItem returns it.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                ImageLoader.loadThumbnail(container.getContext(), urls.get(position), imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // The start index defaults to 0 when the extra is absent.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_INDEX, 0));
        setContentView(pager);
    }
}
