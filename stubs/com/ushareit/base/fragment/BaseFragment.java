// Stand-in for the SHAREit base library's fragment base class: a Fragment that shows the layout
// its subclass names in getContentViewLayout().
package com.ushareit.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
  /** The layout resource this fragment's view is inflated from. */
  public abstract int getContentViewLayout();

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(getContentViewLayout(), container, false);
  }
}
