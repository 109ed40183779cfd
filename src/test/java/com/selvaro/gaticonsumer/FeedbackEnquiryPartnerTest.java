package com.selvaro.gaticonsumer;

import android.app.Activity;
import android.widget.TextView;

import com.selvaro.gaticonsumer.activites.GatiPartnerFormActivity;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.fragments.BusinessEnquiryFragment;
import com.selvaro.gaticonsumer.fragments.FeedbackFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 13: feedback, business enquiry, and partner with us through the partner form activity. */
public class FeedbackEnquiryPartnerTest extends FormTestBase {

    @Test
    public void feedbackIsRecordedAndHomeOpens() throws Exception {
        HomeActivity home = feedbackScreen();
        submit(home, R.id.btnsubmitFb);
        assertEquals("Thank you Ravi Kumar, your feedback FB1001 is recorded", ShadowToast.getTextOfLatestToast());
        // After the reply the app starts HomeActivity again; next fails if no activity was
        // started.
        assertTrue(next(home) instanceof HomeActivity);
        JSONObject stored = records("feedback").getJSONObject(0);
        // The two address fields are joined with a space: Plot 4 and Sector 9 give Plot 4 Sector
        // 9.
        assertEquals("Plot 4 Sector 9", stored.getString("addressF"));
        assertEquals("Good", stored.getString("pickup"));
        // choiceF reflects the first checkbox ticked in feedbackScreen.
        assertEquals("yes", stored.getString("choiceF"));
    }

    @Test
    public void feedbackChecksThePhoneNumber() throws Exception {
        HomeActivity home = feedbackScreen();
        // Nine digits with a space are refused before any request is made, so nothing is stored.
        type(home, R.id.phoneFb, "98765 4321");
        home.findViewById(R.id.btnsubmitFb).performClick();
        assertEquals("Please Enter Correct Phone Number...", ShadowToast.getTextOfLatestToast());
        assertEquals(0, records("feedback").length());
    }

    @Test
    public void businessEnquiryIsRegisteredWithTheCompanyName() throws Exception {
        HomeActivity home = enquiryScreen();
        submit(home, R.id.txt_SubmitBe);
        assertEquals("Thank you Leela, your enquiry BE1001 is registered", ShadowToast.getTextOfLatestToast());
        assertTrue(next(home) instanceof HomeActivity);
        JSONObject stored = records("enquiries").getJSONObject(0);
        assertEquals("Orbit Traders", stored.getString("cmny"));
        assertEquals("10AM-12PM", stored.getString("time"));
    }

    @Test
    public void businessEnquiryChecksAndRefusedPincode() throws Exception {
        HomeActivity home = enquiryScreen();
        // A single space counts as no monthly storage.
        type(home, R.id.storageBe, " ");
        home.findViewById(R.id.txt_SubmitBe).performClick();
        assertEquals("Please Enter Monthly Storage...", ShadowToast.getTextOfLatestToast());

        type(home, R.id.storageBe, "200 pallets");
        type(home, R.id.pinBe, "41100");
        submit(home, R.id.txt_SubmitBe);
        assertEquals("Please enter a valid 6 digit pincode", ShadowToast.getTextOfLatestToast());
        assertEquals(0, records("enquiries").length());
    }

    @Test
    public void partnerFormSubmitsTheDetailsAndCloses() throws Exception {
        HomeActivity home = partnerScreen("411001");
        // Next in the fragment opens the partner form activity, which shows the typed details.
        home.findViewById(R.id.txtNext).performClick();
        Activity form = next(home);
        assertTrue(form instanceof GatiPartnerFormActivity);
        assertTrue(((TextView) form.findViewById(R.id.txtPartnerDetails)).getText().toString().contains("Pincode: 411001"));

        submit(form, R.id.txtSubmitPartner);
        assertEquals("Thank you Suresh Nair, we will call you about request PW1001", ShadowToast.getTextOfLatestToast());
        // A successful submit finishes the form activity.
        assertTrue(form.isFinishing());
        JSONObject stored = records("partners").getJSONObject(0);
        assertEquals("12 MG Road", stored.getString("address"));
        assertEquals("suresh@mail.example", stored.getString("emailID"));
    }

    @Test
    public void partnerChecksAndRefusedPincodeKeepTheFormOpen() throws Exception {
        HomeActivity home = partnerScreen("4110");
        // Five digits fail the mobile check, so Next does not open the form.
        type(home, R.id.mobile_Partner, "98450");
        home.findViewById(R.id.txtNext).performClick();
        assertEquals("Please Enter Correct Mobile Number", ShadowToast.getTextOfLatestToast());

        type(home, R.id.mobile_Partner, "9845012345");
        home.findViewById(R.id.txtNext).performClick();
        Activity form = next(home);
        submit(form, R.id.txtSubmitPartner);
        assertEquals("Please enter a valid 6 digit pincode", alert());
        assertFalse(form.isFinishing());
        assertEquals(0, records("partners").length());
    }

    private HomeActivity feedbackScreen() {
        loggedIn("9876543210");
        HomeActivity home = (HomeActivity) startApp();
        tap(home, "Feedback");
        assertTrue(shownFragment(home) instanceof FeedbackFragment);
        type(home, R.id.nameFB, "Ravi Kumar");
        type(home, R.id.addressFb, "Plot 4");
        type(home, R.id.address1, "Sector 9");
        type(home, R.id.designationFb, "Manager");
        type(home, R.id.phoneFb, "9876543210");
        type(home, R.id.emailFb, "ravi@mail.example");
        home.findViewById(R.id.edtOnTimePickup).performClick();
        pick("Good");
        // Ticks the box that is stored as choiceF.
        home.findViewById(R.id.firstcheckbox).performClick();
        return home;
    }

    private HomeActivity enquiryScreen() {
        loggedIn("9876543210");
        HomeActivity home = (HomeActivity) startApp();
        tap(home, "Business Enquiry");
        assertTrue(shownFragment(home) instanceof BusinessEnquiryFragment);
        type(home, R.id.firstNameBe, "Leela");
        type(home, R.id.lastNameBe, "Menon");
        type(home, R.id.jobTitleBe, "Buyer");
        type(home, R.id.companyNameBe, "Orbit Traders");
        type(home, R.id.edt_city, "Pune");
        type(home, R.id.pinBe, "411001");
        type(home, R.id.addressBe, "8 Camp Road");
        type(home, R.id.emailBe, "leela@mail.example");
        type(home, R.id.mobileBe, "9822012345");
        home.findViewById(R.id.edt_righttime).performClick();
        pick("10AM-12PM");
        type(home, R.id.edt_industry, "ENERGY");
        type(home, R.id.edt_gatiservice, "Express Distributions");
        type(home, R.id.requirmentBe, "Weekly dispatches");
        type(home, R.id.storageBe, "200 pallets");
        return home;
    }

    /** Opens Partner With Us from the side menu and fills it with the pincode. */
    private HomeActivity partnerScreen(String pincode) {
        loggedIn("9876543210");
        HomeActivity home = (HomeActivity) startApp();
        // Partner With Us is reached from the side menu rather than a home tile.
        openMenuItem(home, "Partner With Us");
        type(home, R.id.edttxt_1, "Suresh Nair");
        type(home, R.id.edttxt_2, "12 MG Road");
        type(home, R.id.city_select, "PUNE");
        type(home, R.id.state_select, "MAHARASHTRA");
        type(home, R.id.pin_Partner, pincode);
        type(home, R.id.mobile_Partner, "9845012345");
        type(home, R.id.email_partner, "suresh@mail.example");
        return home;
    }
}
