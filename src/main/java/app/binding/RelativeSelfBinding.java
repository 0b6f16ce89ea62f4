/*
 * Binds a root view that is itself the content container: bind rejects null, then exposes the same
 * RelativeLayout both as the private root and as the public contentLayout field.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

public final class RelativeSelfBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout contentLayout;

  private RelativeSelfBinding(RelativeLayout rootView,
      RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  public static RelativeSelfBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout contentLayout = (RelativeLayout) rootView;

    return new RelativeSelfBinding((RelativeLayout) rootView, contentLayout);
  }
}
