/*
 * Binds the views of the activity_wifi_scan layout: a top ConstraintLayout, two includes wrapped
 * as nested bindings, a CustomRecyclerView and the toolbar include. inflate builds the tree,
 * optionally attaches it and passes the root to bind. bind resolves six ids in order and either
 * builds the object or throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.b01t.wifialerts.R;
import com.common.module.view.CustomRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class WifiScanBinding {
    public final ConstraintLayout clTopView;
    public final RelativeSelfBinding rlAds;
    public final RelativeLayout rlCornerBg;
    public final RelativeRootBinding rlTopImg;
    /**
     * The lookup casts its result, so the view with this id must be a CustomRecyclerView or a
     * subclass.
     */
    public final CustomRecyclerView rvAvailableNetworks;
    private final RelativeLayout rootView;
    public final ToolbarLayoutBinding tbMain;

    private WifiScanBinding(RelativeLayout rootView, ConstraintLayout clTopView, RelativeSelfBinding rlAds, RelativeLayout rlCornerBg, RelativeRootBinding rlTopImg, CustomRecyclerView rvAvailableNetworks, ToolbarLayoutBinding tbMain) {
        this.rootView = rootView;
        this.clTopView = clTopView;
        this.rlAds = rlAds;
        this.rlCornerBg = rlCornerBg;
        this.rlTopImg = rlTopImg;
        this.rvAvailableNetworks = rvAvailableNetworks;
        this.tbMain = tbMain;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static WifiScanBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static WifiScanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies the root's LayoutParams here; attaching happens below, so parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_wifi_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is reassigned before each lookup, including inside the combined conditions, so the throw
     * at the end names the first id that came back null.
     */
    public static WifiScanBinding bind(View rootView) {
        View includeRootView;
        int id = R.id.clTopView;
        ConstraintLayout clTopView = ViewBindings.findChildViewById(rootView, id);
        // Example: if clTopView is present and rlAds is absent, id was already set to R.id.rlAds
        // inside the call, so the error names rlAds. If clTopView is absent, the rlAds lookup
        // never runs and the error names clTopView.
        if (clTopView != null && (includeRootView = ViewBindings.findChildViewById(rootView, (id = R.id.rlAds))) != null) {
            RelativeSelfBinding rlAds = RelativeSelfBinding.bind(includeRootView);
            id = R.id.rlCornerBg;
            RelativeLayout rlCornerBg = ViewBindings.findChildViewById(rootView, id);
            // Reuses includeRootView for the rlTopImg include. rlAds has already been wrapped by
            // this point, so the earlier value is no longer needed.
            if (rlCornerBg != null && (includeRootView = ViewBindings.findChildViewById(rootView, (id = R.id.rlTopImg))) != null) {
                RelativeRootBinding rlTopImg = RelativeRootBinding.bind(includeRootView);
                id = R.id.rvAvailableNetworks;
                CustomRecyclerView rvAvailableNetworks = ViewBindings.findChildViewById(rootView, id);
                if (rvAvailableNetworks != null) {
                    id = com.module.R.id.tbMain;
                    View tbMainView = ViewBindings.findChildViewById(rootView, id);
                    if (tbMainView != null) {
                        // The toolbar binding is built inline as the last argument. The root is
                        // cast to RelativeLayout only at this final step, after all six lookups.
                        return new WifiScanBinding((RelativeLayout) rootView, clTopView, rlAds, rlCornerBg, rlTopImg, rvAvailableNetworks, ToolbarLayoutBinding.bind(tbMainView));
                    }
                }
            }
        }
        // getResourceName expands id into the full "package:type/entry" name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
