/*
 * Maps the profile answer: code and msg from All_bean, plus data.userInfo, which reuses
 * Login_bean's UserInfoBean so both answers fill the same type.
 */
package com.evvemex.evvemex.bean;

/**
 * my answer: the signed-in user's nickname and avatar.
 */
public class My_bean extends All_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The key here is userInfo, while Login_bean.DataBean uses user_info.
         */
        private Login_bean.DataBean.UserInfoBean userInfo;

        public Login_bean.DataBean.UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(Login_bean.DataBean.UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }
    }
}
