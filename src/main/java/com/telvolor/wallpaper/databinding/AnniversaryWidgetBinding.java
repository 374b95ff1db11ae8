/*
 * Binds the anniversary widget's layout to its four text views. inflate builds the view tree and
 * hands it to bind, which looks up each view by id and either returns them with the root or throws
 * naming the first id that is missing.
 */
package com.telvolor.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tec.happy.wallartify.R;

/**
 * Binding of R.layout.anniversary_widget, the anniversary widget's layout, shown by the set-up
 * screen as its preview.
 */
public final class AnniversaryWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomLogo;

  @NonNull
  public final TextView dayNum;

  @NonNull
  public final TextView hourNum;

  @NonNull
  public final TextView showDate;

  private AnniversaryWidgetBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomLogo, @NonNull TextView dayNum, @NonNull TextView hourNum, @NonNull TextView showDate) {
    this.rootView = rootView;
    this.bottomLogo = bottomLogo;
    this.dayNum = dayNum;
    this.hourNum = hourNum;
    this.showDate = showDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnniversaryWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no parent layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnniversaryWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout attributes become the parent's LayoutParams, while
    // false leaves the attaching to the step below.
    View root = inflater.inflate(R.layout.anniversary_widget, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent throws NullPointerException here, so that flag needs a
      // real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnniversaryWidgetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bottomLogo;
      TextView bottomLogo = ViewBindings.findChildViewById(rootView, id);
      if (bottomLogo == null) {
        break missingId;
      }

      id = R.id.dayNum;
      TextView dayNum = ViewBindings.findChildViewById(rootView, id);
      if (dayNum == null) {
        break missingId;
      }

      id = R.id.hourNum;
      TextView hourNum = ViewBindings.findChildViewById(rootView, id);
      if (hourNum == null) {
        break missingId;
      }

      id = R.id.showDate;
      TextView showDate = ViewBindings.findChildViewById(rootView, id);
      if (showDate == null) {
        break missingId;
      }

      return new AnniversaryWidgetBinding((LinearLayout) rootView, bottomLogo, dayNum, hourNum, showDate);
    }
    // getResourceName turns the id kept from the failed lookup into its full resource name, so the
    // message names the missing view, such as showDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
