/*
 * Opens the info screens reached from the home screen's slide menu and tools row, and checks what
 * they show and which intents their taps start. openMenu logs in, starts the app and clicks the
 * slide menu at the entry's row, and it sets home, which every later call reads. started() takes
 * the next intent the home activity started. Each call consumes one intent, in the order the taps
 * made them.
 */
package com.selvaro.gaticonsumer;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.fragments.CareersFragment;
import com.selvaro.gaticonsumer.fragments.ContactUsFragment;
import com.selvaro.gaticonsumer.fragments.ConvertWeightFragment;
import com.selvaro.gaticonsumer.fragments.EssMatrixFragment;
import com.selvaro.gaticonsumer.fragments.FaqFragmentNew;
import com.selvaro.gaticonsumer.fragments.JobDescriptionFragment;
import com.selvaro.gaticonsumer.fragments.TermsAndConditionFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: the menu's careers, contact, FAQ and convert-weight screens, and the tools row's PDFs. */
public class InfoScreensTest extends AppTestBase {

    /**
     * Set by openMenu or by a test itself; started() and the checks read it, so it must be
     * assigned first.
     */
    private HomeActivity home;

    /** Home, then the slide menu's entry with this name. */
    private void openMenu(String entry) {
        loggedIn("9876543210");
        home = (HomeActivity) startApp();
        ListView menu = home.findViewById(R.id.lvSlideMenu);
        // Assumes the menu rows follow the order of the slide_menu_items array, so the entry's
        // index there is its row position.
        int position = Arrays.asList(home.getResources().getStringArray(R.array.slide_menu_items)).indexOf(entry);
        // Builds the row view and passes the position as the id too, then clicks the list as a tap
        // on that row would.
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        idle();
    }

    private Intent started() {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void careersRowsOpenJobDescription() {
        openMenu("Careers");
        assertTrue(shownFragment(home) instanceof CareersFragment);
        // Six job rows load; tapping "View" opens the job description while the title stays the
        // careers title.
        assertEquals(6, ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        tap(home, "View");
        assertTrue(shownFragment(home) instanceof JobDescriptionFragment);
        assertEquals(home.getString(R.string.career), home.mTxtFragmentTitle.getText().toString());
    }

    @Test
    public void contactTapsDialMailBrowseAndMap() {
        openMenu("Contact Us");
        assertTrue(shownFragment(home) instanceof ContactUsFragment);

        tap(home, "1800 000 0000");
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:1800 000 0000", dial.getDataString());
        tap(home, "1800 555 0199");
        assertEquals("tel:1800 555 0199", started().getDataString());
        // The number shown with commas dials as digits only, giving tel:18005550100, while the two
        // above keep their spaces.
        tap(home, "1800,555,0100");
        assertEquals("tel:18005550100", started().getDataString());

        tap(home, "Send e-mail");
        // The e-mail goes through a chooser, so the SEND intent is inside it as EXTRA_INTENT.
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"support@company.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // The social icons open their pages as VIEW intents on web links.
        home.findViewById(R.id.imgContactFacebook).performClick();
        Intent browse = started();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://www.facebook.com/examplecompany", browse.getDataString());
        // no app here opens the company page, so the plain profile link is used
        home.findViewById(R.id.imgContactLinkedIn).performClick();
        assertEquals("http://www.linkedin.com/profile/view?id=you", started().getDataString());

        tap(home, "Show on map");
        Intent map = started();
        // The map tap opens a geo URI; only the coordinates before any query part are compared.
        assertEquals("geo", map.getData().getScheme());
        assertEquals("12.345678,98.765432", map.getData().getSchemeSpecificPart().split("\\?")[0]);
    }

    @Test
    public void faqQuestionTapExpandsItsAnswer() {
        openMenu("FAQ");
        assertTrue(shownFragment(home) instanceof FaqFragmentNew);
        ExpandableListView list = home.findViewById(R.id.lvExp);
        // All 28 groups start collapsed, so the answer is not yet among the list's views.
        assertEquals(28, list.getExpandableListAdapter().getGroupCount());
        String answer = "The Risk which has to be owned by Customer for transit Shipment.";
        assertNull(findText(list, answer));

        tapRow(list, "What is Shipper Risk/Owner Risk ?");
        // The tapped question is group 0; a second tap must collapse it again.
        assertTrue(list.isGroupExpanded(0));
        assertNotNull(findText(list, answer));
        tapRow(list, "What is Shipper Risk/Owner Risk ?");
        assertFalse(list.isGroupExpanded(0));
    }

    /** Taps the list row that shows text, as the list hands a touch on it to its item click. */
    private void tapRow(ListView list, String text) {
        View label = findText(list, text);
        assertNotNull("no row \"" + text + "\"", label);
        // Walks up from the matched label to the list's direct child, the row view that an item
        // click passes along.
        while (label.getParent() != list) {
            label = (View) label.getParent();
        }
        // The row's position and adapter id are passed just as the list passes them for a touch.
        int position = list.getPositionForView(label);
        list.performItemClick(label, position, list.getItemIdAtPosition(position));
        idle();
    }

    @Test
    public void everyUnitPickerWritesTheChosenUnitIntoItsField() {
        openMenu("Convert Weight");
        assertTrue(shownFragment(home) instanceof ConvertWeightFragment);
        // The three lists line up by index: the picker of fields[i] is clicked at positions[i] and
        // must write picked[i], for example item 1 of the first centimetre picker gives Meter.
        List<Integer> fields = Arrays.asList(R.id.edtcentimiter, R.id.edtseccentimiter, R.id.edtsqCentimiter,
                R.id.edtsqCentimiter2, R.id.edtgram, R.id.edtgram2, R.id.edtliters, R.id.edtliters2);
        List<String> picked = Arrays.asList("Meter", "Foot", "Sq.meter", "Sq.yard", "Lb", "Oz", "Cubic centimeter", "Gallon");
        List<Integer> positions = Arrays.asList(1, 2, 1, 3, 1, 2, 1, 0);
        for (int i = 0; i < fields.size(); i++) {
            EditText field = home.findViewById(fields.get(i));
            field.performClick();
            // Each field tap opens a new list dialog, so the latest alert is this field's picker.
            AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(picker).clickOnItem(positions.get(i));
            idle();
            // Picking an item must also close the picker.
            assertFalse(picker.isShowing());
            assertEquals(picked.get(i), field.getText().toString());
        }
    }

    @Test
    public void toolsRowOpensTermsAndEssMatrixPdfs() {
        // Starts from home without the menu, since both PDFs open from tiles on home.
        loggedIn("9876543210");
        home = (HomeActivity) startApp();
        tap(home, "Terms & Conditions");
        assertTrue(shownFragment(home) instanceof TermsAndConditionFragment);
        assertEquals(home.getString(R.string.term_and_conditions), home.mTxtFragmentTitle.getText().toString());
        // Each PDF screen must hold a pdfView inside its fragment's view.
        assertNotNull(shownFragment(home).getView().findViewById(R.id.pdfView));

        // Back returns to home so the second tile can be tapped.
        home.onBackPressed();
        idle();
        tap(home, "Extra Service Locations");
        assertTrue(shownFragment(home) instanceof EssMatrixFragment);
        assertEquals("ESS_matrix", home.mTxtFragmentTitle.getText().toString());
        assertNotNull(shownFragment(home).getView().findViewById(R.id.pdfView));
    }
}
