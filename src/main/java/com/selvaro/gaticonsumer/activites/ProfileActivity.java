/*
 * Lets the signed-in user edit name, email, mobile and picture, then sends them to the
 * edit-profile service. initUI fills the fields from shared preferences. The edit-image control
 * either requests storage and camera permissions or opens a camera/gallery chooser, and the result
 * comes back through onActivityResult. Each picked picture is shown in the preview and kept as a
 * Base64 string in imageString, which the save handler sends with the fields under request code
 * 118. SuccessResponse writes the returned values back to shared preferences and opens
 * HomeActivity.
 */
package com.selvaro.gaticonsumer.activites;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.interfaces.IParseListener;
import com.selvaro.gaticonsumer.utilities.Constants;
import com.selvaro.gaticonsumer.utilities.FileUtils;
import com.selvaro.gaticonsumer.utilities.PopUtils;
import com.selvaro.gaticonsumer.utilities.ScalingUtilities;
import com.selvaro.gaticonsumer.utilities.ServerResponse;
import com.selvaro.gaticonsumer.utilities.StaticUtils;
import com.selvaro.gaticonsumer.utilities.Utility;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

public class ProfileActivity extends BaseActivity implements View.OnClickListener, IParseListener {
    ImageView mIvBackEditProfile, mIvCallEditProfile, meditProfile;
    TextView Savebtn, profiletxt,Name,Email,Mobile;
    private Bitmap bitmap;
    private String selectedImagePath;
    /**
     * Request codes that onActivityResult switches on to tell a gallery pick from a camera
     * capture.
     */
    private static final int PHONE_GALLERY_CLICK = 1001;
    private static final int PHONE_CAMERA_CLICK = 1002;
    private Uri uri;
    /**
     * Starts empty, so a save without a new picture sends "" for the picture; each later pick
     * overwrites it.
     */
    private String imageString = "";
    /**
     * Both must be held before the picture chooser is offered.
     */
    private String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Passed to the chooser dialog; it launches the camera app, whose result arrives with code
     * PHONE_CAMERA_CLICK.
     */
    View.OnClickListener CAMERACLICK = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, PHONE_CAMERA_CLICK);
        }
    };
    /**
     * Asks for any image-type content, wrapped in a system chooser; the result arrives with code
     * PHONE_GALLERY_CLICK.
     */
    View.OnClickListener GALLERYCLICK = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), PHONE_GALLERY_CLICK);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        initUI();
        Log.e("userid", "" + Utility.getSharedPrefStringData(this, "USER_ID"));
    }


    private void initUI() {
        mIvBackEditProfile = (ImageView) findViewById(R.id.ivBackEditProfile);
        mIvCallEditProfile = (ImageView) findViewById(R.id.ivCallEditProfile);
        meditProfile = (ImageView) findViewById(R.id.editProfile);
        Savebtn = (TextView) findViewById(R.id.txtSave);
        Name = (TextView) findViewById(R.id.edtFirstName);
        Email=(TextView) findViewById(R.id.edtEmail);
        Mobile=(TextView) findViewById(R.id.edtmobilep);
        mIvBackEditProfile.setOnClickListener(this);
        mIvCallEditProfile.setOnClickListener(this);
        Savebtn.setOnClickListener(this);
        findViewById(R.id.txtEditImage).setOnClickListener(this);
        Name.requestFocus();
        Name.setText(Utility.getSharedPrefStringData(this,"FULLNAME"));
        Email.setText(Utility.getSharedPrefStringData(this,"EMAIL"));
        Mobile.setText(Utility.getSharedPrefStringData(this,"MOBILE_NUMBER"));
    }

    /**
     * requestPermissions below exists only from API 23, hence the annotation on the whole handler.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ivBackEditProfile:
                onBackPressed();
                break;
            case R.id.ivCallEditProfile:
                callIntent();
                break;
            case R.id.txtEditImage:
                // When any permission is missing, this tap only raises the system request; the
                // chooser dialog appears only on a tap where all are already held.
                if (!Utility.hasPermissions(this, PERMISSIONS)) {
                    Log.e("First", "You Clicked on");
                    int REQUEST_ALL_PERMISSION = 1;
                    requestPermissions(PERMISSIONS, REQUEST_ALL_PERMISSION);
                } else {
                    Log.e("Second", "You Clicked on Second");
                    PopUtils.cameraDialog(ProfileActivity.this, CAMERACLICK, GALLERYCLICK);
                }
                break;
            case R.id.txtSave:
                // Checks run in order and stop at the first failure, which shows a toast and moves
                // focus to that field; for example, a blank name with a bad email reports only the
                // name. The email is trimmed before its format check, but the mobile is not.
                if(Utility.isValueNullOrEmpty(Name.getText().toString())){
                    Toast.makeText(this, "Please Enter etName", Toast.LENGTH_SHORT).show();
                    Name.requestFocus();
                }
                else if(Utility.isValueNullOrEmpty(Email.getText().toString())){
                    Toast.makeText(this, "Please Enter Email", Toast.LENGTH_SHORT).show();
                    Email.requestFocus();
                }else if (!Utility.isEmail(Email.getText().toString().trim())) {
                    Toast.makeText(this, "Please Enter Correct Email", Toast.LENGTH_SHORT).show();
                    Email.requestFocus();
                } else if (Utility.isValueNullOrEmpty(Mobile.getText().toString())) {
                    Toast.makeText(this, "Please Enter Mobile Number...", Toast.LENGTH_SHORT).show();
                    Mobile.requestFocus();
                } else if (!Utility.isMobile(Mobile.getText().toString())) {
                    Toast.makeText(this, "Please Enter Correct Mobile Number...", Toast.LENGTH_SHORT).show();
                    Mobile.requestFocus();
                }else {
                    // With no network nothing is sent and the loading dialog is never shown, so
                    // nothing needs hiding.
                    if (Utility.isNetworkAvailable(this)) {
                        Utility.showLoadingDialog(this, "Loading...", false);
                        HashMap<String, String> param = new HashMap<>();
                        // Positional keys the service expects: p1 user id, p2 mobile, p3 email, p4
                        // name, p5 device token, p6 device id, p7 the picked picture ("" if none).
                        param.put("p1", Utility.getSharedPrefStringData(this, "USER_ID"));
                        param.put("p2", Mobile.getText().toString());
                        param.put("p3", Email.getText().toString().trim());
                        param.put("p4", Name.getText().toString().trim());
                        param.put("p5", Utility.getSharedPrefStringData(this, "DEVICE_TOKEN"));
                        param.put("p6", Utility.getSharedPrefStringData(this, "DEVICEID"));
                        param.put("p7", imageString);
                        // The 118 passed here is echoed back to SuccessResponse, which ignores any
                        // other code.
                        new ServerResponse().serviceRequest(this, Constants.EDITPROFILE, param, this, 118);
                    } else {
                        PopUtils.alertDialog(this, Utility.getResourcesString(this, R.string.please_check_internet), null);
                    }
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery flow returns here, keeping the previous picture and
        // imageString.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case PHONE_GALLERY_CLICK:
                Uri selectedImageUri = data.getData();
                // Before KitKat the URI is turned into a file path and decoded at full size; later
                // versions go through a 600 by 600 crop resize.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    selectedImagePath = StaticUtils.getPath(this, selectedImageUri);
                    bitmap = BitmapFactory.decodeFile(selectedImagePath);
                    convertBitmapToFile(bitmap);
                } else {
                    ParcelFileDescriptor parcelFileDescriptor;
                    try {
                        // Opening the descriptor first makes an unreadable URI throw
                        // FileNotFoundException before any resizing; the descriptor is closed only
                        // after the resize and conversion finish.
                        parcelFileDescriptor = getContentResolver().openFileDescriptor(selectedImageUri, "r");
                        String path = FileUtils.getPath(this, selectedImageUri);
                        bitmap = StaticUtils.getResizeImage(this, 600, 600, ScalingUtilities.ScalingLogic.CROP, true, path, selectedImageUri);
                        convertBitmapToFile(bitmap);

                        parcelFileDescriptor.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                break;
            case PHONE_CAMERA_CLICK:
                if (data != null) {
                    // Without an output URI on the capture intent, the camera returns only a small
                    // thumbnail bitmap in the "data" extra.
                    bitmap = (Bitmap) data.getExtras().get("data");
                    convertBitmapToFile(bitmap);
                }
                break;
        }

    }

    /**
     * Writes no file: it shows the bitmap in the preview and stores its bytes as Base64 in
     * imageString. NO_WRAP keeps the encoded text free of line breaks, so it travels as a single
     * form value. A null bitmap, such as one from a failed decode, leaves both the preview and
     * imageString unchanged.
     */
    private void convertBitmapToFile(Bitmap bitmap) {
        if (bitmap != null) {

            meditProfile.setImageBitmap(bitmap);
            byte[] byte_arr = StaticUtils.getBytesFromBitmap(bitmap);
            imageString = Base64.encodeToString(byte_arr, Base64.NO_WRAP);

        }
    }


    @Override
    public void ErrorResponse(VolleyError error, int ServiceCode) {
        // Hides the dialog opened by the save handler before reporting the failure.
        Utility.hideLoadingDialog();
        PopUtils.alertDialog(this, "Something went Wrong... Try Again", null);
    }

    @Override
    public void SuccessResponse(String response, int requestCode) {
        Utility.hideLoadingDialog();
        if (requestCode == 118) {
            try {
                JSONObject object = new JSONObject(response);
                // Success is the string "200" in "status"; any other value shows the server's
                // "errmsg" and leaves stored data as it was.
                if (object.optString("status").equals("200")) {
                    Toast.makeText(this, object.optString("message"), Toast.LENGTH_SHORT).show();
                    Utility.setSharedPrefStringData(this, "USER_ID", object.optString("user_id"));
                    Utility.setSharedPrefStringData(this, "EMAIL", object.optString("email_id"));
                    Utility.setSharedPrefStringData(this, "FULLNAME", object.optString("user_name"));
                    // The mobile number comes from the field rather than the response, and
                    // CREATEDON is rewritten with its own stored value.
                    Utility.setSharedPrefStringData(this, "MOBILE_NUMBER",Mobile.getText().toString());
                    Utility.setSharedPrefStringData(this, "CREATEDON",Utility.getSharedPrefStringData(this, "CREATEDON"));
                    startActivity(new Intent(this,HomeActivity.class));
                } else {
                    Toast.makeText(this, object.optString("errmsg"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                PopUtils.alertDialog(this, "Something went Wrong... Try Again", null);
            }
        }

    }

}
