package com.evvemex.evvemex.bean;

/**
 * One banner page: a background colour and an image resource.
 */
public class CustomViewsInfo {
    private String colour;
    private int image;

    public CustomViewsInfo(String colour, int image) {
        this.colour = colour;
        this.image = image;
    }
}
