/*
 * Every image sits in one grid, with no folder list to narrow it and no full-size preview, both of
 * which the library's picker offers.
 */
package me.nereo.multi_image_selector;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Working replacement for the multi-image-selector library's picker screen (not in the repo, not
 * on Maven Central): a grid of the device's MediaStore images, newest first. Reads the extras
 * MultiImageSelector sets: select_count_mode (0 one picture, 1 several), max_select_count,
 * default_list (pre-selected paths). One tap returns in single mode; in multi mode the done bar
 * returns. The result carries the chosen file paths under "select_result"; back cancels.
 * show_camera, mosaic and show_selected are not offered (gallery only).
 */
public class MultiImageSelectorActivity extends Activity {
    private static final int REQUEST_READ = 1;
    private final List<String> paths = new ArrayList<>();
    private final List<Uri> uris = new ArrayList<>();
    private ArrayList<String> selected = new ArrayList<>();
    private boolean multi;
    private int max;
    private TextView doneBar;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        multi = intent.getIntExtra("select_count_mode", 1) == 1;
        max = intent.getIntExtra("max_select_count", 9);
        ArrayList<String> defaults = intent.getStringArrayListExtra("default_list");
        if (defaults != null) {
            selected.addAll(defaults);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onPick(paths.get(position)));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        doneBar = new TextView(this);
        doneBar.setGravity(Gravity.CENTER);
        doneBar.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
        doneBar.setOnClickListener(v -> finishWith(selected));
        doneBar.setVisibility(multi ? View.VISIBLE : View.GONE);
        root.addView(doneBar);
        setContentView(root);
        updateDoneBar();
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            requestPermissions(new String[]{permission}, REQUEST_READ);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_READ && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    private void loadImages() {
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(1);
                if (path == null) {
                    continue;
                }
                paths.add(path);
                uris.add(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getLong(0))));
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void onPick(String path) {
        if (!multi) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
            return;
        }
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < max) {
            selected.add(path);
        }
        updateDoneBar();
        adapter.notifyDataSetChanged();
    }

    private void updateDoneBar() {
        doneBar.setText("完成(" + selected.size() + "/" + max + ")");
        doneBar.setEnabled(!selected.isEmpty());
    }

    private void finishWith(ArrayList<String> result) {
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", result);
        setResult(RESULT_OK, data);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(MultiImageSelectorActivity.this);
            int size = parent.getWidth() / 3;
            view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A chosen picture is only dimmed to half opacity; the library's grid marks each one
            // with a check indicator.
            view.setAlpha(selected.contains(paths.get(position)) ? 0.5f : 1f);
            Glide.with(MultiImageSelectorActivity.this).load(uris.get(position)).into(view);
            return view;
        }
    }
}
