package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.b01t.wifialerts.R;

import androidx.viewbinding.ViewBindings;

/**
 * Typed holder for the views of the activity_wifi_refresh layout. Instances are built only through
 * inflate or bind, so every public field is non-null once an instance exists. rlAds, rlTopImg and
 * tbMain hold bindings of included layouts, not the raw views.
 */
public final class WifiRefreshBinding {
    public final ConstraintLayout clImageScan;
    public final CardView cvRefreshNow;
    public final AppCompatImageView ivArpSecurity;
    public final AppCompatImageView ivDnsSecurity;
    public final AppCompatImageView ivNetworkConnection;
    public final AppCompatImageView ivScanImage;
    public final AppCompatImageView ivSignalStrength;
    public final AppCompatImageView ivSslSecurity;
    public final AppCompatImageView ivWifiEncrypted;
    public final AppCompatImageView ivWifiRefresh;
    public final LottieAnimationView lavArpSecurity;
    public final LottieAnimationView lavDnsSecurity;
    public final LottieAnimationView lavNetworkConnection;
    public final LottieAnimationView lavSignalStrength;
    public final LottieAnimationView lavSslSecurity;
    public final LottieAnimationView lavWifiEncrypted;
    public final LottieAnimationView lavWifiScanning;
    public final LinearLayout llSecurityChecks;
    public final RelativeSelfBinding rlAds;
    public final RelativeLayout rlCornerBg;
    /**
     * rlRefreshNow is a ConstraintLayout despite its prefix. The cast in bind follows the field
     * type, not the name.
     */
    public final ConstraintLayout rlRefreshNow;
    public final RelativeRootBinding rlTopImg;
    /**
     * Same object that bind received as its argument, exposed through getRoot.
     */
    private final RelativeLayout rootView;
    public final ToolbarLayoutBinding tbMain;
    public final AppCompatTextView tvArpSecurity;
    public final AppCompatTextView tvCheckResult;
    public final AppCompatTextView tvDnsSecurity;
    public final AppCompatTextView tvNetworkConnection;
    public final AppCompatTextView tvSignalStrength;
    public final AppCompatTextView tvSslSecurity;
    public final AppCompatTextView tvWifiEncrypted;
    public final AppCompatTextView tvWifiRefresh;

    /**
     * Parameters are positional and many share a type: eight image views, seven animation views
     * and eight text views. Swapping two of the same type still compiles but wires a field to the
     * wrong widget. The argument order in bind must match this list exactly.
     */
    private WifiRefreshBinding(RelativeLayout relativeLayout, ConstraintLayout constraintLayout, CardView cardView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5, AppCompatImageView appCompatImageView6, AppCompatImageView appCompatImageView7, AppCompatImageView appCompatImageView8, LottieAnimationView lottieAnimationView, LottieAnimationView lottieAnimationView2, LottieAnimationView lottieAnimationView3, LottieAnimationView lottieAnimationView4, LottieAnimationView lottieAnimationView5, LottieAnimationView lottieAnimationView6, LottieAnimationView lottieAnimationView7, LinearLayout linearLayout, RelativeSelfBinding relativeSelfBinding, RelativeLayout relativeLayout2, ConstraintLayout constraintLayout2, RelativeRootBinding relativeRootBinding, ToolbarLayoutBinding toolbarLayoutBinding, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7, AppCompatTextView appCompatTextView8) {
        this.rootView = relativeLayout;
        this.clImageScan = constraintLayout;
        this.cvRefreshNow = cardView;
        this.ivArpSecurity = appCompatImageView;
        this.ivDnsSecurity = appCompatImageView2;
        this.ivNetworkConnection = appCompatImageView3;
        this.ivScanImage = appCompatImageView4;
        this.ivSignalStrength = appCompatImageView5;
        this.ivSslSecurity = appCompatImageView6;
        this.ivWifiEncrypted = appCompatImageView7;
        this.ivWifiRefresh = appCompatImageView8;
        this.lavArpSecurity = lottieAnimationView;
        this.lavDnsSecurity = lottieAnimationView2;
        this.lavNetworkConnection = lottieAnimationView3;
        this.lavSignalStrength = lottieAnimationView4;
        this.lavSslSecurity = lottieAnimationView5;
        this.lavWifiEncrypted = lottieAnimationView6;
        this.lavWifiScanning = lottieAnimationView7;
        this.llSecurityChecks = linearLayout;
        this.rlAds = relativeSelfBinding;
        this.rlCornerBg = relativeLayout2;
        this.rlRefreshNow = constraintLayout2;
        this.rlTopImg = relativeRootBinding;
        this.tbMain = toolbarLayoutBinding;
        this.tvArpSecurity = appCompatTextView;
        this.tvCheckResult = appCompatTextView2;
        this.tvDnsSecurity = appCompatTextView3;
        this.tvNetworkConnection = appCompatTextView4;
        this.tvSignalStrength = appCompatTextView5;
        this.tvSslSecurity = appCompatTextView6;
        this.tvWifiEncrypted = appCompatTextView7;
        this.tvWifiRefresh = appCompatTextView8;
    }

    /**
     * bind casts the root to RelativeLayout, so the layout's top element must stay one.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * No parent is given, so the inflater has no container to build layout params from and drops
     * the root's own layout attributes from XML.
     */
    public static WifiRefreshBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation always passes attachToParent as false and adds the view afterwards, so bind always
     * sees the layout root rather than the parent. When z is true, viewGroup must be non-null, or
     * the addView call fails.
     */
    public static WifiRefreshBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_wifi_refresh, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up each required id under view in a fixed order and stops at the first lookup that
     * gives null. i is set to the id before every lookup, including inside the combined
     * conditions, so when control falls through to the throw, i names exactly the missing id. A
     * new lookup must assign i first, or the error will report the previous id. A view that is
     * found but has another class fails at its cast with a ClassCastException instead.
     */
    public static WifiRefreshBinding bind(View view) {
        View findChildViewById;
        int i = R.id.clImageScan;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            i = R.id.cvRefreshNow;
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, i);
            if (cardView != null) {
                i = R.id.ivArpSecurity;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                if (appCompatImageView != null) {
                    i = R.id.ivDnsSecurity;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                    if (appCompatImageView2 != null) {
                        i = R.id.ivNetworkConnection;
                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                        if (appCompatImageView3 != null) {
                            i = R.id.ivScanImage;
                            AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                            if (appCompatImageView4 != null) {
                                i = R.id.ivSignalStrength;
                                AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                if (appCompatImageView5 != null) {
                                    i = R.id.ivSslSecurity;
                                    AppCompatImageView appCompatImageView6 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                    if (appCompatImageView6 != null) {
                                        i = R.id.ivWifiEncrypted;
                                        AppCompatImageView appCompatImageView7 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                        if (appCompatImageView7 != null) {
                                            i = R.id.ivWifiRefresh;
                                            AppCompatImageView appCompatImageView8 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                            if (appCompatImageView8 != null) {
                                                i = R.id.lavArpSecurity;
                                                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
                                                if (lottieAnimationView != null) {
                                                    i = R.id.lavDnsSecurity;
                                                    LottieAnimationView lottieAnimationView2 = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
                                                    if (lottieAnimationView2 != null) {
                                                        i = R.id.lavNetworkConnection;
                                                        LottieAnimationView lottieAnimationView3 = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
                                                        if (lottieAnimationView3 != null) {
                                                            i = R.id.lavSignalStrength;
                                                            LottieAnimationView lottieAnimationView4 = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
                                                            if (lottieAnimationView4 != null) {
                                                                i = R.id.lavSslSecurity;
                                                                LottieAnimationView lottieAnimationView5 = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
                                                                if (lottieAnimationView5 != null) {
                                                                    i = R.id.lavWifiEncrypted;
                                                                    LottieAnimationView lottieAnimationView6 = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
                                                                    if (lottieAnimationView6 != null) {
                                                                        i = R.id.lavWifiScanning;
                                                                        LottieAnimationView lottieAnimationView7 = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
                                                                        if (lottieAnimationView7 != null) {
                                                                            i = R.id.llSecurityChecks;
                                                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                            // The assignment inside the condition updates i and
                                                                            // stores the found view in one step. A null
                                                                            // llSecurityChecks still reports llSecurityChecks,
                                                                            // because the right side of && is never evaluated.
                                                                            if (linearLayout != null && (findChildViewById = ViewBindings.findChildViewById(view, (i = R.id.rlAds))) != null) {
                                                                                // rlAds is an included layout, and its own binding
                                                                                // resolves the children of that include. A missing
                                                                                // child there throws from RelativeSelfBinding.bind,
                                                                                // not from this method.
                                                                                RelativeSelfBinding bind = RelativeSelfBinding.bind(findChildViewById);
                                                                                i = R.id.rlCornerBg;
                                                                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                                                if (relativeLayout != null) {
                                                                                    i = R.id.rlRefreshNow;
                                                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                                    // findChildViewById is reused for the second
                                                                                    // include. The rlAds view has already been bound by
                                                                                    // this point, so overwriting the variable loses
                                                                                    // nothing.
                                                                                    if (constraintLayout2 != null && (findChildViewById = ViewBindings.findChildViewById(view, (i = R.id.rlTopImg))) != null) {
                                                                                        RelativeRootBinding bind2 = RelativeRootBinding.bind(findChildViewById);
                                                                                        // The toolbar id comes from the module's R class,
                                                                                        // not the app's. The include in this layout must
                                                                                        // carry that module id for the lookup to succeed.
                                                                                        i = com.module.R.id.tbMain;
                                                                                        View findChildViewById2 = ViewBindings.findChildViewById(view, i);
                                                                                        if (findChildViewById2 != null) {
                                                                                            ToolbarLayoutBinding bind3 = ToolbarLayoutBinding.bind(findChildViewById2);
                                                                                            i = R.id.tvArpSecurity;
                                                                                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                            if (appCompatTextView != null) {
                                                                                                i = R.id.tvCheckResult;
                                                                                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                if (appCompatTextView2 != null) {
                                                                                                    i = R.id.tvDnsSecurity;
                                                                                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                    if (appCompatTextView3 != null) {
                                                                                                        i = R.id.tvNetworkConnection;
                                                                                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                        if (appCompatTextView4 != null) {
                                                                                                            i = R.id.tvSignalStrength;
                                                                                                            AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                            if (appCompatTextView5 != null) {
                                                                                                                i = R.id.tvSslSecurity;
                                                                                                                AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                if (appCompatTextView6 != null) {
                                                                                                                    i = R.id.tvWifiEncrypted;
                                                                                                                    AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                    if (appCompatTextView7 != null) {
                                                                                                                        i = R.id.tvWifiRefresh;
                                                                                                                        AppCompatTextView appCompatTextView8 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                        if (appCompatTextView8 != null) {
                                                                                                                            // The root cast is unchecked. If the layout's top
                                                                                                                            // element is not a RelativeLayout, this throws
                                                                                                                            // ClassCastException after all the child lookups
                                                                                                                            // have passed.
                                                                                                                            return new WifiRefreshBinding((RelativeLayout) view, constraintLayout, cardView, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, appCompatImageView5, appCompatImageView6, appCompatImageView7, appCompatImageView8, lottieAnimationView, lottieAnimationView2, lottieAnimationView3, lottieAnimationView4, lottieAnimationView5, lottieAnimationView6, lottieAnimationView7, linearLayout, bind, relativeLayout, constraintLayout2, bind2, bind3, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatTextView7, appCompatTextView8);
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
        // Reached only when some lookup returned null. getResourceName turns i into the full
        // "package:type/entry" name, so for clImageScan the message ends in "id/clImageScan". An
        // id that is absent from the resources would throw Resources.NotFoundException here
        // instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
