/*
 * Holds one int identifier per mbridge_ string name as public static final fields. All share the
 * upper half 0x7f12, and the lower half runs from 0x029e to 0x02b6 in steps of one per field,
 * giving 25 constants in name order. Because the values are compile-time constants, classes that
 * read them must be recompiled to see a change.
 */
package tec.smart.ad;

/** 资源ID */
public final class R$string {
  public static final int mbridge_cm_feedback_btn_text = 0x7f12029e;
  public static final int mbridge_cm_feedback_dialog_close_close = 0x7f12029f;
  public static final int mbridge_cm_feedback_dialog_close_submit = 0x7f1202a0;
  public static final int mbridge_cm_feedback_dialog_content_fraud = 0x7f1202a1;
  public static final int mbridge_cm_feedback_dialog_content_misleading = 0x7f1202a2;
  public static final int mbridge_cm_feedback_dialog_content_not_play = 0x7f1202a3;
  public static final int mbridge_cm_feedback_dialog_content_other = 0x7f1202a4;
  public static final int mbridge_cm_feedback_dialog_content_por_violence = 0x7f1202a5;
  public static final int mbridge_cm_feedback_dialog_content_sound_problems = 0x7f1202a6;
  public static final int mbridge_cm_feedback_dialog_privacy_des = 0x7f1202a7;
  public static final int mbridge_cm_feedback_dialog_submit_notice = 0x7f1202a8;
  public static final int mbridge_cm_feedback_dialog_title = 0x7f1202a9;
  public static final int mbridge_reward_appdesc = 0x7f1202aa;
  public static final int mbridge_reward_apptitle = 0x7f1202ab;
  public static final int mbridge_reward_clickable_cta_btntext = 0x7f1202ac;
  public static final int mbridge_reward_endcard_ad = 0x7f1202ad;
  public static final int mbridge_reward_endcard_vast_notice = 0x7f1202ae;
  public static final int mbridge_reward_heat_count_unit = 0x7f1202af;
  public static final int mbridge_reward_install = 0x7f1202b0;
  public static final int mbridge_reward_video_view_reward_time_complete = 0x7f1202b1;
  public static final int mbridge_reward_video_view_reward_time_left = 0x7f1202b2;
  public static final int mbridge_reward_viewed_text_str = 0x7f1202b3;
  /**
   * The three splash count fields differ only by suffix. The bare name sorts before those with
   * _not and _s, so the values run 0x02b4, 0x02b5 and 0x02b6.
   */
  public static final int mbridge_splash_count_time_can_skip = 0x7f1202b4;
  public static final int mbridge_splash_count_time_can_skip_not = 0x7f1202b5;
  public static final int mbridge_splash_count_time_can_skip_s = 0x7f1202b6;
}
