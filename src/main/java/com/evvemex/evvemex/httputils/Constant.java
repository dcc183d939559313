package com.evvemex.evvemex.httputils;

import com.evvemex.evvemex.bean.Login_bean;

/**
 * Login state, storage keys and the backend's addresses.
 */
public class Constant {
    /**
     * The backend's base address: the system property evvemex.backend, else this machine.
     */
    public static final String BASE_URL = System.getProperty("evvemex.backend", "http://127.0.0.1:8686/");

    public static final String appVersionUpdate = BASE_URL + "api/appVersionUpdate";
    public static final String userLogin = BASE_URL + "api/userLogin";
    public static final String my = BASE_URL + "api/my";
    public static final String logout = BASE_URL + "api/logout";
    public static final String feedback = BASE_URL + "api/feedback";
    public static final String record_list = BASE_URL + "api/record_list";
    public static final String record_show = BASE_URL + "api/record_show";
    public static final String record_create = BASE_URL + "api/record_create";
    public static final String delete = BASE_URL + "api/delete";

    /**
     * Placeholders: the app's WeChat id and secret are issued by WeChat and set here.
     */
    public static final String WEIXIN_APP_ID = "wx0000000000000000";
    public static final String WEIXIN_SECRET = "00000000000000000000000000000000";
    public static final String SHARE_URL = BASE_URL + "share";

    public static final int CODE_403 = 403;
    /**
     * Type of the message that asks the record lists to reload.
     */
    public static final int MESSAGE_TYPE = 2;

    public static final String SHARE_OBJECT_KEY = "user_info";
    public static final String SHARE_FILE_NAME = "user";

    public static String Token = "";
    public static Login_bean.DataBean.UserInfoBean DataBean;
    /**
     * Set once the OCR token is had; the home tab's capture button checks it.
     */
    public static boolean hasGotToken = false;
}
