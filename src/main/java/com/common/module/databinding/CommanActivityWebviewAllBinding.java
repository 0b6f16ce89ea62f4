/*
 * Wraps an inflated comman_activity_webview_all tree and keeps its three child views as typed
 * fields. inflate never lets the inflater attach the root; it adds the root to the parent itself
 * when asked, then hands it to bind. bind looks the views up in order and throws at the first id
 * it cannot find, naming that id's resource. The title and end-icon ids come from the com.module R
 * class, and the WebView id comes from the app's.
 */
package com.common.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.b01t.wifialerts.R;

/**
 * Holds the views of comman_activity_webview_all: a toolbar title, its back icon and one WebView.
 */
public final class CommanActivityWebviewAllBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView ivEnd;

    @NonNull
    public final AppCompatTextView tvToolbarTitle;

    @NonNull
    public final WebView wvAll;

    private CommanActivityWebviewAllBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView ivEnd, @NonNull AppCompatTextView tvToolbarTitle,
            @NonNull WebView wvAll) {
        this.rootView = rootView;
        this.ivEnd = ivEnd;
        this.tvToolbarTitle = tvToolbarTitle;
        this.wvAll = wvAll;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommanActivityWebviewAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommanActivityWebviewAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false uses it only for layout params; with attachToParent true,
        // a null parent makes addView throw.
        View root = inflater.inflate(R.layout.comman_activity_webview_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommanActivityWebviewAllBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves the labeled block with id still set to the view that was not found, so
        // the message names that view; a layout without wvAll throws with the resource name of
        // wvAll.
        missingId: {
            id = com.module.R.id.ivEnd;
            AppCompatImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
            if (ivEnd == null) {
                break missingId;
            }

            id = com.module.R.id.tvToolbarTitle;
            AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarTitle == null) {
                break missingId;
            }

            id = R.id.wvAll;
            WebView wvAll = ViewBindings.findChildViewById(rootView, id);
            if (wvAll == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or the cast throws.
            return new CommanActivityWebviewAllBinding((RelativeLayout) rootView, ivEnd,
                    tvToolbarTitle, wvAll);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
