/*
 * Binds the list_item_contents layout, a LinearLayout root with one TextView, to a typed field;
 * inflate builds the views, and bind checks that Item exists before returning.
 */
package com.sylatra.books.AOUGOCRESMWACWGS.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatra.books.AOUGOCRESMWACWGS.R;

public final class ListItemContentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Item;

  private ListItemContentsBinding(@NonNull LinearLayout rootView, @NonNull TextView Item) {
    this.rootView = rootView;
    this.Item = Item;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemContentsBinding bind(@NonNull View rootView) {
    // With a single view there is no labelled block; a failed lookup throws at once, and the
    // message carries Item's resource name.
    int id = R.id.Item;
    TextView Item = ViewBindings.findChildViewById(rootView, id);
    if (Item == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Item is non-null here; the cast throws ClassCastException if the layout's root is not a
    // LinearLayout.
    return new ListItemContentsBinding((LinearLayout) rootView, Item);
  }
}
