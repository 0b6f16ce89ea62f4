package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.b01t.wifialerts.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for the dashboard layout. Instances are built only through bind, from a view that has
 * already been inflated, and every field is non-null after construction.
 */
public final class WifiDashboardBinding {
    public final CardView cvBottom;
    public final CardView cvWifiRefresh;
    public final CardView cvWifiScanner;
    /**
     * The dividers are kept as plain View and bind applies no cast, so a widget of any type with
     * these ids is accepted.
     */
    public final View divider11;
    public final View divider12;
    public final AppCompatImageView ivDataUsage;
    public final AppCompatImageView ivNetworkAlerts;
    public final AppCompatImageView ivNetworkStrength;
    public final AppCompatImageView ivWfiScanner;
    public final AppCompatImageView ivWifiRefresh;
    /**
     * Here rlAds is a plain RelativeLayout, not the RelativeSelfBinding used by the other screens.
     * Code that reaches children through those screens' rlAds does not carry over.
     */
    public final RelativeLayout rlAds;
    public final RelativeLayout rlCornerBg;
    /**
     * Same object as the private rootView, because bind passes the root view for both.
     */
    public final RelativeLayout rlRoot;
    public final RelativeRootBinding rlTopImg;
    public final RelativeLayout rlWifiRefresh;
    public final RelativeLayout rlWifiScanner;
    private final RelativeLayout rootView;
    public final ToolbarLayoutBinding tbMain;
    public final AppCompatTextView tvDataUsage;
    public final AppCompatTextView tvNetAlerts;
    public final AppCompatTextView tvNetStrength;
    public final AppCompatTextView tvTitle;

    /**
     * Parameters are positional with many repeated types: five image views, six RelativeLayouts
     * and four text views. A swap compiles but wires the wrong widget. bind passes the root twice,
     * once for rootView and once for rlRoot.
     */
    private WifiDashboardBinding(RelativeLayout relativeLayout, CardView cardView, CardView cardView2, CardView cardView3, View view, View view2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeRootBinding relativeRootBinding, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, ToolbarLayoutBinding toolbarLayoutBinding, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4) {
        this.rootView = relativeLayout;
        this.cvBottom = cardView;
        this.cvWifiRefresh = cardView2;
        this.cvWifiScanner = cardView3;
        this.divider11 = view;
        this.divider12 = view2;
        this.ivDataUsage = appCompatImageView;
        this.ivNetworkAlerts = appCompatImageView2;
        this.ivNetworkStrength = appCompatImageView3;
        this.ivWfiScanner = appCompatImageView4;
        this.ivWifiRefresh = appCompatImageView5;
        this.rlAds = relativeLayout2;
        this.rlCornerBg = relativeLayout3;
        this.rlRoot = relativeLayout4;
        this.rlTopImg = relativeRootBinding;
        this.rlWifiRefresh = relativeLayout5;
        this.rlWifiScanner = relativeLayout6;
        this.tbMain = toolbarLayoutBinding;
        this.tvDataUsage = appCompatTextView;
        this.tvNetAlerts = appCompatTextView2;
        this.tvNetStrength = appCompatTextView3;
        this.tvTitle = appCompatTextView4;
    }

    /**
     * Resolves each id in a fixed order and stops at the first null. i holds that id when control
     * reaches the throw, including the ids assigned inside the conditions for divider11 and
     * divider12.
     */
    public static WifiDashboardBinding bind(View view) {
        View findChildViewById;
        int i = R.id.cvBottom;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, i);
        if (cardView != null) {
            i = R.id.cvWifiRefresh;
            CardView cardView2 = (CardView) ViewBindings.findChildViewById(view, i);
            if (cardView2 != null) {
                i = R.id.cvWifiScanner;
                CardView cardView3 = (CardView) ViewBindings.findChildViewById(view, i);
                if (cardView3 != null && (findChildViewById = ViewBindings.findChildViewById(view, (i = R.id.divider11))) != null) {
                    View findChildViewById2 = ViewBindings.findChildViewById(view, (i = R.id.divider12));
                    if (findChildViewById2 != null) {
                        i = R.id.ivDataUsage;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                        if (appCompatImageView != null) {
                            i = R.id.ivNetworkAlerts;
                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                            if (appCompatImageView2 != null) {
                                i = R.id.ivNetworkStrength;
                                AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                if (appCompatImageView3 != null) {
                                    i = R.id.ivWfiScanner;
                                    AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                    if (appCompatImageView4 != null) {
                                        i = R.id.ivWifiRefresh;
                                        AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                        if (appCompatImageView5 != null) {
                                            i = R.id.rlAds;
                                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                            if (relativeLayout != null) {
                                                i = R.id.rlCornerBg;
                                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                if (relativeLayout2 != null) {
                                                    // The root is cast here, before the remaining
                                                    // lookups, so a root that is not a RelativeLayout
                                                    // fails with ClassCastException even when every
                                                    // child is present. It is never looked up by id.
                                                    RelativeLayout relativeLayout3 = (RelativeLayout) view;
                                                    i = R.id.rlTopImg;
                                                    // rlTopImg is an included layout. Its children are
                                                    // resolved by RelativeRootBinding.bind, which
                                                    // reports its own missing views.
                                                    View findChildViewById3 = ViewBindings.findChildViewById(view, i);
                                                    if (findChildViewById3 != null) {
                                                        RelativeRootBinding bind = RelativeRootBinding.bind(findChildViewById3);
                                                        i = R.id.rlWifiRefresh;
                                                        RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                        if (relativeLayout4 != null) {
                                                            i = R.id.rlWifiScanner;
                                                            RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                            if (relativeLayout5 != null) {
                                                                // tbMain resolves against the module's R class, not
                                                                // the app's.
                                                                i = com.module.R.id.tbMain;
                                                                View findChildViewById4 = ViewBindings.findChildViewById(view, i);
                                                                if (findChildViewById4 != null) {
                                                                    ToolbarLayoutBinding bind2 = ToolbarLayoutBinding.bind(findChildViewById4);
                                                                    i = R.id.tvDataUsage;
                                                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                    if (appCompatTextView != null) {
                                                                        i = R.id.tvNetAlerts;
                                                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                        if (appCompatTextView2 != null) {
                                                                            i = R.id.tvNetStrength;
                                                                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                            if (appCompatTextView3 != null) {
                                                                                i = R.id.tvTitle;
                                                                                AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                if (appCompatTextView4 != null) {
                                                                                    return new WifiDashboardBinding(relativeLayout3, cardView, cardView2, cardView3, findChildViewById, findChildViewById2, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, appCompatImageView5, relativeLayout, relativeLayout2, relativeLayout3, bind, relativeLayout4, relativeLayout5, bind2, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4);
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
        // Reached only after a null lookup. getResourceName gives the full resource name of i for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
