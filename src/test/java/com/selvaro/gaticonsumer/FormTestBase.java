package com.selvaro.gaticonsumer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Form filling for the complaint, claim, feedback, enquiry and partner tests. */
public abstract class FormTestBase extends AppTestBase {

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the button and waits until the reply has closed the loading dialog. */
    protected void submit(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitFor(() -> !loading());
    }

    protected static boolean loading() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** Picks the item in the list dialog shown last. */
    protected void pick(String item) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter items = dialog.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (item.equals(String.valueOf(items.getItem(i)))) {
                shadowOf(dialog).clickOnItem(i);
                idle();
                return;
            }
        }
        fail("no " + item + " to pick");
    }

    /** Opens the side menu and taps its item. */
    protected void openMenuItem(Activity home, String item) {
        home.findViewById(R.id.ivMenu).performClick();
        // Robolectric draws no animation frames: the drawer's slide is finished at once
        ((DrawerLayout) home.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        idle();
        ListView menu = home.findViewById(R.id.lvSlideMenu);
        int position = menu.getPositionForView(AppTestBase.findText(menu, item));
        menu.performItemClick(menu.getChildAt(position - menu.getFirstVisiblePosition()), position, position);
        idle();
    }

    protected static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("no alert shown", dialog != null && dialog.isShowing());
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /** What the stand-in stored of kind, from its GET /records/<kind>. */
    protected JSONArray records(String kind) throws Exception {
        try (InputStream in = new URL(backend.url() + "/records/" + kind).openStream()) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
