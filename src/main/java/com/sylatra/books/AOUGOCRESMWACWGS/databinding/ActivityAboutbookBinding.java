/*
 * Gives typed access to the views of the activity_aboutbook layout: a toolbar in an app bar, a
 * cover image, title, author, intro and note texts, and two buttons in a row. Either inflate
 * method builds the view tree and hands its root to bind, which finds each required child by ID
 * and stores it in a final field. The root must be a CoordinatorLayout and serves as both
 * getRoot's result and mainContent. A missing child makes bind throw instead of returning a
 * partial binding.
 */
package com.sylatra.books.AOUGOCRESMWACWGS.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.sylatra.books.AOUGOCRESMWACWGS.R;

public final class ActivityAboutbookBinding implements ViewBinding {
    public final AppBarLayout appbar;
    public final TextView authorTitle;
    public final TextView bookIntro;
    public final TextView bookTitle;
    public final Button buttonLoad;
    public final Button buttonOpen;
    public final ImageView imageCover;
    public final LinearLayout linearButtons;
    /**
     * Same object as rootView; bind fills it by casting the root rather than by an ID lookup.
     */
    public final CoordinatorLayout mainContent;
    public final TextView noteText;
    private final CoordinatorLayout rootView;
    public final Toolbar toolbar;

    /**
     * Only bind calls this, after every lookup has produced a non-null view, so no field of a
     * built binding is null.
     */
    private ActivityAboutbookBinding(CoordinatorLayout rootView, AppBarLayout appbar, TextView authorTitle, TextView bookIntro, TextView bookTitle, Button buttonLoad, Button buttonOpen, ImageView imageCover, LinearLayout linearButtons, CoordinatorLayout mainContent, TextView noteText, Toolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.authorTitle = authorTitle;
        this.bookIntro = bookIntro;
        this.bookTitle = bookTitle;
        this.buttonLoad = buttonLoad;
        this.buttonOpen = buttonOpen;
        this.imageCover = imageCover;
        this.linearButtons = linearButtons;
        this.mainContent = mainContent;
        this.noteText = noteText;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is
     * attached nowhere.
     */
    public static ActivityAboutbookBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater and then calling addView lets parent supply layout parameters
     * while attachment stays under this method's control; parent must be non-null when
     * attachToParent is true.
     */
    public static ActivityAboutbookBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_aboutbook, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Views are checked in a fixed order, stopping at the first absent one; id is reassigned
     * before each lookup so it holds the ID being searched for when the chain breaks.
     */
    public static ActivityAboutbookBinding bind(View rootView) {
        int id = R.id.appbar;
        AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appbar != null) {
            id = R.id.authorTitle;
            TextView authorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (authorTitle != null) {
                id = R.id.bookIntro;
                TextView bookIntro = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (bookIntro != null) {
                    id = R.id.bookTitle;
                    TextView bookTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (bookTitle != null) {
                        id = R.id.buttonLoad;
                        Button buttonLoad = (Button) ViewBindings.findChildViewById(rootView, id);
                        if (buttonLoad != null) {
                            id = R.id.buttonOpen;
                            Button buttonOpen = (Button) ViewBindings.findChildViewById(rootView, id);
                            if (buttonOpen != null) {
                                id = R.id.imageCover;
                                ImageView imageCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (imageCover != null) {
                                    id = R.id.linearButtons;
                                    LinearLayout linearButtons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (linearButtons != null) {
                                        // The root is cast, not looked up, so a root that is not a
                                        // CoordinatorLayout fails here with ClassCastException
                                        // rather than with the missing-view error.
                                        CoordinatorLayout mainContent = (CoordinatorLayout) rootView;
                                        id = R.id.noteText;
                                        TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (noteText != null) {
                                            id = R.id.toolbar;
                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                            if (toolbar != null) {
                                                return new ActivityAboutbookBinding((CoordinatorLayout) rootView, appbar, authorTitle, bookIntro, bookTitle, buttonLoad, buttonOpen, imageCover, linearButtons, mainContent, noteText, toolbar);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if buttonOpen is absent, id still
        // holds R.id.buttonOpen and the message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
