/*
 * Binds the activity_main layout, whose root is a DrawerLayout, to a navigation view and a nested
 * WifiDashboardBinding. inflate builds the tree, attaches it only on request and passes it to
 * bind. bind casts the root, wraps the included layout, finds the navigation view and throws a
 * NullPointerException naming the first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.b01t.wifialerts.R;
import com.google.android.material.navigation.NavigationView;

public final class MainBinding {
    @NonNull
    private final DrawerLayout rootView;

    /**
     * The same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    /**
     * Binding for the view with id layoutAppBarMain.
     */
    @NonNull
    public final WifiDashboardBinding appBarMain;

    /**
     * Found under the id navViewDrawer.
     */
    @NonNull
    public final NavigationView navView;

    private MainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
            @NonNull WifiDashboardBinding appBarMain, @NonNull NavigationView navView) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.appBarMain = appBarMain;
        this.navView = navView;
    }

    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        // Lookups stop at the first missing view; id then holds that view's id.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a DrawerLayout fails with
            // ClassCastException ahead of any missing-id error.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;
            id = R.id.layoutAppBarMain;
            View layoutAppBarMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutAppBarMain == null) {
                break missingId;
            }
            // An exception from this nested bind propagates before navViewDrawer is checked.
            WifiDashboardBinding appBarMain = WifiDashboardBinding.bind(layoutAppBarMain);

            id = R.id.navViewDrawer;
            NavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            return new MainBinding((DrawerLayout) rootView, drawerLayout, appBarMain, navView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
