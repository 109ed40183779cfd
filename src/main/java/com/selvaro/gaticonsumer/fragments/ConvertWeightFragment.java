/*
 * Lets the user choose units for four measures (length, area, weight and volume), each with a pair
 * of fields. setReferences finds the eight EditText fields and builds one fixed unit list per
 * measure, shared by both fields of a pair. setClickListeners then routes every field's tap to
 * onClick. onClick opens PopUtils.dialogselect with the matching list and a title, passing the
 * tapped field and a ReturnValue callback that writes the picked unit name back into that same
 * field.
 */
package com.selvaro.gaticonsumer.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.interfaces.ReturnValue;
import com.selvaro.gaticonsumer.utilities.PopUtils;

import java.util.ArrayList;

public class ConvertWeightFragment extends BaseFragment implements View.OnClickListener{

    private EditText centimeters;
    private EditText centimeters2;
    private EditText sqCentemeter;
    private EditText sqCentemeter2;
    private EditText Gram;
    private EditText Gram2;
    private EditText liters;
    private EditText liters2;
    private View view;
    /**
     * Filled in setReferences in a fixed order, so each dialog for a measure shows its units in
     * that order; length has 4 entries, area 4, weight 3 and volume 3.
     */
    ArrayList<String> mCentimeterArrayList;
    ArrayList<String> mSqCentimeterArrayList;
    ArrayList<String> mgramArrayList;
    ArrayList<String> mlitesrArrayList;

    public static ConvertWeightFragment newInstance() {
        return new ConvertWeightFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each header change casts the host to HomeActivity, so this fragment must be shown inside
        // that activity.
        view = inflater.inflate(R.layout.fragment_convert_weight, container, false);
        ((HomeActivity)getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity)getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity)getActivity()).mTxtFragmentTitle.setText(R.string.convert_weight);
        initComponents();
        return view;
    }


    private void initComponents() {

        // Order matters: setReferences creates the lists and fields before setClickListeners
        // attaches listeners, so no tap can reach onClick while a list or field is still null.
        setReferences();
        setClickListeners();
        getBundleData();
    }

    private void setReferences() {

        centimeters=view.findViewById(R.id.edtcentimiter);
        centimeters2=view.findViewById(R.id.edtseccentimiter);
        sqCentemeter=view.findViewById(R.id.edtsqCentimiter);
        sqCentemeter2=view.findViewById(R.id.edtsqCentimiter2);
        Gram=view.findViewById(R.id.edtgram);
        Gram2=view.findViewById(R.id.edtgram2);
        liters=view.findViewById(R.id.edtliters);
        liters2=view.findViewById(R.id.edtliters2);
        // Built fresh on each onCreateView, so returning to the screen replaces the lists with new
        // ones holding the same entries.
        mCentimeterArrayList=new ArrayList<>();
        mCentimeterArrayList.add("Inch");
        mCentimeterArrayList.add("Meter");
        mCentimeterArrayList.add("Foot");
        mCentimeterArrayList.add("Yard");
        mSqCentimeterArrayList=new ArrayList<>();
        mSqCentimeterArrayList.add("Sq.inch");
        mSqCentimeterArrayList.add("Sq.meter");
        mSqCentimeterArrayList.add("Sq.foot");
        mSqCentimeterArrayList.add("Sq.yard");
        mgramArrayList=new ArrayList<>();
        mgramArrayList.add("Kilogram");
        mgramArrayList.add("Lb");
        mgramArrayList.add("Oz");
        mlitesrArrayList=new ArrayList<>();
        mlitesrArrayList.add("Gallon");
        mlitesrArrayList.add("Cubic centimeter");
        mlitesrArrayList.add("Cubic inch");

    }

    private void setClickListeners() {

        // All eight fields share the fragment as their listener, so onClick tells them apart only
        // by view id.
        centimeters.setOnClickListener(this);
        centimeters2.setOnClickListener(this);
        sqCentemeter.setOnClickListener(this);
        sqCentemeter2.setOnClickListener(this);
        Gram.setOnClickListener(this);
        Gram2.setOnClickListener(this);
        liters.setOnClickListener(this);
        liters2.setOnClickListener(this);

    }

    private void getBundleData() {
        Bundle bundle=getArguments();
    }

    @Override
    public void onClick(View view) {
        // The cases differ only in list, title and target field; an id without a case does
        // nothing.
        switch (view.getId()){

            case R.id.edtcentimiter:
                PopUtils.dialogselect(getActivity(), mCentimeterArrayList, "Select centimeter"
                , centimeters, new ReturnValue() {
                            @Override
                            public void returnValues(String values, int position) {
                                // The position argument is ignored, and only the unit name string
                                // is stored, replacing the field's text; picking the second entry,
                                // for example, sets it to "Meter".
                                centimeters.setText(values);
                            }
                        });
                break;

                case R.id.edtseccentimiter:
                    PopUtils.dialogselect(getActivity(), mCentimeterArrayList, "Select Centimeter"
                            , centimeters2, new ReturnValue() {
                                @Override
                                public void returnValues(String values, int position) {
                                    // Uses the same list as the first length field, so both sides
                                    // of the pair can hold the same unit.
                                    centimeters2.setText(values);
                                }
                            });


                    break;

                case R.id.edtsqCentimiter:
                    PopUtils.dialogselect(getActivity(), mSqCentimeterArrayList, "Select Sq.centimeter"
                            , sqCentemeter, new ReturnValue() {
                                @Override
                                public void returnValues(String values, int position) {
                                    // Writes into the area field that opened the dialog, choosing
                                    // from the four square units.
                                    sqCentemeter.setText(values);
                                }
                            });

                    break;
                case R.id.edtsqCentimiter2:
                    PopUtils.dialogselect(getActivity(), mSqCentimeterArrayList, "Select sq.centimeter"
                            , sqCentemeter2, new ReturnValue() {
                                @Override
                                public void returnValues(String values, int position) {
                                    // Second area field; like the first, its text becomes the
                                    // chosen unit name, for example "Sq.foot" for the third entry.
                                    sqCentemeter2.setText(values);
                                }
                            });

                    break;

                    case R.id.edtgram:
                        PopUtils.dialogselect(getActivity(), mgramArrayList, "Select Gram"
                                , Gram, new ReturnValue() {
                                    @Override
                                    public void returnValues(String values, int position) {
                                        // The weight list holds three entries, so the stored value
                                        // is one of Kilogram, Lb or Oz.
                                        Gram.setText(values);
                                    }
                                });

                        break;

                case R.id.edtgram2:
                    PopUtils.dialogselect(getActivity(), mgramArrayList, "Select Gram"
                            , Gram2, new ReturnValue() {
                                @Override
                                public void returnValues(String values, int position) {
                                    // Second weight field, filled the same way from the shared
                                    // weight list.
                                    Gram2.setText(values);
                                }
                            });

                    break;

                case R.id.edtliters:
                    PopUtils.dialogselect(getActivity(), mlitesrArrayList, "Select Liters"
                            , liters, new ReturnValue() {
                                @Override
                                public void returnValues(String values, int position) {
                                    // Volume choices come from the three-entry list; picking the
                                    // first entry yields "Gallon".
                                    liters.setText(values);
                                }
                            });

                    break;
                case R.id.edtliters2:
                    PopUtils.dialogselect(getActivity(), mlitesrArrayList, "Select Liters"
                            , liters2, new ReturnValue() {
                                @Override
                                public void returnValues(String values, int position) {
                                    // Second volume field, written with whichever of the three
                                    // volume units is picked.
                                    liters2.setText(values);
                                }
                            });
                    break;
        }
    }
}
