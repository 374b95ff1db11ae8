/*
 * Maps 57 color names to int identifiers that rise by one per field, from 0x7f060427 to
 * 0x7f06045f, in ascending order of name, so no two fields here share a value. Each field is a
 * static final int with a literal initializer, which makes it a Java constant variable whose value
 * is copied into any class compiled against it, so changing a value here requires recompiling
 * those classes.
 */
package tec.smart.ad;

public final class R$color {
  public static final int mbridge_black = 0x7f060427;

  public static final int mbridge_black_66 = 0x7f060428;

  public static final int mbridge_black_alpha_50 = 0x7f060429;

  public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 0x7f06042a;

  public static final int mbridge_cm_feedback_rb_text_color_color_list = 0x7f06042b;

  /**
   * The int is an identifier, not a color: mbridge_color_cc000000 below holds 0x7f06042d, so
   * reading either hex-looking name as an ARGB value gives the wrong result.
   */
  public static final int mbridge_color_999999 = 0x7f06042c;

  public static final int mbridge_color_cc000000 = 0x7f06042d;

  public static final int mbridge_common_white = 0x7f06042e;

  /**
   * The cpb names pair blue, green and red with a dark form one value higher, e.g. blue 0x7f06042f
   * and blue_dark 0x7f060430, while grey and white have no dark partner.
   */
  public static final int mbridge_cpb_blue = 0x7f06042f;

  public static final int mbridge_cpb_blue_dark = 0x7f060430;

  public static final int mbridge_cpb_green = 0x7f060431;

  public static final int mbridge_cpb_green_dark = 0x7f060432;

  public static final int mbridge_cpb_grey = 0x7f060433;

  public static final int mbridge_cpb_red = 0x7f060434;

  public static final int mbridge_cpb_red_dark = 0x7f060435;

  public static final int mbridge_cpb_white = 0x7f060436;

  public static final int mbridge_dd_grey = 0x7f060437;

  public static final int mbridge_ee_grey = 0x7f060438;

  public static final int mbridge_more_offer_list_bg = 0x7f060439;

  public static final int mbridge_nativex_cta_txt_nor = 0x7f06043a;

  public static final int mbridge_nativex_cta_txt_pre = 0x7f06043b;

  public static final int mbridge_nativex_land_cta_bg_nor = 0x7f06043c;

  public static final int mbridge_nativex_por_cta_bg_nor = 0x7f06043d;

  public static final int mbridge_nativex_por_cta_bg_pre = 0x7f06043e;

  /**
   * The same name appears in R$drawable with value 0x7f0802a3; the two are distinct constants, so
   * a reference must name its class to get the intended one.
   */
  public static final int mbridge_nativex_sound_bg = 0x7f06043f;

  public static final int mbridge_purple_200 = 0x7f060440;

  public static final int mbridge_purple_500 = 0x7f060441;

  public static final int mbridge_purple_700 = 0x7f060442;

  public static final int mbridge_reward_black = 0x7f060443;

  public static final int mbridge_reward_cta_bg = 0x7f060444;

  public static final int mbridge_reward_desc_textcolor = 0x7f060445;

  public static final int mbridge_reward_endcard_hor_bg = 0x7f060446;

  public static final int mbridge_reward_endcard_land_bg = 0x7f060447;

  public static final int mbridge_reward_endcard_line_bg = 0x7f060448;

  public static final int mbridge_reward_endcard_vast_bg = 0x7f060449;

  public static final int mbridge_reward_kiloo_background = 0x7f06044a;

  public static final int mbridge_reward_layer_text_bg = 0x7f06044b;

  public static final int mbridge_reward_minicard_bg = 0x7f06044c;

  /**
   * The three six_black_transparent ids, plain, 1 and 2, sit at 0x7f06044d, 0x7f06044e and
   * 0x7f06044f in that order.
   */
  public static final int mbridge_reward_six_black_transparent = 0x7f06044d;

  public static final int mbridge_reward_six_black_transparent1 = 0x7f06044e;

  public static final int mbridge_reward_six_black_transparent2 = 0x7f06044f;

  public static final int mbridge_reward_title_textcolor = 0x7f060450;

  public static final int mbridge_reward_white = 0x7f060451;

  public static final int mbridge_splash_count_time_skip_text_color = 0x7f060452;

  public static final int mbridge_teal_200 = 0x7f060453;

  public static final int mbridge_teal_700 = 0x7f060454;

  public static final int mbridge_video_common_alertview_bg = 0x7f060455;

  /**
   * Cancel and confirm each take three consecutive values, default background, pressed background
   * and text color: cancel spans 0x7f060456 to 0x7f060458 and confirm spans 0x7f060459 to
   * 0x7f06045b.
   */
  public static final int mbridge_video_common_alertview_cancel_button_bg_default = 0x7f060456;

  public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 0x7f060457;

  public static final int mbridge_video_common_alertview_cancel_button_textcolor = 0x7f060458;

  public static final int mbridge_video_common_alertview_confirm_button_bg_default = 0x7f060459;

  public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 0x7f06045a;

  public static final int mbridge_video_common_alertview_confirm_button_textcolor = 0x7f06045b;

  public static final int mbridge_video_common_alertview_content_textcolor = 0x7f06045c;

  public static final int mbridge_video_common_alertview_feedback_rb_bg = 0x7f06045d;

  public static final int mbridge_video_common_alertview_title_textcolor = 0x7f06045e;

  public static final int mbridge_white = 0x7f06045f;
}
