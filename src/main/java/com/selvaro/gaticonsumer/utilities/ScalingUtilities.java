package com.selvaro.gaticonsumer.utilities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Scales a bitmap to a target size, cropping it to fill the size (CROP).
 */
public class ScalingUtilities {

    public enum ScalingLogic {
        CROP
    }

    /**
     * Sample size for BitmapFactory.Options.inSampleSize that keeps the decoded image at least as
     * large as the target on the side that the crop keeps whole.
     */
    public static int calculateSampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight,
                                          ScalingLogic scalingLogic) {
        float srcAspect = (float) srcWidth / (float) srcHeight;
        float dstAspect = (float) dstWidth / (float) dstHeight;
        int sampleSize = srcAspect <= dstAspect ? srcWidth / dstWidth : srcHeight / dstHeight;
        return Math.max(1, sampleSize);
    }

    /**
     * Draws the middle part of the bitmap that has the target's aspect into a new one of the
     * target size.
     */
    public static Bitmap createScaledBitmap(Bitmap unscaledBitmap, int dstWidth, int dstHeight,
                                            ScalingLogic scalingLogic) {
        int srcWidth = unscaledBitmap.getWidth();
        int srcHeight = unscaledBitmap.getHeight();
        float srcAspect = (float) srcWidth / (float) srcHeight;
        float dstAspect = (float) dstWidth / (float) dstHeight;

        Rect srcRect;
        if (srcAspect > dstAspect) {
            int width = (int) (srcHeight * dstAspect);
            int left = (srcWidth - width) / 2;
            srcRect = new Rect(left, 0, left + width, srcHeight);
        } else {
            int height = (int) (srcWidth / dstAspect);
            int top = (srcHeight - height) / 2;
            srcRect = new Rect(0, top, srcWidth, top + height);
        }
        Rect dstRect = new Rect(0, 0, dstWidth, dstHeight);

        Bitmap scaledBitmap = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.drawBitmap(unscaledBitmap, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaledBitmap;
    }
}
