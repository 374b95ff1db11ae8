/*
 * Holds one int identifier per mbridge_ layout name as public static final fields. All of them
 * share the upper 16 bits 0x7f0d, which keeps them apart from the 0x7f0a values in R$id. The low
 * 16 bits rise by one per field in name order, from 0x0140 to 0x0166, which gives 39 constants. As
 * compile-time constants, their values are copied into reading classes when those classes are
 * compiled.
 */
package tec.smart.ad;

/** 资源ID */
public final class R$layout {
  /**
   * This name also exists in R$id with the value 0x7f0a03d8. Only the enclosing class tells the
   * two apart.
   */
  public static final int mbridge_bt_container = 0x7f0d0140;
  public static final int mbridge_cm_alertview = 0x7f0d0141;
  public static final int mbridge_cm_feedback_notice_layout = 0x7f0d0142;
  public static final int mbridge_cm_feedbackview = 0x7f0d0143;
  public static final int mbridge_cm_loading_layout = 0x7f0d0144;
  public static final int mbridge_more_offer_activity = 0x7f0d0145;
  public static final int mbridge_nativex_fullbasescreen = 0x7f0d0146;
  public static final int mbridge_nativex_fullscreen_top = 0x7f0d0147;
  public static final int mbridge_nativex_mbmediaview = 0x7f0d0148;
  public static final int mbridge_nativex_playerview = 0x7f0d0149;
  public static final int mbridge_order_layout_item = 0x7f0d014a;
  public static final int mbridge_order_layout_list_landscape = 0x7f0d014b;
  public static final int mbridge_order_layout_list_portrait = 0x7f0d014c;
  public static final int mbridge_playercommon_player_view = 0x7f0d014d;
  public static final int mbridge_reward_activity_video_templete = 0x7f0d014e;
  public static final int mbridge_reward_activity_video_templete_transparent = 0x7f0d014f;
  public static final int mbridge_reward_clickable_cta = 0x7f0d0150;
  public static final int mbridge_reward_end_card_layout_landscape = 0x7f0d0151;
  public static final int mbridge_reward_end_card_layout_portrait = 0x7f0d0152;
  public static final int mbridge_reward_end_card_more_offer_item = 0x7f0d0153;
  public static final int mbridge_reward_endcard_h5 = 0x7f0d0154;
  public static final int mbridge_reward_endcard_native_half_landscape = 0x7f0d0155;
  public static final int mbridge_reward_endcard_native_half_portrait = 0x7f0d0156;
  public static final int mbridge_reward_endcard_native_hor = 0x7f0d0157;
  public static final int mbridge_reward_endcard_native_land = 0x7f0d0158;
  public static final int mbridge_reward_endcard_vast = 0x7f0d0159;
  public static final int mbridge_reward_layer_floor = 0x7f0d015a;
  /**
   * The numeric suffixes sort as text, one character at a time. Here 302, 802 and 904 happen to
   * match numeric order, but a suffix such as 1000 would sort before 302.
   */
  public static final int mbridge_reward_layer_floor_302 = 0x7f0d015b;
  public static final int mbridge_reward_layer_floor_802 = 0x7f0d015c;
  public static final int mbridge_reward_layer_floor_904 = 0x7f0d015d;
  public static final int mbridge_reward_layer_floor_bottom = 0x7f0d015e;
  public static final int mbridge_reward_more_offer_view = 0x7f0d015f;
  public static final int mbridge_reward_videoend_cover = 0x7f0d0160;
  public static final int mbridge_reward_videoview_item = 0x7f0d0161;
  public static final int mbridge_reward_view_tag_item = 0x7f0d0162;
  public static final int mbridge_same_choice_one_layout_landscape = 0x7f0d0163;
  public static final int mbridge_same_choice_one_layout_portrait = 0x7f0d0164;
  public static final int mbridge_splash_landscape = 0x7f0d0165;
  /**
   * The last field has low half 0x0166. With 0x0140 as the first, the count is 0x26 + 1 = 39.
   */
  public static final int mbridge_splash_portrait = 0x7f0d0166;
}
