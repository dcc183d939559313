package com.evvemex.evvemex.httputils;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * The WeChat API handle shared by login, WXEntryActivity and sharing, and the login message type.
 */
public class MyStatus {
    public static IWXAPI api;
    public static final int LOGIN_STATUS = 1;
}
