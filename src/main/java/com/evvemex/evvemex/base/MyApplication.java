package com.evvemex.evvemex.base;

import android.app.Application;

import com.evvemex.evvemex.enums.TabbarEnum;

/**
 * Keeps the main screen's selected tab for the life of the process.
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    private TabbarEnum tabIndex = TabbarEnum.ITEM1;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * The running application, for helpers that have no context of their own (ToastUtil).
     */
    public static MyApplication getInstance() {
        return instance;
    }

    public TabbarEnum getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(TabbarEnum tabIndex) {
        this.tabIndex = tabIndex;
    }
}
