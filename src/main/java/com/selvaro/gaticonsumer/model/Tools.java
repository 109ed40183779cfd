package com.selvaro.gaticonsumer.model;

/**
 * A tools tile of the home screen. The fixed tiles of HomeFragment carry a drawable id and a
 * title; tiles from the "tools" array of mobile_icons.php carry a title, an image URL and a link
 * instead, and their image stays 0. The adapter shows the URL when there is one, else the drawable.
 */
public class Tools {

    private int image;
    private String title;
    private String imageurl;
    private String link;

    public Tools() {
    }

    public Tools(int image, String title) {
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
