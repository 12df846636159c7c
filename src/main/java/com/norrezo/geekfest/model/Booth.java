/*
 * Holds one booth's stored fields behind getters. Only the id has a setter; the other fields have
 * no setters in this class, and the id is assigned from the entry's key once the entry has been
 * read.
 */
package com.norrezo.geekfest.model;

/**
 * One entry of the "booths" node. The id is the node's key, set after reading.
 */
public class Booth {

    private String id;
    private String name;
    private String createdBy;
    private String location;
    /**
     * A primitive int, so it is 0 until set and never null, unlike the String fields.
     */
    private int boothNumber;
    private String boothDescription;
    private String imgUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getLocation() {
        return location;
    }

    public int getBoothNumber() {
        return boothNumber;
    }

    public String getBoothDescription() {
        return boothDescription;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
