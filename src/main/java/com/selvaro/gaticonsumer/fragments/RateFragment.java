/*
 * Collects an origin, a destination and a weight, and checks the two place names against lists
 * fetched from a lookup service. It then posts their codes with the weight to a rate service and
 * opens TimeFinderDetailFragment with the returned rate rows. Typing three characters into either
 * box, or tapping that box's button, sends a GET lookup; SuccessResponse fills three parallel
 * lists per side (label, ouCode and "label,ouCode") and attaches the labels as the box's
 * suggestions. On submit, each typed name is looked up in the label list, and the code at the same
 * index is used. Each request carries a code (121 for the rate, 123 for origins, 124 for
 * destinations), and SuccessResponse branches on it.
 */
package com.selvaro.gaticonsumer.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.customviews.MyWebViewClient;
import com.selvaro.gaticonsumer.interfaces.IParseListener;
import com.selvaro.gaticonsumer.utilities.PopUtils;
import com.selvaro.gaticonsumer.utilities.ServerResponse;
import com.selvaro.gaticonsumer.utilities.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class RateFragment extends BaseFragment implements View.OnClickListener, IParseListener {

    private View view;
    private WebView webView;
    AutoCompleteTextView Origin, Destination;
    EditText Weight;
    TextView SubmitButton, origin, dest;
    /**
     * These codes are sent as p1 and p2 in the rate request. Each lookup reply also overwrites
     * them with the code of its last row, and submit then replaces them with the code of the
     * matched row.
     */
    String oucode_data = "", destination_data = "";
    /**
     * These label lists feed the suggestions and stay null until the first non-empty lookup reply.
     * Submit therefore bounds its loops by the matching All list, which starts empty.
     */
    ArrayList<String> mOriginArrayList, mDestributionArrayList;
    private String selectDestination = "";
    private String selectOrgin = "";
    /**
     * While these flags are false, the text watchers run their lookup and match checks.
     * afterTextChanged sets them false whenever the box text differs, ignoring case, from
     * selectOrgin or selectDestination.
     */
    private boolean isSelectedOrgin;
    private boolean isSelectedDestination;
    /**
     * These lists are index-aligned with the label lists: entry i holds the ouCode of label i,
     * because both are appended in the same loop.
     */
    private ArrayList<String> mOriginOuCodeArrayList = new ArrayList<>();
    private ArrayList<String> mDestributionOuCodeArrayList = new ArrayList<>();
    /**
     * Entries have the form "label,ouCode". The watchers search these strings, so typed text that
     * matches either part, or runs across the comma, counts as a match.
     */
    private ArrayList<String> mOriginAllArrayList = new ArrayList<>();
    private ArrayList<String> mDestributionAllArrayList = new ArrayList<>();

    public static RateFragment newInstance() {
        return new RateFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The casts throw ClassCastException on any host other than HomeActivity. The header is
        // shown with the ratecalculate title, and actv is hidden.
        view = inflater.inflate(R.layout.fragment_rate, container, false);
        ((HomeActivity) getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).mTxtFragmentTitle.setText(R.string.ratecalculate);

            initComponents();
            return view;
    }

    private void initComponents() {
        // setReferences must run before setClickListeners, because setClickListeners attaches
        // listeners to the views that setReferences looks up.
        setReferences();
        setClickListeners();
        getBundleData();
    }

    private void setReferences() {
        Origin=(AutoCompleteTextView) view.findViewById(R.id.originRate);
        Destination=(AutoCompleteTextView) view.findViewById(R.id.destinationRate);
        Weight=(EditText) view.findViewById(R.id.weightRate);
        SubmitButton=(TextView) view.findViewById(R.id.submitRATE);
        origin=(TextView) view.findViewById(R.id.orgSubbtn);
        dest=(TextView) view.findViewById(R.id.desSubbtn);

        webView = (WebView) view.findViewById(R.id.webView);
        WebView web = (WebView) view.findViewById(R.id.webView);
        // Renders the html2 string resource as an HTML page, and navigation inside it is handled
        // by MyWebViewClient.
        web.loadData(getString(R.string.html2), "text/html", "UTF-8");
        web.setWebViewClient(new MyWebViewClient(getActivity()));

        // With a threshold of 1, the suggestion dropdown can open after a single typed character,
        // once a lookup has supplied an adapter.
        Origin.setThreshold(1);
        Destination.setThreshold(1);

        Destination.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence enterVale, int start, int before, int count) {
                if (!isSelectedDestination) {
                    if ((enterVale.length()) != 0) {
                        // Look up destinations once three characters are typed, then only validate
                        if (enterVale.length() == 3) {
                            if (!Utility.isValueNullOrEmpty(Destination.getText().toString())) {
                                if (Utility.isNetworkAvailable(getActivity())) {
                                    String value = enterVale.toString();
                                    // Text containing "-" sends no lookup, so "ab-" is skipped
                                    // while "abc" queries the destination service.
                                    if (!value.contains("-")) {
                                        // Only reaching exactly three characters triggers a
                                        // request, whether by typing or by deleting back down to
                                        // three. At four or more characters, the watcher checks
                                        // the stored results instead.
                                        requestForDestinationWS();
                                    }
                                } else {
                                    PopUtils.alertDialog(getActivity(), Utility.getResourcesString(getActivity(), R.string.please_check_internet), null);
                                }
                            } else {
                                Toast.makeText(getActivity(), "Please Enter Destination", Toast.LENGTH_SHORT).show();
                            }
                        } else if (enterVale.length() > 3) {
                            // A match is any stored "label,ouCode" entry that contains the
                            // typed text, both lowercased. The list starts empty, so before any
                            // lookup every longer text reports no match.
                            boolean isMatched = false;
                            if (mDestributionAllArrayList != null) {
                                for (String destString : mDestributionAllArrayList) {
                                    String temp = destString.toLowerCase();
                                    if (temp.contains(enterVale.toString().toLowerCase())) {
                                        isMatched = true;
                                        break;
                                    }
                                }
                            } else {
                                isMatched = false;
                            }
                            // This toast fires on each keystroke that leaves the text unmatched.
                            // For example, with only "abc,d1" stored, typing "abcx" shows it,
                            // because "abc,d1" does not contain "abcx".
                            if (!isMatched) {
                                Toast toast = Toast.makeText(getActivity(), "Destination not matched", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String nameAfterChange = editable.toString();
                // The flag is cleared whenever the edited text differs, ignoring case, from
                // selectDestination, so the checks in onTextChanged apply on the next change.
                if (!nameAfterChange.equalsIgnoreCase(selectDestination)) {
                    isSelectedDestination = false;
                }
            }
        });

        // Mirrors the destination watcher for the origin box, using requestForOriginWS and the
        // origin lists.
        Origin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence enterVale, int start, int before, int count) {
                if (!isSelectedOrgin) {
                    if ((enterVale.length()) != 0) {
                        // Look up origins once three characters are typed, then only validate
                        if (enterVale.length() == 3) {
                            if (!Utility.isValueNullOrEmpty(Origin.getText().toString())) {
                                if (Utility.isNetworkAvailable(getActivity())) {
                                    String value = enterVale.toString();
                                    if (!value.contains("-")) {
                                        requestForOriginWS();
                                    }
                                } else {
                                    PopUtils.alertDialog(getActivity(), Utility.getResourcesString(getActivity(), R.string.please_check_internet), null);
                                }
                            } else {
                                Toast.makeText(getActivity(), "Please Enter Origin", Toast.LENGTH_SHORT).show();
                            }
                        } else if (enterVale.length() > 3) {
                            // Uses the same containment test as the destination side. For example,
                            // a stored "abc,o1" matches typed "BC,O", because both strings are
                            // lowercased before comparing.
                            boolean isMatched = false;
                            if (mOriginAllArrayList != null) {
                                for (String originString : mOriginAllArrayList) {
                                    String temp = originString.toLowerCase();
                                    if (temp.contains(enterVale.toString().toLowerCase())) {
                                        isMatched = true;
                                        break;
                                    }
                                }
                            } else {
                                isMatched = false;
                            }
                            if (!isMatched) {
                                Toast toast = Toast.makeText(getActivity(), "Origin not matched", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String nameAfterChange = editable.toString();
                // The origin flag is cleared the same way, by comparing the edited text with
                // selectOrgin.
                if (!nameAfterChange.equalsIgnoreCase(selectOrgin)) {
                    isSelectedOrgin = false;
                }
            }
        });

    }

    private void requestForDestinationWS() {
        // Uri.encode percent-escapes the typed text, so spaces and symbols stay inside the term
        // parameter.
        String url = "https://www.freight.example/webforms/ajax_destdtls.jsp?term=" + Uri.encode(Destination.getText().toString());
        ServerResponse response = new ServerResponse();
        // Code 124 routes the reply to the destination branch of SuccessResponse. No loading
        // dialog is shown for this type-ahead call.
        response.serviceGetRequest(getActivity(), url, null, this, 124);
    }

    private void requestForOriginWS() {
        String url = "https://www.freight.example/webforms/ajax_orgdtls.jsp?term=" + Uri.encode(Origin.getText().toString());
        ServerResponse response = new ServerResponse();
        // Code 123 routes the reply to the origin branch of SuccessResponse.
        response.serviceGetRequest(getActivity(), url, null, this, 123);
    }

    private void getBundleData() {
    }

    private void setClickListeners() {
        // All three views share this fragment's onClick, which tells them apart by id.
        SubmitButton.setOnClickListener(this);
        origin.setOnClickListener(this);
        dest.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Runs the same origin lookup as the watcher, but on demand. It accepts any non-empty
            // text, including text with "-", and shows a loading dialog that SuccessResponse or
            // ErrorResponse hides.
            case R.id.orgSubbtn:
                if (!Utility.isValueNullOrEmpty(Origin.getText().toString())) {
                    if (Utility.isNetworkAvailable(getActivity())) {

                        Utility.showLoadingDialog(getActivity(), "Loading...", false);
                        ServerResponse response = new ServerResponse();
                        response.serviceGetRequest(getActivity(),
                                "https://www.freight.example/webforms/ajax_orgdtls.jsp?term=" + Uri.encode(Origin.getText().toString()), null,
                                this, 123);

                    } else {
                        PopUtils.alertDialog(getActivity(), Utility.getResourcesString(getActivity(), R.string.please_check_internet), null);
                    }
                } else {
                    Toast.makeText(getActivity(), "Please Enter Origin", Toast.LENGTH_SHORT).show();
                }
                break;

            // Destination counterpart of the origin button, using code 124.
            case R.id.desSubbtn:
                if (!Utility.isValueNullOrEmpty(Destination.getText().toString())) {
                    if (Utility.isNetworkAvailable(getActivity())) {
                        Utility.showLoadingDialog(getActivity(), "Loading...", false);
                        ServerResponse response = new ServerResponse();
                        response.serviceGetRequest(getActivity(),
                                "https://www.freight.example/webforms/ajax_destdtls.jsp?term=" + Uri.encode(Destination.getText().toString()), null,
                                this, 124);
                    } else {
                        PopUtils.alertDialog(getActivity(), Utility.getResourcesString(getActivity(), R.string.please_check_internet), null);
                    }
                } else {
                    Toast.makeText(getActivity(), "Please Enter Destination", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.submitRATE:
                boolean isOriginNotMatched = true;
                boolean isDestNotMatched = true;
                // The typed text is trimmed and lowercased, then compared with each label ignoring
                // case, and the index found selects the code from the parallel list. For example,
                // labels ["abc","xyz"] with codes ["c1","c2"] and typed " XYZ " give index 1 and
                // the code "c2".
                String strOrigin = Origin.getText().toString().trim().toLowerCase();
                // The loop is bounded by the All list, which starts empty, so before any origin
                // lookup it does not run and the origin stays unmatched.
                for (int i = 0; i < mOriginAllArrayList.size(); i++) {
                    if (mOriginArrayList.get(i).toLowerCase().equalsIgnoreCase(strOrigin)) {
                        oucode_data = mOriginOuCodeArrayList.get(i);
                        isOriginNotMatched = false;
                        break;
                    }
                }

                String strDest = Destination.getText().toString().trim().toLowerCase();
                for (int i = 0; i < mDestributionAllArrayList.size(); i++) {
                    if (mDestributionArrayList.get(i).toLowerCase().equalsIgnoreCase(strDest)) {
                        destination_data = mDestributionOuCodeArrayList.get(i);
                        isSelectedDestination = false;
                        isDestNotMatched = false;
                        break;
                    }
                }

                // The checks run in this order, and the first failure shows a toast, focuses that
                // field and stops. An empty origin is therefore reported before an unmatched one,
                // and both before any destination problem.
                if (Utility.isValueNullOrEmpty(Origin.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter Origin...", Toast.LENGTH_SHORT).show();
                    Origin.requestFocus();
                    return;
                } else if (isOriginNotMatched) {
                    Toast.makeText(getActivity(), "Please valid Origin...", Toast.LENGTH_SHORT).show();
                    Origin.requestFocus();
                    return;
                } else if (Utility.isValueNullOrEmpty(Destination.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter Destination...", Toast.LENGTH_SHORT).show();
                    Destination.requestFocus();
                    return;
                } else if (isDestNotMatched) {
                    Toast.makeText(getActivity(), "Please valid Destination...", Toast.LENGTH_SHORT).show();
                    Destination.requestFocus();
                    return;
                } else if (Utility.isValueNullOrEmpty(Weight.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please Enter Weight...", Toast.LENGTH_SHORT).show();
                    Weight.requestFocus();
                    return;
                } else if (!oucode_data.equals("") || !destination_data.equals("")) {
                    // Reaching this branch means both names matched above, so both codes come from
                    // the matched rows rather than from whatever the last lookup reply left in
                    // them.
                    if (Utility.isNetworkAvailable(getActivity())) {

                        Utility.showLoadingDialog(getActivity(), "Loading...", false);
                        HashMap<String, String> params = new HashMap<>();
                        // The parameters p1, p2 and p3 carry the origin code, the destination code
                        // and the weight text as typed, without trimming.
                        params.put("p1", oucode_data);
                        params.put("p2", destination_data);
                        params.put("p3", Weight.getText().toString());

                        ServerResponse response = new ServerResponse();
                        // Code 121 sends the reply to the rate branch of SuccessResponse.
                        response.serviceRequest(getActivity(), "https://www.freight.example/webforms/JsonRateFinder.jsp", params, this, 121);

                    } else {
                        PopUtils.alertDialog(getActivity(), Utility.getResourcesString(getActivity(), R.string.please_check_internet), null);
                    }
                } else {
                    PopUtils.alertDialog(getActivity(), "Please Enter Correct Origin Origin &" +
                            "Destination", null);
                }
                break;
        }
    }

    @Override
    public void ErrorResponse(VolleyError error, int Apicode) {
        // Every failed request, whether a lookup or a rate, ends with the dialog hidden and the
        // same generic alert.
        Utility.hideLoadingDialog();
        PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);
    }

    @Override
    public void SuccessResponse(String response, int Apicode) {
        // The dialog is hidden first, so it closes whatever the reply holds, even when parsing
        // fails below.
        Utility.hideLoadingDialog();
        if (Apicode == 121) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(response);
                // A rate reply counts as a success only when result equals "successful" exactly.
                // Any other value, or a missing key, goes to the error path.
                if(jsonObject.optString("result").equals("successful")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("rateDetails");
                    Bundle bundle = new Bundle();
                    // The rows travel to the detail screen as a single JSON string under the key
                    // "jsonArray".
                    bundle.putString("jsonArray", String.valueOf(jsonArray));
                    navigateFragment(TimeFinderDetailFragment.newInstance(), "TIMEFINDERDETAILS", bundle, getActivity());
                    // Clearing the fields fires both watchers with empty text, which they ignore.
                    // The looked-up lists are left in place.
                    Origin.setText("");
                    Destination.setText("");
                    Weight.setText("");
                } else{
                    // The failure message comes from Gatiresponse.errmsg. If that object is
                    // missing, getJSONObject throws and the catch shows the generic alert.
                    JSONObject object=jsonObject.getJSONObject("Gatiresponse");
                    Toast.makeText(getActivity(),object.optString("errmsg"),Toast.LENGTH_SHORT).show();
                }


            } catch (Exception exception) {
                // Malformed JSON or a missing rateDetails array ends here, and the generic alert
                // is shown.
                exception.printStackTrace();
                PopUtils.alertDialog(getActivity(), "Something went Wrong... Try Again", null);
            }
        } else if (Apicode == 123) {
            JSONArray jsonArray;
            int i;
            try {
                jsonArray = new JSONArray(response);
                // An empty reply keeps the previous origin lists and suggestions and only shows an
                // alert, so an earlier lookup can still validate submit.
                if (jsonArray.length() > 0) {
                    // A non-empty reply replaces all three lists together, which keeps their
                    // indices aligned.
                    mOriginArrayList = new ArrayList<>();
                    mOriginOuCodeArrayList = new ArrayList<>();
                    mOriginAllArrayList = new ArrayList<>();
                    for (i = 0; i <= jsonArray.length() - 1; i++) {
                        JSONObject originEntry = jsonArray.getJSONObject(i);
                        mOriginArrayList.add(originEntry.optString("label"));
                        // This also overwrites oucode_data, so after the loop it holds the last
                        // row's code until submit sets it from a match.
                        oucode_data = originEntry.optString("ouCode");
                        mOriginOuCodeArrayList.add(oucode_data);
                        mOriginAllArrayList.add(originEntry.optString("label") + "," + oucode_data);
                    }
                    // The adapter is built on the label list, so the suggestions show labels only,
                    // never codes.
                    ArrayAdapter adapter = new ArrayAdapter(getContext(),
                            android.R.layout.simple_list_item_1, mOriginArrayList);
                    Origin.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    PopUtils.alertDialog(getActivity(), "No data found, Please enter correct Origin", null);
                    Origin.requestFocus();

                }
            } catch (Exception exception) {
                // Lookup parse failures are only logged, and no alert is shown.
                exception.printStackTrace();
            }
        } else if (Apicode == 124) {
            JSONArray jsonArray2;
            int j;
            try {
                jsonArray2 = new JSONArray(response);
                if (jsonArray2.length() > 0) {
                    // Mirrors the origin branch: the three lists are replaced together and stay
                    // aligned, destination_data ends as the last row's code, and the labels become
                    // the suggestions.
                    mDestributionArrayList = new ArrayList<>();
                    mDestributionOuCodeArrayList = new ArrayList<>();
                    mDestributionAllArrayList = new ArrayList<>();
                    for (j = 0; j <= jsonArray2.length() - 1; j++) {
                        JSONObject destinationEntry = jsonArray2.getJSONObject(j);
                        mDestributionArrayList.add(destinationEntry.optString("label"));
                        destination_data=destinationEntry.optString("ouCode");
                        mDestributionOuCodeArrayList.add(destination_data);
                        mDestributionAllArrayList.add(destinationEntry.optString("label") + "," + destination_data);
                    }
                    ArrayAdapter adapter1 = new ArrayAdapter(getContext(),
                            android.R.layout.simple_list_item_1, mDestributionArrayList);
                    Destination.setAdapter(adapter1);
                    adapter1.notifyDataSetChanged();
                } else {
                    // On an empty reply, the old destination lists stay and focus returns to the
                    // destination box.
                    PopUtils.alertDialog(getActivity(), "No data Found, Please Enter Correct Destination", null);

                    Destination.requestFocus();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
