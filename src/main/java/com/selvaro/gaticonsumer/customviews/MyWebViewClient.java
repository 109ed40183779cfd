package com.selvaro.gaticonsumer.customviews;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvaro.gaticonsumer.activites.HomeActivity;

/**
 * WebViewClient for the small static html blocks of the rate, time and locate screens. A link
 * tapped inside the html never loads in that WebView: web links (http, https) open through
 * HomeActivity.goToUrl like the app's tiles, tel: links open the dialer and any other scheme
 * (mailto: and the like) is handed to the app that views it. Pages loaded by code (loadData) are
 * not affected.
 */
public class MyWebViewClient extends WebViewClient {

    private Context context;

    public MyWebViewClient(Context context) {
        this.context = context;
    }

    /**
     * The String form is the one called on every API level: from API 24 the framework's
     * WebResourceRequest form falls back to it.
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        try {
            if (scheme.equals("http") || scheme.equals("https")) {
                HomeActivity.goToUrl(context, url.trim(), false);
            } else {
                Intent intent = new Intent(scheme.equals("tel") ? Intent.ACTION_DIAL : Intent.ACTION_VIEW, uri);
                // A context that is not an activity can start one only in a new task.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            // No app handles this scheme; the tap is ignored rather than loading it here.
            e.printStackTrace();
        }
        return true;
    }
}
