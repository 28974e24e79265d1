/*
 * Binds the activity_contents layout: a LinearLayout root holding a title TextView and a ListView
 * of contents. bind looks up both children and returns a binding whose contents field is the root
 * itself, or throws naming the first absent view.
 */
package com.sylatra.books.AOUGOCRESMWACWGS.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatra.books.AOUGOCRESMWACWGS.R;

public final class ActivityContentsBinding implements ViewBinding {
    public final TextView TextViewContentsTitle;
    public final LinearLayout contents;
    public final ListView listViewContents;
    private final LinearLayout rootView;

    private ActivityContentsBinding(LinearLayout rootView, TextView TextViewContentsTitle, LinearLayout contents, ListView listViewContents) {
        this.rootView = rootView;
        this.TextViewContentsTitle = TextViewContentsTitle;
        this.contents = contents;
        this.listViewContents = listViewContents;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityContentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaches to parent only through addView when attachToParent is true; parent must then be
     * non-null.
     */
    public static ActivityContentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_contents, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only two lookups happen; the root is cast between them, so a wrong root type throws
     * ClassCastException before listViewContents is checked.
     */
    public static ActivityContentsBinding bind(View rootView) {
        int id = R.id.TextViewContentsTitle;
        TextView TextViewContentsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (TextViewContentsTitle != null) {
            LinearLayout contents = (LinearLayout) rootView;
            id = R.id.listViewContents;
            ListView listViewContents = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (listViewContents != null) {
                return new ActivityContentsBinding(contents, TextViewContentsTitle, contents, listViewContents);
            }
        }
        // If only listViewContents is missing, id was reassigned to it just before the failed
        // lookup, so the message names that view rather than the title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
