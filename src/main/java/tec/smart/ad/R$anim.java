/*
 * Declares two int constants, named for reward activity animations, with consecutive values.
 */
package tec.smart.ad;

public final class R$anim {
  public static final int mbridge_reward_activity_open = 0x7f010037;

  public static final int mbridge_reward_activity_stay = 0x7f010038;
}
