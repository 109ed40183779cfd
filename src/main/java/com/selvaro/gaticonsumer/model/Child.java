/*
 * Plain holder of twenty-eight strings, a description plus des1 to des27, each with a getter and a
 * setter and no other logic. Title groups a list of these as the child rows of an expandable
 * group. Every field starts as null, so a getter returns null for anything never set. Setters
 * store whatever they get, null included, without checks.
 */
package com.selvaro.gaticonsumer.model;

public class Child {

    /**
     * The accessors for description, des1 and des2 sit at the end of the class, after those for
     * des3 to des27.
     */
    private String description;
    /**
     * These are numbered slots. Nothing in this class ties a slot to a kind of text, so the code
     * that fills a Child and the code that shows it must agree on each slot's use.
     */
    private String des1;
    private String des2;
    private String des3;
    private String des4;
    private String des5;
    private String des6;
    private String des7;
    private String des8;
    private String des9;
    private String des10;
    private String des11;
    private String des12;
    private String des13;
    private String des14;
    private String des15;
    private String des16;
    private String des17;
    private String des18;
    private String des19;
    private String des20;
    private String des21;
    private String des22;
    private String des23;
    private String des24;
    private String des25;
    private String des26;
    private String des27;


    /**
     * Every accessor pair only reads or writes its own field. Adding a slot means adding a field
     * and both accessors by hand.
     */
    public String getDes3() {
        return des3;
    }

    public void setDes3(String des3) {
        this.des3 = des3;
    }

    public String getDes4() {
        return des4;
    }

    public void setDes4(String des4) {
        this.des4 = des4;
    }

    public String getDes5() {
        return des5;
    }

    public void setDes5(String des5) {
        this.des5 = des5;
    }

    public String getDes6() {
        return des6;
    }

    public void setDes6(String des6) {
        this.des6 = des6;
    }

    public String getDes7() {
        return des7;
    }

    public void setDes7(String des7) {
        this.des7 = des7;
    }

    public String getDes8() {
        return des8;
    }

    public void setDes8(String des8) {
        this.des8 = des8;
    }

    public String getDes9() {
        return des9;
    }

    public void setDes9(String des9) {
        this.des9 = des9;
    }

    public String getDes10() {
        return des10;
    }

    public void setDes10(String des10) {
        this.des10 = des10;
    }

    public String getDes11() {
        return des11;
    }

    public void setDes11(String des11) {
        this.des11 = des11;
    }

    public String getDes12() {
        return des12;
    }

    public void setDes12(String des12) {
        this.des12 = des12;
    }

    public String getDes13() {
        return des13;
    }

    public void setDes13(String des13) {
        this.des13 = des13;
    }

    public String getDes14() {
        return des14;
    }

    public void setDes14(String des14) {
        this.des14 = des14;
    }

    public String getDes15() {
        return des15;
    }

    public void setDes15(String des15) {
        this.des15 = des15;
    }

    public String getDes16() {
        return des16;
    }

    public void setDes16(String des16) {
        this.des16 = des16;
    }

    public String getDes17() {
        return des17;
    }

    public void setDes17(String des17) {
        this.des17 = des17;
    }

    public String getDes18() {
        return des18;
    }

    public void setDes18(String des18) {
        this.des18 = des18;
    }

    public String getDes19() {
        return des19;
    }

    public void setDes19(String des19) {
        this.des19 = des19;
    }

    public String getDes20() {
        return des20;
    }

    public void setDes20(String des20) {
        this.des20 = des20;
    }

    public String getDes21() {
        return des21;
    }

    public void setDes21(String des21) {
        this.des21 = des21;
    }

    public String getDes22() {
        return des22;
    }

    public void setDes22(String des22) {
        this.des22 = des22;
    }

    public String getDes23() {
        return des23;
    }

    public void setDes23(String des23) {
        this.des23 = des23;
    }

    public String getDes24() {
        return des24;
    }

    public void setDes24(String des24) {
        this.des24 = des24;
    }

    public String getDes25() {
        return des25;
    }

    public void setDes25(String des25) {
        this.des25 = des25;
    }

    public String getDes26() {
        return des26;
    }

    public void setDes26(String des26) {
        this.des26 = des26;
    }

    public String getDes27() {
        return des27;
    }

    public void setDes27(String des27) {
        this.des27 = des27;
    }

    /**
     * Kept apart from des3 onward. Searching by name is more reliable than reading in order when
     * editing these accessors.
     */
    public String getDes2() {
        return des2;
    }

    public void setDes2(String des2) {
        this.des2 = des2;
    }

    public String getDes1() {
        return des1;
    }

    public void setDes1(String des1) {
        this.des1 = des1;
    }

    /**
     * This is the row's own text and is separate from the group title, which Title receives
     * through its constructor.
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
