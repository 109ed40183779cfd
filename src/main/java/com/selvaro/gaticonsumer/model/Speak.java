package com.selvaro.gaticonsumer.model;

/**
 * One customer testimonial of the home screen: who said it (name), what was said (content) and
 * the organisation. The organisation accessors keep the spelling Orgnization.
 */
public class Speak {

    private String name;
    private String content;
    private String orgnization;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOrgnization() {
        return orgnization;
    }

    public void setOrgnization(String orgnization) {
        this.orgnization = orgnization;
    }
}
