/*
 * Exercises docket tracking from the home track box and the Track Shipment tabs: status online by
 * docket or by reference, SMS alerts and e-mail alerts. It also covers docket details with the POD
 * download and the history list. home() stores the HomeActivity in a field that every other helper
 * reads, so each test calls it first. Each click is followed by idle() so pending work runs before
 * anything is read. Replies are awaited with waitFor, either on the fragment shown or on the
 * latest showing alert. Expected texts are the data the backend answers with, and backend.outbox()
 * shows the SMS it sent.
 */
package com.selvaro.gaticonsumer;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.fragments.DocketDetailsFragment;
import com.selvaro.gaticonsumer.fragments.DocketHistoryFragment;
import com.selvaro.gaticonsumer.fragments.RefDetailFragment;
import com.selvaro.gaticonsumer.model.PickupNum;
import com.selvaro.gaticonsumer.utilities.Utility;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: tracking from the home box and the Track Shipment tabs, docket details with the POD, the history. */
public class TrackingTest extends AppTestBase {

    /**
     * Null until home() runs; fill, click, details and tapRow all rely on it.
     */
    private HomeActivity home;

    private HomeActivity home() {
        loggedIn("9876543210");
        // Logs in a fixed mobile number and starts the app, keeping the home screen it lands on.
        return home = (HomeActivity) startApp();
    }

    private void fill(int id, String text) {
        ((EditText) home.findViewById(id)).setText(text);
    }

    /**
     * idle() after the click lets queued main-thread work run before the next step reads the
     * screen.
     */
    private void click(int id) {
        home.findViewById(id).performClick();
        idle();
    }

    private void trackFromHome(String number) {
        fill(R.id.dockttrack_txt, number);
        click(R.id.track_btn);
    }

    private List<String> details() {
        // Waits for both the fragment and its view, since a fragment can be current before its
        // view exists; idle() then lets the reply fill the view before its texts are collected.
        waitFor(() -> shownFragment(home) instanceof DocketDetailsFragment && shownFragment(home).getView() != null);
        idle();
        return visibleTexts(shownFragment(home).getView());
    }

    /** The destination that the docket details show. */
    private String destination() {
        return ((TextView) shownFragment(home).getView().findViewById(R.id.tvDest)).getText().toString();
    }

    /** The message of the alert that the reply brings up (not the loading spinner). */
    private String alert() {
        waitFor(() -> {
            Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // ProgressDialog is itself an AlertDialog, so without this check the loading spinner
            // would count as the reply's alert.
            return dialog != null && !(dialog instanceof ProgressDialog) && dialog.isShowing();
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Dismissed before returning, so a later alert() cannot be satisfied by this still-showing
        // dialog.
        dialog.dismiss();
        return shadowOf(dialog).getMessage().toString();
    }

    /** Taps the history row that shows text (the row takes the click, not its label). */
    private void tapRow(String text) {
        // findText gives the label, and its parent is the row that takes the click.
        View label = findText(shownFragment(home).getView(), text);
        assertNotNull("no row " + text, label);
        ((View) label.getParent()).performClick();
        idle();
    }

    private void trackShipmentTab(int position) {
        tap(home, "Track Shipment");
        // Tab positions as the tests use them: 0 status online, 1 SMS alert, 2 e-mail alert.
        tab(position);
    }

    private void tab(int position) {
        ((TabLayout) home.findViewById(R.id.tracktablayout)).getTabAt(position).select();
        idle();
    }

    @Test
    public void homeTrackBoxShowsDocketDetailsAndSavesTheNumber() {
        home();
        // Nine digits pass the local checks, and after a successful track the number is the first
        // history entry.
        trackFromHome("100200300");
        List<String> shown = details();
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("100200300", "REF-7781", "Anita Rao", "MUMBAI",
                "BANGALORE", "Delivered", "12-11-2026 10:15", "Received in good condition", "MUMBAI HUB", "Dispatched")));
        assertEquals("BANGALORE", destination());
        assertEquals("100200300", Utility.getArrayList(home, "DOCKETHIS").get(0).getNumber());
    }

    @Test
    public void homeTrackBoxChecksTheNumberAndShowsTheServersError() {
        home();
        // A blank entry fails the empty check and five digits fail the 9-digit rule; both are
        // stopped by a toast and neither is saved, so the history stays null. 999999999 passes
        // both checks, so the server's not-found error comes back in an alert.
        trackFromHome(" ");
        assertEquals("Please Enter Docket Number", ShadowToast.getTextOfLatestToast());
        trackFromHome("10020");
        assertEquals("Docket No. should be 9 digits", ShadowToast.getTextOfLatestToast());
        assertNull(Utility.getArrayList(home, "DOCKETHIS"));
        trackFromHome("999999999");
        assertEquals("Docket No. 999999999 not found", alert());
    }

    @Test
    public void severalDocketsInOneNumberEachGetTheirOwnTransitRowsAndError() {
        home();
        // Two dockets in one comma-separated entry: the details must show the second docket's
        // transit row and not the first's, so each docket gets its own rows.
        trackFromHome("100200300,100200302");
        List<String> shown = details();
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("100200302", "KOLKATA HUB")) && !shown.contains("MUMBAI HUB"));
        home.onBackPressed();
        home.onBackPressed();
        idle();
        // One known and one unknown docket: the unknown one's error is what the user sees.
        trackFromHome("100200300,999999999");
        assertEquals("Docket No. 999999999 not found", alert());
        home.onBackPressed();
        idle();

        // Both comma-separated entries tracked above, including the one that failed, appear as
        // history rows, and a tap tracks them again with the same results.
        tap(home, "Docket & Pickup Request History");
        tapRow("100200300,100200302");
        shown = details();
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("100200302", "KOLKATA HUB")) && !shown.contains("MUMBAI HUB"));
        home.onBackPressed();
        home.onBackPressed();
        idle();
        tapRow("100200300,999999999");
        assertEquals("Docket No. 999999999 not found", alert());
    }

    @Test
    public void statusOnlineTracksByDocketAndByReference() {
        home();
        trackShipmentTab(0);
        fill(R.id.edtDocketNumber, "100200301,100200303");
        click(R.id.docketSubmit);
        List<String> shown = details();
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("100200303", "Meera Iyer", "HYDERABAD", "PUNE", "Booked"))
                && !shown.contains("PUNE HUB"));
        assertEquals("PUNE", destination());
        // The history keeps the whole comma-separated entry as one number.
        assertEquals("100200301,100200303", Utility.getArrayList(home, "DOCKETHIS").get(0).getNumber());
        home.onBackPressed();
        home.onBackPressed();
        idle();
        fill(R.id.edtDocketNumber, "100200303,888777666");
        click(R.id.docketSubmit);
        assertEquals("Docket No. 888777666 not found", alert());

        home.onBackPressed();
        idle();
        click(R.id.refradiobtn);
        // The reference is typed in lower case and still matches the seeded reference, and the
        // result lists dockets, places, statuses and dates in RefDetailFragment.
        fill(R.id.refNumberEdt, "ref-7781");
        fill(R.id.reciverNameEdt, "Anita Rao");
        click(R.id.refSubmit);
        waitFor(() -> shownFragment(home) instanceof RefDetailFragment);
        idle();
        shown = visibleTexts(shownFragment(home).getView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("100200300", "BANGALORE", "Delivered",
                "100200301", "CHENNAI", "In Transit", "14-11-2026")));
    }

    @Test
    public void referenceWithoutMatchShowsNoData() {
        home();
        trackShipmentTab(0);
        click(R.id.refradiobtn);
        fill(R.id.refNumberEdt, "REF-7781");
        // The same reference with a different receiver name matches nothing, which ends in a toast
        // rather than an alert.
        fill(R.id.reciverNameEdt, "Vikram Shah");
        click(R.id.refSubmit);
        waitFor(() -> "No Data Found..".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void smsAlertIsRegisteredAndConfirmedByText() {
        home();
        trackShipmentTab(1);
        // radio2 is selected before the fields are filled; the confirmation then names the
        // consignee.
        click(R.id.radio2);
        fill(R.id.edtDocketNumberSa, "100200301");
        fill(R.id.edtMobileSa, "9123456780");
        click(R.id.txt_SubmitSa);
        assertEquals("SMS alerts for docket 100200301 (In Transit) will be sent to the consignee on 9123456780", alert());
        // Exactly one SMS leaves the backend: to the given mobile, with the docket's status and
        // route.
        assertEquals(Arrays.asList("9123456780: Docket 100200301: In Transit, MUMBAI to CHENNAI. Its updates will follow here."),
                backend.outbox());
    }

    @Test
    public void emailAlertIsRegistered() {
        home();
        trackShipmentTab(2);
        fill(R.id.edtDocketNumber_Ea, "100200302");
        fill(R.id.Mobile_Ea, "9123456780");
        fill(R.id.EmailEa, "vikram@example.com");
        click(R.id.Submit_Ea);
        assertEquals("E-mail alerts for docket 100200302 (Delivered) will be sent to vikram@example.com", alert());
    }

    @Test
    public void alertErrorsAreMappedToTheAppsPromptOrShownAsSent() {
        home();
        trackShipmentTab(1);
        fill(R.id.edtDocketNumberSa, "12345");
        fill(R.id.edtMobileSa, "9123456780");
        click(R.id.txt_SubmitSa);
        // A 5-digit docket gets the app's own prompt in an alert.
        assertEquals("Check the Docket Number", alert());
        fill(R.id.edtDocketNumberSa, "100200301");
        click(R.id.txt_SubmitSa);
        // The first valid submit registers the alert; its confirmation is dismissed unread.
        alert();
        fill(R.id.edtDocketNumberSa, "100200301");
        fill(R.id.edtMobileSa, "9123456780");
        click(R.id.txt_SubmitSa);
        // Repeating the same docket and mobile is refused, and the server's message is shown as it
        // is.
        assertEquals("SMS alert already registered for docket 100200301 on 9123456780", alert());

        tab(2);
        // The e-mail tab maps a short docket number to the same prompt.
        fill(R.id.edtDocketNumber_Ea, "12345");
        fill(R.id.Mobile_Ea, "9123456780");
        fill(R.id.EmailEa, "vikram@example.com");
        click(R.id.Submit_Ea);
        assertEquals("Check the Docket Number", alert());
    }

    @Test
    public void podLabelDownloadsThePodLinkOnceStorageIsGranted() {
        home();
        trackFromHome("100200300");
        details();
        click(R.id.podtxt);
        // A tap on the POD label first asks for write storage permission.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        // Granted in the application before the result is passed on, so a permission check made
        // while handling the result finds it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});

        DownloadManager dm = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
        // One download request is queued, pointing at the docket's POD file.
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals("https://www.parcelco.example/pod/100200300.pdf", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
    }

    @Test
    public void historyListsSavedDocketsAndPickupsAndTracksATappedDocket() {
        home();
        trackFromHome("100200302");
        details();
        home.onBackPressed();
        idle();
        ArrayList<PickupNum> pickups = new ArrayList<>();
        PickupNum pickup = new PickupNum();
        pickup.setPickupNumber("PK100045");
        pickups.add(pickup);
        // A pickup number is saved directly under PICKUPHIS, so the history can be checked to show
        // pickups next to dockets.
        Utility.savePickupArrayList(home, pickups, "PICKUPHIS");

        tap(home, "Docket & Pickup Request History");
        assertTrue(shownFragment(home) instanceof DocketHistoryFragment);
        assertNotNull(findText(shownFragment(home).getView(), "PK100045"));
        // A tapped docket row tracks that docket again and opens its details.
        tapRow("100200302");
        assertTrue(details().containsAll(Arrays.asList("100200302", "Vikram Shah", "KOLKATA HUB", "Damage noted at delivery")));
        assertEquals("KOLKATA", destination());
    }
}
