package com.evvemex.evvemex.eventbus;

import org.greenrobot.eventbus.EventBusException;

/**
 * Registers screens with the global bus. A class with no @Subscribe method is skipped, since the
 * bus refuses it.
 */
public class EventBusHelper {

    public static void register(Object subscriber) {
        if (GlobalEventBus.getBus().isRegistered(subscriber)) {
            return;
        }
        try {
            GlobalEventBus.getBus().register(subscriber);
        } catch (EventBusException e) {
            // no @Subscribe method: nothing to deliver
        }
    }

    public static void unregister(Object subscriber) {
        if (GlobalEventBus.getBus().isRegistered(subscriber)) {
            GlobalEventBus.getBus().unregister(subscriber);
        }
    }
}
