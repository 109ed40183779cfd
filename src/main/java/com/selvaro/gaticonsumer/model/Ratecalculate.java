package com.selvaro.gaticonsumer.model;

/**
 * A tile of the second home row (history, locate us, rate calculator). The fixed tiles carry a
 * drawable id and a title; tiles from the "rate-calculate" array of mobile_icons.php carry a
 * title, an image URL and a link, and their image stays 0. The link is opened by the GST invoice
 * tile.
 */
public class Ratecalculate {

    private int image;
    private String title;
    private String imageurl;
    private String link;

    public Ratecalculate() {
    }

    public Ratecalculate(int image, String title) {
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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
