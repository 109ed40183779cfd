package com.selvaro.gaticonsumer.utilities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Scales a bitmap to a target size, either cropping it to fill the size (CROP) or fitting all of
 * it inside the size (FIT).
 */
public class ScalingUtilities {

    public enum ScalingLogic {
        CROP, FIT
    }

    /**
     * Sample size for BitmapFactory.Options.inSampleSize that keeps the decoded image at least as
     * large as the target wherever the scaling logic needs it.
     */
    public static int calculateSampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight,
                                          ScalingLogic scalingLogic) {
        if (dstWidth <= 0 || dstHeight <= 0) {
            return 1;
        }
        float srcAspect = (float) srcWidth / (float) srcHeight;
        float dstAspect = (float) dstWidth / (float) dstHeight;
        boolean byWidth = scalingLogic == ScalingLogic.FIT ? srcAspect > dstAspect : srcAspect <= dstAspect;
        int sampleSize = byWidth ? srcWidth / dstWidth : srcHeight / dstHeight;
        return Math.max(1, sampleSize);
    }

    /**
     * Draws the bitmap into a new one of the target size (CROP) or of the largest size with the
     * same aspect that fits in the target (FIT).
     */
    public static Bitmap createScaledBitmap(Bitmap unscaledBitmap, int dstWidth, int dstHeight,
                                            ScalingLogic scalingLogic) {
        int srcWidth = unscaledBitmap.getWidth();
        int srcHeight = unscaledBitmap.getHeight();
        float srcAspect = (float) srcWidth / (float) srcHeight;
        float dstAspect = (float) dstWidth / (float) dstHeight;

        Rect srcRect;
        Rect dstRect;
        if (scalingLogic == ScalingLogic.CROP) {
            // Keep the middle part of the source that has the target's aspect.
            if (srcAspect > dstAspect) {
                int width = (int) (srcHeight * dstAspect);
                int left = (srcWidth - width) / 2;
                srcRect = new Rect(left, 0, left + width, srcHeight);
            } else {
                int height = (int) (srcWidth / dstAspect);
                int top = (srcHeight - height) / 2;
                srcRect = new Rect(0, top, srcWidth, top + height);
            }
            dstRect = new Rect(0, 0, dstWidth, dstHeight);
        } else {
            srcRect = new Rect(0, 0, srcWidth, srcHeight);
            if (srcAspect > dstAspect) {
                dstRect = new Rect(0, 0, dstWidth, Math.max(1, (int) (dstWidth / srcAspect)));
            } else {
                dstRect = new Rect(0, 0, Math.max(1, (int) (dstHeight * srcAspect)), dstHeight);
            }
        }

        Bitmap scaledBitmap = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.drawBitmap(unscaledBitmap, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaledBitmap;
    }
}
