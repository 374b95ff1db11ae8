/*
 * Gives the anniversary set-up screen typed handles on its root LinearLayout and on its controls:
 * back, confirm, help, the editable display text, and the date and time rows. It also holds a
 * nested AnniversaryWidgetBinding for the included preview. inflate builds
 * R.layout.fragment_anniversary and passes its root to bind, which looks up nine ids in a fixed
 * order and throws a NullPointerException naming the first one absent. The nested binding is
 * created only after every one of this layout's own views has been found.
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
 * Binding of R.layout.fragment_anniversary, the anniversary widget's set-up screen; widgetView
 * binds the included widget preview.
 */
public final class FragmentAnniversaryBinding implements ViewBinding {
  /**
   * Returned by getRoot; all the fields below lie inside it.
   */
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

  @NonNull
  public final TextView targetTime;

  @NonNull
  public final LinearLayout targetTimeLayout;

  /**
   * A binding object rather than a view, built from the view whose id is widgetView.
   */
  @NonNull
  public final AnniversaryWidgetBinding widgetView;

  private FragmentAnniversaryBinding(@NonNull LinearLayout rootView, @NonNull TextView backView, @NonNull TextView confirmBtn, @NonNull EditText displayContent, @NonNull TextView help, @NonNull TextView targetDate, @NonNull LinearLayout targetDateLayout, @NonNull TextView targetTime, @NonNull LinearLayout targetTimeLayout, @NonNull AnniversaryWidgetBinding widgetView) {
    this.rootView = rootView;
    this.backView = backView;
    this.confirmBtn = confirmBtn;
    this.displayContent = displayContent;
    this.help = help;
    this.targetDate = targetDate;
    this.targetDateLayout = targetDateLayout;
    this.targetTime = targetTime;
    this.targetTimeLayout = targetTimeLayout;
    this.widgetView = widgetView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnniversaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnniversaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds layout params from parent but does not attach. A true attachToParent
    // then adds the root, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_anniversary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnniversaryBinding bind(@NonNull View rootView) {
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

      id = R.id.targetTime;
      TextView targetTime = ViewBindings.findChildViewById(rootView, id);
      if (targetTime == null) {
        break missingId;
      }

      id = R.id.targetTimeLayout;
      LinearLayout targetTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (targetTimeLayout == null) {
        break missingId;
      }

      id = R.id.widgetView;
      // The include is found as a plain View, because its inner types are handled by its own
      // binding class.
      View widgetView = ViewBindings.findChildViewById(rootView, id);
      if (widgetView == null) {
        break missingId;
      }
      // Binding the preview's inner views is left to AnniversaryWidgetBinding.bind, which is
      // called only once all nine outer lookups have succeeded.
      AnniversaryWidgetBinding binding_widgetView = AnniversaryWidgetBinding.bind(widgetView);

      // Casting rootView assumes the layout's root is a LinearLayout.
      return new FragmentAnniversaryBinding((LinearLayout) rootView, backView, confirmBtn, displayContent, help, targetDate, targetDateLayout, targetTime, targetTimeLayout, binding_widgetView);
    }
    // Reached only through a break. id names the first view found missing: if targetTime and
    // widgetView are both absent the message names targetTime, since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
