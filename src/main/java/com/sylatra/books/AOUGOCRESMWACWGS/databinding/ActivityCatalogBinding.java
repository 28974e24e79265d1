/*
 * Binds the activity_catalog layout, whose CoordinatorLayout root holds an app bar, a toolbar and
 * a RecyclerView named listBooks. inflate creates the tree and defers to bind, which fetches the
 * three children and either returns a complete binding or throws naming the missing ID.
 */
package com.sylatra.books.AOUGOCRESMWACWGS.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.sylatra.books.AOUGOCRESMWACWGS.R;

public final class ActivityCatalogBinding implements ViewBinding {
    public final AppBarLayout appbar;
    public final RecyclerView listBooks;
    /**
     * Refers to the same CoordinatorLayout as rootView.
     */
    public final CoordinatorLayout mainContent;
    private final CoordinatorLayout rootView;
    public final Toolbar toolbar;

    private ActivityCatalogBinding(CoordinatorLayout rootView, AppBarLayout appbar, RecyclerView listBooks, CoordinatorLayout mainContent, Toolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.listBooks = listBooks;
        this.mainContent = mainContent;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCatalogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached and added by hand only when attachToParent is true, which then
     * needs a non-null parent.
     */
    public static ActivityCatalogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_catalog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run appbar, listBooks, toolbar in that order; the first null leaves id pointing at
     * that view, so a layout missing both listBooks and toolbar reports listBooks.
     */
    public static ActivityCatalogBinding bind(View rootView) {
        int id = R.id.appbar;
        AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appbar != null) {
            id = R.id.listBooks;
            RecyclerView listBooks = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listBooks != null) {
                // A root of any other type throws ClassCastException here, before toolbar is
                // checked.
                CoordinatorLayout mainContent = (CoordinatorLayout) rootView;
                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    return new ActivityCatalogBinding((CoordinatorLayout) rootView, appbar, listBooks, mainContent, toolbar);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
