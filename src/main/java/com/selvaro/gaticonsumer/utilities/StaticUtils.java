package com.selvaro.gaticonsumer.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image helpers for the profile photo: the file behind a picked Uri, a resized decode and the
 * compressed bytes of a bitmap.
 */
public class StaticUtils {

    /**
     * Returns the file system path of the picked image's Uri, or null (see FileUtils.getPath).
     */
    public static String getPath(Context context, Uri uri) {
        return FileUtils.getPath(context, uri);
    }

    /**
     * The bitmap as JPEG bytes at quality 90.
     */
    public static byte[] getBytesFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        return stream.toByteArray();
    }

    /**
     * Decodes the image (from the Uri, or from the path when there is no Uri) scaled to
     * dstWidth x dstHeight with the scaling logic. With rotationNeeded and a known path, the EXIF
     * orientation of the file is applied so the photo stands upright. Returns null when the image
     * cannot be read.
     */
    public static Bitmap getResizeImage(Context context, int dstWidth, int dstHeight,
                                        ScalingUtilities.ScalingLogic scalingLogic, boolean rotationNeeded,
                                        String path, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(context, path, uri, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }

            options.inJustDecodeBounds = false;
            options.inSampleSize = ScalingUtilities.calculateSampleSize(options.outWidth, options.outHeight,
                    dstWidth, dstHeight, scalingLogic);
            Bitmap unscaled = decode(context, path, uri, options);
            if (unscaled == null) {
                return null;
            }
            Bitmap scaled = ScalingUtilities.createScaledBitmap(unscaled, dstWidth, dstHeight, scalingLogic);
            if (scaled != unscaled) {
                unscaled.recycle();
            }

            if (rotationNeeded && path != null) {
                int degrees = getExifRotation(path);
                if (degrees != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degrees);
                    Bitmap rotated = Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), scaled.getHeight(), matrix, true);
                    if (rotated != scaled) {
                        scaled.recycle();
                    }
                    scaled = rotated;
                }
            }
            return scaled;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Bitmap decode(Context context, String path, Uri uri, BitmapFactory.Options options)
            throws IOException {
        InputStream inputStream = uri != null
                ? context.getContentResolver().openInputStream(uri)
                : new FileInputStream(path);
        if (inputStream == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(inputStream, null, options);
        } finally {
            inputStream.close();
        }
    }

    /**
     * Degrees to turn the image by according to its EXIF orientation; 0 when unknown.
     */
    private static int getExifRotation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
