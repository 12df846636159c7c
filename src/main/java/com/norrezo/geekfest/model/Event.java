package com.norrezo.geekfest.model;

import java.io.Serializable;

/**
 * One entry of the "events" node. The id is the node's key, set after reading; start and end are
 * epoch milliseconds; marked tells whether a reminder is set for it on this device.
 */
public class Event implements Serializable {

    private String id;
    private String name;
    private String createdBy;
    private String location;
    private String day;
    private long startDate;
    private long endDate;
    private String imgUrl;
    private boolean marked;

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

    public String getDay() {
        return day;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }
}
