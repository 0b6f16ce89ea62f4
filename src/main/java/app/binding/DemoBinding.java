/*
 * Binds the five views of the activity_demo layout, a logo image and four text views, to public
 * fields. inflate builds the tree, attaches it only on request and passes it to bind. bind looks
 * up each id in turn and throws a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.b01t.wifialerts.R;

public final class DemoBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Field names here drop the type prefix of their layout ids, so this field comes from ivLogo.
     * Search the layout by id, not by field name.
     */
    @NonNull
    public final AppCompatImageView logo;

    @NonNull
    public final AppCompatTextView description;

    /**
     * Comes from id tvName, not from an id named appName.
     */
    @NonNull
    public final AppCompatTextView appName;

    @NonNull
    public final AppCompatTextView navigate;

    @NonNull
    public final AppCompatTextView skip;

    private DemoBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView logo,
            @NonNull AppCompatTextView description, @NonNull AppCompatTextView appName,
            @NonNull AppCompatTextView navigate, @NonNull AppCompatTextView skip) {
        this.rootView = rootView;
        this.logo = logo;
        this.description = description;
        this.appName = appName;
        this.navigate = navigate;
        this.skip = skip;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DemoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root that bind expects, and
        // the parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_demo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DemoBinding bind(@NonNull View rootView) {
        // Lookups stop at the first missing view; id then holds that view's id.
        int id;
        missingId: {
            id = R.id.ivLogo;
            AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppCompatTextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.tvNavigate;
            AppCompatTextView navigate = ViewBindings.findChildViewById(rootView, id);
            if (navigate == null) {
                break missingId;
            }

            id = R.id.tvSkip;
            AppCompatTextView skip = ViewBindings.findChildViewById(rootView, id);
            if (skip == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException after all
            // five lookups succeed.
            return new DemoBinding((RelativeLayout) rootView, logo, description, appName, navigate,
                    skip);
        }
        // Names the first missing id in lookup order. If tvNavigate and tvSkip are both absent,
        // the message names tvNavigate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
