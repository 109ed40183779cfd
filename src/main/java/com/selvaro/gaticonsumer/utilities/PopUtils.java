package com.selvaro.gaticonsumer.utilities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.interfaces.ReturnValue;

import java.util.ArrayList;

/**
 * The app's small dialogs: a message with OK, a list to pick one value from, and the camera or
 * gallery choice for a photo.
 */
public class PopUtils {

    /**
     * Shows the message with an OK button. OK closes the dialog and then calls okListener when one
     * is given.
     */
    public static void alertDialog(Context context, String message, final DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.popup_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (okListener != null) {
                    okListener.onClick(dialog, which);
                }
            }
        });
        builder.show();
    }

    /**
     * Lists the values under the title, with the field's current text marked when it is one of
     * them. A tap closes the list and hands the picked value and its position to returnValue; the
     * caller decides what to do with the field.
     */
    public static void dialogselect(Context context, final ArrayList<String> values, String title,
                                    EditText field, final ReturnValue returnValue) {
        if (values == null) {
            return;
        }
        String[] items = values.toArray(new String[values.size()]);
        int checkedItem = field != null ? values.indexOf(field.getText().toString()) : -1;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setSingleChoiceItems(items, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                returnValue.returnValues(values.get(which), which);
            }
        });
        builder.show();
    }

    /**
     * Offers Camera and Gallery for a photo. A tap closes the dialog and then runs the matching
     * listener; Cancel only closes it.
     */
    public static void cameraDialog(Context context, final View.OnClickListener cameraClick,
                                    final View.OnClickListener galleryClick) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_camera);
        dialog.findViewById(R.id.txtDialogCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cameraClick.onClick(v);
            }
        });
        dialog.findViewById(R.id.txtDialogGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                galleryClick.onClick(v);
            }
        });
        dialog.findViewById(R.id.txtDialogCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
