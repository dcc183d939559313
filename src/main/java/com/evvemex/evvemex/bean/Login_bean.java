/*
 * Maps the login answer: code and msg from All_bean, then data with the api token and a nested
 * user-info object holding nickname and avatar. Only UserInfoBean is Serializable, so it can be
 * stored on its own; Login_bean and DataBean cannot.
 */
package com.evvemex.evvemex.bean;

import java.io.Serializable;

/**
 * userLogin answer: the api token and the user's info.
 */
public class Login_bean extends All_bean {
    /**
     * Null when the answer has no data object, so callers check it before reading the token.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String api_token;
        /**
         * The key is user_info here, while My_bean's DataBean uses userInfo for the same type.
         */
        private UserInfoBean user_info;

        public String getApi_token() {
            return api_token;
        }

        public void setApi_token(String api_token) {
            this.api_token = api_token;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        /**
         * Stored with SharedUtils.putBean, so it must stay Serializable.
         */
        public static class UserInfoBean implements Serializable {
            private String nickname;
            private String avatar;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
