/*
 * Binds the activity_rewarded layout into one holder of final fields. The layout is a
 * CoordinatorLayout root with an app bar, a toolbar, a button row, a progress bar, a button and
 * three text views. inflate builds the tree and defers to bind, which looks the children up by id
 * in declaration order, throws on the first absent one, and otherwise calls the private
 * constructor. The mainContent field is not a lookup but the root itself.
 */
package com.sylatra.books.AOUGOCRESMWACWGS.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.sylatra.books.AOUGOCRESMWACWGS.R;

public final class ActivityRewardedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout linearButtons;

  /**
   * Same object as rootView, because bind sets it from the root cast rather than from a search.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final ProgressBar progressBarRewarded;

  @NonNull
  public final Button rewardedBtn;

  @NonNull
  public final TextView rewardedInfo;

  @NonNull
  public final TextView rewardedTitle;

  @NonNull
  public final Toolbar toolbar;

  private ActivityRewardedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull LinearLayout linearButtons,
      @NonNull CoordinatorLayout mainContent, @NonNull TextView noteText,
      @NonNull ProgressBar progressBarRewarded, @NonNull Button rewardedBtn,
      @NonNull TextView rewardedInfo, @NonNull TextView rewardedTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.linearButtons = linearButtons;
    this.mainContent = mainContent;
    this.noteText = noteText;
    this.progressBarRewarded = progressBarRewarded;
    this.rewardedBtn = rewardedBtn;
    this.rewardedInfo = rewardedInfo;
    this.rewardedTitle = rewardedTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, which leaves the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating always uses false and attaches afterwards by hand, so true requires a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.activity_rewarded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.linearButtons;
      LinearLayout linearButtons = ViewBindings.findChildViewById(rootView, id);
      if (linearButtons == null) {
        break missingId;
      }

      // Taking the root directly works because the root is itself the CoordinatorLayout; no id is
      // assigned here, so a failure later still reports the right view.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.progressBarRewarded;
      ProgressBar progressBarRewarded = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRewarded == null) {
        break missingId;
      }

      id = R.id.rewardedBtn;
      Button rewardedBtn = ViewBindings.findChildViewById(rootView, id);
      if (rewardedBtn == null) {
        break missingId;
      }

      id = R.id.rewardedInfo;
      TextView rewardedInfo = ViewBindings.findChildViewById(rootView, id);
      if (rewardedInfo == null) {
        break missingId;
      }

      id = R.id.rewardedTitle;
      TextView rewardedTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardedTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The local's type decides the cast, so the layout must hold an androidx.appcompat Toolbar
      // here; a platform android.widget.Toolbar with this id would fail with ClassCastException
      // instead of the missing-view error.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout again, so the rootView and mainContent fields hold
      // one object.
      return new ActivityRewardedBinding((CoordinatorLayout) rootView, appbar, linearButtons,
          mainContent, noteText, progressBarRewarded, rewardedBtn, rewardedInfo, rewardedTitle,
          toolbar);
    }
    // Example: if toolbar alone is missing, the seven earlier lookups succeed, id ends as
    // R.id.toolbar, and the message names that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
