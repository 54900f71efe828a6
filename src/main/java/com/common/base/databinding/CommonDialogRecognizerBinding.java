/*
 * Binds the common_dialog_recognizer layout to final fields: a LinearLayout root holding a
 * waveform view, two images, two inner LinearLayouts and two text views. inflate builds the view
 * tree from the resource and passes its root to bind. bind checks seven ids in order and calls the
 * private constructor only when all of them are found; otherwise it throws, naming the first
 * missing id. Instances only hold references and keep no other state.
 */
package com.common.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.R;
import com.common.base.view.widget.AudioWaveformView;

public final class CommonDialogRecognizerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's AudioWaveformView, so the view under this id must be that class or a
   * subclass.
   */
  @NonNull
  public final AudioWaveformView audioWaveView;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ImageView ivVoiceAnimal;

  @NonNull
  public final LinearLayout llAudioWaveView;

  @NonNull
  public final LinearLayout llVoiceInput;

  @NonNull
  public final TextView tvPressAndSpeak;

  @NonNull
  public final TextView tvResult;

  private CommonDialogRecognizerBinding(@NonNull LinearLayout rootView,
      @NonNull AudioWaveformView audioWaveView, @NonNull ImageView imClose,
      @NonNull ImageView ivVoiceAnimal, @NonNull LinearLayout llAudioWaveView,
      @NonNull LinearLayout llVoiceInput, @NonNull TextView tvPressAndSpeak,
      @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.audioWaveView = audioWaveView;
    this.imClose = imClose;
    this.ivVoiceAnimal = ivVoiceAnimal;
    this.llAudioWaveView = llAudioWaveView;
    this.llVoiceInput = llVoiceInput;
    this.tvPressAndSpeak = tvPressAndSpeak;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogRecognizerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is unattached and has no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogRecognizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps inflate from attaching, because an attaching inflate returns parent
    // rather than the layout root that bind needs; attaching happens below through addView.
    View root = inflater.inflate(R.layout.common_dialog_recognizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogRecognizerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.audio_wave_view;
      // A view with this id but of a different class throws ClassCastException here instead of
      // breaking out.
      AudioWaveformView audioWaveView = ViewBindings.findChildViewById(rootView, id);
      if (audioWaveView == null) {
        break missingId;
      }

      id = R.id.im_close;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.iv_voice_animal;
      ImageView ivVoiceAnimal = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceAnimal == null) {
        break missingId;
      }

      id = R.id.ll_audio_wave_view;
      LinearLayout llAudioWaveView = ViewBindings.findChildViewById(rootView, id);
      if (llAudioWaveView == null) {
        break missingId;
      }

      id = R.id.ll_voice_input;
      LinearLayout llVoiceInput = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceInput == null) {
        break missingId;
      }

      id = R.id.tv_press_and_speak;
      TextView tvPressAndSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvPressAndSpeak == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException.
      return new CommonDialogRecognizerBinding((LinearLayout) rootView, audioWaveView, imClose,
          ivVoiceAnimal, llAudioWaveView, llVoiceInput, tvPressAndSpeak, tvResult);
    }
    // id holds the value set just before the failed lookup. For example, with tv_result absent,
    // six checks pass and the message gives the resource name of R.id.tv_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
