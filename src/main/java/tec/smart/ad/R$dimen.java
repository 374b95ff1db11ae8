/*
 * Maps eleven alertview size names to consecutive int identifiers, 0x7f0704bd through 0x7f0704c7,
 * in ascending order of name; each is a constant copied into code compiled against it.
 */
package tec.smart.ad;

public final class R$dimen {
  public static final int mbridge_video_common_alertview_bg_padding = 0x7f0704bd;

  public static final int mbridge_video_common_alertview_button_height = 0x7f0704be;

  public static final int mbridge_video_common_alertview_button_margintop = 0x7f0704bf;

  public static final int mbridge_video_common_alertview_button_radius = 0x7f0704c0;

  public static final int mbridge_video_common_alertview_button_textsize = 0x7f0704c1;

  public static final int mbridge_video_common_alertview_button_width = 0x7f0704c2;

  public static final int mbridge_video_common_alertview_content_margintop = 0x7f0704c3;

  public static final int mbridge_video_common_alertview_content_size = 0x7f0704c4;

  /**
   * These are identifiers, not sizes: maxwidth at 0x7f0704c5 is below minwidth at 0x7f0704c6 only
   * because of name order, so comparing the fields says nothing about the widths.
   */
  public static final int mbridge_video_common_alertview_contentview_maxwidth = 0x7f0704c5;

  public static final int mbridge_video_common_alertview_contentview_minwidth = 0x7f0704c6;

  public static final int mbridge_video_common_alertview_title_size = 0x7f0704c7;
}
