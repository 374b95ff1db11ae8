/*
 * Gives the birthday set-up screen typed handles on its root LinearLayout, its back, confirm and
 * help texts, the editable display text and the date row. It also holds a BirthdayWidgetBinding
 * for the included preview. inflate builds R.layout.fragment_birthday and passes its root to bind.
 * bind looks up seven ids in order and throws a NullPointerException naming the first one absent;
 * unlike the anniversary screen, it has no time row.
 */
package com.telvolor.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tec.happy.wallartify.R;

/**
 * Binding of R.layout.fragment_birthday, the birthday widget's set-up screen; widgetView binds
 * the included widget preview.
 */
public final class FragmentBirthdayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backView;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final EditText displayContent;

  @NonNull
  public final TextView help;

  @NonNull
  public final TextView targetDate;

  @NonNull
  public final LinearLayout targetDateLayout;

  /**
   * Binds the included preview, so its five text views are reached as widgetView.age,
   * widgetView.leftDays and so on.
   */
  @NonNull
  public final BirthdayWidgetBinding widgetView;

  private FragmentBirthdayBinding(@NonNull LinearLayout rootView, @NonNull TextView backView, @NonNull TextView confirmBtn, @NonNull EditText displayContent, @NonNull TextView help, @NonNull TextView targetDate, @NonNull LinearLayout targetDateLayout, @NonNull BirthdayWidgetBinding widgetView) {
    this.rootView = rootView;
    this.backView = backView;
    this.confirmBtn = confirmBtn;
    this.displayContent = displayContent;
    this.help = help;
    this.targetDate = targetDate;
    this.targetDateLayout = targetDateLayout;
    this.widgetView = widgetView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the inflater only builds layout params from parent. A true
    // attachToParent then adds the root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBirthdayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.backView;
      TextView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.displayContent;
      EditText displayContent = ViewBindings.findChildViewById(rootView, id);
      if (displayContent == null) {
        break missingId;
      }

      id = R.id.help;
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.targetDate;
      TextView targetDate = ViewBindings.findChildViewById(rootView, id);
      if (targetDate == null) {
        break missingId;
      }

      id = R.id.targetDateLayout;
      LinearLayout targetDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (targetDateLayout == null) {
        break missingId;
      }

      id = R.id.widgetView;
      // Found as a plain View. BirthdayWidgetBinding.bind then looks up the preview's five text
      // views inside it and throws its own NullPointerException, naming the inner id, if one is
      // missing.
      View widgetView = ViewBindings.findChildViewById(rootView, id);
      if (widgetView == null) {
        break missingId;
      }
      BirthdayWidgetBinding binding_widgetView = BirthdayWidgetBinding.bind(widgetView);

      // The cast requires the layout's root to be a LinearLayout, or a ClassCastException is
      // thrown.
      return new FragmentBirthdayBinding((LinearLayout) rootView, backView, confirmBtn, displayContent, help, targetDate, targetDateLayout, binding_widgetView);
    }
    // id holds the first missing view in lookup order: with help and targetDate both absent, the
    // message names help.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
