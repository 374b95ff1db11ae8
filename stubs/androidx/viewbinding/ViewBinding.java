// Stand-in for the AndroidX view-binding runtime (androidx.viewbinding:viewbinding), which the
// registry does not serve: the interface every generated binding implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  /** The root view of the bound layout. */
  @NonNull
  View getRoot();
}
