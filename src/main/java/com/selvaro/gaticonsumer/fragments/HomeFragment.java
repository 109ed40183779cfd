/*
 * Builds the home screen: five auto-advancing banner pagers filled from a banner service, several
 * horizontal icon rows, a list of customer entries (content, name and organization), a pager of
 * fixed customer images, and forms for docket tracking and email subscription. onActivityCreated
 * binds the views and installs default content through initComponents. loadHome then parses the
 * bundled icon JSON, requests the banners and the customer entries, and replays cached replies.
 * Every reply goes through SuccessResponse, which switches on the integer request code given when
 * the call was made, including the asset text and the replays. Auto-advance runs on main-thread
 * Handlers and java.util.Timer ticks, which removeAllCallBacksFirst and onDestroyView stop; a
 * connectivity receiver, registered between onResume and onPause, reloads the screen when the
 * device reconnects.
 */
package com.selvaro.gaticonsumer.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.adapter.BannerAdapter;
import com.selvaro.gaticonsumer.adapter.BannerSecAdapter;
import com.selvaro.gaticonsumer.adapter.BannerthirdAdapter;
import com.selvaro.gaticonsumer.adapter.BusinessImagesAdapter;
import com.selvaro.gaticonsumer.adapter.ClaimImagesAdapter;
import com.selvaro.gaticonsumer.adapter.CustomerBannerAdapter;
import com.selvaro.gaticonsumer.adapter.CustomerSpeaksAdapter;
import com.selvaro.gaticonsumer.adapter.FirstRImageAdapter;
import com.selvaro.gaticonsumer.adapter.OffersBannerAdapter;
import com.selvaro.gaticonsumer.adapter.ProductImagesAdapter;
import com.selvaro.gaticonsumer.adapter.RateCalulaterImagesAdapter;
import com.selvaro.gaticonsumer.adapter.ToolsImagesAdapter;
import com.selvaro.gaticonsumer.interfaces.IParseListener;
import com.selvaro.gaticonsumer.model.Claims;
import com.selvaro.gaticonsumer.model.Docketnumber;
import com.selvaro.gaticonsumer.model.Icons;
import com.selvaro.gaticonsumer.model.Popularproducts;
import com.selvaro.gaticonsumer.model.Ratecalculate;
import com.selvaro.gaticonsumer.model.SliderModel;
import com.selvaro.gaticonsumer.model.Speak;
import com.selvaro.gaticonsumer.model.Tools;
import com.selvaro.gaticonsumer.model.Trackshipment;
import com.selvaro.gaticonsumer.utilities.NetworkUtil;
import com.selvaro.gaticonsumer.utilities.PopUtils;
import com.selvaro.gaticonsumer.utilities.ServerResponse;
import com.selvaro.gaticonsumer.utilities.Utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment passes itself as the IParseListener on every ServerResponse call it makes, along
 * with an integer request code. SuccessResponse and ErrorResponse switch on that code: 131 is icon
 * rows, 130 is banners, 110 is customer entries, 102 is docket tracking and 117 is email
 * subscription. onClick serves the subscription, track and clear-docket views registered in
 * setClickListeners.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, IParseListener {
    /**
     * Each dot container holds one ImageView per page of its pager. Its tag points at the dot
     * currently drawn as selected, which the page-change listeners swap on each page selection.
     */
    private LinearLayout vllDost,vllRateDost,vllToolDost,vllProductDost,vllBusinessDost,vllBusinessSecDost,vllCustomerDost;
    /**
     * The five banner rows are shown by mhomeViewPager, mhomeRateViewPager, mhomeToolsViewPager,
     * mhomeProductViewPager and mhomeBusinessSecViewPager, in that order. mhomeCustomerViewPager
     * cycles the fixed images in bannerimagesInt.
     */
    private ViewPager mhomeViewPager,mhomeRateViewPager,mhomeToolsViewPager,mhomeProductViewPager,mhomeBusinessSecViewPager,mhomeCustomerViewPager,mhomeBusinessViewPager;
    private BannerAdapter homeServiceBannerAdapter;
    private BannerSecAdapter homeServiceSecBannerAdapter;
    private BannerthirdAdapter bannerthirdAdapter;
    private OffersBannerAdapter offersBannerAdapter;
    private CustomerBannerAdapter customerBannerAdapter;
    protected ArrayList<String> bannerimages = new ArrayList<>();
    protected ArrayList<Integer> bannerimagesInt = new ArrayList<>();
    protected ArrayList<Integer> firstScrollImage = new ArrayList<>();
    protected ArrayList<String> firstScrollTitle = new ArrayList<>();
    protected ArrayList<Integer> secondScrollImage = new ArrayList<>();
    protected ArrayList<String> secondScrollTitle = new ArrayList<>();
    protected ArrayList<Integer> thirdScrollImage = new ArrayList<>();
    protected ArrayList<String> thirdScrollTitle = new ArrayList<>();
    protected ArrayList<Integer> forthScrollImage = new ArrayList<>();
    protected ArrayList<String> forthScrollTitle = new ArrayList<>();
    protected ArrayList<Integer> fifthScrollImage = new ArrayList<>();
    protected ArrayList<String> fifthScrollTitle = new ArrayList<>();
    protected ArrayList<Integer> claimScrollImage = new ArrayList<>();
    protected ArrayList<String> claimScrollTitle = new ArrayList<>();
    /**
     * Root view inflated in onCreateView. setReferences looks up every child through it, so
     * onCreateView must have run before initComponents is called.
     */
    private View view;
    RecyclerView customer_speak;
    /**
     * Customer entries parsed from the code-110 reply. The list is cleared before each refill, so
     * a replayed reply replaces the entries instead of appending to them.
     */
    ArrayList<Speak> seakArray = new ArrayList<>();
    RecyclerView mrecyclerview, msecondrecyclerview, mthirdrecyclerview, mforthrecyclerview, mfifthrecyclerview, mclamerecyclerview;
    private TextView trackbtn, subcription_button;
    private ImageView clearDocket;
    /**
     * Adapter of the first banner pager; each call to setFirstSliderAdapter replaces it.
     */
    BannerAdapter firstBannerAdapter;
    /**
     * The handlers are created on the main thread inside the slider setters, so the runnables they
     * run touch the pagers on that thread. removeAllCallBacksFirst empties all three queues, and
     * it also nulls handlerFirst.
     */
    private Handler handlerFirst,handlerSec,handlerThird;
    /** Auto-advance timers of the customer pager and the third to fifth sliders, cancelled in onDestroyView. */
    private Timer customerTimer, swipeTimerThird, swipeTimerFourth, swipeTimerFifth;
    /**
     * runnableFirst and runnableSec re-post themselves every 8000 ms through their own handler.
     * The chain stops once the handler is nulled or its queue is cleared.
     */
    private Runnable runnableFirst,runnableSec;
    /**
     * Scratch page index shared by all five slider runnables. Each runnable reads its own pager's
     * current item before computing the next page, so a value left behind by another pager has no
     * effect.
     */
    private int currentPage = 0;

    /**
     * Creates the fragment without setting an arguments bundle.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    /**
     * List shown by the first banner pager. runnableFirst reads its size to know where to wrap
     * back to page 0.
     */
    List<SliderModel> sliderModelArrayListNewFirst;
    /**
     * History of tracked docket numbers. Each valid track press reloads it from Utility under the
     * key DOCKETHIS, appends the entered number and saves the list back.
     */
    ArrayList<Docketnumber> Docketnum;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Recreated by each loadHome call made while a network is available.
     */
    RequestQueue queue;
    /**
     * Holds the last raw reply for request codes 110 and 130, the only codes stored in
     * SuccessResponse. A repeated code replaces the older text, so there is at most one entry per
     * code. loadHome replays every entry so the pagers and the customer list can be rebuilt from
     * these strings even when the device is offline.
     */
    HashMap<Integer, String> resMap = new HashMap<>();


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        return view;
    }


    /**
     * Decides how the code-130 branch applies banners. It is set to true after the first loadHome
     * call, so the first banner reply rebuilds the sliders at once. setFirstSliderAdapter resets
     * it to false as soon as the first row gets a non-empty list, and later banner replies are
     * then applied after the growing nextDelay.
     */
    private boolean firstCall;

    /**
     * The order matters here: initComponents binds the views and the placeholder adapters that
     * loadHome's parsing writes into. firstCall is set only after loadHome returns. If any step
     * throws, the exception is printed and the remaining steps are skipped, which leaves firstCall
     * false.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            Utility.hideKeyboard(getActivity());
            initComponents();
            loadHome();
            firstCall = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the bundled mobile_icons.json asset into a byte buffer sized by available(), fills it
     * with one read and decodes it as UTF-8. On IOException it returns null. loadHome then hands
     * the null to SuccessResponse, where parsing fails inside the try, and the icon rows keep the
     * lists that initComponents set.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("mobile_icons.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
    /**
     * Called from onActivityCreated and from the connectivity receiver. The icon rows are
     * refreshed from the asset first, and that step needs no network. When a network is available,
     * the banner request (code 130) and the customer-entry request (code 110) are sent; otherwise
     * an alert is shown. The header of HomeActivity is then adjusted, and cached replies are
     * replayed last, within this same call.
     */
    private void loadHome() {
        // Sends the asset text through the same code-131 branch used for icon replies, so the icon
        // rows are built from the bundled JSON.
        SuccessResponse(loadJSONFromAsset(),131);

        if (Utility.isNetworkAvailable(getActivity())) {
            queue = Volley.newRequestQueue(getActivity());
            callServiceforBanners();
            // The code-110 reply is parsed as a JSON array of customer entries and cached in
            // resMap.
            new ServerResponse().serviceGetRequest(getActivity(), "https://www.parcelco.example/wp-json/wp/v2/testmonials", null, HomeFragment.this, 110);
        } else {
            PopUtils.alertDialog(getActivity(), getString(R.string.pls_check_internet), null);
        }
        // getActivity() returns null once the fragment is detached. The null check lets a late
        // reload skip the header changes: FragmentHeaderRl is hidden, and actv is emptied and made
        // visible.
        HomeActivity activity = (HomeActivity) getActivity();
        if (activity != null) {
            activity.FragmentHeaderRl.setVisibility(View.GONE);
            activity.actv.setText("");
            activity.actv.setVisibility(View.VISIBLE);
        }
        // replay the last cached server responses
        for (Map.Entry<Integer,String> r: resMap.entrySet()){
            SuccessResponse(r.getValue(),r.getKey());
        }


    }

    /**
     * Registered here and unregistered in onPause, so the receiver is active only while the
     * fragment is resumed, and each register call is paired with an unregister.
     */
    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        getActivity().registerReceiver(networkChangeReceiver, intentFilter);
    }
    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(networkChangeReceiver);
    }

    /**
     * Runs on the main thread. Each reload it triggers calls loadHome again: the requests are sent
     * again, the asset is parsed again and the cached replies are replayed. Because firstCall is
     * false by then, banner rebuilds are delayed by nextDelay.
     */
    private BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.d("app", "Network connectivity change");
            int status = NetworkUtil.getConnectivityStatus(context);
            Log.e("network receiver", "Sulod sa network reciever");
            // Any status other than NetworkUtil.TYPE_NOT_CONNECTED triggers a full reload: requests
            // are sent again and cached responses are replayed. The sticky broadcast that
            // registering in onResume hands back is no change, so it reloads nothing.
            if ("android.net.conn.CONNECTIVITY_CHANGE" .equals(intent.getAction()) && status != NetworkUtil.TYPE_NOT_CONNECTED && !isInitialStickyBroadcast()) {
                loadHome();
            }
        }
    };

    /**
     * setReferences has to run first because every later step uses the views it binds. setAdapter
     * gives each banner pager a one-page placeholder before any banner data exists. The rows then
     * get default lists, which a successful code-131 parse replaces.
     */
    private void initComponents() {
        setReferences();
        setClickListeners();
        getBundleData();
        setAdapter();

        // These lists are locals that shadow the fields of the same name. The clear() calls in the
        // code-131 branch therefore act on the fields, not on the lists given to the adapters
        // here.
        ArrayList<Ratecalculate> ratecalculateArrayList = new ArrayList<>();
        ratecalculateArrayList.add(new Ratecalculate(R.drawable.docket,"Docket & Pickup Request History"));
        ratecalculateArrayList.add(new Ratecalculate(R.drawable.locate, "Locate/Find Us"));
        ratecalculateArrayList.add(new Ratecalculate(R.drawable.rate,"Rate Calculator"));
        RateCalulaterImagesAdapter rateCalulaterImagesAdapter = new RateCalulaterImagesAdapter(getContext(), ratecalculateArrayList);
        msecondrecyclerview.setAdapter(rateCalulaterImagesAdapter);

        ArrayList<Tools> toolsArrayList = new ArrayList<>();
        toolsArrayList.add(new Tools(R.drawable.service,"Extra Service \n Locations"));
        toolsArrayList.add(new Tools(R.drawable.term, "Terms & \n Conditions"));
        toolsArrayList.add(new Tools(R.drawable.fuel,"Fuel & \n Diesel Surcharge"));
        toolsArrayList.add(new Tools(R.drawable.weight,"Convert \n Weight/Volume"));
        ToolsImagesAdapter toolsImagesAdapter = new ToolsImagesAdapter(getContext(), toolsArrayList);
        mthirdrecyclerview.setAdapter(toolsImagesAdapter);

        forthScrollImage = new ArrayList<>();
        forthScrollImage.add(R.drawable.laabh);
        forthScrollImage.add(R.drawable.desk_to_desk);
        forthScrollImage.add(R.drawable.premium);
        forthScrollImage.add(R.drawable.art);
        forthScrollImage.add(R.drawable.exess);
        forthScrollImage.add(R.drawable.student);
        forthScrollImage.add(R.drawable.packaging);
        forthScrollImage.add(R.drawable.bike);

        ArrayList<Popularproducts> popularproductsArrayList = new ArrayList<>();
        popularproductsArrayList.add(new Popularproducts("Bike Express", "https://www.parcelco.example/wp-content/uploads/2019/05/Bike-Express-2.png", "https://www.parcelco.example/mobile_icons/bike-express/"));
        popularproductsArrayList.add(new Popularproducts("DTDC", "https://www.parcelco.example/wp-content/uploads/2019/05/Cargo-1.png", "https://www.parcelco-xpr.example/our-services/special-services/desk-desk-cargo/"));
        popularproductsArrayList.add(new Popularproducts("Art Express", "https://www.parcelco.example/wp-content/uploads/2019/05/Art-Exp-1.png", "https://www.parcelco-xpr.example/our-services/special-services/art-express/"));
        popularproductsArrayList.add(new Popularproducts("Packaging Services", "https://www.parcelco.example/wp-content/uploads/2019/05/Packaging-Services-2.png", "https://www.parcelco.example/mobile_icons/packaging-services/"));
        popularproductsArrayList.add(new Popularproducts("Excess Baggage", "https://www.parcelco.example/wp-content/uploads/2019/05/Excess-Bag-1.png", "https://www.parcelco-xpr.example/our-services/special-services/excess-baggage/"));
        popularproductsArrayList.add(new Popularproducts("Student Express", "https://www.parcelco.example/wp-content/uploads/2019/05/Student-Exp-1.png", "https://www.parcelco-xpr.example/our-services/special-services/student-express/"));
        popularproductsArrayList.add(new Popularproducts("Laabh", "https://www.parcelco.example/wp-content/uploads/2019/05/Laabh-2.png", "https://www.parcelco-xpr.example/our-services/special-services/laabh/"));
        popularproductsArrayList.add(new Popularproducts("ParcelCo Connect", "https://www.parcelco.example/wp-content/uploads/2019/05/ParcelCo-Connect-2.png", "https://www.parcelco-connect.example/"));
        popularproductsArrayList.add(new Popularproducts("Premium Flexilite", "https://www.parcelco.example/wp-content/uploads/2019/05/Flexilite-1.png", "https://www.parcelco-xpr.example/our-services/special-services/premium-flexilite/"));
        ProductImagesAdapter productImagesAdapter = new ProductImagesAdapter(getContext(), popularproductsArrayList);
        mforthrecyclerview.setAdapter(productImagesAdapter);

        // Nine default business-vertical entries, each with a title, an image URL and a link
        // target. They stay in the fifth row until a code-131 parse succeeds.
        ArrayList<Icons> iconsArrayList = new ArrayList<>();
        iconsArrayList.add(new Icons("Freight Forwarding", "https://www.parcelco.example/wp-content/uploads/2019/04/freight.png", "https://www.parcelco.example/international-freight-forwarding/#new_tab"));
        iconsArrayList.add(new Icons("E-Commerce", "https://www.parcelco.example/wp-content/uploads/2019/04/ecommerce.png", "https://www.parcelco.example/ecommerce-logistics-shipping/"));
        iconsArrayList.add(new Icons("Cross Borders", "https://www.parcelco.example/wp-content/uploads/2019/04/cross.png", "https://www.parcelco.example/international-freight-forwarding/"));
        iconsArrayList.add(new Icons("Rail Solutions", "https://www.parcelco.example/wp-content/uploads/2019/04/rail.png", "https://www.parcelco-xpr.example/our-services/transportation-services/"));
        iconsArrayList.add(new Icons("Express", "https://www.parcelco.example/wp-content/uploads/2019/04/express.png", "https://www.parcelco-xpr.example/our-services/express-distribution/"));
        iconsArrayList.add(new Icons("Air Solutions", "https://www.parcelco.example/wp-content/uploads/2019/04/air-network.png", "https://www.parcelco-xpr.example/our-services/express-distribution/"));
        iconsArrayList.add(new Icons("Coldchain", "https://www.parcelco.example/wp-content/uploads/2019/04/coolchain.png", "https://www.parcelco.example/cold-chain-storage-transport-solutions/"));
        iconsArrayList.add(new Icons("Warehousing", "https://www.parcelco.example/wp-content/uploads/2019/04/warehouse.png", "https://www.parcelco-xpr.example/our-services/express-distribution/"));
        iconsArrayList.add(new Icons("MVATS", "https://www.parcelco.example/wp-content/uploads/2019/04/Mvats.png", "https://www.parcelco.example/efulfilment-3pl-logistics/"));
        BusinessImagesAdapter businessImagesAdapter = new BusinessImagesAdapter(getContext(), iconsArrayList);
        mfifthrecyclerview.setAdapter(businessImagesAdapter);

        claimScrollImage = new ArrayList<>();
        claimScrollImage.add(R.drawable.feedbackred);
        claimScrollImage.add(R.drawable.raiseview);
        claimScrollImage.add(R.drawable.raiseclaim);
        claimScrollImage.add(R.drawable.redimage);
        claimScrollImage.add(R.drawable.volateimage);
        claimScrollImage.add(R.drawable.greenimage);

        ArrayList<Claims> claimsArrayList = new ArrayList<>();
        claimsArrayList.add(new Claims(R.drawable.raiseclaim,"Raise/Claim"));
        claimsArrayList.add(new Claims(R.drawable.raiseview,"Raise/view complaint"));
        claimsArrayList.add(new Claims(R.drawable.feedbackred,"Feedback"));
        ClaimImagesAdapter claimImagesAdapter = new ClaimImagesAdapter(getContext(), claimsArrayList);
        mclamerecyclerview.setAdapter(claimImagesAdapter);

    }

    /**
     * Sends a GET that is answered under code 131 and parsed by the same branch that parses the
     * bundled asset.
     */
    private void callServiceforIcons(){
        Utility.showLoadingDialog(getActivity(), "Loading...", false);
        new ServerResponse().serviceGetObject(getActivity(), "https://www.parcelco.example/gwebforms/mobile_icons.php", null, HomeFragment.this, 131);
    }

    /**
     * Opens the loading dialog, which SuccessResponse or ErrorResponse hides when the code-130
     * reply arrives. A failed banner request hides the dialog without showing any alert.
     */
    private void callServiceforBanners() {
        Utility.showLoadingDialog(getActivity(), "Loading...", false);
        new ServerResponse().serviceGetObject(getActivity(), "https://www.parcelco.example/gwebforms/mobile_banners.php", null, HomeFragment.this, 130);
    }



    /**
     * Binds all the views and gives each RecyclerView a layout manager. It also builds the
     * customer pager: five image pages, its page listener and its five dots, and the dot bar
     * starts the customer pager's auto-advance timer.
     */
    private void setReferences() {

        mhomeViewPager = view.findViewById(R.id.firstbaneerpager);
        vllDost = (LinearLayout) view.findViewById(R.id.vDots);

        mhomeRateViewPager = view.findViewById(R.id.secondbaneerpager);
        vllRateDost =  view.findViewById(R.id.vSecondDots);

        mhomeToolsViewPager = view.findViewById(R.id.thirdbaneerpager);
        vllToolDost =  view.findViewById(R.id.vthirdDots);

        mhomeProductViewPager = view.findViewById(R.id.forthbaneerpager);
        vllProductDost =  view.findViewById(R.id.vforthDots);

        mhomeBusinessViewPager = view.findViewById(R.id.fifthbaneerpager);
        vllBusinessDost =  view.findViewById(R.id.vfifthDots);

        mhomeBusinessSecViewPager = view.findViewById(R.id.fifthSecbaneerpager);
        vllBusinessSecDost =  view.findViewById(R.id.vfifthSecDots);

        mhomeCustomerViewPager = view.findViewById(R.id.customerSecbaneerpager);
        vllCustomerDost =  view.findViewById(R.id.vcustomerSecDots);

        subcription_button = view.findViewById(R.id.subscription_btn);

        email_subcription = view.findViewById(R.id.email_txt);

        docketnoEdt = view.findViewById(R.id.dockttrack_txt);

        trackbtn = view.findViewById(R.id.track_btn);

        clearDocket = view.findViewById(R.id.clear_docket);

        customer_speak = (RecyclerView) view.findViewById(R.id.speak_recyclerview);
        customer_speak.setLayoutManager(new LinearLayoutManager(getContext()));
        customer_speak.setHasFixedSize(true);
        // The horizontal manager set on this line replaces the vertical one set just above, so the
        // row scrolls sideways. The same pattern is repeated for every RecyclerView below.
        customer_speak.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        mrecyclerview = (RecyclerView)view.findViewById(R.id.firstRV);
        mrecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mrecyclerview.setHasFixedSize(true);
        mrecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));




        firstScrollTitle = new ArrayList<>();
        firstScrollTitle.add("Track Shipment");
        firstScrollTitle.add("Pickup Request");
        firstScrollTitle.add("Business Enquiry");

        msecondrecyclerview = (RecyclerView)view.findViewById(R.id.secondRV);
        msecondrecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        msecondrecyclerview.setHasFixedSize(true);
        msecondrecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));


        secondScrollTitle = new ArrayList<>();
        secondScrollTitle.add("Rate Calculator");
        secondScrollTitle.add("Locate/Find Us");
        secondScrollTitle.add("Docket & Pickup Request History");
        secondScrollTitle.add("Sample Image");
        secondScrollTitle.add("Sample Image");
        secondScrollTitle.add("Sample Image");




        mthirdrecyclerview = (RecyclerView)view.findViewById(R.id.thirdRV);
        mthirdrecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mthirdrecyclerview.setHasFixedSize(true);
        mthirdrecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));


        thirdScrollTitle = new ArrayList<>();
        thirdScrollTitle.add("Convert \n Weight/Volume");
        thirdScrollTitle.add("Fuel & \n Diesel Surcharge");
        thirdScrollTitle.add("Terms & \n Conditions");
        thirdScrollTitle.add("Extra Service \n Locations");
        thirdScrollTitle.add("Sample Image");
        thirdScrollTitle.add("Sample Image");
        thirdScrollTitle.add("Sample Image");


        mforthrecyclerview = (RecyclerView)view.findViewById(R.id.productRV);
        mforthrecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mforthrecyclerview.setHasFixedSize(true);
        mforthrecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));


        forthScrollTitle = new ArrayList<>();
        forthScrollTitle.add("Laabh");
        forthScrollTitle.add("Desk to Desk");
        forthScrollTitle.add("Premium Flexilite");
        forthScrollTitle.add("Art Express");
        forthScrollTitle.add("Excess Baggage");
        forthScrollTitle.add("Student Express");
        forthScrollTitle.add("Packaging Services");
        forthScrollTitle.add("Bike Express");



        mfifthrecyclerview = (RecyclerView)view.findViewById(R.id.businessRV);
        mfifthrecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mfifthrecyclerview.setHasFixedSize(true);
        mfifthrecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));


        fifthScrollTitle = new ArrayList<>();
        fifthScrollTitle.add("PARCELCO XPR\nM-VATS");
        fifthScrollTitle.add("PARCELCO XPR\nWarehousing");
        fifthScrollTitle.add("PARCELCO COOL\nCold Chain");
        fifthScrollTitle.add("PARCELCO XPR\nAir Solutions");
        fifthScrollTitle.add("PARCELCO XPR\nExpress Distribution");
        fifthScrollTitle.add("PARCELCO XPR\nRail Solutions");
        fifthScrollTitle.add("PARCELCO Cross\nBorder Commerce");
        fifthScrollTitle.add("PARCELCO E-Commerce\nLogistics");
        fifthScrollTitle.add("PARCELCO Freight\nForwarding");




        // Five copies of the same image give the customer pager five pages. setupCustomerDotBar
        // receives size() == 5, so it draws five dots and wraps from page 4 back to page 0.
        this.bannerimagesInt = new ArrayList<>();
        this.bannerimagesInt.add(R.drawable.customerspeak);
        this.bannerimagesInt.add(R.drawable.customerspeak);
        this.bannerimagesInt.add(R.drawable.customerspeak);
        this.bannerimagesInt.add(R.drawable.customerspeak);
        this.bannerimagesInt.add(R.drawable.customerspeak);
        // The listener is attached before the dots exist. onPageSelected skips its work while the
        // container has no tag, so a page change that comes before setupCustomerDotBar runs
        // changes nothing.
        viewCustomerPagerButtons();
        customerBannerAdapter = new CustomerBannerAdapter(getActivity(), bannerimagesInt);
        mhomeCustomerViewPager.setAdapter(customerBannerAdapter);
        setupCustomerDotBar(bannerimagesInt.size());


        mclamerecyclerview = (RecyclerView)view.findViewById(R.id.clameRV);
        mclamerecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mclamerecyclerview.setHasFixedSize(true);
        mclamerecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));



    }

    /**
     * Registers the fragment as the click handler for the subscription button, the track button
     * and the clear-docket icon. onClick tells them apart by view id.
     */
    private void setClickListeners() {
        subcription_button.setOnClickListener(this);
        trackbtn.setOnClickListener(this);
        clearDocket.setOnClickListener(this);
    }

    private void getBundleData() {
        getArguments();
    }

    /**
     * Delay, in milliseconds, before a banner reply received while firstCall is false rebuilds the
     * sliders. It grows by 10000 on each such reply, so the first delayed rebuild waits 10 s, the
     * second 20 s and the third 30 s.
     */
    private long nextDelay = 0;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subscription_btn:
                try {
                    Utility.hideKeyboard(getActivity());
                    // The email is trimmed before it is checked. Blank input shows a toast and
                    // returns focus to the field. Otherwise, when a network is available, the
                    // trimmed text is sent as the form parameter email under code 117.
                    if (Utility.isValueNullOrEmpty(email_subcription.getText().toString().trim())) {
                        Toast.makeText(getActivity(), "Please Enter Email Id", Toast.LENGTH_SHORT).show();
                        email_subcription.requestFocus();
                    } else {
                        if (Utility.isNetworkAvailable(getActivity())) {
                            Utility.showLoadingDialog(getActivity(), "Loading...", false);
                            HashMap<String, String> params = new HashMap<>();
                            params.put("email", email_subcription.getText().toString().trim());
                            new ServerResponse().serviceRequest(getActivity(), "https://www.parcelco.example/gwebforms/emailSubscription.php?", params, HomeFragment.this, 117);
                        } else {
                            PopUtils.alertDialog(getActivity(), Utility.getResourcesString(getActivity(), R.string.please_check_internet), null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.track_btn:
                try {
                    Utility.hideKeyboard(getActivity());
                    // Validation order: an empty trimmed field shows the first toast; fewer than 9
                    // characters shows the second; 9 or more characters pass. The length counts
                    // characters, not digits, so a 10-character entry passes, and so does a
                    // 9-character entry that contains a letter.
                    if (Utility.isValueNullOrEmpty(docketnoEdt.getText().toString().trim())) {
                        Toast.makeText(getActivity(), "Please Enter Docket Number", Toast.LENGTH_SHORT).show();
                    } else if (docketnoEdt.getText().toString().trim().length() < 9) {
                        Toast.makeText(getActivity(), "Docket No. should be 9 digits", Toast.LENGTH_SHORT).show();
                    } else {
                        // The history is saved before the network check, so a number is recorded
                        // even when no request can be sent. Numbers are appended on every press,
                        // so one number tracked twice appears twice. The stored value is the raw
                        // field text, while the request below sends the trimmed text.
                        Docketnum = Utility.getArrayList(getActivity(),"DOCKETHIS");
                        Docketnumber docketnumber = new Docketnumber();
                        if(Docketnum == null){
                            Docketnum = new ArrayList<>();
                        }
                        docketnumber.setNumber(docketnoEdt.getText().toString());
                        Docketnum.add(docketnumber);
                        Utility.saveArrayList(getContext(), Docketnum,"DOCKETHIS");
                        if (Utility.isNetworkAvailable(getActivity())) {
                            Utility.showLoadingDialog(getActivity(), "Loading...", false);
                            Map<String, String> params = new HashMap<>();
                            params.put("dktno", ""+ docketnoEdt.getText().toString().trim());
                            // The reply arrives under code 102. That branch opens
                            // DocketDetailsFragment for each successful entry and shows an error
                            // alert for each failed one.
                            new ServerResponse().serviceRequest(getActivity(), "https://www.parcelco.example/gwebforms/ParcelCojsonDktTrack3.jsp", params, HomeFragment.this, 102);
                        } else {
                            PopUtils.alertDialog(getActivity(), Utility.getResourcesString(getActivity(), R.string.please_check_internet), null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.clear_docket:

                // Empties the docket field. The saved history is left unchanged.
                docketnoEdt.setText("");

                break;

        }
    }


    /**
     * Each banner setter receives a fresh empty list and adds one blank SliderModel to it, so
     * every pager has a single-page adapter before any banners arrive. The first row of icons
     * defaults to three entries, which a successful code-131 parse replaces through
     * setTrackShipment.
     */
    private void setAdapter() {
        setFirstSliderAdapter(new ArrayList<SliderModel>());
        setSecondSliderAdapter(new ArrayList<SliderModel>());
        setThirdSliderAdapter(new ArrayList<SliderModel>());
        setFourthSliderAdapter(new ArrayList<SliderModel>());
        setFifthSliderAdapter(new ArrayList<SliderModel>());
        ArrayList<Trackshipment> arrayList = new ArrayList<>();
        arrayList.add(new Trackshipment(R.drawable.business,"Business Enquiry"));
        arrayList.add(new Trackshipment(R.drawable.truck_green, "Pickup Request"));
        arrayList.add(new Trackshipment(R.drawable.track,"Track Shipment"));
        FirstRImageAdapter firstRImageAdapter = new FirstRImageAdapter(getContext(), arrayList);
        mrecyclerview.setAdapter(firstRImageAdapter);

    }

    /**
     * Draws one 15×15 px dot per page with 5 px side margins. Dot 0 uses the selected image and is
     * stored as the container's tag for the page listener. A Timer then ticks every 6000 ms after
     * an initial 6000 ms. Each tick posts a step to the main looper, which moves the pager forward
     * and wraps from length - 1 to 0. For example, with length 3 the pages go 0, 1, 2, 0.
     */
    private void setupDotBar(final Integer length) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                15, 15);
        params.setMargins(5, 0, 5, 0);
        vllDost.removeAllViews();
        for (int i = 0; i < length ; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(i == 0 ? R.drawable.dot1 : R.drawable.dot2);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            vllDost.addView(imageView, params);
            if (i ==0) {
                vllDost.setTag(imageView);
            }
        }
        try {
            Timer timerNext = new Timer();
            timerNext.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Timer ticks run on the Timer's own thread. Posting to a Handler on the main
                    // looper moves the setCurrentItem call onto the UI thread.
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Integer nextslide;
                                if (mhomeViewPager.getCurrentItem() == length - 1) {
                                    nextslide = 0;
                                } else {
                                    nextslide = mhomeViewPager.getCurrentItem() + 1;
                                }
                                mhomeViewPager.setCurrentItem(nextslide, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1);
                }
            }, 6000, 6000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same dot bar and 6000 ms auto-advance as setupDotBar, applied to the second banner pager and
     * its dot row.
     */
    private void setupRateDotBar(final Integer length) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                15, 15);
        params.setMargins(5, 0, 5, 0);
        vllRateDost.removeAllViews();
        for (int i = 0; i < length ; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(i == 0 ? R.drawable.dot1 : R.drawable.dot2);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            vllRateDost.addView(imageView, params);
            if (i ==0) {
                vllRateDost.setTag(imageView);

            }
        }
        try {
            Timer timerNext = new Timer();
            timerNext.schedule(new TimerTask() {
                @Override
                public void run() {
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Integer nextslide;
                                if (mhomeRateViewPager.getCurrentItem() == length - 1) {
                                    nextslide = 0;
                                } else {
                                    nextslide = mhomeRateViewPager.getCurrentItem() + 1;
                                }
                                mhomeRateViewPager.setCurrentItem(nextslide, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1);
                }
            }, 6000, 6000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same dot bar and 6000 ms auto-advance as setupDotBar, applied to the third banner pager and
     * its dot row.
     */
    private void setupToolsDotBar(final Integer length) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                15, 15);
        params.setMargins(5, 0, 5, 0);
        vllToolDost.removeAllViews();
        for (int i = 0; i < length ; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(i == 0 ? R.drawable.dot1 : R.drawable.dot2);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            vllToolDost.addView(imageView, params);
            if (i ==0) {
                vllToolDost.setTag(imageView);
            }
        }
        try {
            Timer timerNext = new Timer();
            timerNext.schedule(new TimerTask() {
                @Override
                public void run() {
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Integer nextslide;
                                if (mhomeToolsViewPager.getCurrentItem() == length - 1) {
                                    nextslide = 0;
                                } else {
                                    nextslide = mhomeToolsViewPager.getCurrentItem() + 1;
                                }
                                mhomeToolsViewPager.setCurrentItem(nextslide, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1);
                }
            }, 6000, 6000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same dot bar and 6000 ms auto-advance as setupDotBar, applied to the fourth banner pager and
     * its dot row.
     */
    private void setupProductDotBar(final Integer length) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                15, 15);
        params.setMargins(5, 0, 5, 0);
        vllProductDost.removeAllViews();
        for (int i = 0; i < length ; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(i == 0 ? R.drawable.dot1 : R.drawable.dot2);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            vllProductDost.addView(imageView, params);
            if (i ==0) {
                vllProductDost.setTag(imageView);
            }
        }
        try {
            Timer timerNext = new Timer();
            timerNext.schedule(new TimerTask() {
                @Override
                public void run() {
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Integer nextslide;
                                if (mhomeProductViewPager.getCurrentItem() == length - 1) {
                                    nextslide = 0;
                                } else {
                                    nextslide = mhomeProductViewPager.getCurrentItem() + 1;
                                }
                                mhomeProductViewPager.setCurrentItem(nextslide, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1);
                }
            }, 6000, 6000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same dot bar and 6000 ms auto-advance as setupDotBar, applied to mhomeBusinessViewPager and
     * its dot row.
     */
    private void setupBusinessDotBar(final Integer length) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                15, 15);
        params.setMargins(5, 0, 5, 0);
        vllBusinessDost.removeAllViews();
        for (int i = 0; i < length ; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(i == 0 ? R.drawable.dot1 : R.drawable.dot2);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            vllBusinessDost.addView(imageView, params);
            if (i ==0) {
                vllBusinessDost.setTag(imageView);
            }
        }
        try {
            Timer timerNext = new Timer();
            timerNext.schedule(new TimerTask() {
                @Override
                public void run() {
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Integer nextslide;
                                if (mhomeBusinessViewPager.getCurrentItem() == length - 1) {
                                    nextslide = 0;
                                } else {
                                    nextslide = mhomeBusinessViewPager.getCurrentItem() + 1;
                                }
                                mhomeBusinessViewPager.setCurrentItem(nextslide, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1);
                }
            }, 6000, 6000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same dot bar and 6000 ms auto-advance as setupDotBar, applied to the fifth banner pager and
     * its dot row.
     */
    private void setupBusinessSecDotBar(final Integer length) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                15, 15);
        params.setMargins(5, 0, 5, 0);
        vllBusinessSecDost.removeAllViews();
        for (int i = 0; i < length ; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(i == 0 ? R.drawable.dot1 : R.drawable.dot2);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            vllBusinessSecDost.addView(imageView, params);
            if (i ==0) {
                vllBusinessSecDost.setTag(imageView);
            }
        }
        try {
            Timer timerNext = new Timer();
            timerNext.schedule(new TimerTask() {
                @Override
                public void run() {
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Integer nextslide;
                                if (mhomeBusinessSecViewPager.getCurrentItem() == length - 1) {
                                    nextslide = 0;
                                } else {
                                    nextslide = mhomeBusinessSecViewPager.getCurrentItem() + 1;
                                }
                                mhomeBusinessSecViewPager.setCurrentItem(nextslide, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1);
                }
            }, 6000, 6000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same as setupDotBar for the customer pager, except that the timer is kept in customerTimer.
     * setReferences calls it with 5, so the pager shows pages 0 through 4 and then wraps to 0,
     * moving every 6000 ms.
     */
    private void setupCustomerDotBar(final Integer length) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                15, 15);
        params.setMargins(5, 0, 5, 0);
        vllCustomerDost.removeAllViews();
        for (int i = 0; i < length ; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(i == 0 ? R.drawable.dot1 : R.drawable.dot2);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            vllCustomerDost.addView(imageView, params);
            if (i ==0) {
                vllCustomerDost.setTag(imageView);
            }
        }
        try {
            customerTimer = new Timer();
            customerTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Integer nextslide;
                                if (mhomeCustomerViewPager.getCurrentItem() == length - 1) {
                                    nextslide = 0;
                                } else {
                                    nextslide = mhomeCustomerViewPager.getCurrentItem() + 1;
                                }
                                mhomeCustomerViewPager.setCurrentItem(nextslide, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1);
                }
            }, 6000, 6000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * When a page is selected, the dot stored in the tag is switched back to the unselected image.
     * The dot at the new position is then highlighted and becomes the new tag. This requires one
     * dot per page, so that getChildAt(position) exists for each page index.
     */
    public void viewPagerButtons() {
        mhomeViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                if (vllDost != null && vllDost.getTag() != null) {
                    ((ImageView) vllDost.getTag()).setImageResource(R.drawable.dot2);
                    ((ImageView) vllDost.getChildAt(position)).setImageResource(R.drawable.dot1);
                    vllDost.setTag(vllDost.getChildAt(position));

                }
            }
        });
    }

    /**
     * The same dot swap as viewPagerButtons, applied to the customer pager and its five dots.
     */
    public void viewCustomerPagerButtons() {
        mhomeCustomerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                if (vllCustomerDost != null && vllCustomerDost.getTag() != null) {
                    ((ImageView) vllCustomerDost.getTag()).setImageResource(R.drawable.dot2);
                    ((ImageView) vllCustomerDost.getChildAt(position)).setImageResource(R.drawable.dot1);
                    vllCustomerDost.setTag(vllCustomerDost.getChildAt(position));

                }
            }
        });
    }



    /**
     * The dialog is hidden for every failure. Failures of the icon (131) and banner (130) requests
     * pass silently, leaving the asset data, the placeholders or earlier content in place. Every
     * other code gets a generic alert.
     */
    @Override
    public void ErrorResponse(VolleyError volleyError, int requestCode) {
        Utility.hideLoadingDialog();
        switch (requestCode) {
            case 131:
            case 130:
                break;
            default:
                PopUtils.alertDialog(getActivity(), "Something went wrong... Try again", null);
                break;
        }
    }

    /**
     * Also called directly by loadHome, both for the asset text and for the cached replays. Only
     * codes 110 and 130 are written to resMap. A code not listed in the switch only hides the
     * dialog.
     */
    @Override
    public void SuccessResponse(String response, int requestCode) {
        Utility.hideLoadingDialog();
        switch (requestCode) {
            case 131:
                try {
                    Utility.hideLoadingDialog();
                    // The reply is one object holding six arrays. Each element supplies title,
                    // image_url and link, and optString turns a missing key into an empty string.
                    // The field lists are cleared first, so a repeated parse replaces their
                    // contents. If one of the arrays is missing, its loop throws and the catch
                    // ends the parse, and the later lists stay empty.
                    JSONObject jsonResponse = new JSONObject(response);
                    Log.e("response",""+jsonResponse);
                    iconsArrayList.clear();
                    trackshipmentArrayList.clear();
                    ratecalculateArrayList.clear();
                    toolsArrayList.clear();
                    popularproductsArrayList.clear();
                    claimsArrayList.clear();
                    JSONArray mainjsonarray = jsonResponse.optJSONArray("business-verticals");
                    Log.e("mainjsonarray",""+mainjsonarray);
                    for (int i = 0; i <mainjsonarray.length(); i++) {
                        JSONObject jsonObject = mainjsonarray.optJSONObject(i);
                        Log.e("jsonObjectinner",""+jsonObject);
                        Icons data = new Icons();
                        data.setTitle(jsonObject.optString("title"));
                        data.setImageurl(jsonObject.optString("image_url"));
                        data.setLink(jsonObject.optString("link"));
                        iconsArrayList.add(data);
                    }
                    JSONArray jsonArray1 = jsonResponse.optJSONArray("track-shipments");
                    Log.e("trackshipments",""+jsonArray1);
                    for (int i = 0; i <jsonArray1.length(); i++) {
                        JSONObject jsonObject1 = jsonArray1.optJSONObject(i);
                        Log.e("trackshipmentsobject",""+jsonObject1);
                        Trackshipment data = new Trackshipment();
                        data.setTitle(jsonObject1.optString("title"));
                        data.setImageurl(jsonObject1.optString("image_url"));
                        data.setLink(jsonObject1.optString("link"));
                        trackshipmentArrayList.add(data);
                    }
                    JSONArray jsonArray2 = jsonResponse.optJSONArray("rate-calculate");
                    Log.e("ratecalculate",""+jsonArray2);
                    for (int i = 0; i <jsonArray2.length(); i++) {
                        JSONObject jsonObject2 = jsonArray2.optJSONObject(i);
                        Log.e("ratecalculateobject",""+jsonObject2);
                        Ratecalculate data = new Ratecalculate();
                        data.setTitle(jsonObject2.optString("title"));
                        data.setImageurl(jsonObject2.optString("image_url"));
                        data.setLink(jsonObject2.optString("link"));
                        ratecalculateArrayList.add(data);
                    }
                    JSONArray jsonArray3 = jsonResponse.optJSONArray("tools");
                    Log.e("toolsjsonarray",""+jsonArray3);
                    for (int i = 0; i <jsonArray3.length(); i++) {
                        JSONObject jsonObject3 = jsonArray3.optJSONObject(i);
                        Log.e("toolsobject",""+jsonObject3);
                        Tools data = new Tools();
                        data.setTitle(jsonObject3.optString("title"));
                        data.setImageurl(jsonObject3.optString("image_url"));
                        data.setLink(jsonObject3.optString("link"));
                        toolsArrayList.add(data);
                    }

                    JSONArray jsonArray4 = jsonResponse.optJSONArray("popular-products");
                    Log.e("popularproductsjson",""+jsonArray4);
                    for (int i = 0; i <jsonArray4.length(); i++) {
                        JSONObject jsonObject4 = jsonArray4.optJSONObject(i);
                        Log.e("popularproductsobject",""+jsonObject4);
                        Popularproducts data = new Popularproducts();
                        data.setTitle(jsonObject4.optString("title"));
                        data.setImageurl(jsonObject4.optString("image_url"));
                        data.setLink(jsonObject4.optString("link"));
                        popularproductsArrayList.add(data);
                    }

                    JSONArray jsonArray5 = jsonResponse.optJSONArray("claims");
                    Log.e("claimsjsonarray",""+jsonArray5);
                    for (int i = 0; i <jsonArray5.length(); i++) {
                        JSONObject jsonObject5 = jsonArray5.optJSONObject(i);
                        Log.e("popularproductsobject",""+jsonObject5);
                        Claims data = new Claims();
                        data.setTitle(jsonObject5.optString("title"));
                        data.setImageurl(jsonObject5.optString("image_url"));
                        data.setLink(jsonObject5.optString("link"));
                        claimsArrayList.add(data);
                    }
                    // The row adapters are swapped only after all six loops have finished, so a
                    // parse that fails partway leaves the rows showing their previous adapters.
                    setTrackShipment();
                    setRateCalculate();
                    setTools();
                    setPopularproducts();
                    setBussinesssVerticals();
                    setClaims();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 110:
                try {
                    resMap.put(requestCode, response);
                    // The reply is a JSON array. Each element's content.rendered becomes the entry
                    // text, title.rendered becomes the name, and the top-level organization
                    // becomes the organization.
                    JSONArray jsonArray = new JSONArray(response);
                    seakArray.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Speak speak = new Speak();
                        String res =   jsonArray.getJSONObject(i).getJSONObject("content").optString("rendered");
                        // Drops the first 3 and the last 5 characters of the text. A 20-character
                        // string keeps the characters at indexes 3 to 14. Text shorter than 8
                        // characters makes substring throw; the catch then skips the adapter
                        // update below.
                        speak.setContent(res.substring(3,res.length()-5));
                        speak.setName(jsonArray.getJSONObject(i).getJSONObject("title").optString("rendered"));
                        speak.setOrgnization(jsonArray.getJSONObject(i).optString("organization"));
                        seakArray.add(speak);
                    }
                    // A new adapter over the shared seakArray replaces the previous one each time
                    // a reply is parsed or replayed.
                    CustomerSpeaksAdapter customerSpeaksAdapter = new CustomerSpeaksAdapter(getActivity(), seakArray);
                    customer_speak.setAdapter(customerSpeaksAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 130:
                try {
                    Utility.hideLoadingDialog();
                    // The raw reply is cached before parsing, so a later replay goes through this
                    // same parse.
                    resMap.put(requestCode, response);
                    JSONObject jsonResponse = new JSONObject(response);
                    Log.e("response",""+jsonResponse);
                    // sliderModelArrayList is rebuilt in the order of the banners array. The row
                    // indexes read further down point into this order: index 0 is the first banner
                    // in the reply.
                    sliderModelArrayList.clear();
                    JSONArray mainjsonarray = jsonResponse.optJSONArray("banners");

                    Log.e("mainjsonarray",""+mainjsonarray);
                    TreeMap<String,SliderModel> treeMap = new TreeMap<>();
                    List<TreeMap<String,SliderModel>> temParent = new ArrayList<>();
                    for (int i = 0; i <mainjsonarray.length(); i++) {
                        JSONObject jsonObject = mainjsonarray.optJSONObject(i);
                        Log.e("jsonObjectinner",""+jsonObject);
                        SliderModel data = new SliderModel();
                        data.setImagelink(jsonObject.optString("image_url"));
                        data.setLink(jsonObject.optString("link"));
                        // getString throws when link_to is missing, unlike optString. The outer
                        // catch then ends this branch, leaving the list partly filled and no
                        // slider rebuilt. The bracket and quote stripping turns a value written as
                        // ["x"] into x.
                        String linto = jsonObject.getString("link_to");
                        data.setLinkto(linto.replace("[\"","").replace("\"]",""));
                        data.setRowSequence(jsonObject.optString("row_sequence"));
                        sliderModelArrayList.add(data);
                        try {
                            // row_sequence is stripped of square brackets and split on commas; for
                            // example, "[1,3]" gives "1" and "3". treeMap keeps the last banner
                            // seen for each key. temParent.get(x) throws for a position not
                            // created yet, and the catch then appends a new map, so temParent
                            // grows to the length of the longest sequence.
                            String[] sequences = jsonObject.optString("row_sequence").replace("[","").replace("]","").split(",");
                            for (int x = 0; x < sequences.length; x++) {
                                treeMap.put(sequences[x], data);
                                try {
                                    temParent.get(x).put(sequences[x], data);
                                }catch (Exception e){
                                    TreeMap<String,SliderModel> tem = new TreeMap<>();
                                    tem.put(sequences[x], data);
                                    temParent.add(tem);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // Each row_a to row_e entry is parsed as an index into sliderModelArrayList.
                    // Null entries and indexes at or beyond the list size are skipped. For
                    // example, with 4 banners the entries "2", "0", "7" give banners 2 and 0. An
                    // entry that is not an integer, or is negative, throws, and the catch below
                    // stops filling, so the remaining rows stay empty. If the sequence object
                    // itself is missing, the whole branch ends before any slider is rebuilt.
                    JSONObject sequence = jsonResponse.optJSONObject("sequence");
                    JSONArray a = sequence.optJSONArray("row_a");
                    JSONArray b = sequence.optJSONArray("row_b");
                    JSONArray c = sequence.optJSONArray("row_c");
                    JSONArray d = sequence.optJSONArray("row_d");
                    JSONArray e = sequence.optJSONArray("row_e");
                    // Fresh lists are made for every reply. A row that stays empty gets one blank
                    // SliderModel added inside its setter.
                    List<SliderModel> firstSliders = new ArrayList<>(),
                                       secondSliders = new ArrayList<>(),
                                       thirdSliders = new ArrayList<>(),
                                       fourthSliders = new ArrayList<>(),
                                       fifthSliders = new ArrayList<>();
                    try {
                        if (a != null){
                            for (int x = 0; x < a.length(); x++) {
                                if (!a.isNull(x)) {
                                    int bannerIndex = Integer.parseInt(a.getString(x));
                                    if (sliderModelArrayList.size() > bannerIndex) {
                                        firstSliders.add(sliderModelArrayList.get(bannerIndex));
                                    }
                                }
                            }
                        }
                        if (b != null) {
                            for (int x = 0; x < b.length(); x++) {
                                if (!b.isNull(x)) {
                                    int bannerIndex = Integer.parseInt(b.getString(x));
                                    if (sliderModelArrayList.size() > bannerIndex) {
                                        secondSliders.add(sliderModelArrayList.get(bannerIndex));
                                    }
                                }
                            }
                        }
                        if (c != null) {
                            for (int x = 0; x < c.length(); x++) {
                                if (!c.isNull(x)) {
                                    int bannerIndex = Integer.parseInt(c.getString(x));
                                    if (sliderModelArrayList.size() > bannerIndex) {
                                        thirdSliders.add(sliderModelArrayList.get(bannerIndex));
                                    }
                                }
                            }
                        }
                        if (d != null) {
                            for (int x = 0; x < d.length(); x++) {
                                if (!d.isNull(x)) {
                                    int bannerIndex = Integer.parseInt(d.getString(x));
                                    if (sliderModelArrayList.size() > bannerIndex) {
                                        fourthSliders.add(sliderModelArrayList.get(bannerIndex));
                                    }
                                }
                            }
                        }
                        if (e != null) {
                            for (int x = 0; x < e.length(); x++) {
                                if (!e.isNull(x)) {
                                    int bannerIndex = Integer.parseInt(e.getString(x));
                                    if (sliderModelArrayList.size() > bannerIndex) {
                                        fifthSliders.add(sliderModelArrayList.get(bannerIndex));
                                    }
                                }
                            }
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // Logs each row_sequence key of treeMap with the sequence of the banner stored
                    // under it.
                    for (Map.Entry<String, SliderModel> entry: treeMap.entrySet()) {
                        Utility.showLog("hi", entry.getKey()+" "+entry.getValue().getRowSequence());
                    }
                    try {
                        // The first banner reply after onActivityCreated rebuilds the sliders at
                        // once. Any later reply, whether a replay or a reconnection reload, is
                        // deferred by nextDelay on a Handler bound to the main thread that runs
                        // this code.
                        if(firstCall) {
                            setFirstSliderAdapter(firstSliders);
                            setSecondSliderAdapter(secondSliders);
                            setThirdSliderAdapter(thirdSliders);
                            setFourthSliderAdapter(fourthSliders);
                            setFifthSliderAdapter(fifthSliders);
                        } else {
                            nextDelay += 10000;
                            new Handler().postDelayed(()->{
                                setFirstSliderAdapter(firstSliders);
                                setSecondSliderAdapter(secondSliders);
                                setThirdSliderAdapter(thirdSliders);
                                setFourthSliderAdapter(fourthSliders);
                                setFifthSliderAdapter(fifthSliders);
                            }, nextDelay);

                        }
                    }catch (Exception e1){
                        e1.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 102:
                try {
                    Utility.hideLoadingDialog();
                    // The reply holds a dktInfo array. Each element carries its own result and
                    // errmsg along with the docket fields read below.
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject.optString("result");
                    Bundle bundle = new Bundle();
                    int i = 0;
                    // A reply without "dktInfo" shows its errmsg.
                    JSONArray jsonArray1 = jsonObject.optJSONArray("dktInfo");
                    if (jsonArray1 == null) {
                        PopUtils.alertDialog(getActivity(), jsonObject.optString("errmsg"), null);
                    } else {
                        for (i = 0; i <= jsonArray1.length() - 1; i++) {
                            String result = jsonArray1.getJSONObject(i).optString("result");
                            String dktNo = jsonArray1.getJSONObject(i).optString("dktno");
                            String reference_no = jsonArray1.getJSONObject(i).optString("reference");
                            String deliveredFrom = jsonArray1.getJSONObject(i).optString("deliveredFrom");
                            String bookedDateTime = jsonArray1.getJSONObject(i).optString("bookedDateTime");
                            String docketStatus = jsonArray1.getJSONObject(i).optString("docketStatus");
                            String deliveredAt = jsonArray1.getJSONObject(i).optString("deliveredAt");

                            // destination is read from the same key as deliveredAt and falls back
                            // to deliveryStation in the same way, so the two values always match.
                            String destination = jsonArray1.getJSONObject(i).optString("deliveredAt");
                            String deliveryDateTime = jsonArray1.getJSONObject(i).optString("deliveryDateTime");
                            String noOfPkgs = jsonArray1.getJSONObject(i).optString("noOfPkgs");
                            String assuredDlyDate = jsonArray1.getJSONObject(i).optString("assuredDlyDate");
                            String receiversName = jsonArray1.getJSONObject(i).optString("receiverName");
                            String receiversRemarks = jsonArray1.getJSONObject(i).optString("ReceiversRemarks");
                            String gaRemarks = jsonArray1.getJSONObject(i).optString("GARemarks");
                            String pod = jsonArray1.getJSONObject(i).optString("pod");

                            // Empty fields fall back to other keys: origin to bookingStation,
                            // delivery place and destination to deliveryStation, and receiver name
                            // to ReceiversName.
                            if (TextUtils.isEmpty(deliveredFrom))
                                deliveredFrom = jsonArray1.getJSONObject(i).optString("bookingStation");

                            if (TextUtils.isEmpty(deliveredAt))
                                deliveredAt = jsonArray1.getJSONObject(i).optString("deliveryStation");

                            if (TextUtils.isEmpty(destination))
                                destination = jsonArray1.getJSONObject(i).optString("deliveryStation");

                            if (TextUtils.isEmpty(receiversName))
                                receiversName = jsonArray1.getJSONObject(i).optString("ReceiversName");


                            // Each entry is checked on its own, and every successful one opens the
                            // details screen with the shared bundle.
                            if (result.equals("successful")) {
                                bundle.putString("Type", "docket");
                                bundle.putString("docket_no", dktNo);
                                bundle.putString("ref_no", reference_no);
                                bundle.putString("origin", deliveredFrom);
                                bundle.putString("deliveredAt", deliveredAt);
                                bundle.putString("destination", destination);
                                bundle.putString("delivery_date", deliveryDateTime);
                                bundle.putString("docketStatus", docketStatus);
                                bundle.putString("noOfPkgs", noOfPkgs);
                                bundle.putString("assuredDlyDate", assuredDlyDate);
                                bundle.putString("receiverName", receiversName);
                                bundle.putString("ReceiversRemarks", receiversRemarks);
                                bundle.putString("GARemarks", gaRemarks);
                                bundle.putString("pod", pod);
                                bundle.putString("bookedDateTime", bookedDateTime);
                                // The transit details are passed as the array's string form.
                                // getJSONArray throws if TRANSIT_DTLS is missing; the outer catch
                                // then skips navigation for this entry and every later entry.
                                bundle.putString("jsonarry", String.valueOf(jsonObject.getJSONArray("dktInfo").getJSONObject(i).getJSONArray("TRANSIT_DTLS")));

                                navigateFragment(DocketDetailsFragment.newInstance(), "DOCKETDETAILS", bundle, getActivity());
                                Log.e("STATUSONLINE Response", String.valueOf(jsonObject));
                                // The docket field is cleared only after a successful lookup, so
                                // after a failure the number stays in the field and can be
                                // corrected.
                                docketnoEdt.setText("");
                            } else {
                                PopUtils.alertDialog(getActivity(), jsonObject.getJSONArray("dktInfo").getJSONObject(i).optString("errmsg"), null);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 117:
                try {
                    // On result "successful", the output text is shown both as an alert and as a
                    // toast. Any other result shows nothing. The email field is cleared in both
                    // cases.
                    JSONObject jsonResponse = new JSONObject(response);
                    String res = jsonResponse.optString("result");
                    if(res.equals("successful")){
                        PopUtils.alertDialog(getActivity(),jsonResponse.optString("output"), null);
                        Toast.makeText(getActivity(),jsonResponse.optString("output"), Toast.LENGTH_SHORT).show();
                    }

                    email_subcription.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Each of these row setters wraps the matching field list, filled by the code-131 branch, in a
     * new adapter and replaces the RecyclerView's current adapter.
     */
    private void setClaims() {
        ClaimImagesAdapter claimImagesAdapter = new ClaimImagesAdapter(getContext(), claimsArrayList);
        mclamerecyclerview.setAdapter(claimImagesAdapter);
    }

    private void setPopularproducts() {
        ProductImagesAdapter productImagesAdapter = new ProductImagesAdapter(getContext(), popularproductsArrayList);
        mforthrecyclerview.setAdapter(productImagesAdapter);
    }

    private void setTools() {
        ToolsImagesAdapter toolsImagesAdapter = new ToolsImagesAdapter(getContext(), toolsArrayList);
        mthirdrecyclerview.setAdapter(toolsImagesAdapter);

    }

    private void setRateCalculate() {
        RateCalulaterImagesAdapter rateCalulaterImagesAdapter = new RateCalulaterImagesAdapter(getContext(), ratecalculateArrayList);
        msecondrecyclerview.setAdapter(rateCalulaterImagesAdapter);
    }

    private void setTrackShipment() {
        FirstRImageAdapter firstRImageAdapter = new FirstRImageAdapter(getContext(), trackshipmentArrayList);
        mrecyclerview.setAdapter(firstRImageAdapter);
    }

    /**
     * Field lists written by the code-130 and code-131 branches. sliderModelArrayList keeps
     * banner-array order, which the row_a to row_e indexes rely on.
     */
    ArrayList<SliderModel> sliderModelArrayList = new ArrayList<>();
    ArrayList<Icons> iconsArrayList = new ArrayList<>();
    ArrayList<Trackshipment> trackshipmentArrayList = new ArrayList<>();
    ArrayList<Ratecalculate> ratecalculateArrayList = new ArrayList<>();
    ArrayList<Tools> toolsArrayList = new ArrayList<>();
    ArrayList<Popularproducts> popularproductsArrayList = new ArrayList<>();
    ArrayList<Claims> claimsArrayList = new ArrayList<>();
    private void setBussinesssVerticals() {
        BusinessImagesAdapter businessImagesAdapter = new BusinessImagesAdapter(getContext(), iconsArrayList);
        mfifthrecyclerview.setAdapter(businessImagesAdapter);
    }

    /**
     * Stops the previous first-slider chain before anything else. An empty list gets one blank
     * page and leaves firstCall unchanged; a non-empty list sets firstCall to false. runnableFirst
     * is posted with no delay, so its first run advances one page as soon as the main thread
     * reaches it, and it then repeats every 8000 ms. With 3 pages the pager goes 0, then 1 at
     * once, 2 after 8 s, 0 after 16 s. With 1 page it stays on 0.
     */
    private void  setFirstSliderAdapter(List<SliderModel> sliderModelArrayListNew) {
        removeAllCallBacksFirst();
        if(sliderModelArrayListNew.isEmpty())
            sliderModelArrayListNew.add(new SliderModel());
        else
            firstCall = false;
        sliderModelArrayListNewFirst = sliderModelArrayListNew;
        handlerFirst  =  new Handler();
        firstBannerAdapter = new BannerAdapter(getContext(),sliderModelArrayListNew);
        mhomeViewPager.setAdapter(firstBannerAdapter);
        mhomeViewPager.setCurrentItem(0);

        if(handlerFirst == null)
            handlerFirst  = new Handler();

        runnableFirst = new Runnable() {
            public void run() {
                try {
                    currentPage = mhomeViewPager.getCurrentItem();
                    if(sliderModelArrayListNewFirst!=null) {
                        int pageCount = sliderModelArrayListNewFirst.size();
                        if (currentPage == pageCount - 1)
                            currentPage = 0;
                        else
                            currentPage = currentPage + 1;
                        mhomeViewPager.setCurrentItem(currentPage, true);
                    }
                    // Re-posting depends on handlerFirst being non-null. removeAllCallBacksFirst
                    // nulls it, which also stops a run that is already executing from scheduling
                    // the next one.
                    if(handlerFirst != null)
                        handlerFirst.postDelayed(runnableFirst, 8000);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        };

        handlerFirst.post(runnableFirst);
    }

    /**
     * Call order matters: the previous chain on handlerSec is removed only by
     * removeAllCallBacksFirst, which runs inside setFirstSliderAdapter. Both setAdapter and the
     * code-130 branch call the first setter immediately before this one. runnableSec is posted
     * without delay, and each run advances one page and wraps at the end of the captured list.
     */
    private void  setSecondSliderAdapter(List<SliderModel> sliderModelArrayListNew) {
        if(sliderModelArrayListNew.isEmpty())
            sliderModelArrayListNew.add(new SliderModel());
        handlerSec = new Handler();
        BannerAdapter bannerAdapter = new BannerAdapter(getContext(),sliderModelArrayListNew);
        mhomeRateViewPager.setAdapter(bannerAdapter);
        mhomeRateViewPager.setCurrentItem(0);

        runnableSec = new Runnable() {
            public void run() {
                currentPage = mhomeRateViewPager.getCurrentItem();
                Integer pageCount = sliderModelArrayListNew.size();
                if (currentPage == pageCount - 1)
                    currentPage = 0;
                else
                    currentPage = currentPage + 1;
                mhomeRateViewPager.setCurrentItem(currentPage, true);
                if(handlerSec != null)
                    handlerSec.postDelayed(runnableSec, 8000);
            }
        };
        if(handlerSec == null)
            handlerSec = new Handler();
        handlerSec.post(runnableSec);
    }

    /**
     * Each call creates a new handlerThird and a new timer that steps the third pager, wrapping at
     * the end of the captured list. removeAllCallBacksFirst empties handlerThird's queue but does
     * not stop this timer, so its next tick posts again.
     */
    private void setThirdSliderAdapter(List<SliderModel> sliderModelArrayListNew){
        if(sliderModelArrayListNew.isEmpty())
            sliderModelArrayListNew.add(new SliderModel());
        BannerAdapter bannerAdapter = new BannerAdapter(getContext(),sliderModelArrayListNew);
        mhomeToolsViewPager.setAdapter(bannerAdapter);
        mhomeToolsViewPager.setCurrentItem(0);
        handlerThird  =  new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                currentPage = mhomeToolsViewPager.getCurrentItem();
                Integer pageCount = sliderModelArrayListNew.size();
                if (currentPage == pageCount - 1)
                    currentPage = 0;
                else
                    currentPage = currentPage + 1;
                mhomeToolsViewPager.setCurrentItem(currentPage, true);
            }
        };

        // Timer ticks on its own thread, so each tick posts the page change to handlerThird, which
        // was created on the main thread. The first change comes after 8000 ms and then every 8000
        // ms.
        // The previous list's timer is cancelled first, so only one timer steps this pager.
        if (swipeTimerThird != null)
            swipeTimerThird.cancel();
        swipeTimerThird = new Timer();
        swipeTimerThird.schedule(new TimerTask() {
            @Override
            public void run() {
                handlerThird.post(Update);
            }
        }, 8000, 8000);
    }

    /**
     * Same pattern as setThirdSliderAdapter, but each call creates a new local handler and uses
     * swipeTimerFourth for the fourth banner pager.
     */
    private void setFourthSliderAdapter(List<SliderModel> sliderModelArrayListNew){
        if(sliderModelArrayListNew.isEmpty())
            sliderModelArrayListNew.add(new SliderModel());
        BannerAdapter bannerAdapter = new BannerAdapter(getContext(),sliderModelArrayListNew);
        mhomeProductViewPager.setAdapter(bannerAdapter);
        mhomeProductViewPager.setCurrentItem(0);

        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                currentPage = mhomeProductViewPager.getCurrentItem();
                Integer pageCount = sliderModelArrayListNew.size();
                if (currentPage == pageCount - 1)
                    currentPage = 0;
                else
                    currentPage = currentPage + 1;

                mhomeProductViewPager.setCurrentItem(currentPage, true);
            }
        };

        if (swipeTimerFourth != null)
            swipeTimerFourth.cancel();
        swipeTimerFourth = new Timer();
        swipeTimerFourth.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 8000, 8000);
    }

    /**
     * Same pattern as setThirdSliderAdapter, but each call creates a new local handler and uses
     * swipeTimerFifth for the fifth banner pager.
     */
    private void setFifthSliderAdapter(List<SliderModel> sliderModelArrayListNew){
        if(sliderModelArrayListNew.isEmpty())
            sliderModelArrayListNew.add(new SliderModel());
        BannerAdapter bannerAdapter = new BannerAdapter(getContext(),sliderModelArrayListNew);
        mhomeBusinessSecViewPager.setAdapter(bannerAdapter);
        mhomeBusinessSecViewPager.setCurrentItem(0);
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                currentPage = mhomeBusinessSecViewPager.getCurrentItem();
                Integer pageCount = sliderModelArrayListNew.size();
                if (currentPage == pageCount - 1) {
                    currentPage = 0;
                } else {
                    currentPage = currentPage + 1;
                }
                mhomeBusinessSecViewPager.setCurrentItem(currentPage, true);
            }
        };
        if (swipeTimerFifth != null)
            swipeTimerFifth.cancel();
        swipeTimerFifth = new Timer();
        swipeTimerFifth.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 8000, 8000);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Stops the first slider's chain, empties the second and third handler queues and cancels
        // the pager timers before the view is torn down.
        removeAllCallBacksFirst();
        for (Timer timer : new Timer[]{customerTimer, swipeTimerThird, swipeTimerFourth, swipeTimerFifth})
            if (timer != null)
                timer.cancel();
        super.onDestroyView();
    }

    /**
     * runnableFirst is removed first, and then every pending message on handlerFirst. Nulling
     * handlerFirst afterwards is what ends the self-re-posting chain. The queues of handlerSec and
     * handlerThird are emptied, but both handlers stay non-null, so the next setter call can post
     * to them again.
     */
    private void removeAllCallBacksFirst() {
        if(handlerFirst!=null) {
            handlerFirst.removeCallbacks(runnableFirst);
            runnableFirst = null;
            handlerFirst.removeCallbacksAndMessages(null);
        }
        if(handlerSec!=null){
            handlerSec.removeCallbacksAndMessages(null);
        }
        if(handlerThird!=null)
            handlerThird.removeCallbacksAndMessages(null);
        handlerFirst = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Bound in setReferences. docketnoEdt is emptied by the clear icon and after a successful
     * lookup; email_subcription is emptied after each subscription reply.
     */
    private EditText email_subcription,docketnoEdt;

}
