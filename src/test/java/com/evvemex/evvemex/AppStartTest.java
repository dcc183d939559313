package com.evvemex.evvemex;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evvemex.evvemex.activitys.WxLoginActivity;

import org.junit.Test;

/**
 * The app's start (README's start command): the launcher activity fades in, then, with no stored
 * token, opens the login screen. Prints the screen reached and its texts.
 */
public class AppStartTest extends AppTestBase {

    @Test
    public void startsAtSplashAndEndsOnLoginWithoutToken() {
        Activity reached = launch(WxLoginActivity.class);
        System.out.println("backend stand-in: " + backend.url());
        System.out.println("activity reached: " + reached.getClass().getSimpleName());
        System.out.println("texts shown: " + texts(reached.getWindow().getDecorView()));
        assertTrue(texts(reached.getWindow().getDecorView()).contains("微信登录"));
    }
}
