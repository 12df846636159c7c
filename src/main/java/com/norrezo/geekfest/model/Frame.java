package com.norrezo.geekfest.model;

/**
 * A photo frame: the URL of an image that is laid over the profile photo.
 */
public class Frame {

    private String url;

    public Frame(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
