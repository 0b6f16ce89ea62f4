/*
 * Binds the views of the activity_wifi_scanner layout: two CardView items with their icons, the
 * flNativeAd FrameLayout, several RelativeLayout containers and two includes. inflate builds the
 * view tree, optionally adds it to parent and passes the root to bind. bind resolves ten ids in a
 * fixed order, wraps rlTopImg and tbMain in nested bindings, and builds the object only when every
 * id is found. getRoot then returns that same root.
 */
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
 * Instances come only from bind, so every field typed as a view is non-null once a caller holds
 * one.
 */
public final class WifiScannerBinding {
    public final CardView cvWifiRefresh;
    public final CardView cvWifiScanner;
    /**
     * A FrameLayout container looked up by its own id. bind only checks that it exists; its
     * children are not bound here.
     */
    public final FrameLayout flNativeAd;
    public final AppCompatImageView ivWfiScanner;
    public final AppCompatImageView ivWifiRefresh;
    public final RelativeLayout rlCornerBg;
    public final RelativeRootBinding rlTopImg;
    public final RelativeLayout rlWifiDetector;
    public final RelativeLayout rlWifiScan;
    private final RelativeLayout rootView;
    public final ToolbarLayoutBinding tbMain;

    /**
     * The argument order in the call from bind must match this list. There are four RelativeLayout
     * parameters, two CardView and two AppCompatImageView, so swapping two of one type compiles
     * but binds the wrong views.
     */
    private WifiScannerBinding(RelativeLayout rootView, CardView cvWifiRefresh, CardView cvWifiScanner, FrameLayout flNativeAd, AppCompatImageView ivWfiScanner, AppCompatImageView ivWifiRefresh, RelativeLayout rlCornerBg, RelativeRootBinding rlTopImg, RelativeLayout rlWifiDetector, RelativeLayout rlWifiScan, ToolbarLayoutBinding tbMain) {
        this.rootView = rootView;
        this.cvWifiRefresh = cvWifiRefresh;
        this.cvWifiScanner = cvWifiScanner;
        this.flNativeAd = flNativeAd;
        this.ivWfiScanner = ivWfiScanner;
        this.ivWifiRefresh = ivWifiRefresh;
        this.rlCornerBg = rlCornerBg;
        this.rlTopImg = rlTopImg;
        this.rlWifiDetector = rlWifiDetector;
        this.rlWifiScan = rlWifiScan;
        this.tbMain = tbMain;
    }

    /**
     * Returns the root that bind received, which is the same object inflate produced.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root element's layout_ attributes are not turned into
     * LayoutParams.
     */
    public static WifiScannerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. The view is inflated with the inflater's
     * attachToParent false and added afterwards, so bind receives the layout root.
     */
    public static WifiScannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_wifi_scanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the ids in a fixed order and assigns id before each lookup, so the throw reports the
     * first id that was null. The root is cast to RelativeLayout without a check.
     */
    public static WifiScannerBinding bind(View rootView) {
        // Declared outside the chain because it is assigned inside the rlCornerBg condition. It is
        // read only in the branch where that assignment produced a non-null view.
        View rlTopImgView;
        int id = R.id.cvWifiRefresh;
        CardView cvWifiRefresh = ViewBindings.findChildViewById(rootView, id);
        if (cvWifiRefresh != null) {
            id = R.id.cvWifiScanner;
            CardView cvWifiScanner = ViewBindings.findChildViewById(rootView, id);
            if (cvWifiScanner != null) {
                id = R.id.flNativeAd;
                FrameLayout flNativeAd = ViewBindings.findChildViewById(rootView, id);
                if (flNativeAd != null) {
                    id = R.id.ivWfiScanner;
                    AppCompatImageView ivWfiScanner = ViewBindings.findChildViewById(rootView, id);
                    if (ivWfiScanner != null) {
                        id = R.id.ivWifiRefresh;
                        AppCompatImageView ivWifiRefresh = ViewBindings.findChildViewById(rootView, id);
                        if (ivWifiRefresh != null) {
                            id = R.id.rlCornerBg;
                            RelativeLayout rlCornerBg = ViewBindings.findChildViewById(rootView, id);
                            // Example: if rlCornerBg is null, && stops before the rlTopImg lookup,
                            // so the error names rlCornerBg. If rlCornerBg is present and rlTopImg
                            // is absent, id holds R.id.rlTopImg at the throw.
                            if (rlCornerBg != null && (rlTopImgView = ViewBindings.findChildViewById(rootView, (id = R.id.rlTopImg))) != null) {
                                RelativeRootBinding rlTopImg = RelativeRootBinding.bind(rlTopImgView);
                                id = R.id.rlWifiDetector;
                                RelativeLayout rlWifiDetector = ViewBindings.findChildViewById(rootView, id);
                                if (rlWifiDetector != null) {
                                    id = R.id.rlWifiScan;
                                    RelativeLayout rlWifiScan = ViewBindings.findChildViewById(rootView, id);
                                    if (rlWifiScan != null) {
                                        // This toolbar id comes from com.module.R, unlike the
                                        // other nine ids, which come from the app's R.
                                        id = com.module.R.id.tbMain;
                                        View tbMainView = ViewBindings.findChildViewById(rootView, id);
                                        if (tbMainView != null) {
                                            // All ten lookups have succeeded by here. A root of
                                            // another class therefore fails the cast with
                                            // ClassCastException only after every child was found.
                                            return new WifiScannerBinding((RelativeLayout) rootView, cvWifiRefresh, cvWifiScanner, flNativeAd, ivWfiScanner, ivWifiRefresh, rlCornerBg, rlTopImg, rlWifiDetector, rlWifiScan, ToolbarLayoutBinding.bind(tbMainView));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName expands id into the full
        // resource name for the message, and an id absent from the resources would throw
        // Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
