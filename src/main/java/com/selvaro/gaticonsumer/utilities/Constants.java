package com.selvaro.gaticonsumer.utilities;

/**
 * Web service URLs that several screens share. GETCITY and DOCKETDETAILS end in an open query
 * parameter: the caller appends the value (and for DOCKETDETAILS "&p1=" and the docket number).
 */
public class Constants {

    private static final String BASE_URL = "https://www.parcelco.example/gwebforms/";

    public static final String REGISTRATION = BASE_URL + "registration.php";
    public static final String LOGIN = BASE_URL + "login.php";
    public static final String OTPSEND = BASE_URL + "otpSend.php";
    public static final String OTPVERIFY = BASE_URL + "otpVerify.php";
    public static final String CHANGEPASSWORD = BASE_URL + "changePassword.php";
    public static final String EDITPROFILE = BASE_URL + "editProfile.php";
    public static final String CLAIM = BASE_URL + "claim.php";
    public static final String GETINSURANCE = BASE_URL + "getInsurance.php";
    /**
     * The typed city text is appended as the term.
     */
    public static final String GETCITY = BASE_URL + "getCity.php?term=";
    /**
     * The customer code is appended as p2, then the caller adds "&p1=" and the docket number.
     */
    public static final String DOCKETDETAILS = BASE_URL + "docketDetails.php?p2=";
}
