/*
 * Drives the home screen through Robolectric with replies from the server and checks what it
 * shows. Each test starts from home(), which logs in the seeded number, launches the app and waits
 * until the first banner slider holds its banners, so later checks never see an empty pager. The
 * tests then read adapters, started intents, toasts and dialogs through Robolectric shadows. They
 * poll with waitFor where the screen fills in from a background reply, and idle the main looper
 * where the work is only posted.
 */
package com.selvaro.gaticonsumer;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.fragments.TrackShipmentFragment;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: Home's banner sliders and testimonials from the stand-in, banner taps, e-mail subscription. */
public class HomeTest extends AppTestBase {

    @Test
    public void bannersAndTestimonialsFillFromTheServerAndStayAfterAReload() {
        HomeActivity home = home();
        // row_a holds banners 0, 1, 2; row_b 1, 3; row_c 0, 4 (banners.tsv)
        assertEquals(2, pager(home, R.id.secondbaneerpager).getAdapter().getCount());
        assertEquals(2, pager(home, R.id.thirdbaneerpager).getAdapter().getCount());
        RecyclerView speaks = home.findViewById(R.id.speak_recyclerview);
        // The testimonials can arrive after the sliders, so the list is polled until its adapter
        // is set and holds all three rows.
        waitFor(() -> speaks.getAdapter() != null && speaks.getAdapter().getItemCount() == 3);
        assertNotNull(findText(speaks, "Cold chain deliveries reach every clinic on time."));
        // The customer slider gets one dot view per page, so the dot row's child count must equal
        // the pager's page count.
        assertEquals(pager(home, R.id.customerSecbaneerpager).getAdapter().getCount(),
                ((LinearLayout) home.findViewById(R.id.vcustomerSecDots)).getChildCount());

        // Counts the slider timer threads before the reload, as the baseline for the last check.
        int timers = timerThreads();
        tap(home, "Track Shipment");
        // Back pops at once: the reload shows the last reply again, then the new reply
        home.onBackPressed();
        RecyclerView reloaded = home.findViewById(R.id.speak_recyclerview);
        // Keeps the adapter the replayed reply set, so the wait below ends only once the fresh
        // reply has swapped in a new adapter.
        RecyclerView.Adapter<?> replayed = reloaded.getAdapter();
        waitFor(() -> reloaded.getAdapter() != replayed);
        assertEquals(3, reloaded.getAdapter().getItemCount());
        // the old view's slider timers stop, so the sliders run no more timers than before
        waitFor(() -> timerThreads() <= timers);
    }

    @Test
    public void aConnectivityChangeReloadsHomeButResumingDoesNot() {
        HomeActivity home = home();
        RecyclerView business = home.findViewById(R.id.businessRV);
        // Holds the adapter from the first load; a reload builds a new one, so comparing identity
        // tells whether home reloaded.
        RecyclerView.Adapter<?> before = business.getAdapter();
        // the system keeps its latest connectivity broadcast and hands it back to each registration
        home.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the posted receiver work so the reload has happened before the adapter is read
        // again.
        idle();
        RecyclerView.Adapter<?> reloaded = business.getAdapter();
        assertNotSame(before, reloaded);
        // A pause and resume cycle must leave the same adapter in place, which shows that resuming
        // alone does not fetch again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        idle();
        assertSame(reloaded, business.getAdapter());
    }

    @Test
    public void bannerTapsRouteByTheirLinkTo() {
        HomeActivity home = home();
        ViewPager first = pager(home, R.id.firstbaneerpager);
        // Page 2 of the first slider links to a web address, so tapping it starts a VIEW intent
        // for that address rather than opening a screen.
        page(first, 2).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.parcelco.example/offers/festive/", web.getDataString());

        // Page 0 links inside the app, so the tap swaps in the track-shipment fragment; idle lets
        // the fragment transaction run.
        page(first, 0).performClick();
        idle();
        assertTrue(shownFragment(home) instanceof TrackShipmentFragment);
    }

    @Test
    public void emailSubscriptionSucceedsOnceThenIsRefused() {
        HomeActivity home = home();
        EditText email = home.findViewById(R.id.email_txt);
        email.setText("news.reader@example.com");
        tap(home, "Subscribe");
        String thanks = "Thank you for subscribing to our newsletter";
        waitFor(() -> thanks.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(thanks, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The same address with different capitals must be refused, so the check ignores case.
        email.setText("News.Reader@example.com");
        tap(home, "Subscribe");
        // The refusal clears the field and shows no new toast, so the toast count stays at the one
        // from the first subscription.
        waitFor(() -> email.getText().length() == 0);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** Home of the seeded user once the first slider has its banners. */
    private HomeActivity home() {
        loggedIn("9876543210");
        HomeActivity home = (HomeActivity) startApp();
        // Waiting for the first row's three banners makes each test start with the home data
        // loaded.
        waitFor(() -> pager(home, R.id.firstbaneerpager).getAdapter().getCount() == 3);
        return home;
    }

    private static int timerThreads() {
        // java.util.Timer names its thread Timer- plus a serial number, so this counts the live
        // timer threads.
        return (int) Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    private static ViewPager pager(HomeActivity home, int id) {
        return home.findViewById(id);
    }

    /** Shows the pager's page at position and returns its view. */
    private View page(ViewPager pager, int position) {
        // Jumps without smooth scrolling so the scroll position lands on the page at once.
        pager.setCurrentItem(position, false);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // ViewPager lays its pages out side by side, so the shown page is the child whose left
            // edge equals the current horizontal scroll.
            if (child.getLeft() == pager.getScrollX()) {
                return child;
            }
        }
        // Reached when no child lines up with the scroll, as when that page is not laid out.
        throw new AssertionError("page " + position + " not shown");
    }
}
