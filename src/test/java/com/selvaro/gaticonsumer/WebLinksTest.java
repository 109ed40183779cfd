/*
 * Checks that home tiles carrying a link and links inside the rate calculator's WebView leave the
 * app as ACTION_VIEW intents. assertOpens takes the next started activity from the home screen's
 * shadow and compares its action and data. Each test logs in, starts the app and keeps the
 * HomeActivity in the field.
 */
package com.selvaro.gaticonsumer;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.fragments.RateCalculateFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6's web links: home tiles with a link, and the links inside the html WebViews. */
public class WebLinksTest extends AppTestBase {

    private HomeActivity home;

    private void assertOpens(String link) {
        // getNextStartedActivity removes the intent it returns, so successive calls check
        // successive taps in order.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(link, intent.getDataString());
    }

    @Test
    public void productBusinessAndInvoiceTilesOpenTheirLinks() {
        loggedIn("9876543210");
        home = (HomeActivity) startApp();
        tap(home, "Bike Express");
        assertOpens("https://www.parcelco.example/mobile_icons/bike-express/");
        tap(home, "Freight Forwarding");
        assertOpens("https://www.parcelco.example/international-freight-forwarding/#new_tab");
        tap(home, "Download GST Invoice");
        // The GST invoice tile wraps its view intent in a chooser, so the link is read from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.freightco.example/tools/download-gst-invoice/", view.getDataString());
    }

    @Test
    public void linksInsideTheRateScreensHtmlOpenOutsideIt() {
        loggedIn("9876543210");
        home = (HomeActivity) startApp();
        tap(home, "Transit Time & Rate Calculator");
        assertTrue(shownFragment(home) instanceof RateCalculateFragment);
        WebView web = shownFragment(home).getView().findViewById(R.id.webView);
        // The client the fragment set on its WebView, called directly below as a link tap would
        // call it.
        WebViewClient client = shadowOf(web).getWebViewClient();

        // a tap on a link: the client takes it, the WebView does not load it
        String link = "https://www.freightco.example/tools/view-fuel-diesel-surcharge/";
        assertTrue(client.shouldOverrideUrlLoading(web, link));
        assertOpens(link);
    }
}
