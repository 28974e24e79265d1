/*
 * Binds the activity_loaddata layout so that its root RelativeLayout and four required child views
 * become final fields of one holder. Both inflate overloads build the view tree and hand it to
 * bind. bind finds each child by id, throws if any is absent, and otherwise calls the private
 * constructor. bind can also be called on its own for a tree that is already inflated, and a
 * holder never changes which views it points to.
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

public final class ActivityLoaddataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final LinearLayout layoutLoad;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewLoad;

  private ActivityLoaddataBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageLogo,
      @NonNull LinearLayout layoutLoad, @NonNull ProgressBar progressBar,
      @NonNull TextView textViewLoad) {
    this.rootView = rootView;
    this.imageLogo = imageLogo;
    this.layoutLoad = layoutLoad;
    this.progressBar = progressBar;
    this.textViewLoad = textViewLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoaddataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoaddataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it, and attaching
    // happens on the next line instead, which is why parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_loaddata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoaddataBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.imageLogo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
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

      // The cast needs the layout's root to be a RelativeLayout, and it runs only after all four
      // children were found.
      return new ActivityLoaddataBinding((RelativeLayout) rootView, imageLogo, layoutLoad,
          progressBar, textViewLoad);
    }
    // Example: if layoutLoad is absent, id still holds R.id.layoutLoad and textViewLoad is never
    // searched for; getResourceName turns the number into a name of the form package:id/layoutLoad
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
