/*
 * Wraps the prayer_time_widget layout so callers reach its 33 named child views through final
 * fields instead of repeated lookups. Both inflate overloads lead into bind. Bind resolves each
 * child by id in a fixed order and stops at the first one it cannot find, throwing with that id's
 * resource name. Only when every lookup succeeds does it call the private constructor, casting the
 * root to RelativeLayout on the way. Every field is set once and never reassigned, so a binding
 * stays tied to the one view tree it was built from.
 */
package com.telvolor.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tec.happy.wallartify.R;

/**
 * Instances come only from bind, so holding one means every one of the 33 child views was found
 * under its root.
 */
public final class PrayerTimeWidgetBinding implements ViewBinding {
  /**
   * The same view object passed to bind, narrowed to RelativeLayout; getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by R.id.bg, the first id bind checks, so a layout lacking it is reported before any
   * other missing view.
   */
  @NonNull
  public final ImageView bg;

  /**
   * Typed as LinearLayout; findChildViewById is generic, so if the view under error_layout had
   * another type, the implicit cast in bind would throw ClassCastException rather than report a
   * missing id.
   */
  @NonNull
  public final LinearLayout errorLayout;

  /**
   * Each of the six slots (asr, dhuhr, fajr, ishaa, maghrib, sunrise) has a background and an icon
   * ImageView, declared alphabetically by slot rather than by time of day.
   */
  @NonNull
  public final ImageView ivAsrBg;

  @NonNull
  public final ImageView ivAsrIcon;

  @NonNull
  public final ImageView ivDhuhrBg;

  @NonNull
  public final ImageView ivDhuhrIcon;

  @NonNull
  public final ImageView ivFajrBg;

  @NonNull
  public final ImageView ivFajrIcon;

  @NonNull
  public final ImageView ivIshaaBg;

  @NonNull
  public final ImageView ivIshaaIcon;

  @NonNull
  public final ImageView ivMaghribBg;

  @NonNull
  public final ImageView ivMaghribIcon;

  @NonNull
  public final ImageView ivSunriseBg;

  @NonNull
  public final ImageView ivSunriseIcon;

  /**
   * One FrameLayout container per slot, found by the layout_* ids in the same alphabetical slot
   * order.
   */
  @NonNull
  public final FrameLayout layoutAsr;

  @NonNull
  public final FrameLayout layoutDhuhr;

  @NonNull
  public final FrameLayout layoutFajr;

  @NonNull
  public final FrameLayout layoutIshaa;

  @NonNull
  public final FrameLayout layoutMaghrib;

  @NonNull
  public final FrameLayout layoutSunrise;

  /**
   * Each slot has a label and a time TextView; the ids are spelled tv_*_lable, so fields and
   * lookups must keep that spelling to match the layout.
   */
  @NonNull
  public final TextView tvAsrLable;

  @NonNull
  public final TextView tvAsrTime;

  @NonNull
  public final TextView tvDhuhrLable;

  @NonNull
  public final TextView tvDhuhrTime;

  @NonNull
  public final TextView tvFajrLable;

  @NonNull
  public final TextView tvFajrTime;

  /**
   * The only TextView not tied to a slot; its lookup falls between the fajr and ishaa lookups
   * because bind follows alphabetical field order.
   */
  @NonNull
  public final TextView tvHijrahDate;

  @NonNull
  public final TextView tvIshaaLable;

  @NonNull
  public final TextView tvIshaaTime;

  @NonNull
  public final TextView tvMaghribLable;

  @NonNull
  public final TextView tvMaghribTime;

  @NonNull
  public final TextView tvSunriseLable;

  @NonNull
  public final TextView tvSunriseTime;

  /**
   * Private, so bind is the sole caller; a view added to the layout needs a matching field,
   * parameter, lookup and constructor argument, all kept in this same order.
   */
  private PrayerTimeWidgetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg,
      @NonNull LinearLayout errorLayout, @NonNull ImageView ivAsrBg, @NonNull ImageView ivAsrIcon,
      @NonNull ImageView ivDhuhrBg, @NonNull ImageView ivDhuhrIcon, @NonNull ImageView ivFajrBg,
      @NonNull ImageView ivFajrIcon, @NonNull ImageView ivIshaaBg, @NonNull ImageView ivIshaaIcon,
      @NonNull ImageView ivMaghribBg, @NonNull ImageView ivMaghribIcon,
      @NonNull ImageView ivSunriseBg, @NonNull ImageView ivSunriseIcon,
      @NonNull FrameLayout layoutAsr, @NonNull FrameLayout layoutDhuhr,
      @NonNull FrameLayout layoutFajr, @NonNull FrameLayout layoutIshaa,
      @NonNull FrameLayout layoutMaghrib, @NonNull FrameLayout layoutSunrise,
      @NonNull TextView tvAsrLable, @NonNull TextView tvAsrTime, @NonNull TextView tvDhuhrLable,
      @NonNull TextView tvDhuhrTime, @NonNull TextView tvFajrLable, @NonNull TextView tvFajrTime,
      @NonNull TextView tvHijrahDate, @NonNull TextView tvIshaaLable, @NonNull TextView tvIshaaTime,
      @NonNull TextView tvMaghribLable, @NonNull TextView tvMaghribTime,
      @NonNull TextView tvSunriseLable, @NonNull TextView tvSunriseTime) {
    this.rootView = rootView;
    this.bg = bg;
    this.errorLayout = errorLayout;
    this.ivAsrBg = ivAsrBg;
    this.ivAsrIcon = ivAsrIcon;
    this.ivDhuhrBg = ivDhuhrBg;
    this.ivDhuhrIcon = ivDhuhrIcon;
    this.ivFajrBg = ivFajrBg;
    this.ivFajrIcon = ivFajrIcon;
    this.ivIshaaBg = ivIshaaBg;
    this.ivIshaaIcon = ivIshaaIcon;
    this.ivMaghribBg = ivMaghribBg;
    this.ivMaghribIcon = ivMaghribIcon;
    this.ivSunriseBg = ivSunriseBg;
    this.ivSunriseIcon = ivSunriseIcon;
    this.layoutAsr = layoutAsr;
    this.layoutDhuhr = layoutDhuhr;
    this.layoutFajr = layoutFajr;
    this.layoutIshaa = layoutIshaa;
    this.layoutMaghrib = layoutMaghrib;
    this.layoutSunrise = layoutSunrise;
    this.tvAsrLable = tvAsrLable;
    this.tvAsrTime = tvAsrTime;
    this.tvDhuhrLable = tvDhuhrLable;
    this.tvDhuhrTime = tvDhuhrTime;
    this.tvFajrLable = tvFajrLable;
    this.tvFajrTime = tvFajrTime;
    this.tvHijrahDate = tvHijrahDate;
    this.tvIshaaLable = tvIshaaLable;
    this.tvIshaaTime = tvIshaaTime;
    this.tvMaghribLable = tvMaghribLable;
    this.tvMaghribTime = tvMaghribTime;
    this.tvSunriseLable = tvSunriseLable;
    this.tvSunriseTime = tvSunriseTime;
  }

  /**
   * Overrides ViewBinding with the narrower RelativeLayout return type, so callers can use
   * RelativeLayout methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static PrayerTimeWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrayerTimeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching; with true it would return parent rather
    // than the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.prayer_time_widget, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so the returned object describes the same tree parent now
    // holds.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one from inflate. If, say, every view before
   * tv_asr_time is present but tv_asr_time is not, the exception message ends with
   * tec.happy.wallartify:id/tv_asr_time, and no later view is looked up.
   */
  @NonNull
  public static PrayerTimeWidgetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Breaking out of this labeled block is the only way to reach the throw below; a full pass
    // returns from inside it.
    missingId: {
      // id is reassigned just before each lookup, so at any break it holds the id of the view that
      // was just found missing.
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.iv_asr_bg;
      ImageView ivAsrBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAsrBg == null) {
        break missingId;
      }

      id = R.id.iv_asr_icon;
      ImageView ivAsrIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAsrIcon == null) {
        break missingId;
      }

      id = R.id.iv_dhuhr_bg;
      ImageView ivDhuhrBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDhuhrBg == null) {
        break missingId;
      }

      id = R.id.iv_dhuhr_icon;
      ImageView ivDhuhrIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDhuhrIcon == null) {
        break missingId;
      }

      id = R.id.iv_fajr_bg;
      ImageView ivFajrBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFajrBg == null) {
        break missingId;
      }

      id = R.id.iv_fajr_icon;
      ImageView ivFajrIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFajrIcon == null) {
        break missingId;
      }

      id = R.id.iv_ishaa_bg;
      ImageView ivIshaaBg = ViewBindings.findChildViewById(rootView, id);
      if (ivIshaaBg == null) {
        break missingId;
      }

      id = R.id.iv_ishaa_icon;
      ImageView ivIshaaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIshaaIcon == null) {
        break missingId;
      }

      id = R.id.iv_maghrib_bg;
      ImageView ivMaghribBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMaghribBg == null) {
        break missingId;
      }

      id = R.id.iv_maghrib_icon;
      ImageView ivMaghribIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMaghribIcon == null) {
        break missingId;
      }

      id = R.id.iv_sunrise_bg;
      ImageView ivSunriseBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSunriseBg == null) {
        break missingId;
      }

      id = R.id.iv_sunrise_icon;
      ImageView ivSunriseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSunriseIcon == null) {
        break missingId;
      }

      id = R.id.layout_asr;
      FrameLayout layoutAsr = ViewBindings.findChildViewById(rootView, id);
      if (layoutAsr == null) {
        break missingId;
      }

      id = R.id.layout_dhuhr;
      FrameLayout layoutDhuhr = ViewBindings.findChildViewById(rootView, id);
      if (layoutDhuhr == null) {
        break missingId;
      }

      id = R.id.layout_fajr;
      FrameLayout layoutFajr = ViewBindings.findChildViewById(rootView, id);
      if (layoutFajr == null) {
        break missingId;
      }

      id = R.id.layout_ishaa;
      FrameLayout layoutIshaa = ViewBindings.findChildViewById(rootView, id);
      if (layoutIshaa == null) {
        break missingId;
      }

      id = R.id.layout_maghrib;
      FrameLayout layoutMaghrib = ViewBindings.findChildViewById(rootView, id);
      if (layoutMaghrib == null) {
        break missingId;
      }

      id = R.id.layout_sunrise;
      FrameLayout layoutSunrise = ViewBindings.findChildViewById(rootView, id);
      if (layoutSunrise == null) {
        break missingId;
      }

      id = R.id.tv_asr_lable;
      TextView tvAsrLable = ViewBindings.findChildViewById(rootView, id);
      if (tvAsrLable == null) {
        break missingId;
      }

      id = R.id.tv_asr_time;
      TextView tvAsrTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAsrTime == null) {
        break missingId;
      }

      id = R.id.tv_dhuhr_lable;
      TextView tvDhuhrLable = ViewBindings.findChildViewById(rootView, id);
      if (tvDhuhrLable == null) {
        break missingId;
      }

      id = R.id.tv_dhuhr_time;
      TextView tvDhuhrTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDhuhrTime == null) {
        break missingId;
      }

      id = R.id.tv_fajr_lable;
      TextView tvFajrLable = ViewBindings.findChildViewById(rootView, id);
      if (tvFajrLable == null) {
        break missingId;
      }

      id = R.id.tv_fajr_time;
      TextView tvFajrTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFajrTime == null) {
        break missingId;
      }

      id = R.id.tv_hijrah_date;
      TextView tvHijrahDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHijrahDate == null) {
        break missingId;
      }

      id = R.id.tv_ishaa_lable;
      TextView tvIshaaLable = ViewBindings.findChildViewById(rootView, id);
      if (tvIshaaLable == null) {
        break missingId;
      }

      id = R.id.tv_ishaa_time;
      TextView tvIshaaTime = ViewBindings.findChildViewById(rootView, id);
      if (tvIshaaTime == null) {
        break missingId;
      }

      id = R.id.tv_maghrib_lable;
      TextView tvMaghribLable = ViewBindings.findChildViewById(rootView, id);
      if (tvMaghribLable == null) {
        break missingId;
      }

      id = R.id.tv_maghrib_time;
      TextView tvMaghribTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMaghribTime == null) {
        break missingId;
      }

      id = R.id.tv_sunrise_lable;
      TextView tvSunriseLable = ViewBindings.findChildViewById(rootView, id);
      if (tvSunriseLable == null) {
        break missingId;
      }

      id = R.id.tv_sunrise_time;
      TextView tvSunriseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSunriseTime == null) {
        break missingId;
      }

      // This cast is reached only after all 33 lookups succeed; a root that is not a
      // RelativeLayout fails here with ClassCastException rather than the missing-view message.
      return new PrayerTimeWidgetBinding((RelativeLayout) rootView, bg, errorLayout, ivAsrBg,
          ivAsrIcon, ivDhuhrBg, ivDhuhrIcon, ivFajrBg, ivFajrIcon, ivIshaaBg, ivIshaaIcon,
          ivMaghribBg, ivMaghribIcon, ivSunriseBg, ivSunriseIcon, layoutAsr, layoutDhuhr,
          layoutFajr, layoutIshaa, layoutMaghrib, layoutSunrise, tvAsrLable, tvAsrTime,
          tvDhuhrLable, tvDhuhrTime, tvFajrLable, tvFajrTime, tvHijrahDate, tvIshaaLable,
          tvIshaaTime, tvMaghribLable, tvMaghribTime, tvSunriseLable, tvSunriseTime);
    }
    // getResourceName turns the numeric id into package:type/entry form so the message names the
    // view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException carrying that name whenever the layout lacks a required
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
