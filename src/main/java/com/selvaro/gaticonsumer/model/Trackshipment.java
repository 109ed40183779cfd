package com.selvaro.gaticonsumer.model;

/**
 * A tile of the first home row (business enquiry, pickup request, track shipment). The fixed tiles
 * carry a drawable id and a title; tiles from the "track-shipments" array of mobile_icons.php carry
 * a title, an image URL and a link, and their image stays 0. A tap is routed by the title.
 */
public class Trackshipment {

    private int image;
    private String title;
    private String imageurl;
    private String link;

    public Trackshipment() {
    }

    public Trackshipment(int image, String title) {
        this.image = image;
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
