/*
 * Collects the final part of a claim and posts it as one multipart request. It combines shipment
 * values passed in the fragment's arguments with the loss, survey, observation, insurer and remark
 * fields typed here, plus an optional PDF. onCreateView runs setReferences, setClickListeners and
 * getBundleData in that order. Editing the insurer field starts a GET lookup whose reply comes
 * back through SuccessResponse and opens a pick list. A chosen PDF's Uri is kept in selectedfile
 * by onActivityResult and read back when Volley builds the request body on its own thread.
 */
package com.selvaro.gaticonsumer.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.activites.VolleyMultipartRequest;
import com.selvaro.gaticonsumer.activites.VolleySingleton;
import com.selvaro.gaticonsumer.interfaces.IParseListener;
import com.selvaro.gaticonsumer.interfaces.ReturnValue;
import com.selvaro.gaticonsumer.utilities.Constants;
import com.selvaro.gaticonsumer.utilities.PopUtils;
import com.selvaro.gaticonsumer.utilities.ServerResponse;
import com.selvaro.gaticonsumer.utilities.Utility;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener and as the IParseListener that receives the insurer lookup
 * replies and failures.
 */
public class RaiseClaimThirdFragment extends BaseFragment implements View.OnClickListener, IParseListener {
    private View view;
    private EditText medtInsurer, medtSurvey, medtObn;
    private TextView submitButton;
    private TextView chooseFileButton,filename;
    private EditText assessed, sal, lossam,desc,address,remark,edtInsurer;
    /**
     * Shipment and claim values copied from the arguments by getBundleData. Any key absent from
     * the bundle leaves its field null. getParams sends these as they stand, except loss, which it
     * rewrites to a one-letter code.
     */
    String wtBooked,bookStn, customercode, podtxt, adate, loss,insurance,claim,invoice, cargo, docketNo, inDate,actdlydtrasie,cargorasie,pkg,weight,policy,Bookindt,mobile,email,risk;
    /**
     * The survey and observation choice lists are filled once in setReferences.
     * mInsuranceArrayList is rebuilt from each insurer lookup reply.
     */
    ArrayList<String> medtInsurerArrayList, medtSurveyArrayList, medtObnArrayList, mInsuranceArrayList;
    /**
     * Holds the last Base64 text produced by encodeFileToBase64Binary.
     */
    String encoded;
    File file;


    public static RaiseClaimThirdFragment newInstance() {
        return new RaiseClaimThirdFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_raise_claim_third_layout, container, false);

        ((HomeActivity) getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).mTxtFragmentTitle.setText(R.string.raiseclaim);

        // Views are bound first because setClickListeners attaches listeners to the fields that
        // setReferences looked up.
        initComponents();

        return view;
    }

    private void initComponents() {
        setReferences();
        setClickListeners();
        getBundleData();
    }

    private void setReferences() {
        // medtInsurer and edtInsurer are looked up by the same id, so both names refer to one
        // widget: the watcher sits on edtInsurer and the lookup result is written through
        // medtInsurer.
        medtInsurer = (EditText) view.findViewById(R.id.edtInsurer);
        medtSurvey = (EditText) view.findViewById(R.id.edtSurvey);
        medtObn = (EditText) view.findViewById(R.id.edtObn);
        submitButton = (TextView) view.findViewById(R.id.claim_submit_btn);
        chooseFileButton = (TextView) view.findViewById(R.id.choose_file_btn);
        filename = (TextView) view.findViewById(R.id.choose_file_name);
        assessed = (EditText) view.findViewById(R.id.assessed);
        sal = (EditText) view.findViewById(R.id.sal);
        lossam = (EditText) view.findViewById(R.id.lossam);
        desc = (EditText) view.findViewById(R.id.edttext1);
        address = (EditText) view.findViewById(R.id.edttext2);
        remark= (EditText) view.findViewById(R.id.edttext3);
        edtInsurer = (EditText) view.findViewById(R.id.edtInsurer);

        medtInsurerArrayList = new ArrayList<>();
        medtInsurerArrayList.add("Good");
        medtInsurerArrayList.add("Excellent");
        medtInsurerArrayList.add("Fair");

        medtSurveyArrayList = new ArrayList<>();
        medtSurveyArrayList.add("Yes");
        medtSurveyArrayList.add("No");

        medtObnArrayList = new ArrayList<>();
        medtObnArrayList.add("Shipper");
        medtObnArrayList.add("Receiver");


        // The lookup runs in beforeTextChanged, which receives the text as it was before the edit.
        // So it fires when that earlier text is exactly one character long: for example, typing a
        // second letter after "a", or deleting the only letter.
        edtInsurer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(s.length()>0&&s.length()==1) {
                    // If the field text reads as empty, a toast is shown instead of a lookup.
                    if (!Utility.isValueNullOrEmpty(edtInsurer.getText().toString())) {
                        if (Utility.isNetworkAvailable(getActivity())) {
                            Utility.showLoadingDialog(getActivity(), "Loading...", false);
                            // 129 identifies the insurance lookup in SuccessResponse
                            new ServerResponse().serviceGetRequest(getActivity(), Constants.GETINSURANCE, null, RaiseClaimThirdFragment.this, 129);
                        } else {
                            // With no network the loading dialog was never opened, so only the
                            // alert is shown.
                            PopUtils.alertDialog(getActivity(), Utility.getResourcesString(getActivity(), R.string.please_check_internet), null);
                        }
                    } else {
                        Toast.makeText(getActivity(), "Please Enter Destination", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setClickListeners() {
        medtInsurer.setOnClickListener(this);
        medtSurvey.setOnClickListener(this);
        medtObn.setOnClickListener(this);
        chooseFileButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }
    /**
     * Copies the arguments into fields, matching keys exactly as written here, including the space
     * in "Customer Code". With no bundle every field stays null. getParams needs loss to be
     * non-null because it calls equals on it.
     */
    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            customercode=bundle.getString("Customer Code");
            docketNo=bundle.getString("DocketNo");
            pkg=bundle.getString("Pkg");
            weight=bundle.getString("Weight");
            wtBooked=bundle.getString("WtBooked");
            invoice=bundle.getString("Invoice");
            inDate=bundle.getString("InvoiveDate");
            bookStn=bundle.getString("BookingStn");
            actdlydtrasie=bundle.getString("actdlydtrasie");
            cargorasie=bundle.getString("cargorasie");
            Bookindt=bundle.getString("Bookindt");
            podtxt=bundle.getString("podtxt");
            adate=bundle.getString("adate");
            loss=bundle.getString("loss");
            cargo=bundle.getString("cargo");
            claim=bundle.getString("claim");
            risk=bundle.getString("risk");
            email=bundle.getString("email");
            mobile=bundle.getString("mobile");
            insurance=bundle.getString("insurance");
            policy=bundle.getString("policy");

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_file_btn:
                Intent intent = new Intent();
                intent.setType("application/pdf");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 100 must match the check in onActivityResult, which keeps the
                // picked Uri.
                startActivityForResult(intent, 100);
                break;
            // Tapping the insurer field does nothing here; its pick list opens from the text
            // watcher's lookup reply instead.
            case R.id.edtInsurer:
                break;
            case R.id.edtObn:
                // dialogselect also receives the target field, and the callback writes the picked
                // label, which getParams later turns into S or R.
                PopUtils.dialogselect(getActivity(), medtObnArrayList, "Select Observation Note", medtObn, new ReturnValue() {
                    @Override
                    public void returnValues(String revalues, int posvalues) {
                        medtObn.setText(revalues);
                    }
                });
                break;
            case R.id.edtSurvey:
                // The picked "Yes" or "No" is sent as the checksureg text exactly as shown.
                PopUtils.dialogselect(getActivity(), medtSurveyArrayList, "Select Survey Requiremnet", medtSurvey, new ReturnValue() {
                    @Override
                    public void returnValues(String revalues, int posvalues) {
                        medtSurvey.setText(revalues);
                    }
                });
                break;


            case R.id.claim_submit_btn:
                // No field is checked before sending; whatever the fields and arguments hold goes
                // into the request.
                serviceClaim();
                break;

        }
    }
    private void serviceClaim() {

        String boundary = "apiclient-" + System.currentTimeMillis();
        String mimeType = "multipart/form-data;boundary=" + boundary;
        // The dialog is hidden in both the success and the error listener, so either outcome
        // closes it.
        Utility.showLoadingDialog(getActivity(), "Loading...", false);
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, Constants.CLAIM,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        Utility.hideLoadingDialog();
                        // The body bytes are decoded with the platform default charset.
                        String res = new String(response.data);
                        Utility.showLog("the response is, ", res);
                        try {
                            JSONObject object = new JSONObject(res);
                            JSONObject gatiresponse = object.getJSONObject("Gatiresponse");
                            // Only a result of "failed" counts as an error; any other value,
                            // including a missing one, shows the success toast. If the body is not
                            // JSON with a "Gatiresponse" object, the generic retry message is shown.
                            if (gatiresponse.optString("result").equals("failed")) {
                                PopUtils.alertDialog(getActivity(), gatiresponse.optString("errmsg"), null);
                            } else {
                                Toast.makeText(getActivity(),"Sucess",Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utility.hideLoadingDialog();

                // networkResponse is null when no HTTP response arrived. The classes are compared
                // exactly, so subclasses of these errors fall through to "Unknown error". The
                // resulting message is logged and shown to the user.
                NetworkResponse networkResponse = error.networkResponse;
                // Stays "Unknown error" for any status other than 404, 401, 400 and 500. It also
                // stays so for bodies without a JSON "status" and "message", since getString
                // throws before the status code is checked.
                String errorMessage = "Unknown error";
                if (networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        errorMessage = "Request timeout";
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                        errorMessage = "Failed to connect server";
                    }
                } else {
                    String result = new String(networkResponse.data);
                    try {
                        JSONObject response = new JSONObject(result);
                        String status = response.getString("status");
                        String message = response.getString("message");

                        Log.e("Error Status", status);
                        Log.e("Error Message", message);

                        // A 404 ignores the server message. The other cases append a hint to it;
                        // for example, a 401 with message "Session expired" gives "Session expired
                        // Please login again".
                        if (networkResponse.statusCode == 404) {
                            errorMessage = "Resource not found";
                        } else if (networkResponse.statusCode == 401) {
                            errorMessage = message + " Please login again";
                        } else if (networkResponse.statusCode == 400) {
                            errorMessage = message + " Check your inputs";
                        } else if (networkResponse.statusCode == 500) {
                            errorMessage = message + " Something is getting wrong";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Log.i("Error", errorMessage);
                PopUtils.alertDialog(getActivity(), errorMessage, null);
                error.printStackTrace();
            }
        }) {
            // Volley calls this while building the body, so the fields and widgets are read at
            // send time, not when the button was tapped.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("txtcustcode", customercode);
                params.put("txtdktno", docketNo);
                params.put("txtbkgdt", Bookindt);
                params.put("txtinvdt", inDate);
                params.put("txtrempod", podtxt);
                params.put("txtactdlydt",actdlydtrasie);
                // loss is rewritten in the field itself: "DAMAGE" becomes "D", "PILFIRAGE" becomes
                // "P" and "SHORT" becomes "S"; any other value is sent unchanged. On a later
                // submit the field already holds the letter, which then passes through as is.
                if(loss.equals("DAMAGE")){
                    loss="D";
                }else if(loss.equals("PILFIRAGE")){
                    loss="P";
                }else if(loss.equals("SHORT")){
                    loss="S";
                }
                params.put("txtnloss",loss);
                params.put("txtdcroval",cargorasie);
                params.put("txtnoofpkgdly",pkg);
                params.put("txtactwtdly",weight);
                params.put("txtrisk",risk);
                params.put("txtemailid",email);
                params.put("txtmobile",mobile);
                params.put("txtinspolicy",insurance);
                params.put("txtinspolicydt",policy);
                // The insurer name comes from the widget, filled either by the pick list or by the
                // user's typing.
                params.put("txtinsnamenon",edtInsurer.getText().toString().trim());
                params.put("checksureg",medtSurvey.getText().toString().trim());
                params.put("txtinvno",invoice);
                params.put("txtnetloss",lossam.getText().toString().trim());
                params.put("txtlossdec",desc.getText().toString().trim());
                params.put("txtaddress",address.getText().toString().trim());
                params.put("txtremarks",remark.getText().toString().trim());
                // Runs on Volley's network thread, so the code is worked out in a local and the
                // on-screen text is left as picked.
                String obn = medtObn.getText().toString();
                // "Shipper" maps to "S" and "Receiver" to "R"; any other text, including empty, is
                // sent as it stands.
                if(obn.equals("Shipper")){

                    obn="S";
                }else if(obn.equals("Receiver")){
                    obn="R";
                }
                params.put("txtobn",obn);



                Utility.showLog("Request params", "getParams: " + params);
                return params;
            }

            @Override
            protected Map<String, VolleyMultipartRequest.DataPart> getByteData() {
                // Returns the file parts keyed by form field name, next to the text fields from
                // getParams.
                Map<String, DataPart> params = new HashMap<>();
                try {
                    long timestampSeconds = System.currentTimeMillis() / 1000;
                    String timestampText = Long.valueOf(timestampSeconds).toString();
                    // With no file chosen, the request still goes out with the form fields only.
                    // Any exception while reading the file is caught here, so the claim is also
                    // sent without the file part, and the user is told so.
                    if (selectedfile != null) {
                        byte[] pdfdata = getFileFromUri(getActivity(), selectedfile);
                        // The part is always named "file" with the file name "filename.pdf",
                        // whatever the picked document is called, and the whole file is held in
                        // memory as one byte array.
                        params.put("file", new VolleyMultipartRequest.DataPart("filename" + ".pdf", pdfdata, "application/pdf"));
                    } else {
                        Log.e("bitmap", "bitmap is null");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    final Activity activity = getActivity();
                    activity.runOnUiThread(() -> Toast.makeText(activity, "The file could not be read; the claim is sent without it", Toast.LENGTH_LONG).show());
                }
                Utility.showLog("Request image params", "getParams: " + params);
                return params;
            }
        };

        // Sets an initial timeout of 0 ms with Volley's default retry count and backoff
        // multiplier.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued on the shared request queue; the listeners above run when it completes or fails.
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(multipartRequest);
    }

    /**
     * Opens the Uri through the content resolver, so content Uris returned by the picker can be
     * read. The stream is closed in finally even when reading throws, and a failure while closing
     * is ignored.
     */
    private byte[] getFileFromUri(Context context, Uri pdfUri) throws IOException {
        InputStream iStream = context.getContentResolver().openInputStream(pdfUri);
        try {

            return getBytes(iStream);
        } finally {
            // close the stream
            try {
                iStream.close();
            } catch (IOException ignored) { /* do nothing */ }
        }
    }

    /**
     * Copies the stream in chunks of up to 1024 bytes until read returns -1; for example, a
     * 2500-byte file may come in reads of 1024, 1024 and 452. It does not close inputStream,
     * leaving that to the caller.
     */
    public static byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len;
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
        } finally {
            // close the stream
            try {
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // collected bytes afterwards.
                byteBuffer.close();
            } catch (IOException ignored) { /* do nothing */ }
        }
        return byteBuffer.toByteArray();
    }

    /**
     * Set only by onActivityResult and read by getByteData on Volley's thread. It keeps the last
     * pick across submits until another pick replaces it.
     */
    Uri selectedfile;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no OK result, so any earlier selection is kept.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            selectedfile = data.getData();
            // Shows the Uri's path component, not a looked-up document name.
            filename.setText(selectedfile.getPath());
        }
    }

    /**
     * Sizes the buffer from the file length cast to int, reads the file into it and Base64-encodes
     * it without line breaks, also storing the result in encoded. If opening or reading throws,
     * the exception is only printed and the buffer, zero-filled where unread, is encoded anyway.
     */
    private String encodeFileToBase64Binary(File yourFile) {
        int size = (int) yourFile.length();
        byte[] bytes = new byte[size];
        try {
            BufferedInputStream buf = new BufferedInputStream(new FileInputStream(yourFile));
            buf.read(bytes, 0, bytes.length);
            buf.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
         encoded = Base64.encodeToString(bytes, Base64.NO_WRAP);
        return encoded;
    }
    @Override
    public void ErrorResponse(VolleyError error, int which) {
        Utility.hideLoadingDialog();
        PopUtils.alertDialog(getActivity(),"Something went Wrong... Try Again",null);

    }

    @Override
    public void SuccessResponse(String result, int which) {

        Utility.hideLoadingDialog();
        // Only the insurer lookup tag is handled; replies with other tags just hide the dialog.
        if(which==129){

            try {
                // Expects a JSON array of objects; each object's "optionDisplay" becomes one list
                // entry, and a missing key gives an empty string.
                JSONArray insurancepoarray = new JSONArray(result);
                if(insurancepoarray.length()>0) {
                    // A fresh list is made for each reply, so entries never pile up across
                    // lookups.
                    mInsuranceArrayList=new ArrayList<>();
                    for (int i = 0; i <= insurancepoarray.length() - 1; i++) {
                        String ins=insurancepoarray.getJSONObject(i).optString("optionDisplay");
                        mInsuranceArrayList.add(ins);
                    }
                    // medtInsurer is the watched field, so setting the picked name runs the
                    // watcher again. It starts another lookup only if the text before that change
                    // was one character long.
                    PopUtils.dialogselect(getActivity(),mInsuranceArrayList,"Select Insurance",medtInsurer, new ReturnValue() {
                        @Override
                        public void returnValues(String revalues, int posvalues) {
                            medtInsurer.setText(revalues);
                        }
                    });

                }else{
                    // An empty array means no insurer matched, so focus returns to the field for
                    // another try.
                    PopUtils.alertDialog(getActivity(), "No data Found,Please Enter Correct Insurance", null);
                    medtInsurer.requestFocus();
                }

            } catch (Exception e) {
                e.printStackTrace();
                PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);
            }
        }
    }
}
