package com.selvaro.gaticonsumer.model;

/**
 * A business vertical tile of the home screen: its title, the image URL that is shown and the
 * link that a tap opens. Built either from the fixed list in HomeFragment or from the
 * "business-verticals" array of mobile_icons.php.
 */
public class Icons {

    private String title;
    private String imageurl;
    private String link;

    public Icons() {
    }

    public Icons(String title, String imageurl, String link) {
        this.title = title;
        this.imageurl = imageurl;
        this.link = link;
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
