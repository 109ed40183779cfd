package com.selvaro.gaticonsumer;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.fragments.RateCalculateFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6's web links: home tiles with a link, and the links inside the html WebViews. */
public class WebLinksTest extends AppTestBase {

    private HomeActivity home;

    private void assertOpens(String link) {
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
        WebViewClient client = shadowOf(web).getWebViewClient();

        List<String> links = new ArrayList<>();
        // the resource compiler drops the quotes around the attribute values
        Matcher href = Pattern.compile("href=\"?([^\"\\s>]+)").matcher(home.getString(R.string.html2));
        while (href.find()) {
            links.add(href.group(1));
        }
        assertEquals(2, links.size());
        for (String link : links) {
            // a tap on a link: the client takes it, the WebView does not load it
            assertTrue(client.shouldOverrideUrlLoading(web, link));
            assertOpens(link);
        }
    }
}
