/*
 * Binds the search_base_single_search_fragment layout to typed fields: a CommonSearchEditTextView,
 * header, filter and empty-state LinearLayouts with their TextViews, and the root itself. inflate
 * loads the layout and hands its root to bind. bind resolves six child ids in order and throws
 * naming the first missing one. It exposes the root under two names, rootView and llParent.
 */
package com.common.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.R;
import com.common.base.view.widget.business.search.CommonSearchEditTextView;

public final class SearchBaseSingleSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptySearch;

  @NonNull
  public final LinearLayout llFilterSelect;

  @NonNull
  public final LinearLayout llHeader;

  /**
   * Same object as rootView, assigned from the root in bind. It gives public access to the root as
   * a LinearLayout, while rootView stays private.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final CommonSearchEditTextView searchEditText;

  @NonNull
  public final TextView tvEmptySearch;

  @NonNull
  public final TextView tvFilterSelect;

  private SearchBaseSingleSearchFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptySearch, @NonNull LinearLayout llFilterSelect,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llParent,
      @NonNull CommonSearchEditTextView searchEditText, @NonNull TextView tvEmptySearch,
      @NonNull TextView tvFilterSelect) {
    this.rootView = rootView;
    this.emptySearch = emptySearch;
    this.llFilterSelect = llFilterSelect;
    this.llHeader = llHeader;
    this.llParent = llParent;
    this.searchEditText = searchEditText;
    this.tvEmptySearch = tvEmptySearch;
    this.tvFilterSelect = tvFilterSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBaseSingleSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBaseSingleSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is this layout's own root. The parent, when given,
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.search_base_single_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBaseSingleSearchFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Six lookups run inside the block. llParent needs none, so it can never be the view a failure
    // reports.
    missingId: {
      id = R.id.empty_search;
      LinearLayout emptySearch = ViewBindings.findChildViewById(rootView, id);
      if (emptySearch == null) {
        break missingId;
      }

      id = R.id.ll_filter_select;
      LinearLayout llFilterSelect = ViewBindings.findChildViewById(rootView, id);
      if (llFilterSelect == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so no id is set and no null check is needed. A root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.search_edit_text;
      // The lookup is typed to the custom view. A view with this id but of another class fails the
      // implicit cast on assignment, not the null check.
      CommonSearchEditTextView searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.tv_empty_search;
      TextView tvEmptySearch = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySearch == null) {
        break missingId;
      }

      id = R.id.tv_filter_select;
      TextView tvFilterSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterSelect == null) {
        break missingId;
      }

      return new SearchBaseSingleSearchFragmentBinding((LinearLayout) rootView, emptySearch,
          llFilterSelect, llHeader, llParent, searchEditText, tvEmptySearch, tvFilterSelect);
    }
    // Example: if empty_search and ll_filter_select resolve but ll_header does not, id is
    // R.id.ll_header here, and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
