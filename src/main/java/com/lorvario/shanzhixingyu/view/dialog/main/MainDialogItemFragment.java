/*
 * Shows one page of the home popup: a video when the resolved address contains ".mp4" in any
 * letter case, otherwise an image loaded with Glide. The address is kept in the arguments, so a
 * fragment recreated by the system finds it again. The holder controls playback through isPlaying,
 * pausePlayback and stopPlayback, which do nothing on image pages.
 */
package com.lorvario.shanzhixingyu.view.dialog.main;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.common.base.model.MainDialogData;
import com.common.base.util.UrlUtils;

/**
 * One page of the home popup: its underImgUrl, an image, or a video (.mp4) that plays in the page.
 */
public class MainDialogItemFragment extends Fragment {

    /**
     * Stays null on image pages and before onCreateView, which is why each playback method checks
     * it.
     */
    private VideoView videoView;

    /** Used by the system when it recreates the page; the address comes back from the arguments. */
    public MainDialogItemFragment() {
    }

    /**
     * Only underImgUrl is copied from data into the arguments; no other field of data reaches the
     * page.
     */
    public MainDialogItemFragment(MainDialogData data) {
        Bundle args = new Bundle();
        args.putString("underImgUrl", data.underImgUrl);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The stored address goes through UrlUtils.resolveDefaultUrl each time the view is
        // created.
        String url = UrlUtils.resolveDefaultUrl(requireArguments().getString("underImgUrl"));
        // The check is lowercase and substring based, so "clip.MP4?t=1" counts as a video.
        if (url != null && url.toLowerCase().contains(".mp4")) {
            videoView = new VideoView(inflater.getContext());
            videoView.setVideoURI(Uri.parse(url));
            // Playback starts in the prepared callback, only once the video source is ready.
            videoView.setOnPreparedListener(player -> videoView.start());
            return videoView;
        }
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(this).load(url).into(imageView);
        return imageView;
    }

    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    public void pausePlayback() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    public void stopPlayback() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }
}
