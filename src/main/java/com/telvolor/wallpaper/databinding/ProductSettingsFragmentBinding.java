/*
 * Wraps the product_settings_fragment layout, exposing 16 child views as final fields on a
 * ScrollView root. The flow matches the other binding: both inflate overloads call bind, which
 * looks up each id in order, throws on the first one missing, and only then builds the object
 * through the private constructor. The layout mixes id styles, snake_case such as beyla_id and
 * key_hash alongside camelCase such as etChannel, so each lookup must use the id exactly as the
 * layout spells it.
 */
package com.telvolor.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvolor.wallpaper.widget.SlipButton;

import tec.happy.wallartify.R;

/**
 * Only bind constructs this class, so any instance already has all 16 views resolved.
 */
public final class ProductSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView beylaId;

  /**
   * A SlipButton from the app's widget package; the implicit cast at lookup requires the layout to
   * declare that class under debug_switch_button.
   */
  @NonNull
  public final SlipButton debugSwitchButton;

  @NonNull
  public final EditText etChannel;

  @NonNull
  public final EditText etScoreTest;

  /**
   * Typed as TextView despite its prefix, and the lookup in bind casts to TextView, so the layout
   * must keep a TextView or subclass at this id.
   */
  @NonNull
  public final TextView ivSaveChannel;

  @NonNull
  public final TextView ivSetTest;

  @NonNull
  public final TextView keyHash;

  @NonNull
  public final TextView sha1;

  @NonNull
  public final TextView tvCloud;

  @NonNull
  public final TextView tvCountrySet;

  @NonNull
  public final TextView tvDebug;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvRelease;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvUserMsg;

  @NonNull
  public final TextView tvUserMsg2;

  /**
   * Parameter order follows field order and the argument list in bind; the three must change
   * together.
   */
  private ProductSettingsFragmentBinding(@NonNull ScrollView rootView, @NonNull TextView beylaId,
      @NonNull SlipButton debugSwitchButton, @NonNull EditText etChannel,
      @NonNull EditText etScoreTest, @NonNull TextView ivSaveChannel, @NonNull TextView ivSetTest,
      @NonNull TextView keyHash, @NonNull TextView sha1, @NonNull TextView tvCloud,
      @NonNull TextView tvCountrySet, @NonNull TextView tvDebug, @NonNull TextView tvPre,
      @NonNull TextView tvRelease, @NonNull TextView tvState, @NonNull TextView tvUserMsg,
      @NonNull TextView tvUserMsg2) {
    this.rootView = rootView;
    this.beylaId = beylaId;
    this.debugSwitchButton = debugSwitchButton;
    this.etChannel = etChannel;
    this.etScoreTest = etScoreTest;
    this.ivSaveChannel = ivSaveChannel;
    this.ivSetTest = ivSetTest;
    this.keyHash = keyHash;
    this.sha1 = sha1;
    this.tvCloud = tvCloud;
    this.tvCountrySet = tvCountrySet;
    this.tvDebug = tvDebug;
    this.tvPre = tvPre;
    this.tvRelease = tvRelease;
    this.tvState = tvState;
    this.tvUserMsg = tvUserMsg;
    this.tvUserMsg2 = tvUserMsg2;
  }

  /**
   * Returns the ScrollView narrowed type, so scrolling calls need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the step below, so the layout root rather than parent goes
    // to bind.
    View root = inflater.inflate(R.layout.product_settings_fragment, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSettingsFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked first, so when several views are absent the error names beyla_id.
      id = R.id.beyla_id;
      TextView beylaId = ViewBindings.findChildViewById(rootView, id);
      if (beylaId == null) {
        break missingId;
      }

      id = R.id.debug_switch_button;
      SlipButton debugSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (debugSwitchButton == null) {
        break missingId;
      }

      id = R.id.etChannel;
      EditText etChannel = ViewBindings.findChildViewById(rootView, id);
      if (etChannel == null) {
        break missingId;
      }

      id = R.id.etScoreTest;
      EditText etScoreTest = ViewBindings.findChildViewById(rootView, id);
      if (etScoreTest == null) {
        break missingId;
      }

      id = R.id.ivSaveChannel;
      TextView ivSaveChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveChannel == null) {
        break missingId;
      }

      id = R.id.ivSetTest;
      TextView ivSetTest = ViewBindings.findChildViewById(rootView, id);
      if (ivSetTest == null) {
        break missingId;
      }

      id = R.id.key_hash;
      TextView keyHash = ViewBindings.findChildViewById(rootView, id);
      if (keyHash == null) {
        break missingId;
      }

      id = R.id.sha1;
      TextView sha1 = ViewBindings.findChildViewById(rootView, id);
      if (sha1 == null) {
        break missingId;
      }

      id = R.id.tv_cloud;
      TextView tvCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvCloud == null) {
        break missingId;
      }

      id = R.id.tvCountrySet;
      TextView tvCountrySet = ViewBindings.findChildViewById(rootView, id);
      if (tvCountrySet == null) {
        break missingId;
      }

      id = R.id.tvDebug;
      TextView tvDebug = ViewBindings.findChildViewById(rootView, id);
      if (tvDebug == null) {
        break missingId;
      }

      id = R.id.tvPre;
      TextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tvRelease;
      TextView tvRelease = ViewBindings.findChildViewById(rootView, id);
      if (tvRelease == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvUserMsg;
      TextView tvUserMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMsg == null) {
        break missingId;
      }

      id = R.id.tvUserMsg2;
      TextView tvUserMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMsg2 == null) {
        break missingId;
      }

      // The ScrollView cast comes after every lookup; a root of another type throws
      // ClassCastException instead of the missing-view message.
      return new ProductSettingsFragmentBinding((ScrollView) rootView, beylaId, debugSwitchButton,
          etChannel, etScoreTest, ivSaveChannel, ivSetTest, keyHash, sha1, tvCloud, tvCountrySet,
          tvDebug, tvPre, tvRelease, tvState, tvUserMsg, tvUserMsg2);
    }
    // For example, a layout lacking only tvUserMsg2 produces a message ending in
    // tec.happy.wallartify:id/tvUserMsg2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
