/*
 * Stand-in for the library com.github.barteksc:android-pdf-viewer (class PDFView), not the real
 * thing: only the calls this app makes (fromAsset(name).load()), written from its callers.
 * Rendering pages is not rebuilt; the view reads the document from the app's assets.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * A view that shows a PDF document from the app's assets. load() reads the asset; a failure is
 * logged, as the code sets no error listener.
 */
public class PDFView extends View {

    private static final String TAG = "PDFView";

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the configuration of a document read from assets/{@code assetName}.
     */
    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    private void loadAsset(String name) {
        try {
            InputStream in = getContext().getAssets().open(name);
            try {
                byte[] buffer = new byte[8192];
                while (in.read(buffer) != -1) {
                    // the whole document is read; pages are not rendered here
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot load " + name, e);
        }
        invalidate();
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
