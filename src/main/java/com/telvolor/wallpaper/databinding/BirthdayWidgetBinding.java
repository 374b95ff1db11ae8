/*
 * Holds typed references to the birthday widget layout's root LinearLayout and its five text
 * views, so callers skip repeated id lookups. Both inflate overloads inflate
 * R.layout.birthday_widget and hand the root to bind. bind looks up each view by id in a fixed
 * order and throws a NullPointerException naming the first id it cannot find.
 * FragmentBirthdayBinding calls bind on its included preview, so a view missing here also makes
 * that screen's binding fail.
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
 * Binding of R.layout.birthday_widget, the birthday widget's layout, shown by the set-up screen
 * as its preview.
 */
public final class BirthdayWidgetBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, the view a caller adds to a parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final TextView bottomDate;

  @NonNull
  public final TextView constellation;

  @NonNull
  public final TextView inputText;

  @NonNull
  public final TextView leftDays;

  private BirthdayWidgetBinding(@NonNull LinearLayout rootView, @NonNull TextView age, @NonNull TextView bottomDate, @NonNull TextView constellation, @NonNull TextView inputText, @NonNull TextView leftDays) {
    this.rootView = rootView;
    this.age = age;
    this.bottomDate = bottomDate;
    this.constellation = constellation;
    this.inputText = inputText;
    this.leftDays = leftDays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdayWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthdayWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater build layout params from
    // parent without adding the view. A true attachToParent then adds it here, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.birthday_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthdayWidgetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.bottomDate;
      TextView bottomDate = ViewBindings.findChildViewById(rootView, id);
      if (bottomDate == null) {
        break missingId;
      }

      id = R.id.constellation;
      TextView constellation = ViewBindings.findChildViewById(rootView, id);
      if (constellation == null) {
        break missingId;
      }

      id = R.id.inputText;
      TextView inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.leftDays;
      TextView leftDays = ViewBindings.findChildViewById(rootView, id);
      if (leftDays == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; otherwise it throws
      // ClassCastException rather than the missing-view error.
      return new BirthdayWidgetBinding((LinearLayout) rootView, age, bottomDate, constellation, inputText, leftDays);
    }
    // id still holds the last one looked up, which is the first missing view in the order above.
    // getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
