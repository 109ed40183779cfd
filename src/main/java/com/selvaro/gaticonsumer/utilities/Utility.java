package com.selvaro.gaticonsumer.utilities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.model.Docketnumber;
import com.selvaro.gaticonsumer.model.PickupNum;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers shared by the screens: the app's stored values (default SharedPreferences), the
 * saved docket and pickup history, the loading dialog, input checks and a few small view helpers.
 */
public class Utility {

    /**
     * The one loading dialog of the app; hideLoadingDialog closes whichever was shown last.
     */
    private static ProgressDialog mProgressDialog;

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns the stored text for the key, or "" when nothing is stored under it.
     */
    public static String getSharedPrefStringData(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void setSharedPrefStringData(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Stores the docket history under the key as a JSON array of {"number": ...} objects,
     * replacing what was stored before.
     */
    public static void saveArrayList(Context context, ArrayList<Docketnumber> list, String key) {
        JSONArray array = new JSONArray();
        try {
            for (Docketnumber docketnumber : list) {
                JSONObject object = new JSONObject();
                object.put("number", docketnumber.getNumber());
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setSharedPrefStringData(context, key, array.toString());
    }

    /**
     * Returns the docket history stored under the key, oldest first, or null when none was saved
     * (or it cannot be read).
     */
    public static ArrayList<Docketnumber> getArrayList(Context context, String key) {
        String json = getSharedPrefStringData(context, key);
        if (isValueNullOrEmpty(json)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(json);
            ArrayList<Docketnumber> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                Docketnumber docketnumber = new Docketnumber();
                docketnumber.setNumber(array.getJSONObject(i).optString("number"));
                list.add(docketnumber);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stores the pickup request history under the key as a JSON array of {"pickupnumber": ...}
     * objects, replacing what was stored before.
     */
    public static void savePickupArrayList(Context context, ArrayList<PickupNum> list, String key) {
        JSONArray array = new JSONArray();
        try {
            for (PickupNum pickupNum : list) {
                JSONObject object = new JSONObject();
                object.put("pickupnumber", pickupNum.getPickupNumber());
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setSharedPrefStringData(context, key, array.toString());
    }

    /**
     * Returns the pickup request history stored under the key, or null when none was saved (or it
     * cannot be read).
     */
    public static ArrayList<PickupNum> getPickupArrayList(Context context, String key) {
        String json = getSharedPrefStringData(context, key);
        if (isValueNullOrEmpty(json)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(json);
            ArrayList<PickupNum> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                PickupNum pickupNum = new PickupNum();
                pickupNum.setPickupNumber(array.getJSONObject(i).optString("pickupnumber"));
                list.add(pickupNum);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Shows a spinner dialog with the message. A dialog still showing from an earlier call is
     * closed first, so only one is ever on screen.
     */
    public static void showLoadingDialog(Context context, String message, boolean cancelable) {
        try {
            hideLoadingDialog();
            mProgressDialog = new ProgressDialog(context, R.style.progressDialoggrocery);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(message);
            mProgressDialog.setCancelable(cancelable);
            mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the loading dialog if one is showing. The reference is cleared even when dismiss
     * throws (for example when its activity is already gone).
     */
    public static void hideLoadingDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mProgressDialog = null;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * True for null or "" only; callers trim first when spaces alone should count as empty.
     */
    public static boolean isValueNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * A mobile number is exactly 10 digits.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("[0-9]{10}");
    }

    /**
     * Hides the soft keyboard from the focused view, or from the window when nothing has focus.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static String getResourcesString(Context context, int id) {
        return context.getResources().getString(id);
    }

    public static void showLog(String tag, String message) {
        Log.d(tag, "" + message);
    }

    /**
     * True when every one of the permissions is granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
