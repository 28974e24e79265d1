/*
 * Binds the activity_startapp layout, a ConstraintLayout root with an image view, a LinearLayout,
 * a progress bar and a text view, into one holder whose fields are fixed at construction. Callers
 * can inflate, which creates the tree and then calls bind, or call bind on a tree they already
 * have. bind finds each child by id and throws if one is absent.
 */
package com.sylatra.books.AOUGOCRESMWACWGS.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatra.books.AOUGOCRESMWACWGS.R;

public final class ActivityStartappBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutLoad;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewLoad;

  private ActivityStartappBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout layoutLoad, @NonNull ProgressBar progressBar,
      @NonNull TextView textViewLoad) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layoutLoad = layoutLoad;
    this.progressBar = progressBar;
    this.textViewLoad = textViewLoad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only a source of layout params here, because the inflater never attaches and
    // the explicit addView below does so only when asked.
    View root = inflater.inflate(R.layout.activity_startapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartappBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.imageView;
      // Checks run in the order imageView, layoutLoad, progressBar, textViewLoad, so when several
      // views are missing only the earliest is named in the exception.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layoutLoad;
      LinearLayout layoutLoad = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoad == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textViewLoad;
      TextView textViewLoad = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoad == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups pass, and a layout with
      // another root type fails here with ClassCastException.
      return new ActivityStartappBinding((ConstraintLayout) rootView, imageView, layoutLoad,
          progressBar, textViewLoad);
    }
    // The thrown NullPointerException carries the resource name for id, such as
    // package:id/textViewLoad when only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
