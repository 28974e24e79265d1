/*
 * Binds the fragment_page layout to typed, non-null view references, so callers read its twelve
 * public view fields instead of repeating lookups. Both inflate overloads end in bind. bind finds
 * each child by id in a fixed order, stops at the first one absent and throws a
 * NullPointerException naming that id, so any returned instance holds every view. The root must be
 * a RelativeLayout, and it is stored twice: privately for getRoot and as RelativeLayout1.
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

public final class FragmentPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ImageView;

  @NonNull
  public final ImageView ImageView1;

  @NonNull
  public final LinearLayout LayoutPage;

  /**
   * Same object as rootView: bind casts the root itself here rather than looking up a child.
   */
  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final TextView TextViewInfo;

  @NonNull
  public final TextView TextViewPage;

  @NonNull
  public final TextView TextViewPublish;

  @NonNull
  public final TextView TextViewTime;

  @NonNull
  public final LinearLayout linearAd;

  @NonNull
  public final LinearLayout linearPB;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final ProgressBar progressBarAd;

  /**
   * Private, so instances come only from bind, which has already checked every looked-up argument
   * for null.
   */
  private FragmentPageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ImageView,
      @NonNull ImageView ImageView1, @NonNull LinearLayout LayoutPage,
      @NonNull RelativeLayout RelativeLayout1, @NonNull TextView TextViewInfo,
      @NonNull TextView TextViewPage, @NonNull TextView TextViewPublish,
      @NonNull TextView TextViewTime, @NonNull LinearLayout linearAd,
      @NonNull LinearLayout linearPB, @NonNull TextView noteText,
      @NonNull ProgressBar progressBarAd) {
    this.rootView = rootView;
    this.ImageView = ImageView;
    this.ImageView1 = ImageView1;
    this.LayoutPage = LayoutPage;
    this.RelativeLayout1 = RelativeLayout1;
    this.TextViewInfo = TextViewInfo;
    this.TextViewPage = TextViewPage;
    this.TextViewPublish = TextViewPublish;
    this.TextViewTime = TextViewTime;
    this.linearAd = linearAd;
    this.linearPB = linearPB;
    this.noteText = noteText;
    this.progressBarAd = progressBarAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a container and is not attached, so
    // the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from parent without
    // attaching; attaching happens below only when asked. parent must be non-null when
    // attachToParent is true, or addView is called on null.
    View root = inflater.inflate(R.layout.fragment_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it.
    int id;
    missingId: {
      // Checks run in this order, so when several views are absent, say TextViewPage and noteText,
      // the exception names TextViewPage, because the block is left at its check.
      id = R.id.ImageView;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // descendant has the id.
      ImageView ImageView = ViewBindings.findChildViewById(rootView, id);
      if (ImageView == null) {
        break missingId;
      }

      id = R.id.ImageView1;
      ImageView ImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (ImageView1 == null) {
        break missingId;
      }

      id = R.id.LayoutPage;
      LinearLayout LayoutPage = ViewBindings.findChildViewById(rootView, id);
      if (LayoutPage == null) {
        break missingId;
      }

      // No lookup or null check: the root fills this field, and the cast throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      RelativeLayout RelativeLayout1 = (RelativeLayout) rootView;

      id = R.id.TextViewInfo;
      TextView TextViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (TextViewInfo == null) {
        break missingId;
      }

      id = R.id.TextViewPage;
      TextView TextViewPage = ViewBindings.findChildViewById(rootView, id);
      if (TextViewPage == null) {
        break missingId;
      }

      id = R.id.TextViewPublish;
      TextView TextViewPublish = ViewBindings.findChildViewById(rootView, id);
      if (TextViewPublish == null) {
        break missingId;
      }

      id = R.id.TextViewTime;
      TextView TextViewTime = ViewBindings.findChildViewById(rootView, id);
      if (TextViewTime == null) {
        break missingId;
      }

      id = R.id.linearAd;
      LinearLayout linearAd = ViewBindings.findChildViewById(rootView, id);
      if (linearAd == null) {
        break missingId;
      }

      id = R.id.linearPB;
      LinearLayout linearPB = ViewBindings.findChildViewById(rootView, id);
      if (linearPB == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.progressBarAd;
      ProgressBar progressBarAd = ViewBindings.findChildViewById(rootView, id);
      if (progressBarAd == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded, so every argument the constructor receives
      // is non-null.
      return new FragmentPageBinding((RelativeLayout) rootView, ImageView, ImageView1, LayoutPage,
          RelativeLayout1, TextViewInfo, TextViewPage, TextViewPublish, TextViewTime, linearAd,
          linearPB, noteText, progressBarAd);
    }
    // Reached only by a break; id still holds the id whose lookup returned null, and
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
