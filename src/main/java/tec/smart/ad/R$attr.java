/*
 * Declares six int constants, one per mbridge attribute name, numbered consecutively from
 * 0x7f040370 in ascending order of name.
 */
package tec.smart.ad;

public final class R$attr {
  public static final int mbridge_click = 0x7f040370;

  public static final int mbridge_data = 0x7f040371;

  public static final int mbridge_effect = 0x7f040372;

  public static final int mbridge_effect_strategy = 0x7f040373;

  public static final int mbridge_report = 0x7f040374;

  public static final int mbridge_strategy = 0x7f040375;
}
