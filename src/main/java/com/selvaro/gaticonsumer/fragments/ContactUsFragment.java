/*
 * Shows a contact screen whose taps hand off to other apps through intents: the dial pad, a
 * browser or installed app, a maps app, and an email chooser. onCreateView sets up the
 * HomeActivity header, then initComponents runs setReferences before setClickListeners.
 * setReferences finds the views, linkifies text and attaches the phone-number lambdas.
 * setClickListeners relies on the fields that setReferences fills being non-null. The remaining
 * taps go through onClick, which switches on the view id.
 */
package com.selvaro.gaticonsumer.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;

public class ContactUsFragment extends BaseFragment implements View.OnClickListener{

    private TextView msendmail;
    public static String FACEBOOK_PAGE_ID = "YourPageName";
    /**
     * Read by getFacebookPageURL, which embeds it in both app-link forms and returns it unchanged
     * when the app is absent.
     */
    public static String FACEBOOK_URL = "https://www.facebook.com/examplecompany";
    private View view;
    private ImageView facebookbtn;
    private ImageView googlebtn;
    private ImageView linkedinbtn;
    private TextView mGatiLink;
    private TextView mGatiAddress;
    private TextView tvNumbers;
    private TextView tvNum2;

    public static ContactUsFragment newInstance() {
        return new ContactUsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_contactus, container, false);
        ((HomeActivity)getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
        ((HomeActivity)getActivity()).actv.setVisibility(View.GONE);
        ((HomeActivity)getActivity()).mTxtFragmentTitle.setText(R.string.contact);
        initComponents();
        return view;
    }

    private void initComponents() {

        setReferences();
        setClickListeners();
        getBundleData();
    }

    private void setReferences() {

        msendmail = (TextView)view.findViewById(R.id.sendemail);
        mGatiLink = (TextView)view.findViewById(R.id.gatilink);
        mGatiAddress = (TextView)view.findViewById(R.id.gatiaddress);
        facebookbtn = (ImageView)view.findViewById(R.id.imgContactFacebook);
        googlebtn = (ImageView)view.findViewById(R.id.imgContactGoogle);
        linkedinbtn = (ImageView)view.findViewById(R.id.imgContactLinkedIn);
        tvNumbers = (TextView)view.findViewById(R.id.tvNumbers);
        tvNum2 = (TextView)view.findViewById(R.id.tvNum2);
        TextView mNumbers2=view.findViewById(R.id.tvNumbers2);
        TextView mNumbers3=view.findViewById(R.id.tvNumbers3);
        mGatiLink.setText("https://www.company.example");
        // WEB_URLS turns only the website text into a tappable link, while the numbers view gets
        // Linkify.ALL, so phone numbers, emails, map addresses and URLs in it all become tappable.
        Linkify.addLinks(mGatiLink, Linkify.WEB_URLS);
        Linkify.addLinks(tvNumbers, Linkify.ALL);

        tvNum2.setOnClickListener(view -> {

            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + "1800 000 0000"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });

        mNumbers2.setOnClickListener(view -> {
            String number=mNumbers2.getText().toString().replaceAll("","");
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:"+number));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });

        mNumbers3.setOnClickListener(view -> {
            // Commas are stripped before building the tel: URI, so a shown text like "1800,123"
            // dials "1800123".
            String number=mNumbers3.getText().toString().replaceAll(",","");
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:"+number));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mNumbers2.getContext().startActivity(intent);
        });
    }

    private void setClickListeners() {
        msendmail.setOnClickListener(this);
       mGatiAddress.setOnClickListener(this);
       facebookbtn.setOnClickListener(this);
       googlebtn.setOnClickListener(this);
       linkedinbtn.setOnClickListener(this);
    }

    private void getBundleData() {

        Bundle bundle=getArguments();
    }

    @Override
    public void onClick(View view) {
        // Each case opens another app; an id with no case does nothing.
        switch (view.getId()){

            case R.id.sendemail:

               sendEmail();
                break;

            case R.id.imgContactFacebook:

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplecompany")));
                break;
            case R.id.imgContactGoogle:

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/u/2/000000000000000000000")));
                break;
            case R.id.imgContactLinkedIn:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.linkedin.com/company/example-company/"));
                // With MATCH_DEFAULT_ONLY, queryIntentActivities lists only activities that accept
                // an implicit ACTION_VIEW for this URI, so an empty list means startActivity would
                // find no handler.
                PackageManager packageManager = getContext().getPackageManager();
                // fall back to a plain profile link when nothing can open the company page
                if (packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()){
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.linkedin.com/profile/view?id=you"));
                }
                startActivity(intent);
                break;

            case R.id.gatiaddress:
                // The geo URI centres the map on the coordinates, and the q part drops a pin at
                // the same point, labelled by the text in parentheses.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("geo:12.345678,98.765432?q=12.345678,98.765432("+"Head Office"+")")));
                break;


        }
    }

    /**
     * Picks a link form for the Facebook page based on whether the package named in the call is
     * installed. At or above the fixed version code it wraps FACEBOOK_URL in a facewebmodal link,
     * and below that it builds a page link. When getPackageInfo throws NameNotFoundException it
     * returns FACEBOOK_URL itself.
     */
    private String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_URL;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }


    protected void sendEmail() {
        Log.i("Send email", "");
        String[] TO = {"support@company.example"};
        String[] CC = {""};
        // Intent.setType clears data that setData set earlier, so the mailto URI is dropped and
        // the chooser offers any app that accepts text/plain; recipients, CC, subject and body
        // travel only as extras.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Your subject");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Email message goes here");

        try {
            // The chooser lets the user pick an app each time; if starting it throws
            // ActivityNotFoundException, a short toast reports the missing email client instead of
            // crashing.
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(),"There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }


}
