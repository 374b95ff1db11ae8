/*
 * Gson-mapped user profile returned by the sign-in requests. Each field is bound to its JSON key
 * through SerializedName, so renaming a Java field does not change the wire format. The nested
 * BindAccounts holds the ids of linked Facebook and Google accounts and the linked phone, and a
 * missing JSON object leaves its reference null. The toString methods print every field, and the
 * sign-in log lines call them.
 */
package com.example.framework_login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements Serializable {

    @SerializedName("identity_id")
    public String identity_id;
    @SerializedName("user_id")
    public String user_id;
    @SerializedName("user_type")
    public String user_type;
    @SerializedName("country_tele_code")
    public String country_tele_code;
    @SerializedName("phone_code")
    public String phone_code;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("description")
    public String description;

    @SerializedName("nick_name")
    public String nick_name;

    /**
     * A response without new_user leaves this false, the boolean default.
     */
    @SerializedName("new_user")
    public boolean newUser;

    @SerializedName("thirdparty_id")
    public String thirdparty_id;

    /**
     * Null when the response has no bind_accounts object, so check it before reading linked
     * accounts.
     */
    @SerializedName("bind_accounts")
    public BindAccounts bindAccounts;

    public static class BindAccounts {
        @SerializedName("facebook")
        public FacebookInfo FacebookInfo;
        @SerializedName("google")
        public GoogleInfo GoogleInfo;
        @SerializedName("phone")
        public PhoneInfo phoneInfo;

        /**
         * Each linked account prints through its own toString, and an unlinked one prints as null.
         */
        @Override
        public String toString() {
            return "BindAccounts{" +
                    "FacebookInfo=" + FacebookInfo +
                    ", GoogleInfo=" + GoogleInfo +
                    ", phoneInfo=" + phoneInfo +
                    '}';
        }

        public static class FacebookInfo {
            @SerializedName("id")
            public String id;

            @Override
            public String toString() {
                return "FacebookInfo{" +
                        "id='" + id + '\'' +
                        '}';
            }
        }

        public static class GoogleInfo {
            @SerializedName("id")
            public String id;

            @Override
            public String toString() {
                return "GoogleInfo{" +
                        "id='" + id + '\'' +
                        '}';
            }
        }

        public static class PhoneInfo {
            @SerializedName("phone_code")
            public String phone_code;
            @SerializedName("country_tele_code")
            public String country_tele_code;

            @Override
            public String toString() {
                return "PhoneInfo{" +
                        "phone_code='" + phone_code + '\'' +
                        ", country_tele_code='" + country_tele_code + '\'' +
                        '}';
            }
        }

    }

    @Override
    public String toString() {
        // bindAccounts is appended through BindAccounts.toString, so the whole profile, nested
        // accounts included, prints as one line.
        return "UserInfo{" +
                "identity_id='" + identity_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", user_type='" + user_type + '\'' +
                ", country_tele_code='" + country_tele_code + '\'' +
                ", phone_code='" + phone_code + '\'' +
                ", avatar='" + avatar + '\'' +
                ", description='" + description + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", newUser=" + newUser +
                ", thirdparty_id='" + thirdparty_id + '\'' +
                ", bindAccounts=" + bindAccounts +
                '}';
    }
}
