/*
 * Checks the pickup request flow, the transit time and rate calculator, and the locate-us search
 * against the server routes behind backend, which a test can override or read. openShipping,
 * openRateCalculator and openLocateUs log in, start the app and reach a screen, storing the
 * activity in home, which field, pick, choose and rows all read. Look-up fields are filled with
 * choose when they show suggestions and with pick when the reply opens an alert list, and dates
 * are filled with pickDate. Results are read from the showing alert via shownMessage or from the
 * visible texts of the result list.
 */
package com.selvaro.gaticonsumer;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.fragments.LocationDetailFragment;
import com.selvaro.gaticonsumer.fragments.RaisePickupRequestFragment;
import com.selvaro.gaticonsumer.fragments.ShippingFragment;
import com.selvaro.gaticonsumer.fragments.TimeFinderDetailFragment;
import com.selvaro.gaticonsumer.model.PickupNum;
import com.selvaro.gaticonsumer.utilities.Utility;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTimePickerDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8-10: pickup request, transit time and rate calculator, locate us. */
public class PickupRateLocateTest extends AppTestBase {

    /**
     * Set by each open helper, or by a test itself, before any helper reads it.
     */
    private HomeActivity home;

    @Test
    public void pickupRequestGetsANumberSavedToTheHistory() throws Exception {
        // Seeds the saved history with one earlier number, so the test can check that the new
        // number is appended after it rather than replacing the list.
        ArrayList<PickupNum> history = new ArrayList<>();
        history.add(new PickupNum());
        history.get(0).setPickupNumber("5099999");
        Utility.savePickupArrayList(RuntimeEnvironment.getApplication(), history, "PICKUPHIS");
        openShipping();
        // Product and document type come from list dialogs that the fields open when tapped.
        pick(R.id.edtGatiProduct, "Express(Assured Delivery Date)");
        pick(R.id.edtGatiDocument, "Non Document");
        field(R.id.weightEdtRp).setText("4");
        choose(R.id.originRp, "Mum", "Mumbai");
        choose(R.id.degisnationRp, "Pun", "Pune");
        // One day ahead, which is the pickup date the server must then store.
        pickDate(R.id.edt_date, 1);
        tap(home, "Submit");

        waitFor(() -> shownMessage().contains("is your request number"));
        assertEquals("5100001 is your request number, Please save this number", shownMessage());
        // Reads the history back under the same key: the seeded entry stays first and the new
        // number follows.
        List<PickupNum> saved = Utility.getPickupArrayList(home, "PICKUPHIS");
        assertEquals("5099999", saved.get(0).getPickupNumber());
        assertEquals("5100001", saved.get(1).getPickupNumber());
        // Reads what the server stored for the pickup and checks each JSON field, including the
        // origin and destination codes sent for the two picked cities.
        String stored = get("/pickups");
        for (String part : new String[] {"\"RequestNo\":\"5100001\"", "\"city\":\"Mumbai\"", "\"state\":\"Maharashtra\"",
                "\"Origin\":\"BOM\"", "\"destination\":\"PNQ\"", "\"txtpickupdt\":\"" + inDays(1), "\"weight\":\"4\"", "\"shiptype\":\"Non Document\""}) {
            // The stored text is the assertion message, so a miss shows the whole body.
            assertTrue(stored, stored.contains(part));
        }
    }

    @Test
    public void pickupFormNeedsCityAndStatePickedFromTheLookUps() {
        loggedIn("9876543210");
        home = (HomeActivity) startApp();
        tap(home, "Pickup Request");
        assertTrue(shownFragment(home) instanceof RaisePickupRequestFragment);
        field(R.id.nameRp).setText("Anita Rao");
        field(R.id.addressRp).setText("4 Bank Street");
        // Goa finds nothing in the city look-up and the alert says so; with no city picked, Next
        // is refused.
        field(R.id.cityRp).setText("Goa");
        waitFor(() -> shownMessage().equals("No data found, Please enter correct city"));
        tap(home, "Next");
        assertEquals("Please Enter City...", ShadowToast.getTextOfLatestToast());

        pick(R.id.cityRp, "Mum", "Mumbai");
        tap(home, "Next");
        assertEquals("Please Enter State...", ShadowToast.getTextOfLatestToast());
        pick(R.id.stateRp, "kar", "Karnataka");
        // With city and state picked, Next reaches the pincode check, and this five-digit pincode
        // is refused.
        field(R.id.pincodeRp).setText("40009");
        tap(home, "Next");
        assertEquals("Please Enter Valid PinCode...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shippingShowsTheStandInsRefusalAndHidesTheSpinnerOnANetworkError() {
        openShipping();
        choose(R.id.originRp, "Mum", "Mumbai");
        // Choosing a suggested origin shows no toast.
        assertEquals(0, ShadowToast.shownToastCount());
        // A name that matches no suggestion is refused with a toast as it is typed; the exact name
        // then puts it right.
        field(R.id.originRp).setText("Mumbay");
        assertEquals("Origin not matched", ShadowToast.getTextOfLatestToast());
        field(R.id.originRp).setText("Mumbai");
        pick(R.id.edtGatiProduct, "student Express");
        pick(R.id.edtGatiDocument, "Document");
        // A weight of 0 is sent, and the alert shows the server's refusal text.
        field(R.id.weightEdtRp).setText("0");
        choose(R.id.degisnationRp, "Del", "New Delhi");
        pickDate(R.id.edt_date, 0);
        tap(home, "Submit");
        waitFor(() -> shownMessage().equals("Please enter a valid weight"));

        AtomicBoolean asked = new AtomicBoolean();
        // Makes every request to the pickup route fail on the server side; the app must then hide
        // its progress spinner and show its general error.
        backend.route("/gwebforms/SwiftlinejsonPickupRequest.jsp", request -> {
            asked.set(true);
            throw new IllegalStateException("down");
        });
        field(R.id.weightEdtRp).setText("2");
        tap(home, "Submit");
        // All three must hold together: the request reached the server, no progress dialog still
        // shows, and the error alert is up.
        waitFor(() -> asked.get() && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing())
                && shownMessage().equals("Something went Wrong... Try Again"));
    }

    @Test
    public void timePickerStartsAtTheHourOfTheDay() {
        // Saves the default zone so finally can restore it for the tests that follow.
        TimeZone zone = TimeZone.getDefault();
        // a zone where it is now past 15:00, an hour of the day that the 12-hour clock gives as 3
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // %+03d writes the offset with its sign and two digits: a UTC hour of 9 gives GMT+06:00
        // and local hour 15, and a UTC hour of 20 gives GMT-05:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 15 - utcHour)));
        try {
            openShipping();
            field(R.id.edt_time).performClick();
            idle();
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            // The picker must open at the local hour of the day, 15.
            assertEquals(15, ((ShadowTimePickerDialog) shadowOf(picker)).getHourOfDay());
            picker.updateTime(15, 5);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Setting 15:05 and confirming shows the 12-hour hour, the unpadded minute and PM.
            assertEquals("3 : 5 : PM", field(R.id.edt_time).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void transitTimeListsServicesWithTheirAssuredDates() {
        openRateCalculator();
        choose(R.id.edtOriginTime, "Mum", "Mumbai");
        AutoCompleteTextView destination = home.findViewById(R.id.edtDestinationTime);
        destination.setText("Delhi Cantonment");
        // The destination is looked up through the desSub button, and its single match fills the
        // adapter.
        home.findViewById(R.id.desSub).performClick();
        waitFor(() -> destination.getAdapter() != null);
        assertEquals(1, destination.getAdapter().getCount());
        pickDate(R.id.timedatecalender, 0);
        home.findViewById(R.id.submitTime).performClick();

        waitFor(() -> shownFragment(home) instanceof TimeFinderDetailFragment);
        idle();
        // Four values per service, the last being the date that many days from today in the form
        // inDays gives, for example 2 and inDays(2) for Premium.
        assertEquals(Arrays.asList("Premium", "250", "2", inDays(2), "Express", "140", "5", inDays(5)), rows());
    }

    @Test
    public void rateTabPricesTheWeightFromTheTable() {
        openRateCalculator();
        ((View) findText(home.getWindow().getDecorView(), "RATE").getParent()).performClick();
        idle();
        choose(R.id.originRate, "Mum", "Mumbai");
        choose(R.id.destinationRate, "Pun", "Pune");
        field(R.id.weightRate).setText("4");
        // Entering a valid weight shows no toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.submitRATE).performClick();

        waitFor(() -> shownFragment(home) instanceof TimeFinderDetailFragment);
        idle();
        // Rate rows give three values per service, without the date column of the transit rows.
        assertEquals(Arrays.asList("Premium", "550", "1", "Express", "320", "3"), rows());
    }

    @Test
    public void rateCalculatorTellsOfUnknownPlacesAndWeights() {
        openRateCalculator();
        choose(R.id.edtOriginTime, "Mum", "Mumbai");
        // A destination the look-up does not know shows the alert, and submitting is then refused
        // with a toast.
        field(R.id.edtDestinationTime).setText("Goa");
        waitFor(() -> shownMessage().equals("No data found, Please enter correct destination"));
        home.findViewById(R.id.submitTime).performClick();
        assertEquals("Please valid Destination...", ShadowToast.getTextOfLatestToast());

        choose(R.id.originRate, "Del", "New Delhi");
        choose(R.id.destinationRate, "Che", "Chennai");
        // No service carries 30 kg on this route, so submitting ends in the refusal toast.
        field(R.id.weightRate).setText("30");
        home.findViewById(R.id.submitRATE).performClick();
        waitFor(() -> "No service carries 30 kg, please call us".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void locateUsFindsOfficesByLocationAndByPincode() {
        openLocateUs();
        // A search for mumbai in lower case must still find the Mumbai offices and none from other
        // cities.
        field(R.id.edtLocation).setText("mumbai");
        home.findViewById(R.id.SubmitbtnLocation).performClick();
        waitFor(() -> shownFragment(home) instanceof LocationDetailFragment);
        idle();
        List<String> found = visibleTexts(shownFragment(home).getView());
        // found.toString() is the message, so a failure lists what was visible.
        assertTrue(found.toString(), found.containsAll(Arrays.asList("Plot 12, MIDC, Andheri East, Mumbai", "Mumbai Andheri",
                "andheri@courier.example", "9820000101", "Mumbai Fort")) && !found.contains("Pune Camp"));

        // Goes back to the locate form before the pincode search.
        home.onBackPressed();
        idle();
        field(R.id.pincodeEdt).setText("560066");
        home.findViewById(R.id.submitbtnPincode).performClick();
        waitFor(() -> shownFragment(home) instanceof LocationDetailFragment);
        idle();
        found = visibleTexts(shownFragment(home).getView());
        assertTrue(found.toString(), found.contains("Bengaluru Whitefield") && !found.contains("Mumbai Fort"));
    }

    @Test
    public void locateUsTellsWhenNothingIsFound() {
        openLocateUs();
        field(R.id.edtLocation).setText("Goa");
        home.findViewById(R.id.SubmitbtnLocation).performClick();
        waitFor(() -> shownMessage().equals("No operating units found in the given location"));
        field(R.id.pincodeEdt).setText("999999");
        home.findViewById(R.id.submitbtnPincode).performClick();
        waitFor(() -> shownMessage().equals("No operating units found in the given pincode"));
        // Four digits fail the six-digit pincode check.
        field(R.id.pincodeEdt).setText("5600");
        home.findViewById(R.id.submitbtnPincode).performClick();
        waitFor(() -> shownMessage().equals("Please enter a valid 6-digit pincode"));
    }

    /** Home -> Pickup Request tile -> the sender's form, filled with picked city and state -> Shipping. */
    private void openShipping() {
        // Stores the profile values in shared preferences before the activity starts, because the
        // form below is left with no typed name.
        loggedIn("9876543210");
        Utility.setSharedPrefStringData(RuntimeEnvironment.getApplication(), "FULLNAME", "Anita Rao");
        Utility.setSharedPrefStringData(RuntimeEnvironment.getApplication(), "EMAIL", "anita@example.com");
        Utility.setSharedPrefStringData(RuntimeEnvironment.getApplication(), "MOBILE_NUMBER", "9876543210");
        home = (HomeActivity) startApp();
        tap(home, "Pickup Request");
        field(R.id.addressRp).setText("4 Bank Street, Fort");
        pick(R.id.cityRp, "Mum", "Mumbai");
        pick(R.id.stateRp, "Mah", "Maharashtra");
        field(R.id.pincodeRp).setText("400001");
        tap(home, "Next");
        // With every field valid, Next must move on to the shipping form.
        assertTrue(shownFragment(home) instanceof ShippingFragment);
    }

    private void openRateCalculator() {
        loggedIn("9876543210");
        home = (HomeActivity) startApp();
        tap(home, "Transit Time & Rate Calculator");
    }

    private void openLocateUs() {
        loggedIn("9876543210");
        home = (HomeActivity) startApp();
        tap(home, "Locate/Find us");
    }

    private EditText field(int id) {
        return home.findViewById(id);
    }

    /** Types text in the field, which looks it up, and taps item in the list the reply opens. */
    private void pick(int id, String text, String item) {
        field(id).setText(text);
        // Typing starts the look-up, so the list is awaited without tapping the field again.
        pick(0, item);
    }

    /** Taps the field (when id is not 0) and then item in the list it shows. */
    private void pick(int id, String item) {
        // An id of 0 means the list is already on its way, as after typing, so there is nothing to
        // tap.
        if (id != 0) {
            field(id).performClick();
            idle();
        }
        // Waits for a showing alert that has a list view, because a message alert may be the
        // latest one.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        ShadowAlertDialog list = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The item is found by its exact text among the dialog's items.
        list.clickOnItem(Arrays.asList(list.getItems()).indexOf(item));
        idle();
    }

    /** Types text in the look-up field and, once the suggestions hold label, picks it. */
    private void choose(int id, String text, String label) {
        AutoCompleteTextView field = home.findViewById(id);
        field.setText(text);
        // Waits until the first suggestion contains the typed text, ignoring case, so an adapter
        // left from an earlier look-up is not taken as this reply.
        waitFor(() -> field.getAdapter() != null && field.getAdapter().getCount() > 0
                && field.getAdapter().getItem(0).toString().toLowerCase().contains(text.toLowerCase()));
        // Setting the full label counts as picking it, because the field checks the typed value
        // against its suggestions.
        field.setText(label);
        idle();
    }

    /** Opens the date picker of the field, sets it days after today, a day it offers, and takes that day. */
    private void pickDate(int id, int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        field(id).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The chosen day must not lie past the picker's latest allowed date.
        assertTrue(day.getTimeInMillis() <= picker.getDatePicker().getMaxDate());
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Confirms through the positive button, as a user would.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The message of the alert showing now, or "". */
    private static String shownMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Gives "" when no alert shows or it has no message, so waitFor can compare it without
        // null checks.
        return dialog != null && dialog.isShowing() && shadowOf(dialog).getMessage() != null ? shadowOf(dialog).getMessage().toString() : "";
    }

    private List<String> rows() {
        return visibleTexts(home.findViewById(R.id.timerecyclerView));
    }

    private static String inDays(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, days);
        // Day, English month abbreviation and four-digit year, the form the stored pickup and the
        // transit rows use.
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(date.getTime());
    }

    private String get(String path) throws Exception {
        // Reads the body at that backend path as UTF-8 text; try-with-resources closes the stream.
        try (InputStream in = new URL(backend.url() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
