package com.example.framework_login.reward.newuser;

/**
 * The server's new-user reward offer: the coins given ({@code new_user_reward}), how many coins
 * make one unit of money ({@code rate}) with its currency sign, the texts around them and a tips
 * link ({@code auto_coin_text} opening {@code auto_coin_jump_url}).
 */
public class NewUserRewardRsp {
    public String pre_text;
    public int new_user_reward;
    public int rate;
    public String currency_pre;
    public String post_text;
    public String auto_coin_text;
    public String auto_coin_jump_url;
}
