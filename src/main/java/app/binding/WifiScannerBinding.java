package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.b01t.wifialerts.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for activity_wifi_scanner. Here the ad area is a bare FrameLayout (flNativeAd) rather
 * than an included binding. Only rlTopImg and tbMain are includes.
 */
public final class WifiScannerBinding {
    public final CardView cvWifiRefresh;
    public final CardView cvWifiScanner;
    public final FrameLayout flNativeAd;
    /**
     * The field and the id both use the spelling ivWfiScanner, and bind looks the view up by that
     * exact name.
     */
    public final AppCompatImageView ivWfiScanner;
    public final AppCompatImageView ivWifiRefresh;
    public final RelativeLayout rlCornerBg;
    public final RelativeRootBinding rlTopImg;
    public final RelativeLayout rlWifiDetector;
    public final RelativeLayout rlWifiScan;
    private final RelativeLayout rootView;
    public final ToolbarLayoutBinding tbMain;

    private WifiScannerBinding(RelativeLayout relativeLayout, CardView cardView, CardView cardView2, FrameLayout frameLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, RelativeLayout relativeLayout2, RelativeRootBinding relativeRootBinding, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, ToolbarLayoutBinding toolbarLayoutBinding) {
        this.rootView = relativeLayout;
        this.cvWifiRefresh = cardView;
        this.cvWifiScanner = cardView2;
        this.flNativeAd = frameLayout;
        this.ivWfiScanner = appCompatImageView;
        this.ivWifiRefresh = appCompatImageView2;
        this.rlCornerBg = relativeLayout2;
        this.rlTopImg = relativeRootBinding;
        this.rlWifiDetector = relativeLayout3;
        this.rlWifiScan = relativeLayout4;
        this.tbMain = toolbarLayoutBinding;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static WifiScannerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true, viewGroup must be non-null. The view is inflated with attachToParent false
     * and added afterwards, so bind receives the layout root.
     */
    public static WifiScannerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_wifi_scanner, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Walks the ids in a fixed order and assigns i before each lookup, so the throw reports the
     * first id that was null. The root is cast to RelativeLayout without a check.
     */
    public static WifiScannerBinding bind(View view) {
        View findChildViewById;
        int i = R.id.cvWifiRefresh;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, i);
        if (cardView != null) {
            i = R.id.cvWifiScanner;
            CardView cardView2 = (CardView) ViewBindings.findChildViewById(view, i);
            if (cardView2 != null) {
                i = R.id.flNativeAd;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                if (frameLayout != null) {
                    i = R.id.ivWfiScanner;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                    if (appCompatImageView != null) {
                        i = R.id.ivWifiRefresh;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                        if (appCompatImageView2 != null) {
                            i = R.id.rlCornerBg;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                            if (relativeLayout != null && (findChildViewById = ViewBindings.findChildViewById(view, (i = R.id.rlTopImg))) != null) {
                                RelativeRootBinding bind = RelativeRootBinding.bind(findChildViewById);
                                i = R.id.rlWifiDetector;
                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                if (relativeLayout2 != null) {
                                    i = R.id.rlWifiScan;
                                    RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                    if (relativeLayout3 != null) {
                                        // tbMain resolves against the module's R class, not the
                                        // app's.
                                        i = com.module.R.id.tbMain;
                                        View findChildViewById2 = ViewBindings.findChildViewById(view, i);
                                        if (findChildViewById2 != null) {
                                            return new WifiScannerBinding((RelativeLayout) view, cardView, cardView2, frameLayout, appCompatImageView, appCompatImageView2, relativeLayout, bind, relativeLayout2, relativeLayout3, ToolbarLayoutBinding.bind(findChildViewById2));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
