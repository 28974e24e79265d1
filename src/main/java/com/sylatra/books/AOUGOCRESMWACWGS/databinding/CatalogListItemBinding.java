/*
 * Binds the catalog_list_item layout, a LinearLayout root with three text views and two image
 * views, into one holder so that code setting its contents can reach each view through a field.
 * inflate creates the item and calls bind. bind can also rewrap an existing item view on its own,
 * finding each child by id and throwing on the first one missing.
 */
package com.sylatra.books.AOUGOCRESMWACWGS.databinding;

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

import com.sylatra.books.AOUGOCRESMWACWGS.R;

public final class CatalogListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView bookId;

  @NonNull
  public final ImageView bookStatus;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private CatalogListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView author,
      @NonNull TextView bookId, @NonNull ImageView bookStatus, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.author = author;
    this.bookId = bookId;
    this.bookStatus = bookStatus;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the item layout params from that parent
    // but leaves it detached, so the caller decides when it is added.
    View root = inflater.inflate(R.layout.catalog_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.author;
      // Views are searched in the order author, bookId, bookStatus, icon, title, and the first
      // null stops the search and decides which id is reported.
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.bookId;
      TextView bookId = ViewBindings.findChildViewById(rootView, id);
      if (bookId == null) {
        break missingId;
      }

      id = R.id.bookStatus;
      ImageView bookStatus = ViewBindings.findChildViewById(rootView, id);
      if (bookStatus == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, which is reached only when all five
      // children were found.
      return new CatalogListItemBinding((LinearLayout) rootView, author, bookId, bookStatus, icon,
          title);
    }
    // Example: an item whose layout lacks icon passes the first three checks, breaks at icon, and
    // throws with the prefix plus icon's resource name, so title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
