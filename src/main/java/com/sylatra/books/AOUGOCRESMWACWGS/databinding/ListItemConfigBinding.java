/*
 * Binds the list_item_config layout, a LinearLayout root holding two TextViews, to typed fields.
 * inflate builds the hierarchy and passes it to bind. bind looks up Item and then Sub_item,
 * throwing a NullPointerException that names the first id not found, so a returned binding has
 * both views set.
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

public final class ListItemConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Item;

  @NonNull
  public final TextView SubItem;

  private ListItemConfigBinding(@NonNull LinearLayout rootView, @NonNull TextView Item,
      @NonNull TextView SubItem) {
    this.rootView = rootView;
    this.Item = Item;
    this.SubItem = SubItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only supplies LayoutParams here; a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemConfigBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.Item;
      TextView Item = ViewBindings.findChildViewById(rootView, id);
      if (Item == null) {
        break missingId;
      }

      // The resource id is Sub_item while the field is SubItem, so an error for this view names
      // Sub_item.
      id = R.id.Sub_item;
      TextView SubItem = ViewBindings.findChildViewById(rootView, id);
      if (SubItem == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ListItemConfigBinding((LinearLayout) rootView, Item, SubItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
