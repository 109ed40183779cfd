/*
 * Lists operating-unit locations passed in as a JSON array and shows a fixed HTML string in a
 * WebView. setReferences prepares the RecyclerView and the WebView, then getBundleData reads the
 * arguments. The "Page" value picks a branch, and the ByLocation and ByPincode branches both parse
 * "jsonArray" the same way into Location objects shown by LocationDetailAdapter. The caller must
 * put both values in the arguments bundle before the fragment is shown.
 */
package com.selvaro.gaticonsumer.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.adapter.LocationDetailAdapter;
import com.selvaro.gaticonsumer.customviews.MyWebViewClient;
import com.selvaro.gaticonsumer.model.Location;

import java.util.ArrayList;

import org.json.JSONArray;

public class LocationDetailFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private WebView webView;
    RecyclerView recyclerView;

    public static LocationDetailFragment newInstance() {
        return new LocationDetailFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_location_detail, container, false);
        ((HomeActivity)getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity)getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity)getActivity()).mTxtFragmentTitle.setText(R.string.Operating_Units);
        initComponents();
        return view;
    }

    private void initComponents() {
        setReferences();
        setClickListeners();
        getBundleData();
    }

    private void setReferences() {
        recyclerView=view.findViewById(R.id.location_recyclerview);
        webView = (WebView)view.findViewById(R.id.webView);
        // A vertical LinearLayoutManager lays out the rows. setHasFixedSize tells RecyclerView
        // that changes in adapter content do not alter its own size.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        // Loads the html1 string resource as the page content. MyWebViewClient, set afterwards,
        // receives the WebView's page callbacks.
        webView.loadData(getString(R.string.html1), "text/html", "UTF-8");
        webView.setWebViewClient(new MyWebViewClient(getActivity()));
    }

    private void setClickListeners() {
    }

    private void getBundleData() {
        Bundle bundle = getArguments();
        // With no arguments, no adapter is set and the list stays empty.
        if (bundle != null) {
            // When arguments exist they must hold a Page string, because equals is called on it
            // outside the try blocks. A value other than the two names below also leaves the list
            // without an adapter.
            String page=bundle.getString("Page");
            if(page.equals("ByLocation"))
            {
                try
                {
                // Any JSON error, such as jsonArray missing or not being an array, is caught
                // below. The stack trace is printed and no adapter is set, so nothing is listed.
                JSONArray array=new JSONArray(bundle.getString("jsonArray"));
                ArrayList<Location>locationArrayList=new ArrayList<>();
                // i runs from 0 to length-1 and visits every element once; an empty array gives an
                // adapter with no rows.
                for (int i=0;i<=array.length()-1;i++){
                // optString returns an empty string for a missing key, so an entry without, say,
                // eMail still yields a Location with an empty email.
                String Address = array.getJSONObject(i).optString("address");
                String locationName = array.getJSONObject(i).optString("location");
                String EMail=array.getJSONObject(i).optString("eMail");
                String Mobile=array.getJSONObject(i).optString("mobile");

                Location location=new Location();
                location.setAddress(Address);
                location.setLocation(locationName);
                location.setEmail(EMail);
                location.setPhone(Mobile);
                locationArrayList.add(location);
                }

                LocationDetailAdapter adapter= new LocationDetailAdapter(getContext(),locationArrayList);
                recyclerView.setAdapter(adapter);
            }
            catch (Exception e)
            {e.printStackTrace();}
            }
            else if(page.equals("ByPincode"))
            {
                try
                {
                    // This branch parses the same four keys into the same model and adapter as
                    // ByLocation; only the Page value differs.
                    JSONArray array=new JSONArray(bundle.getString("jsonArray"));
                    ArrayList<Location>locationArrayList=new ArrayList<>();
                    for (int i=0;i<=array.length()-1;i++){
                        String Address = array.getJSONObject(i).optString("address");
                        String locationName = array.getJSONObject(i).optString("location");
                        String EMail=array.getJSONObject(i).optString("eMail");
                        String Mobile=array.getJSONObject(i).optString("mobile");

                        Location location=new Location();
                        location.setAddress(Address);
                        location.setLocation(locationName);
                        location.setEmail(EMail);
                        location.setPhone(Mobile);
                        locationArrayList.add(location);
                    }

                    LocationDetailAdapter adapter= new LocationDetailAdapter(getContext(),locationArrayList);
                    recyclerView.setAdapter(adapter);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
        }
    }

  
}
