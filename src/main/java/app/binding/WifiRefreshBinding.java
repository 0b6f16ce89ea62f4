/*
 * Inflates the activity_wifi_refresh layout, or binds one already inflated, and exposes its views
 * as typed final fields. inflate builds the view tree, optionally adds it to a parent and always
 * hands the root to bind. bind resolves thirty-one ids in one fixed nested chain and wraps three
 * included layouts, rlAds, rlTopImg and tbMain, in their own binding types. It calls the private
 * constructor only when every lookup succeeds, and getRoot later returns the same root bind
 * received.
 */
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
 * Created only through bind, which supplies a non-null value for every field typed as a view, so
 * callers can use those fields directly.
 */
public final class WifiRefreshBinding {
    public final ConstraintLayout clImageScan;
    public final CardView cvRefreshNow;
    /**
     * The eight AppCompatImageView fields, the seven LottieAnimationView fields and the eight
     * AppCompatTextView fields are looked up in bind in exactly the order they are declared here.
     */
    public final AppCompatImageView ivArpSecurity;
    public final AppCompatImageView ivDnsSecurity;
    public final AppCompatImageView ivNetworkConnection;
    public final AppCompatImageView ivScanImage;
    public final AppCompatImageView ivSignalStrength;
    public final AppCompatImageView ivSslSecurity;
    public final AppCompatImageView ivWifiEncrypted;
    public final AppCompatImageView ivWifiRefresh;
    /**
     * The lookup casts its result, so each of these seven ids must name a LottieAnimationView or a
     * subclass in the layout.
     */
    public final LottieAnimationView lavArpSecurity;
    public final LottieAnimationView lavDnsSecurity;
    public final LottieAnimationView lavNetworkConnection;
    public final LottieAnimationView lavSignalStrength;
    public final LottieAnimationView lavSslSecurity;
    public final LottieAnimationView lavWifiEncrypted;
    public final LottieAnimationView lavWifiScanning;
    public final LinearLayout llSecurityChecks;
    /**
     * A nested binding over an included layout rather than a RelativeLayout. The include's own
     * views are reached through this object.
     */
    public final RelativeSelfBinding rlAds;
    public final RelativeLayout rlCornerBg;
    /**
     * rlRefreshNow is a ConstraintLayout despite its prefix. The type check in
     * bind follows the field type, not the name.
     */
    public final ConstraintLayout rlRefreshNow;
    /**
     * Nested binding built inside bind from the view found under the rlTopImg id.
     */
    public final RelativeRootBinding rlTopImg;
    /**
     * The root passed to bind, after its cast to RelativeLayout. getRoot returns it.
     */
    private final RelativeLayout rootView;
    /**
     * Binding for the toolbar include, whose id is the only one taken from com.module.R.
     */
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
     * Copies every argument into the field of the same name. Eight parameters are
     * AppCompatImageView, seven are LottieAnimationView and eight are AppCompatTextView, so the
     * compiler cannot catch two swapped arguments of one type. The call in bind must keep this
     * exact order of thirty-two arguments: the root followed by thirty-one looked-up values.
     */
    private WifiRefreshBinding(RelativeLayout rootView, ConstraintLayout clImageScan, CardView cvRefreshNow, AppCompatImageView ivArpSecurity, AppCompatImageView ivDnsSecurity, AppCompatImageView ivNetworkConnection, AppCompatImageView ivScanImage, AppCompatImageView ivSignalStrength, AppCompatImageView ivSslSecurity, AppCompatImageView ivWifiEncrypted, AppCompatImageView ivWifiRefresh, LottieAnimationView lavArpSecurity, LottieAnimationView lavDnsSecurity, LottieAnimationView lavNetworkConnection, LottieAnimationView lavSignalStrength, LottieAnimationView lavSslSecurity, LottieAnimationView lavWifiEncrypted, LottieAnimationView lavWifiScanning, LinearLayout llSecurityChecks, RelativeSelfBinding rlAds, RelativeLayout rlCornerBg, ConstraintLayout rlRefreshNow, RelativeRootBinding rlTopImg, ToolbarLayoutBinding tbMain, AppCompatTextView tvArpSecurity, AppCompatTextView tvCheckResult, AppCompatTextView tvDnsSecurity, AppCompatTextView tvNetworkConnection, AppCompatTextView tvSignalStrength, AppCompatTextView tvSslSecurity, AppCompatTextView tvWifiEncrypted, AppCompatTextView tvWifiRefresh) {
        this.rootView = rootView;
        this.clImageScan = clImageScan;
        this.cvRefreshNow = cvRefreshNow;
        this.ivArpSecurity = ivArpSecurity;
        this.ivDnsSecurity = ivDnsSecurity;
        this.ivNetworkConnection = ivNetworkConnection;
        this.ivScanImage = ivScanImage;
        this.ivSignalStrength = ivSignalStrength;
        this.ivSslSecurity = ivSslSecurity;
        this.ivWifiEncrypted = ivWifiEncrypted;
        this.ivWifiRefresh = ivWifiRefresh;
        this.lavArpSecurity = lavArpSecurity;
        this.lavDnsSecurity = lavDnsSecurity;
        this.lavNetworkConnection = lavNetworkConnection;
        this.lavSignalStrength = lavSignalStrength;
        this.lavSslSecurity = lavSslSecurity;
        this.lavWifiEncrypted = lavWifiEncrypted;
        this.lavWifiScanning = lavWifiScanning;
        this.llSecurityChecks = llSecurityChecks;
        this.rlAds = rlAds;
        this.rlCornerBg = rlCornerBg;
        this.rlRefreshNow = rlRefreshNow;
        this.rlTopImg = rlTopImg;
        this.tbMain = tbMain;
        this.tvArpSecurity = tvArpSecurity;
        this.tvCheckResult = tvCheckResult;
        this.tvDnsSecurity = tvDnsSecurity;
        this.tvNetworkConnection = tvNetworkConnection;
        this.tvSignalStrength = tvSignalStrength;
        this.tvSslSecurity = tvSslSecurity;
        this.tvWifiEncrypted = tvWifiEncrypted;
        this.tvWifiRefresh = tvWifiRefresh;
    }

    /**
     * Returns the root that bind received. After an attached inflate this is the view that was
     * added to parent, not parent itself.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attach. With no parent, the inflater does not turn the root
     * element's layout_ attributes into LayoutParams.
     */
    public static WifiRefreshBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation always passes false for the inflater's attachToParent and adds the view afterwards,
     * so bind always sees the layout root rather than the parent. When attachToParent is true,
     * parent must be non-null, or the addView call fails.
     */
    public static WifiRefreshBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent here, even with attach set to false, lets the inflater build LayoutParams
        // for the root from parent. The layout_ attributes then still apply when the view is added
        // below.
        View root = inflater.inflate(R.layout.activity_wifi_refresh, parent, false);
        if (attachToParent) {
            // addView appends root as the last child of parent. This runs before bind, so if bind
            // then throws, the inflated view stays attached to parent.
            parent.addView(root);
        }
        // bind searches the children of this root for the ids; the root itself is not matched.
        return bind(root);
    }

    /**
     * Looks up each required id under rootView in a fixed order and stops at the first lookup that
     * gives null. id is set to the next id before every lookup, including inside the combined
     * conditions, so when control falls through to the throw, id names exactly the missing id. A
     * new lookup must assign id first, or the error will report the previous id. A view that is
     * found but has another class fails at its assignment with a ClassCastException instead.
     */
    public static WifiRefreshBinding bind(View rootView) {
        // Declared up front because it is assigned inside two if conditions. Java's
        // definite-assignment rules let it be read only in the branch where that && was true,
        // which is where each bind call uses it.
        View includeRootView;
        // The chain starts with clImageScan. A root with no matching children, or one that is not
        // a ViewGroup, fails here first, and the message then names clImageScan.
        int id = R.id.clImageScan;
        ConstraintLayout clImageScan = ViewBindings.findChildViewById(rootView, id);
        if (clImageScan != null) {
            id = R.id.cvRefreshNow;
            // Every step follows the same pattern: assign id, look up, test for null, nest one
            // level deeper. The generic lookup casts each found view to the declared local type.
            CardView cvRefreshNow = ViewBindings.findChildViewById(rootView, id);
            if (cvRefreshNow != null) {
                id = R.id.ivArpSecurity;
                AppCompatImageView ivArpSecurity = ViewBindings.findChildViewById(rootView, id);
                if (ivArpSecurity != null) {
                    id = R.id.ivDnsSecurity;
                    AppCompatImageView ivDnsSecurity = ViewBindings.findChildViewById(rootView, id);
                    if (ivDnsSecurity != null) {
                        id = R.id.ivNetworkConnection;
                        AppCompatImageView ivNetworkConnection = ViewBindings.findChildViewById(rootView, id);
                        if (ivNetworkConnection != null) {
                            id = R.id.ivScanImage;
                            AppCompatImageView ivScanImage = ViewBindings.findChildViewById(rootView, id);
                            if (ivScanImage != null) {
                                id = R.id.ivSignalStrength;
                                AppCompatImageView ivSignalStrength = ViewBindings.findChildViewById(rootView, id);
                                if (ivSignalStrength != null) {
                                    id = R.id.ivSslSecurity;
                                    AppCompatImageView ivSslSecurity = ViewBindings.findChildViewById(rootView, id);
                                    if (ivSslSecurity != null) {
                                        id = R.id.ivWifiEncrypted;
                                        AppCompatImageView ivWifiEncrypted = ViewBindings.findChildViewById(rootView, id);
                                        if (ivWifiEncrypted != null) {
                                            id = R.id.ivWifiRefresh;
                                            AppCompatImageView ivWifiRefresh = ViewBindings.findChildViewById(rootView, id);
                                            if (ivWifiRefresh != null) {
                                                id = R.id.lavArpSecurity;
                                                // Ten lookups have succeeded by this point. The
                                                // seven animation lookups starting here bring the
                                                // count to seventeen before llSecurityChecks.
                                                LottieAnimationView lavArpSecurity = ViewBindings.findChildViewById(rootView, id);
                                                if (lavArpSecurity != null) {
                                                    id = R.id.lavDnsSecurity;
                                                    LottieAnimationView lavDnsSecurity = ViewBindings.findChildViewById(rootView, id);
                                                    if (lavDnsSecurity != null) {
                                                        id = R.id.lavNetworkConnection;
                                                        LottieAnimationView lavNetworkConnection = ViewBindings.findChildViewById(rootView, id);
                                                        if (lavNetworkConnection != null) {
                                                            id = R.id.lavSignalStrength;
                                                            LottieAnimationView lavSignalStrength = ViewBindings.findChildViewById(rootView, id);
                                                            if (lavSignalStrength != null) {
                                                                id = R.id.lavSslSecurity;
                                                                LottieAnimationView lavSslSecurity = ViewBindings.findChildViewById(rootView, id);
                                                                if (lavSslSecurity != null) {
                                                                    id = R.id.lavWifiEncrypted;
                                                                    LottieAnimationView lavWifiEncrypted = ViewBindings.findChildViewById(rootView, id);
                                                                    if (lavWifiEncrypted != null) {
                                                                        id = R.id.lavWifiScanning;
                                                                        LottieAnimationView lavWifiScanning = ViewBindings.findChildViewById(rootView, id);
                                                                        if (lavWifiScanning != null) {
                                                                            id = R.id.llSecurityChecks;
                                                                            LinearLayout llSecurityChecks = ViewBindings.findChildViewById(rootView, id);
                                                                            // The assignment inside the condition updates id and
                                                                            // stores the found view in one step. A null
                                                                            // llSecurityChecks still reports llSecurityChecks,
                                                                            // because the right side of && is never evaluated.
                                                                            if (llSecurityChecks != null && (includeRootView = ViewBindings.findChildViewById(rootView, (id = R.id.rlAds))) != null) {
                                                                                // The include is wrapped in a RelativeSelfBinding
                                                                                // right away, before rlCornerBg is looked up. The
                                                                                // nested binding therefore exists even if a later
                                                                                // lookup fails, and it is dropped along with the
                                                                                // rest.
                                                                                RelativeSelfBinding rlAds = RelativeSelfBinding.bind(includeRootView);
                                                                                id = R.id.rlCornerBg;
                                                                                RelativeLayout rlCornerBg = ViewBindings.findChildViewById(rootView, id);
                                                                                if (rlCornerBg != null) {
                                                                                    id = R.id.rlRefreshNow;
                                                                                    ConstraintLayout rlRefreshNow = ViewBindings.findChildViewById(rootView, id);
                                                                                    // includeRootView is reused for the second
                                                                                    // include. The rlAds view has already been bound by
                                                                                    // this point, so overwriting the variable loses
                                                                                    // nothing.
                                                                                    if (rlRefreshNow != null && (includeRootView = ViewBindings.findChildViewById(rootView, (id = R.id.rlTopImg))) != null) {
                                                                                        // Wrapped early in the same way as rlAds, so this
                                                                                        // RelativeRootBinding is built before tbMain and the
                                                                                        // text views are checked.
                                                                                        RelativeRootBinding rlTopImg = RelativeRootBinding.bind(includeRootView);
                                                                                        // Unlike every other id in this chain, this one
                                                                                        // comes from com.module.R, so the toolbar must carry
                                                                                        // that module's id.
                                                                                        id = com.module.R.id.tbMain;
                                                                                        View tbMainView = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tbMainView != null) {
                                                                                            // The toolbar is fetched as a plain View, so its
                                                                                            // class is not checked by the lookup; it is only
                                                                                            // handed to ToolbarLayoutBinding.bind.
                                                                                            ToolbarLayoutBinding tbMain = ToolbarLayoutBinding.bind(tbMainView);
                                                                                            // The eight text views close the chain.
                                                                                            // tvCheckResult sits between tvArpSecurity and
                                                                                            // tvDnsSecurity, so if tvArpSecurity exists but
                                                                                            // tvCheckResult does not, the error names
                                                                                            // tvCheckResult.
                                                                                            id = R.id.tvArpSecurity;
                                                                                            AppCompatTextView tvArpSecurity = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvArpSecurity != null) {
                                                                                                id = R.id.tvCheckResult;
                                                                                                AppCompatTextView tvCheckResult = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvCheckResult != null) {
                                                                                                    id = R.id.tvDnsSecurity;
                                                                                                    AppCompatTextView tvDnsSecurity = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tvDnsSecurity != null) {
                                                                                                        id = R.id.tvNetworkConnection;
                                                                                                        AppCompatTextView tvNetworkConnection = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (tvNetworkConnection != null) {
                                                                                                            id = R.id.tvSignalStrength;
                                                                                                            AppCompatTextView tvSignalStrength = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (tvSignalStrength != null) {
                                                                                                                id = R.id.tvSslSecurity;
                                                                                                                AppCompatTextView tvSslSecurity = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (tvSslSecurity != null) {
                                                                                                                    id = R.id.tvWifiEncrypted;
                                                                                                                    AppCompatTextView tvWifiEncrypted = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (tvWifiEncrypted != null) {
                                                                                                                        id = R.id.tvWifiRefresh;
                                                                                                                        AppCompatTextView tvWifiRefresh = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (tvWifiRefresh != null) {
                                                                                                                            // Reached only after all thirty-one lookups returned
                                                                                                                            // non-null. The unchecked RelativeLayout cast of the
                                                                                                                            // root happens here, so a root of another class
                                                                                                                            // throws ClassCastException only after all its
                                                                                                                            // children were found. A missing child throws the
                                                                                                                            // NullPointerException before this cast is ever
                                                                                                                            // tried.
                                                                                                                            return new WifiRefreshBinding((RelativeLayout) rootView, clImageScan, cvRefreshNow, ivArpSecurity, ivDnsSecurity, ivNetworkConnection, ivScanImage, ivSignalStrength, ivSslSecurity, ivWifiEncrypted, ivWifiRefresh, lavArpSecurity, lavDnsSecurity, lavNetworkConnection, lavSignalStrength, lavSslSecurity, lavWifiEncrypted, lavWifiScanning, llSecurityChecks, rlAds, rlCornerBg, rlRefreshNow, rlTopImg, tbMain, tvArpSecurity, tvCheckResult, tvDnsSecurity, tvNetworkConnection, tvSignalStrength, tvSslSecurity, tvWifiEncrypted, tvWifiRefresh);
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
        // Reached only when some lookup returned null. getResourceName turns id into the full
        // "package:type/entry" name, so for clImageScan the message ends in "id/clImageScan". An
        // id that is absent from the resources would throw Resources.NotFoundException here
        // instead.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
