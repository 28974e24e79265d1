/*
 * Binds the activity_tmpshowbook layout so that a ConstraintLayout root, an image view, a
 * LinearLayout and a text view become final fields of one holder. inflate builds the view tree and
 * passes it to bind, which requires all three children and throws, naming the first one it cannot
 * find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatra.books.AOUGOCRESMWACWGS.R;

public final class ActivityTmpshowbookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutLoad;

  @NonNull
  public final TextView textViewLoad;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivityTmpshowbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout layoutLoad,
      @NonNull TextView textViewLoad) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layoutLoad = layoutLoad;
    this.textViewLoad = textViewLoad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTmpshowbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTmpshowbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Whatever the flag, the inflater is told not to attach; the parent serves only for layout
    // params, and the manual addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tmpshowbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTmpshowbookBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layoutLoad;
      LinearLayout layoutLoad = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoad == null) {
        break missingId;
      }

      // The text view is looked up last, so it is named in the error only when the image view and
      // layoutLoad were both found.
      id = R.id.textViewLoad;
      TextView textViewLoad = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoad == null) {
        break missingId;
      }

      return new ActivityTmpshowbookBinding((ConstraintLayout) rootView, imageView, layoutLoad,
          textViewLoad);
    }
    // Runs only after a break, so id always holds a looked-up id whose view was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
