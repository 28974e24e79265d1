/*
 * Binds the activity_openbook layout so that a RelativeLayout root and ten required descendants
 * become final fields of one holder. The descendants are mostly text views, plus two LinearLayout
 * boxes, an image view and a progress bar. inflate creates the tree and delegates to bind, which
 * checks each id in declaration order. bind either throws on the first absent view or passes them
 * all to the private constructor, and since the holder cannot change, rebinding means calling bind
 * or inflate again.
 */
package com.sylatra.books.AOUGOCRESMWACWGS.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatra.books.AOUGOCRESMWACWGS.R;

public final class ActivityOpenbookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TextView0;

  @NonNull
  public final TextView authorTitle;

  @NonNull
  public final TextView bookTitle;

  @NonNull
  public final LinearLayout imageBox;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final LinearLayout infoBox;

  @NonNull
  public final TextView infoLoad;

  @NonNull
  public final TextView loadText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView publishName;

  /**
   * Private, so the only way to get an instance is through bind, which makes sure every argument
   * was found.
   */
  private ActivityOpenbookBinding(@NonNull RelativeLayout rootView, @NonNull TextView TextView0,
      @NonNull TextView authorTitle, @NonNull TextView bookTitle, @NonNull LinearLayout imageBox,
      @NonNull ImageView imageIcon, @NonNull LinearLayout infoBox, @NonNull TextView infoLoad,
      @NonNull TextView loadText, @NonNull ProgressBar progressBar, @NonNull TextView publishName) {
    this.rootView = rootView;
    this.TextView0 = TextView0;
    this.authorTitle = authorTitle;
    this.bookTitle = bookTitle;
    this.imageBox = imageBox;
    this.imageIcon = imageIcon;
    this.infoBox = infoBox;
    this.infoLoad = infoLoad;
    this.loadText = loadText;
    this.progressBar = progressBar;
    this.publishName = publishName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, and the attach flag only decides whether addView runs
    // afterwards; addView on a null parent would throw, so attachToParent set to true needs a
    // parent.
    View root = inflater.inflate(R.layout.activity_openbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenbookBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.TextView0;
      // findChildViewById is generic, so the declared local type acts as the cast: if a view with
      // this id exists but is not a TextView, a ClassCastException is thrown here rather than the
      // missing-view error.
      TextView TextView0 = ViewBindings.findChildViewById(rootView, id);
      if (TextView0 == null) {
        break missingId;
      }

      id = R.id.authorTitle;
      TextView authorTitle = ViewBindings.findChildViewById(rootView, id);
      if (authorTitle == null) {
        break missingId;
      }

      id = R.id.bookTitle;
      TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.imageBox;
      LinearLayout imageBox = ViewBindings.findChildViewById(rootView, id);
      if (imageBox == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.infoBox;
      LinearLayout infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.infoLoad;
      TextView infoLoad = ViewBindings.findChildViewById(rootView, id);
      if (infoLoad == null) {
        break missingId;
      }

      id = R.id.loadText;
      TextView loadText = ViewBindings.findChildViewById(rootView, id);
      if (loadText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.publishName;
      TextView publishName = ViewBindings.findChildViewById(rootView, id);
      if (publishName == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, which is what lets every constructor
      // parameter be @NonNull.
      return new ActivityOpenbookBinding((RelativeLayout) rootView, TextView0, authorTitle,
          bookTitle, imageBox, imageIcon, infoBox, infoLoad, loadText, progressBar, publishName);
    }
    // Example: with publishName missing but everything else present, all nine earlier checks pass,
    // id is R.id.publishName, and the NullPointerException message is the fixed prefix plus that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
