/*
 * Binds the activity_config layout, a LinearLayout root with a title TextView, a ListView and a
 * save button. bind checks the children in order and returns a binding whose config and rootView
 * fields are the same root, or throws with the first ID it could not find.
 */
package com.sylatra.books.AOUGOCRESMWACWGS.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatra.books.AOUGOCRESMWACWGS.R;

public final class ActivityConfigBinding implements ViewBinding {
    public final TextView TextViewConfigTitle;
    public final LinearLayout config;
    public final Button configsave;
    public final ListView listViewConfig;
    private final LinearLayout rootView;

    private ActivityConfigBinding(LinearLayout rootView, TextView TextViewConfigTitle, LinearLayout config, Button configsave, ListView listViewConfig) {
        this.rootView = rootView;
        this.TextViewConfigTitle = TextViewConfigTitle;
        this.config = config;
        this.configsave = configsave;
        this.listViewConfig = listViewConfig;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityConfigBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly; addView runs only when attachToParent is true, so parent
     * may be null otherwise.
     */
    public static ActivityConfigBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityConfigBinding bind(View rootView) {
        int id = R.id.TextViewConfigTitle;
        TextView TextViewConfigTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (TextViewConfigTitle != null) {
            // The cast happens before configsave and listViewConfig are checked, so a
            // non-LinearLayout root throws ClassCastException first.
            LinearLayout config = (LinearLayout) rootView;
            id = R.id.configsave;
            Button configsave = (Button) ViewBindings.findChildViewById(rootView, id);
            if (configsave != null) {
                id = R.id.listViewConfig;
                ListView listViewConfig = (ListView) ViewBindings.findChildViewById(rootView, id);
                if (listViewConfig != null) {
                    // config is passed twice, as the root and as the config field, so getRoot() ==
                    // config holds for every built binding.
                    return new ActivityConfigBinding(config, TextViewConfigTitle, config, configsave, listViewConfig);
                }
            }
        }
        // For example, with the title and button present but no list, id is R.id.listViewConfig
        // here and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
