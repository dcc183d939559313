package com.evvemex.evvemex.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * The one bus the whole app posts on and subscribes to.
 */
public class GlobalEventBus {

    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
