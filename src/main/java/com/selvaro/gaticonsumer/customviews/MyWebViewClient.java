package com.selvaro.gaticonsumer.customviews;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvaro.gaticonsumer.activites.HomeActivity;

/**
 * WebViewClient for the small static html blocks of the rate, time and locate screens. A link
 * tapped inside the html never loads in that WebView: it opens through HomeActivity.goToUrl like
 * the app's tiles. Pages loaded by code (loadData) are not affected.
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
        HomeActivity.goToUrl(context, url, false);
        return true;
    }
}
