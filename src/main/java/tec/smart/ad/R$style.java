/*
 * Holds four consecutive int constants, 0x7f130597 to 0x7f13059a, plus defaultStyle at 0x7f1304df,
 * which sits outside that run.
 */
package tec.smart.ad;

/** 资源ID */
public final class R$style {
  public static final int mbridge_common_activity_style = 0x7f130597;
  public static final int mbridge_reward_theme = 0x7f130598;
  public static final int mbridge_transparent_common_activity_style = 0x7f130599;
  public static final int mbridge_transparent_theme = 0x7f13059a;

  public static final int defaultStyle = 0x7f1304df;
}
