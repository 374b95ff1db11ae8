/*
 * Gives a grid cell typed handles on its root FrameLayout and its two image views. Its single
 * inflate builds R.layout.item_wallive_pic against a parent. bind looks up both ids in order and
 * throws a NullPointerException naming the first one missing.
 */
package com.telvolor.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tec.happy.wallartify.R;

/** Binding for R.layout.item_wallive_pic: a grid cell's picture and its video badge. */
public final class ItemWallivePicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivVideoType;

  @NonNull
  public final ImageView ivWalliveItem;

  private ItemWallivePicBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivVideoType,
      @NonNull ImageView ivWalliveItem) {
    this.rootView = rootView;
    this.ivVideoType = ivVideoType;
    this.ivWalliveItem = ivWalliveItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallivePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the cell layout params from the list's
    // container without adding it. A true attachToParent adds it here and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wallive_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallivePicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivVideoType;
      ImageView ivVideoType = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoType == null) {
        break missingId;
      }

      id = R.id.ivWalliveItem;
      ImageView ivWalliveItem = ViewBindings.findChildViewById(rootView, id);
      if (ivWalliveItem == null) {
        break missingId;
      }

      // The cast needs a FrameLayout at the layout's root.
      return new ItemWallivePicBinding((FrameLayout) rootView, ivVideoType, ivWalliveItem);
    }
    // id names ivVideoType when both views are missing, since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
