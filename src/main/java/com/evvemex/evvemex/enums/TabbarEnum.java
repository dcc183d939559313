/*
 * Three constants, ITEM1 to ITEM3, carrying no fields or behavior.
 */
package com.evvemex.evvemex.enums;

public enum  TabbarEnum {

    ITEM1,
    ITEM2,
    ITEM3;

}
