/*
 * Builds a fixed FAQ as an expandable list. prepareListData fills a list of question strings and a
 * map from each question string to a one-item answer list. onCreateView then hands both
 * collections to ExpandableListAdapter and sets it on the ExpandableListView. The hosting
 * HomeActivity's header is shown and retitled first, and the group listeners keep the list's
 * default expand and collapse behaviour without adding any action.
 */
package com.selvaro.gaticonsumer.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.adapter.ExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no state beyond the view and the list data built in onCreateView, so each new view
 * rebuilds the questions and answers from scratch.
 */
public class FaqFragmentNew extends BaseFragment implements View.OnClickListener {
    /**
     * Created once per onCreateView from the two collections below; it stays null if its
     * constructor throws.
     */
    ExpandableListAdapter listAdapter;
    /**
     * Question texts in display order; position i is the group index, and the text at i is also
     * the key into listDataChild.
     */
    List<String> listDataHeader;
    /**
     * Maps each question's exact text to its answers. Because the keys are the strings themselves,
     * two identical questions would share one entry and the later put would replace the earlier
     * one.
     */
    HashMap<String, List<String>> listDataChild;

    private View view;
    /**
     * Found in the inflated layout by id lvExp; the listeners below are set on it even if setting
     * the adapter failed.
     */
    ExpandableListView expListView;

    public FaqFragmentNew() {


    }

    /**
     * No argument Bundle is attached; this fragment reads no arguments.
     */
    public static FaqFragmentNew newInstance() {

        FaqFragmentNew fragment = new FaqFragmentNew();

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The HomeActivity casts below throw ClassCastException under any other host activity.
        view = inflater.inflate(R.layout.fragment_faq_new, container, false);
        ((HomeActivity) getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).mTxtFragmentTitle.setText(R.string.faq);



        // get the listview
        listDataHeader = new ArrayList<String>();
        // Both collections are created before prepareListData, which only appends to them; fresh
        // instances on each call keep a second view creation from adding the 28 questions twice.
        listDataChild = new HashMap<String, List<String>>();

        expListView = (ExpandableListView) view.findViewById(R.id.lvExp);
        // Must run before the adapter is built, since the adapter receives these two collections.
        prepareListData();
        // A failure in the adapter constructor or in setAdapter is only printed, so the fragment
        // shows a list without entries instead of crashing.
        try {
            listAdapter = new ExpandableListAdapter(getActivity(), listDataHeader, listDataChild);

            expListView.setAdapter(listAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }



        // Listview Group click listener
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            // Returning false leaves the click unconsumed, so ExpandableListView still expands or
            // collapses the tapped group; returning true would block that default.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return false;
            }
        });

        // Listview Group expanded listener
        expListView
                .setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

                    // Empty; expanding a group triggers nothing extra, and other groups stay open
                    // because the list's default allows several expanded at once.
                    @Override
                    public void onGroupExpand(int groupPosition) {

                    }
                });

        // Listview Group collasped listener
        expListView
                .setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

                    // Empty; collapsing a group needs no extra handling.
                    @Override
                    public void onGroupCollapse(int groupPosition) {

                    }
                });


        return view;
    }

    /*
	 * Preparing the list data
	 */
    private void prepareListData() {

        // Adding header data
        listDataHeader.add("What is Shipper Risk/Owner Risk ?");

        // Each add fixes a group index: the question above is index 0, this one is index 1, and so
        // on up to index 27, which makes 28 in all. Inserting or removing a question shifts every
        // later index used by the put calls at the end.
        listDataHeader.add("what is the Time Duration for Registration of Complaint?");

        listDataHeader.add("What Documentation is required for claim process (For Carrier risk ) ?");

        listDataHeader.add("How Volume conversion can be calculated?");

        listDataHeader.add("What are the Dimensions of the box for ACME Laabh");

        listDataHeader.add("What are the dimensions of Acme Secure Box?");

        listDataHeader.add("What is NCV? How much we can settle for NCV goods ?");

        listDataHeader.add("Duration to avail Freight Refund coupon ?");

        listDataHeader.add("In which cases Claim will be settled ?");

        listDataHeader.add("In which cases Freight refund will be done ?");

        listDataHeader.add("On which Location we do not providing Freight Refund ?");

        listDataHeader.add("To whom Claim will be settled ?" );

        listDataHeader.add("What is ESS /ODA Location?");

        listDataHeader.add("What comes under NCV Goods ?");

        listDataHeader.add("What kind of materials cannot be shipped through acme ?");

        listDataHeader.add("What is the process for Registration of Online complaint /Pickup ?");

        listDataHeader.add("What is OBN ?");

        listDataHeader.add("Where can a customer claim OBN?");

        listDataHeader.add("How do I know more about Acme and its services?");

        listDataHeader.add("What kind of Logistic solution does Acme provides?");

        listDataHeader.add("Where can I get financial details of Acme?");

        listDataHeader.add("How do I contact Acme?");

        listDataHeader.add("Can I know the location serviced /Transit time / Price charged by Acme?");

        listDataHeader.add("How to lodge a complaint on line?");

        listDataHeader.add("How do I schedule a pick up online?");

        listDataHeader.add("How to become business partners of Acme?");

        listDataHeader.add("How do I know the Documentation required for each State in India?");

        listDataHeader.add("Can Acme collect payment from the Consignee on my behalf?");

        // Adding child data
        List<String> shipperRiskAnswer = new ArrayList<String>();
        shipperRiskAnswer.add("The Risk which has to be owned by Customer for transit Shipment.");

        List<String> complaintDurationAnswer = new ArrayList<String>();
        complaintDurationAnswer.add("Camplaint can be registered with in 30 days from Delivery date");


        List<String> claimDocumentsAnswer = new ArrayList<String>();
        // The ten items form a single string with embedded line breaks, so they stay one element
        // of the answer list.
        claimDocumentsAnswer.add("1.Docket Copy ( Original Hard copy)\n" +
                        "2.Docket Copy ( Original Hard copy)\n" +
                        "3.Declaration/Invoice Copy ( Original Hard copy)\n" +
                        "4.Repair Estimate ( original Hard copy)\n" +
                        "5.Claim letter ( Original Hard copy)\n" +
                        "6.Packing List ( Original Hard copy)\n" +
                        "7.Color phots of Damage goods\n" +
                        "8.Pan Card ( Xerox Copy )\n" +
                        "9.Cancelled Cheque ( Xerox Copy )\n" +
                        "10.NOC applicable only for Commercial Goods ( Original Hard copy)");


        List<String > volumeConversionAnswer = new ArrayList<String>();
        // The four formulas are one string of display text; nothing here computes with these
        // numbers.
        volumeConversionAnswer.add("1.L*B*H (in cms) / 27000 or L*B*H (in inches) /1728 : For Express & Express plus product\n" +
                "2.L*B*H (in cms) / 5000 or L*B*H (in inches) /305 : For premium products\n" +
                "3.L*B*H * 10 (in feet) / 1 CFT: 10 Kg\n" +
                "4.L*B*H *350 (in meters) / 1 CBM:350 Kg");
        List<String> laabhBoxAnswer = new ArrayList<String>();
        laabhBoxAnswer.add("The Dimension of the box will be : 20Kg :18*16*16 inches");

        List<String> secureBoxAnswer = new ArrayList<String>();
        secureBoxAnswer.add("10Kg :17*12*11 inches");

        List<String> ncvSettlementAnswer = new ArrayList<String>();
        ncvSettlementAnswer.add("100 INR settlement can be done for NCV good");

        List<String> refundCouponAnswer = new ArrayList<String>();
        // Ends with a newline, so the displayed answer carries an empty trailing line.
        refundCouponAnswer.add("Freight refund coupon can be availed with in 90 days from issued date\n");

        List<String> claimCasesAnswer = new ArrayList<String>();
        claimCasesAnswer.add("Eligibility for claim settlement :\n\n" +
                "1.Material should be booked on Carrier risk\n" +
                "2.Shipmnent short deliverd\n" +
                "3.Shipment Lost\n" +
                "4.Shipment Damage");

        List<String> refundCasesAnswer = new ArrayList<String>();
        refundCasesAnswer.add("For Late Delivery as per Assured delivery date ( Excluding Natural Calamities, Political Disturbance, For Contractual customer )\n");

        List<String> noRefundLocationAnswer= new ArrayList<String>();
        noRefundLocationAnswer.add("North East Location");

        List<String> claimSettledToAnswer= new ArrayList<String>();
        claimSettledToAnswer.add("\u201cPaid Booking : Sender\n" +
                "FOD Booking : Receiver\u201d");

        List<String> essLocationAnswer= new ArrayList<String>();
        essLocationAnswer.add("Extra Service Location/Out Line delivery Area. Extra charges are applicable to serve in these ESS locations.");



        List<String> ncvGoodsAnswer= new ArrayList<String>();
        ncvGoodsAnswer.add("Stock Transfer ,Repaired material ,Free Samples ,Exchange goods ,Promotional material");


        List<String> restrictedMaterialsAnswer= new ArrayList<String>();
        restrictedMaterialsAnswer.add("Imitations jewellery ,Dangerous good ,Filled cylinders ,Hazardous material & Liquid Material ,Fragile material");

        List<String> onlineComplaintAnswer= new ArrayList<String>();
        onlineComplaintAnswer.add("You can register an Online complaint through our Web Site (www.acme.example)");

        List<String> obnAnswer= new ArrayList<String>();
        obnAnswer.add("OBSERVATION NOTE");

        List<String> obnClaimAnswer= new ArrayList<String>();
        obnClaimAnswer.add("OBN can be claimed in customer insured company");

        List<String> aboutAnswer= new ArrayList<String>();
        aboutAnswer.add("This website contains all that you need to know about Acme Limited. Right from the company\u2019s profile to the various types of services.");

        List<String> logisticsAnswer= new ArrayList<String>();
        logisticsAnswer.add("Acme provide multimodal express distribution and Supply Chain Solutions across India and APAC. Detailed information can be taken from the website");

        List<String> financialsAnswer= new ArrayList<String>();
        financialsAnswer.add("The website have a special section for the investors (click here) where in they can get every possible detail about the financials of Acme including annual reports, stock prices, stock holders information, etc.");

        List<String> contactAnswer= new ArrayList<String>();
        contactAnswer.add("You can call on 1800-555-0199. Alternatively all address/Phone/Mail details are displayed in Locate Us and Contact Us. Using this you can contact any Acme Location you wish to.");


     List<String>   toolsAnswer= new ArrayList<String>();
        toolsAnswer.add("Yes, all this information and more has been compiled for you under Tools page  in a user friendly way.");

        List<String> lodgeComplaintAnswer= new ArrayList<String>();
        lodgeComplaintAnswer.add("Any type of query/complaint an be registered through Acme\u2019s customer support by reaching at 1800 555 0199. You can also visit service complaint page to register a complaint online.");

      List<String>  pickupAnswer= new ArrayList<String>();
        pickupAnswer.add("You can schedule a pickup from any of the location serviced by Acme, just by clicking here and fill out all the required fields and submit. Our customer support team will back to you immediately.");

        List<String> partnerAnswer= new ArrayList<String>();
        partnerAnswer.add("Just hover on careers in header section and go to Partner center, choose an appropriate option and fill out the form. Once you successfully submit the filled out form, our team will reach you back for further discussion.");

        List<String> documentationAnswer= new ArrayList<String>();
        documentationAnswer.add("Go to Tools section and click on documents required. You will find all information regarding documentation in that section to send shipments to each State of India.");

        List<String> codAnswer= new ArrayList<String>();
        codAnswer.add("Yes, Acme provides an unique COD (Cash on Delivery) facility to facilitate such transaction on your behalf.");

        // Pairs header i with its answer by position; for example, get(3) is the volume conversion
        // question and maps to volumeConversionAnswer. get throws IndexOutOfBoundsException if
        // fewer than 28 questions were added above.
        listDataChild.put(listDataHeader.get(0), shipperRiskAnswer); // Header, Child data
        listDataChild.put(listDataHeader.get(1), complaintDurationAnswer);
        listDataChild.put(listDataHeader.get(2), claimDocumentsAnswer);
        listDataChild.put(listDataHeader.get(3), volumeConversionAnswer);
        listDataChild.put(listDataHeader.get(4), laabhBoxAnswer);

        listDataChild.put(listDataHeader.get(5), secureBoxAnswer);
        listDataChild.put(listDataHeader.get(6), ncvSettlementAnswer);
        listDataChild.put(listDataHeader.get(7), refundCouponAnswer);
        listDataChild.put(listDataHeader.get(8), claimCasesAnswer);
        listDataChild.put(listDataHeader.get(9), refundCasesAnswer);

        listDataChild.put(listDataHeader.get(10), noRefundLocationAnswer);
        listDataChild.put(listDataHeader.get(11), claimSettledToAnswer);
        listDataChild.put(listDataHeader.get(12), essLocationAnswer);
        listDataChild.put(listDataHeader.get(13), ncvGoodsAnswer);

        listDataChild.put(listDataHeader.get(14), restrictedMaterialsAnswer);
        listDataChild.put(listDataHeader.get(15), onlineComplaintAnswer);
        listDataChild.put(listDataHeader.get(16), obnAnswer);
        listDataChild.put(listDataHeader.get(17), obnClaimAnswer);

        listDataChild.put(listDataHeader.get(18), aboutAnswer);
        listDataChild.put(listDataHeader.get(19), logisticsAnswer);
        listDataChild.put(listDataHeader.get(20), financialsAnswer);
        listDataChild.put(listDataHeader.get(21), contactAnswer);
        listDataChild.put(listDataHeader.get(22), toolsAnswer);
        listDataChild.put(listDataHeader.get(23), lodgeComplaintAnswer);
        listDataChild.put(listDataHeader.get(24), pickupAnswer);
        listDataChild.put(listDataHeader.get(25), partnerAnswer);
        listDataChild.put(listDataHeader.get(26), documentationAnswer);
        // Index 27 is the last question, so every header gets exactly one answer list and none is
        // left without a map entry.
        listDataChild.put(listDataHeader.get(27), codAnswer);

    }

    /**
     * Empty; the list's behaviour comes from the listeners set in onCreateView.
     */
    @Override
    public void onClick(View view) {

    }
}
