/*
 * Shows a list of TimeFinder rows built from JSON text passed in the fragment's arguments.
 * initComponents sets up the RecyclerView first and then calls getBundleData. getBundleData parses
 * the "jsonArray" argument, copies four fields from each object into a TimeFinder, and attaches a
 * TimeFinderAdapter. If the arguments are absent or the text fails to parse, no adapter is set and
 * the list shows nothing.
 */
package com.selvaro.gaticonsumer.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.adapter.TimeFinderAdapter;
import com.selvaro.gaticonsumer.model.TimeFinder;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * This Fragment is used to show the time finder details.
 */
public class TimeFinderDetailFragment extends BaseFragment implements View.OnClickListener {
    //---- ViewGroup Variables ---
    private View view;
    private RecyclerView mRecyclerView;

    //---- View's of this fragment ---
    public static TimeFinderDetailFragment newInstance() {
        return new TimeFinderDetailFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //---- Life cycle's ---
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_finder_time, container, false);
        ((HomeActivity) getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).mTxtFragmentTitle.setText("DETAIL");
        initComponents();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initComponents() {
        // The RecyclerView and its layout manager are set up before getBundleData, because that
        // method attaches the adapter to this view.
        mRecyclerView = (RecyclerView)view.findViewById(R.id.timerecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // This tells the RecyclerView that adapter changes do not alter its own size, so it can
        // skip re-measuring when the data changes.
        mRecyclerView.setHasFixedSize(true);
        setReferences();
        setClickListeners();
        getBundleData();
    }



    // --- Level up References in this fragment  ---
    private void setReferences() {

    }

    // --- Level up click listeners    ---
    private void setClickListeners() {
    }

    //---- Bundle Data for this fragment  ---
    private void getBundleData() {
        // Without arguments the method returns quietly and the list stays empty.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String jsonText = arguments.getString("jsonArray");
            try {
                // The text is expected to be a JSON array string. A parse failure is caught below,
                // where it is logged and no adapter is set.
                JSONArray jsonArray = new JSONArray(jsonText);
                ArrayList<TimeFinder> timeFinderArrayList = new ArrayList<>();

                // The loop visits every index from 0 to length minus 1, so an empty array produces
                // an adapter with no rows.
                for (int i = 0; i <= jsonArray.length()-1; i++) {
                    String serviceName = jsonArray.getJSONObject(i).optString("serviceName");
                    // The "Tdays" key is stored through setTdays. optString gives "" for any key
                    // that is missing, so a partial object still produces a row.
                    String totalDays = jsonArray.getJSONObject(i).optString("Tdays");
                    String price = jsonArray.getJSONObject(i).optString("price");
                    String assDt = jsonArray.getJSONObject(i).optString("assDt");

                    TimeFinder timeFinder = new TimeFinder();
                    timeFinder.setServiceName(serviceName);
                    timeFinder.setPrice(price);
                    timeFinder.setTdays(totalDays);
                    timeFinder.setAssDt(assDt);
                    timeFinderArrayList.add(timeFinder);
                }
                TimeFinderAdapter adapter = new TimeFinderAdapter(getActivity(), timeFinderArrayList);
                mRecyclerView.setAdapter(adapter);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    //---- Click listeners for this fragment ---
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {

            default:

                break;
        }


    }
}
