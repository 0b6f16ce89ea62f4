package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.b01t.wifialerts.R;
import com.common.module.view.CustomRecyclerView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for activity_wifi_scan. As with the other screens, every field is non-null once
 * constructed, and rlAds, rlTopImg and tbMain are bindings of included layouts.
 */
public final class WifiScanBinding {
    public final ConstraintLayout clTopView;
    public final RelativeSelfBinding rlAds;
    public final RelativeLayout rlCornerBg;
    public final RelativeRootBinding rlTopImg;
    public final CustomRecyclerView rvAvailableNetworks;
    private final RelativeLayout rootView;
    public final ToolbarLayoutBinding tbMain;

    private WifiScanBinding(RelativeLayout relativeLayout, ConstraintLayout constraintLayout, RelativeSelfBinding relativeSelfBinding, RelativeLayout relativeLayout2, RelativeRootBinding relativeRootBinding, CustomRecyclerView customRecyclerView, ToolbarLayoutBinding toolbarLayoutBinding) {
        this.rootView = relativeLayout;
        this.clTopView = constraintLayout;
        this.rlAds = relativeSelfBinding;
        this.rlCornerBg = relativeLayout2;
        this.rlTopImg = relativeRootBinding;
        this.rvAvailableNetworks = customRecyclerView;
        this.tbMain = toolbarLayoutBinding;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static WifiScanBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static WifiScanBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_wifi_scan, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i is reassigned before each lookup, including inside the combined conditions, so the throw
     * at the end names the first id that came back null.
     */
    public static WifiScanBinding bind(View view) {
        View findChildViewById;
        int i = R.id.clTopView;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null && (findChildViewById = ViewBindings.findChildViewById(view, (i = R.id.rlAds))) != null) {
            RelativeSelfBinding bind = RelativeSelfBinding.bind(findChildViewById);
            i = R.id.rlCornerBg;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
            if (relativeLayout != null && (findChildViewById = ViewBindings.findChildViewById(view, (i = R.id.rlTopImg))) != null) {
                RelativeRootBinding bind2 = RelativeRootBinding.bind(findChildViewById);
                i = R.id.rvAvailableNetworks;
                CustomRecyclerView customRecyclerView = (CustomRecyclerView) ViewBindings.findChildViewById(view, i);
                if (customRecyclerView != null) {
                    // The toolbar id comes from the module's R class, not the app's.
                    i = com.module.R.id.tbMain;
                    View findChildViewById2 = ViewBindings.findChildViewById(view, i);
                    if (findChildViewById2 != null) {
                        return new WifiScanBinding((RelativeLayout) view, constraintLayout, bind, relativeLayout, bind2, customRecyclerView, ToolbarLayoutBinding.bind(findChildViewById2));
                    }
                }
            }
        }
        // getResourceName expands i into the full "package:type/entry" name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
