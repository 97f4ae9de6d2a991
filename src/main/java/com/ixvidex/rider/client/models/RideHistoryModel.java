package com.ixvidex.rider.client.models;

/**
 * A ride of the history or reservation lists; date is in seconds.
 */
public class RideHistoryModel {

    private long rideId;
    private String address;
    private long date;

    public RideHistoryModel(long rideId, String address, long date) {
        this.rideId = rideId;
        this.address = address;
        this.date = date;
    }

    public long getRideId() {
        return rideId;
    }

    public String getAddress() {
        return address;
    }

    public long getDate() {
        return date;
    }
}
