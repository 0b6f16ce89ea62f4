/*
 * Checks that a view was given and keeps it cast as a RelativeLayout; a root of any other type
 * fails the cast in bind.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

public final class RelativeRootBinding {
  private final RelativeLayout rootView;

  private RelativeRootBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  public static RelativeRootBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RelativeRootBinding((RelativeLayout) rootView);
  }
}
