/*
 * Binds the views of the PDF fragment layout, a LinearLayout root holding a back image, a PDFView,
 * a page label and a title, into final fields. Both inflate overloads end in bind. bind looks up
 * each child by ID in a fixed order and either builds the binding or throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.galdalix.expert.others.databinding;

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

import com.github.barteksc.pdfviewer.PDFView;
import com.galdalix.expert.others.R;

public final class OthersFragmentPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PDFView pdf;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvTitle;

  private OthersFragmentPdfBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull PDFView pdf, @NonNull TextView tvPage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.pdf = pdf;
    this.tvPage = tvPage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OthersFragmentPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OthersFragmentPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards, so a given parent still
    // supplies layout params. A caller passing true must supply a non-null parent, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.others_fragment_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OthersFragmentPdfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup break out while id still holds that view's ID, so
    // one throw site reports whichever view was missing first. For example, if iv_back and pdf are
    // found but tv_page is missing, the message names tv_page.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pdf;
      PDFView pdf = ViewBindings.findChildViewById(rootView, id);
      if (pdf == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new OthersFragmentPdfBinding((LinearLayout) rootView, ivBack, pdf, tvPage, tvTitle);
    }
    // getResourceName turns the int ID into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
