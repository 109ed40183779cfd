/*
 * Stand-in for the library com.github.barteksc:android-pdf-viewer (class PDFView), not the real
 * thing: only the calls this app makes (fromAsset(name).load()), written from its callers.
 * Rendering pages is not rebuilt; the view opens and checks the document and keeps what it read.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A view that shows a PDF document from the app's assets. load() reads the asset, checks that it
 * starts with %PDF and counts its page objects ("/Type /Page", not "/Type /Pages"). The asset
 * name, the page count and, when loading failed, the error stay readable. A failure is logged,
 * as the code sets no error listener.
 */
public class PDFView extends View {

    private static final String TAG = "PDFView";
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private String assetName;
    private int pageCount;
    private boolean loaded;
    private Exception loadError;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the configuration of a document read from assets/{@code assetName}.
     */
    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public String getAssetName() {
        return assetName;
    }

    public int getPageCount() {
        return pageCount;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public Exception getLoadError() {
        return loadError;
    }

    private void loadAsset(String name) {
        assetName = name;
        pageCount = 0;
        loaded = false;
        loadError = null;
        try {
            byte[] bytes = readAsset(name);
            // ISO-8859-1 maps each byte to one char, so binary streams do not disturb the search.
            String text = new String(bytes, "ISO-8859-1");
            if (!text.startsWith("%PDF")) {
                throw new IOException("Asset " + name + " is not a PDF document");
            }
            Matcher matcher = PAGE.matcher(text);
            int pages = 0;
            while (matcher.find()) {
                pages++;
            }
            pageCount = pages;
            loaded = true;
            Log.d(TAG, "loaded " + name + ", " + pages + " page(s)");
        } catch (IOException e) {
            loadError = e;
            Log.e(TAG, "cannot load " + name, e);
        }
        invalidate();
    }

    private byte[] readAsset(String name) throws IOException {
        InputStream in = getContext().getAssets().open(name);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * The document chosen by fromAsset; load() reads it into the view.
     */
    public class Configurator {

        private final String assetName;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public void load() {
            loadAsset(assetName);
        }
    }
}
