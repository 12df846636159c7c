package com.norrezo.geekfest.model;

/**
 * The signed-in user as PreferenceHelper stores it. The id is the Firebase uid.
 */
public class User {

    private String id;
    private String name;
    private String email;
    private String imgUrl;

    public User(String id, String name, String email, String imgUrl) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.imgUrl = imgUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
