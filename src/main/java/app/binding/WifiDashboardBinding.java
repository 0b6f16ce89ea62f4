/*
 * Builds a typed holder for a dashboard layout's views from a root that was already inflated, and
 * that root must be a RelativeLayout. bind looks up twenty ids in one fixed nested chain and turns
 * the two included layouts, rlTopImg and tbMain, into nested binding objects. It passes everything
 * to the private constructor only when every lookup succeeds. The first id that comes back null
 * ends the chain with a single NullPointerException that names it.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.b01t.wifialerts.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, which passes a non-null value for every field typed as a view, so
 * a caller holding one can use those fields without null checks.
 */
public final class WifiDashboardBinding {
    public final CardView cvBottom;
    public final CardView cvWifiRefresh;
    public final CardView cvWifiScanner;
    public final View divider11;
    public final View divider12;
    public final AppCompatImageView ivDataUsage;
    public final AppCompatImageView ivNetworkAlerts;
    public final AppCompatImageView ivNetworkStrength;
    public final AppCompatImageView ivWfiScanner;
    public final AppCompatImageView ivWifiRefresh;
    public final RelativeLayout rlAds;
    public final RelativeLayout rlCornerBg;
    /**
     * Refers to the same object as the private rootView field, because bind passes its cast root
     * for both.
     */
    public final RelativeLayout rlRoot;
    /**
     * A nested binding built from the included view rather than a view itself; the include's own
     * views are reached through this object.
     */
    public final RelativeRootBinding rlTopImg;
    public final RelativeLayout rlWifiRefresh;
    public final RelativeLayout rlWifiScanner;
    /**
     * Set from the same cast root as rlRoot.
     */
    private final RelativeLayout rootView;
    /**
     * Nested binding over the view found under the toolbar id from com.module.R.
     */
    public final ToolbarLayoutBinding tbMain;
    public final AppCompatTextView tvDataUsage;
    public final AppCompatTextView tvNetAlerts;
    public final AppCompatTextView tvNetStrength;
    public final AppCompatTextView tvTitle;

    /**
     * Copies each argument unchanged into its field. Several parameters share a type: six
     * RelativeLayout counting rootView, five AppCompatImageView, four AppCompatTextView and three
     * CardView. Swapping two of one type in the call from bind still compiles but binds the wrong
     * views, so that call must follow this parameter order exactly.
     */
    private WifiDashboardBinding(RelativeLayout rootView, CardView cvBottom, CardView cvWifiRefresh, CardView cvWifiScanner, View divider11, View divider12, AppCompatImageView ivDataUsage, AppCompatImageView ivNetworkAlerts, AppCompatImageView ivNetworkStrength, AppCompatImageView ivWfiScanner, AppCompatImageView ivWifiRefresh, RelativeLayout rlAds, RelativeLayout rlCornerBg, RelativeLayout rlRoot, RelativeRootBinding rlTopImg, RelativeLayout rlWifiRefresh, RelativeLayout rlWifiScanner, ToolbarLayoutBinding tbMain, AppCompatTextView tvDataUsage, AppCompatTextView tvNetAlerts, AppCompatTextView tvNetStrength, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.cvBottom = cvBottom;
        this.cvWifiRefresh = cvWifiRefresh;
        this.cvWifiScanner = cvWifiScanner;
        this.divider11 = divider11;
        this.divider12 = divider12;
        this.ivDataUsage = ivDataUsage;
        this.ivNetworkAlerts = ivNetworkAlerts;
        this.ivNetworkStrength = ivNetworkStrength;
        this.ivWfiScanner = ivWfiScanner;
        this.ivWifiRefresh = ivWifiRefresh;
        this.rlAds = rlAds;
        this.rlCornerBg = rlCornerBg;
        this.rlRoot = rlRoot;
        this.rlTopImg = rlTopImg;
        this.rlWifiRefresh = rlWifiRefresh;
        this.rlWifiScanner = rlWifiScanner;
        this.tbMain = tbMain;
        this.tvDataUsage = tvDataUsage;
        this.tvNetAlerts = tvNetAlerts;
        this.tvNetStrength = tvNetStrength;
        this.tvTitle = tvTitle;
    }

    /**
     * Resolves each id in a fixed order and stops at the first null. The local id holds that id
     * when control reaches the throw, including the ids assigned inside the conditions for
     * divider11 and divider12.
     */
    public static WifiDashboardBinding bind(View rootView) {
        // Declared before the chain because it is assigned inside the cvWifiScanner condition.
        // Java treats it as definitely assigned only in the branch where that && is true, which is
        // the only place it is read.
        View divider11;
        // The chain looks ids up in field-name order starting here. The first id that fails
        // decides the error message.
        int id = R.id.cvBottom;
        // findChildViewById is generic, so the result is cast to CardView on assignment. A view
        // with this id but another class throws ClassCastException here instead of reaching the
        // throw at the end.
        CardView cvBottom = ViewBindings.findChildViewById(rootView, id);
        if (cvBottom != null) {
            id = R.id.cvWifiRefresh;
            CardView cvWifiRefresh = ViewBindings.findChildViewById(rootView, id);
            if (cvWifiRefresh != null) {
                id = R.id.cvWifiScanner;
                CardView cvWifiScanner = ViewBindings.findChildViewById(rootView, id);
                // Example: if cvWifiScanner is null, && stops before the divider11 lookup, so id
                // still holds R.id.cvWifiScanner. If cvWifiScanner is found but divider11 is not,
                // id was set to R.id.divider11 inside the call, and the message names divider11.
                if (cvWifiScanner != null && (divider11 = ViewBindings.findChildViewById(rootView, (id = R.id.divider11))) != null) {
                    // divider12, like divider11, is held as a plain View, so any view class with
                    // this id is accepted.
                    View divider12 = ViewBindings.findChildViewById(rootView, (id = R.id.divider12));
                    if (divider12 != null) {
                        id = R.id.ivDataUsage;
                        AppCompatImageView ivDataUsage = ViewBindings.findChildViewById(rootView, id);
                        if (ivDataUsage != null) {
                            id = R.id.ivNetworkAlerts;
                            AppCompatImageView ivNetworkAlerts = ViewBindings.findChildViewById(rootView, id);
                            if (ivNetworkAlerts != null) {
                                id = R.id.ivNetworkStrength;
                                AppCompatImageView ivNetworkStrength = ViewBindings.findChildViewById(rootView, id);
                                if (ivNetworkStrength != null) {
                                    id = R.id.ivWfiScanner;
                                    AppCompatImageView ivWfiScanner = ViewBindings.findChildViewById(rootView, id);
                                    if (ivWfiScanner != null) {
                                        id = R.id.ivWifiRefresh;
                                        AppCompatImageView ivWifiRefresh = ViewBindings.findChildViewById(rootView, id);
                                        if (ivWifiRefresh != null) {
                                            id = R.id.rlAds;
                                            RelativeLayout rlAds = ViewBindings.findChildViewById(rootView, id);
                                            if (rlAds != null) {
                                                id = R.id.rlCornerBg;
                                                RelativeLayout rlCornerBg = ViewBindings.findChildViewById(rootView, id);
                                                if (rlCornerBg != null) {
                                                    // Casts the root itself, which happens only after
                                                    // the twelve earlier lookups have succeeded. A root
                                                    // that is not a RelativeLayout throws
                                                    // ClassCastException here, but a missing earlier
                                                    // child still produces the NullPointerException
                                                    // first.
                                                    RelativeLayout rlRoot = (RelativeLayout) rootView;
                                                    id = R.id.rlTopImg;
                                                    // The include is fetched as a plain View and only
                                                    // then wrapped. A missing include is reported under
                                                    // the rlTopImg id.
                                                    View rlTopImgView = ViewBindings.findChildViewById(rootView, id);
                                                    if (rlTopImgView != null) {
                                                        // The nested binding is built as soon as the include
                                                        // is found, before the remaining lookups run. It is
                                                        // therefore created even when a later lookup ends in
                                                        // the throw, and in that case it is discarded.
                                                        RelativeRootBinding rlTopImg = RelativeRootBinding.bind(rlTopImgView);
                                                        id = R.id.rlWifiRefresh;
                                                        RelativeLayout rlWifiRefresh = ViewBindings.findChildViewById(rootView, id);
                                                        if (rlWifiRefresh != null) {
                                                            id = R.id.rlWifiScanner;
                                                            RelativeLayout rlWifiScanner = ViewBindings.findChildViewById(rootView, id);
                                                            if (rlWifiScanner != null) {
                                                                // Only this id comes from com.module.R rather than
                                                                // the app's R, so the toolbar lookup depends on that
                                                                // module's resources. When it fails, getResourceName
                                                                // is asked for that id.
                                                                id = com.module.R.id.tbMain;
                                                                View tbMainView = ViewBindings.findChildViewById(rootView, id);
                                                                if (tbMainView != null) {
                                                                    ToolbarLayoutBinding tbMain = ToolbarLayoutBinding.bind(tbMainView);
                                                                    id = R.id.tvDataUsage;
                                                                    AppCompatTextView tvDataUsage = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvDataUsage != null) {
                                                                        id = R.id.tvNetAlerts;
                                                                        AppCompatTextView tvNetAlerts = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvNetAlerts != null) {
                                                                            id = R.id.tvNetStrength;
                                                                            AppCompatTextView tvNetStrength = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvNetStrength != null) {
                                                                                id = R.id.tvTitle;
                                                                                AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvTitle != null) {
                                                                                    // rlRoot is passed twice, first as the constructor's
                                                                                    // rootView and then as rlRoot, so both fields hold
                                                                                    // the same view.
                                                                                    return new WifiDashboardBinding(rlRoot, cvBottom, cvWifiRefresh, cvWifiScanner, divider11, divider12, ivDataUsage, ivNetworkAlerts, ivNetworkStrength, ivWfiScanner, ivWifiRefresh, rlAds, rlCornerBg, rlRoot, rlTopImg, rlWifiRefresh, rlWifiScanner, tbMain, tvDataUsage, tvNetAlerts, tvNetStrength, tvTitle);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. getResourceName gives the full resource name of id for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
