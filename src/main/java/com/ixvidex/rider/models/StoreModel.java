/*
 * Store row built in code, not from a document: the constructor sets all four fields and there are
 * no setters. discountMessage may be null or empty, and the store list tests expect either to hide
 * the discount label.
 */
package com.ixvidex.rider.models;

/**
 * A store of the store list; image is the address Glide loads.
 */
public class StoreModel {

    private String id;
    private String name;
    private String discountMessage;
    private String image;

    public StoreModel(String id, String name, String discountMessage, String image) {
        this.id = id;
        this.name = name;
        this.discountMessage = discountMessage;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDiscountMessage() {
        return discountMessage;
    }

    public String getImage() {
        return image;
    }
}
