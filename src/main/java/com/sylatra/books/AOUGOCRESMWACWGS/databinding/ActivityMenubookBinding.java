/*
 * Binds the activity_menubook layout, a LinearLayout root holding buttons, table rows, an image
 * view, a text view and two nested LinearLayouts, into one holder with a final field per view.
 * inflate builds the tree and passes it to bind. bind looks the views up by id in a fixed order,
 * stops at the first missing one and throws, or else builds the holder. One field, about, is not
 * looked up at all but is the root itself.
 */
package com.sylatra.books.AOUGOCRESMWACWGS.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatra.books.AOUGOCRESMWACWGS.R;

public final class ActivityMenubookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ImageViewAds;

  @NonNull
  public final TextView TextViewPublish;

  /**
   * Points at the same LinearLayout as rootView, because bind fills it from the root rather than
   * from a child lookup.
   */
  @NonNull
  public final LinearLayout about;

  @NonNull
  public final Button catalog;

  @NonNull
  public final Button config;

  @NonNull
  public final Button contents;

  @NonNull
  public final LinearLayout descView;

  @NonNull
  public final LinearLayout imgView;

  @NonNull
  public final Button politic;

  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TableRow tableRow2;

  private ActivityMenubookBinding(@NonNull LinearLayout rootView, @NonNull ImageView ImageViewAds,
      @NonNull TextView TextViewPublish, @NonNull LinearLayout about, @NonNull Button catalog,
      @NonNull Button config, @NonNull Button contents, @NonNull LinearLayout descView,
      @NonNull LinearLayout imgView, @NonNull Button politic, @NonNull TableRow tableRow1,
      @NonNull TableRow tableRow2) {
    this.rootView = rootView;
    this.ImageViewAds = ImageViewAds;
    this.TextViewPublish = TextViewPublish;
    this.about = about;
    this.catalog = catalog;
    this.config = config;
    this.contents = contents;
    this.descView = descView;
    this.imgView = imgView;
    this.politic = politic;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenubookBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenubookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_menubook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenubookBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      // Lookups follow field order, so the first absent view decides the error: if config and
      // politic are both missing, the break fires at config and politic is never checked.
      id = R.id.ImageViewAds;
      ImageView ImageViewAds = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewAds == null) {
        break missingId;
      }

      id = R.id.TextViewPublish;
      TextView TextViewPublish = ViewBindings.findChildViewById(rootView, id);
      if (TextViewPublish == null) {
        break missingId;
      }

      // about is the root cast to LinearLayout, so this step has no id to record and cannot break
      // out of the block.
      LinearLayout about = (LinearLayout) rootView;

      id = R.id.catalog;
      Button catalog = ViewBindings.findChildViewById(rootView, id);
      if (catalog == null) {
        break missingId;
      }

      id = R.id.config;
      Button config = ViewBindings.findChildViewById(rootView, id);
      if (config == null) {
        break missingId;
      }

      id = R.id.contents;
      Button contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.descView;
      LinearLayout descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.imgView;
      LinearLayout imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.politic;
      Button politic = ViewBindings.findChildViewById(rootView, id);
      if (politic == null) {
        break missingId;
      }

      id = R.id.tableRow1;
      TableRow tableRow1 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow1 == null) {
        break missingId;
      }

      id = R.id.tableRow2;
      TableRow tableRow2 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow2 == null) {
        break missingId;
      }

      // The root is cast a second time here, so the rootView and about fields end up holding the
      // same object.
      return new ActivityMenubookBinding((LinearLayout) rootView, ImageViewAds, TextViewPublish,
          about, catalog, config, contents, descView, imgView, politic, tableRow1, tableRow2);
    }
    // getResourceName maps the int id back to its package:type/entry name so that the thrown
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
