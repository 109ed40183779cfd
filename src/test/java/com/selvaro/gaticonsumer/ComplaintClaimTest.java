package com.selvaro.gaticonsumer;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.fragments.RaiseClaimSecondFragment;
import com.selvaro.gaticonsumer.fragments.RaiseClaimThirdFragment;
import com.selvaro.gaticonsumer.fragments.RaiseViewFragment;
import com.selvaro.gaticonsumer.utilities.Utility;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11 and 12: raise and view complaints, raise claims (docket look-up, insurers, multipart with a PDF). */
public class ComplaintClaimTest extends FormTestBase {

    @Test
    public void raisedComplaintIsFoundUnderItsNumberInView() throws Exception {
        HomeActivity home = complaintScreen();
        fillComplaint(home, "100200300");
        submit(home, R.id.raisesubmit);
        assertEquals("Complaint registered. Your complaint number is 700001", ShadowToast.getTextOfLatestToast());
        JSONObject stored = records("complaints").getJSONObject(0);
        assertEquals("4", stored.getString("queryType"));
        assertEquals("BANGALORE", stored.getString("cityCustomer"));

        tab(home, 0);
        type(home, R.id.compaintedt, "700001");
        submit(home, R.id.submitbtnview);
        // findText searches only below the result list, so the number must show in a visible row,
        // not merely in the search field.
        TextView row = AppTestBase.findText(home.findViewById(R.id.complainRV), "700001");
        assertTrue("no row for 700001", row != null);
        // getRootView widens the check to every visible text on the screen, where the picked type
        // and the docket must both appear.
        assertTrue(visibleTexts(row.getRootView()).containsAll(Arrays.asList("Damage", "100200300")));
    }

    @Test
    public void complaintFormChecksAndRefusals() throws Exception {
        HomeActivity home = complaintScreen();
        // A one-letter city with no match makes the city look-up find nothing, which the app
        // reports in an alert.
        type(home, R.id.cityEdt, "X");
        waitFor(() -> !loading());
        assertEquals("No data Found,Please Enter Correct Origin", alert());

        fillComplaint(home, "999999999");
        type(home, R.id.raiseEmailEdt, "anita.rao");
        // A plain click, not submit: the malformed email is refused on the device with a toast,
        // and there is no loading dialog to wait for.
        home.findViewById(R.id.raisesubmit).performClick();
        assertEquals("Please Enter Correct Email Id..", ShadowToast.getTextOfLatestToast());

        type(home, R.id.raiseEmailEdt, "anita@mail.example");
        submit(home, R.id.raisesubmit);
        assertEquals("Docket 999999999 was not found", alert());
        assertEquals(0, records("complaints").length());
    }

    @Test
    public void viewTabAfterReturningShowsErrmsgAndFailedLookUpHidesLoading() {
        HomeActivity home = complaintScreen();
        openMenuItem(home, "FAQ");
        home.findViewById(R.id.ivHeaderBack).performClick();   // back to a rebuilt pager
        idle();
        tab(home, 0);
        type(home, R.id.compaintedt, "123");
        submit(home, R.id.submitbtnview);
        assertEquals("No complaint found with number 123", alert());

        Utility.setSharedPrefStringData(RuntimeEnvironment.getApplication(), "SERVER_URL", "http://127.0.0.1:1");
        submit(home, R.id.submitbtnview);
    }

    @Test
    public void claimWithPdfIsStoredUnderNewNumber() throws Exception {
        HomeActivity home = claimThirdScreen("C2002", "100200302", "3", "55");
        // The button starts a picker activity; its intent is taken below and answered with a PDF
        // Uri.
        home.findViewById(R.id.choose_file_btn).performClick();
        Uri pdf = Uri.parse("content://documents/claim.pdf");
        // Registered before the result is delivered, so the stream is there whenever the app opens
        // the Uri.
        shadowOf(home.getContentResolver()).registerInputStream(pdf,
                new ByteArrayInputStream("%PDF-1.4 survey report".getBytes(StandardCharsets.ISO_8859_1)));
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(pdf));
        submit(home, R.id.claim_submit_btn);

        assertEquals("Sucess", ShadowToast.getTextOfLatestToast());
        JSONObject claim = records("claims").getJSONObject(0);
        // The stored claim carries values from all three screens: 3 packages, P from picking
        // PILFIRAGE, R from picking Receiver, and the insurer chosen from the look-up list.
        assertEquals("CLM1001", claim.getString("claimNumber"));
        assertEquals("3", claim.getString("txtnoofpkgdly"));
        assertEquals("P", claim.getString("txtnloss"));
        assertEquals("INV-4410", claim.getString("txtinvno"));
        assertEquals("08-Nov-2026", claim.getString("txtinvdt"));
        assertEquals("Northstar Insurance", claim.getString("txtinsnamenon"));
        assertEquals("R", claim.getString("txtobn"));
        assertEquals("Receiver", text(home, R.id.edtObn));
        // The upload is stored as filename.pdf whatever the picked Uri is called; its size is the
        // 22 bytes of the registered text: 8 for the header, a space, 6 for survey, a space and 6
        // for report.
        assertEquals("filename.pdf", claim.getString("fileName"));
        assertEquals(22, claim.getInt("fileBytes"));
    }

    @Test
    public void refusedClaimShowsErrmsgAndFailedSendHidesLoading() throws Exception {
        HomeActivity home = claimThirdScreen("C1001", "100200301", "1", "3");
        submit(home, R.id.claim_submit_btn);
        assertEquals("Docket 100200301 is not delivered yet", alert());

        Utility.setSharedPrefStringData(RuntimeEnvironment.getApplication(), "SERVER_URL", "http://127.0.0.1:1");
        submit(home, R.id.claim_submit_btn);
        // The unreachable server yields the app's own connection message, and still no claim is
        // stored.
        assertEquals("Failed to connect server", alert());
        assertEquals(0, records("claims").length());
    }

    @Test
    public void claimFirstStepChecksTheBookingOfTheCustomersDocket() {
        HomeActivity home = claimFirstScreen("C2002", "100200302");
        // The docket look-up fills the booked package count; entering more delivered packages than
        // that is refused.
        assertEquals("5", text(home, R.id.bookedraise));
        type(home, R.id.pkgraise, "6");
        home.findViewById(R.id.btn_next1).performClick();
        assertEquals("Please Check No.of Pkg Delivered", ShadowToast.getTextOfLatestToast());
        type(home, R.id.pkgraise, "5");
        // With the package count accepted, the weight 61.5 is refused by the next check.
        type(home, R.id.weightraise, "61.5");
        home.findViewById(R.id.btn_next1).performClick();
        assertEquals("Please Check Actual Weight Delivered", ShadowToast.getTextOfLatestToast());

        type(home, R.id.docketraise, "100200300");   // booked by C1001
        waitFor(() -> !loading());
        // For a docket of another customer the look-up leaves the booked count empty.
        assertEquals("", text(home, R.id.bookedraise));
    }

    /**
     * The stored user id makes startApp land on HomeActivity; tab 1 is the raise side.
     */
    private HomeActivity complaintScreen() {
        loggedIn("9876543210");
        HomeActivity home = (HomeActivity) startApp();
        tap(home, "Raise Complaint");
        assertTrue(shownFragment(home) instanceof RaiseViewFragment);
        tab(home, 1);
        return home;
    }

    private void fillComplaint(HomeActivity home, String docket) {
        type(home, R.id.customerNameEdt, "Anita Rao");
        type(home, R.id.cityEdt, "B");
        // Typing the city starts a look-up, and its list dialog can only be picked from once
        // loading has closed.
        waitFor(() -> !loading());
        pick("BANGALORE");
        home.findViewById(R.id.edttypeCompalent).performClick();
        pick("Damage");
        type(home, R.id.raiseEmailEdt, "anita@mail.example");
        type(home, R.id.raiseContactEdt, "9876543210");
        type(home, R.id.raiseComment, "Two cartons crushed");
        type(home, R.id.raiseDocket, docket);
        type(home, R.id.raiseOrigin, "MUMBAI");
        type(home, R.id.raiseDestination, "BANGALORE");
    }

    private HomeActivity claimFirstScreen(String customer, String docket) {
        loggedIn("9876543210");
        HomeActivity home = (HomeActivity) startApp();
        tap(home, "Raise Claim");
        type(home, R.id.customerCode, customer);
        type(home, R.id.docketraise, docket);
        // The docket typed last triggers the booking look-up that the first step's checks compare
        // against.
        waitFor(() -> !loading());
        return home;
    }

    /** Fills the three claim screens up to the third one's submit. */
    private HomeActivity claimThirdScreen(String customer, String docket, String pkgs, String weight) {
        HomeActivity home = claimFirstScreen(customer, docket);
        type(home, R.id.pkgraise, pkgs);
        type(home, R.id.weightraise, weight);
        type(home, R.id.invicetraise, "INV-4410");
        home.findViewById(R.id.dateraise).performClick();
        // The date field opens a DatePickerDialog; setting it and pressing OK writes the date that
        // the claim later stores as day, short month and year.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, Calendar.NOVEMBER, 8);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        home.findViewById(R.id.btn_next1).performClick();
        idle();
        // Each Next is settled with idle alone, and the fragment change is asserted before typing,
        // since the next fields live in the new fragment.
        assertTrue(shownFragment(home) instanceof RaiseClaimSecondFragment);

        home.findViewById(R.id.edtRemark).performClick();
        pick("Yes");
        home.findViewById(R.id.edtNatural).performClick();
        pick("PILFIRAGE");
        type(home, R.id.emailraise, "anita@mail.example");
        type(home, R.id.mobileraise, "9876543210");
        home.findViewById(R.id.btn_nxt2).performClick();
        idle();
        assertTrue(shownFragment(home) instanceof RaiseClaimThirdFragment);

        // The insurer is typed as two text changes, and the look-up list is picked from only after
        // loading closes.
        type(home, R.id.edtInsurer, "N");
        type(home, R.id.edtInsurer, "No");
        waitFor(() -> !loading());
        pick("Northstar Insurance");
        home.findViewById(R.id.edtSurvey).performClick();
        pick("Yes");
        home.findViewById(R.id.edtObn).performClick();
        pick("Receiver");
        type(home, R.id.lossam, "12000");
        return home;
    }

    /**
     * Selects a tab of the raise/view pager and idles so its page is laid out before its fields
     * are looked up.
     */
    private void tab(HomeActivity home, int position) {
        ((TabLayout) home.findViewById(R.id.raisetablayout)).getTabAt(position).select();
        idle();
    }

}
