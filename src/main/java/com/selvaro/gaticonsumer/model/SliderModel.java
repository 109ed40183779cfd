package com.selvaro.gaticonsumer.model;

/**
 * One banner of the home sliders, filled from an entry of the "banners" array of
 * mobile_banners.php. The image link is what BannerAdapter loads, linkto names the screen a tap
 * opens ("Link" opens the link field instead) and rowSequence keeps the raw row_sequence text.
 * Every field is null until set, so a blank placeholder banner has no image and ignores taps.
 */
public class SliderModel {

    private String imagelink;
    private String link;
    private String linkto;
    private String rowSequence;

    public String getImagelink() {
        return imagelink;
    }

    public void setImagelink(String imagelink) {
        this.imagelink = imagelink;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLinkto() {
        return linkto;
    }

    public void setLinkto(String linkto) {
        this.linkto = linkto;
    }

    public String getRowSequence() {
        return rowSequence;
    }

    public void setRowSequence(String rowSequence) {
        this.rowSequence = rowSequence;
    }
}
