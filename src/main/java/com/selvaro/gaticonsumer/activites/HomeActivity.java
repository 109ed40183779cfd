package com.selvaro.gaticonsumer.activites;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.adapter.BannerAdapter;
import com.selvaro.gaticonsumer.adapter.MenuAdapter;
import com.selvaro.gaticonsumer.fragments.CareersFragment;
import com.selvaro.gaticonsumer.fragments.ContactUsFragment;
import com.selvaro.gaticonsumer.fragments.ConvertWeightFragment;
import com.selvaro.gaticonsumer.fragments.FaqFragmentNew;
import com.selvaro.gaticonsumer.fragments.HomeFragment;
import com.selvaro.gaticonsumer.fragments.PartnerWithUsFragment;
import com.selvaro.gaticonsumer.interfaces.IParseListener;
import com.selvaro.gaticonsumer.utilities.Utility;

/**
 * Host of every fragment screen. Fragments go into R.id.container, starting with HomeFragment. The
 * top bar holds the slide-menu button, the search box (actv) and the call button; inner screens
 * hide the search box and show FragmentHeaderRl with their title and a back button. A launch with
 * the extra from=push opens NotificationActivity with the push title and body.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, IParseListener {
    /**
     * Header of the inner screens; each fragment but HomeFragment shows it and sets the title.
     */
    public RelativeLayout FragmentHeaderRl;
    public AutoCompleteTextView actv;
    public TextView mTxtFragmentTitle;
    ImageView mIvMenu, mIvHomeCall, mIvHeaderBack;
    DrawerLayout mDrawerLayout;
    ListView mSlideMenuList;
    /**
     * Icons of the slide menu rows, in the order of the slide_menu_items array. MenuAdapter needs
     * at least as many icons as names.
     */
    private int[] slideMenuImages = {R.drawable.customerspeak, R.drawable.student, R.drawable.locate,
            R.drawable.term, R.drawable.business, R.drawable.weight};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initUI();
        // On a re-creation the fragment manager restores the current screen and its back stack,
        // so HomeFragment is added only on a fresh start. A null tag keeps it off the back stack,
        // so Back on the home screen leaves the activity.
        if (savedInstanceState == null) {
            navigateFragment(HomeFragment.newInstance(), null, null, this);
        }
        openPushNotification(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openPushNotification(intent);
    }

    private void initUI() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        mSlideMenuList = (ListView) findViewById(R.id.lvSlideMenu);
        mIvMenu = (ImageView) findViewById(R.id.ivMenu);
        mIvHomeCall = (ImageView) findViewById(R.id.ivHomeCall);
        actv = (AutoCompleteTextView) findViewById(R.id.actv);
        FragmentHeaderRl = (RelativeLayout) findViewById(R.id.fragmentHeaderRl);
        mIvHeaderBack = (ImageView) findViewById(R.id.ivHeaderBack);
        mTxtFragmentTitle = (TextView) findViewById(R.id.txtFragmentTitle);
        mIvMenu.setOnClickListener(this);
        mIvHomeCall.setOnClickListener(this);
        mIvHeaderBack.setOnClickListener(this);

        String[] slideMenuItems = getResources().getStringArray(R.array.slide_menu_items);
        mSlideMenuList.setAdapter(new MenuAdapter(this, slideMenuItems, slideMenuImages));
        mSlideMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mDrawerLayout.closeDrawer(GravityCompat.START);
                openMenuItem(position);
            }
        });
    }

    /**
     * Positions follow the slide_menu_items array: the profile is an activity of its own, the
     * other entries are screens shown in the container with a back stack entry.
     */
    private void openMenuItem(int position) {
        switch (position) {
            case 0:
                startActivity(new Intent(this, ProfileActivity.class));
                break;
            case 1:
                navigateFragment(CareersFragment.newInstance(), "CAREERSFRAGMENT", null, this);
                break;
            case 2:
                navigateFragment(ContactUsFragment.newInstance(), "CONTACTUSFRAGMENT", null, this);
                break;
            case 3:
                navigateFragment(FaqFragmentNew.newInstance(), "FAQFRAGMENT", null, this);
                break;
            case 4:
                navigateFragment(PartnerWithUsFragment.newInstance(), "PARTNERWITHUSFRAGMENT", null, this);
                break;
            case 5:
                navigateFragment(ConvertWeightFragment.newInstance(), "CONVERTWEIGHTFRAGMENT", null, this);
                break;
            default:
                break;
        }
    }

    /**
     * A push launch carries from=push with the message title and body. The from extra is removed
     * once handled, so a re-created activity does not open the message again.
     */
    private void openPushNotification(Intent intent) {
        if (intent != null && "push".equals(intent.getStringExtra("from"))) {
            Intent notificationIntent = new Intent(this, NotificationActivity.class);
            notificationIntent.putExtra("title", intent.getStringExtra("title"));
            notificationIntent.putExtra("body", intent.getStringExtra("body"));
            intent.removeExtra("from");
            startActivity(notificationIntent);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivMenu:
                mDrawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.ivHomeCall:
                callIntent();
                break;
            case R.id.ivHeaderBack:
                // The header shows only on inner screens, which sit on the back stack above the
                // home screen.
                FragmentManager fragmentManager = getSupportFragmentManager();
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // An open slide menu closes first; otherwise Back pops the current screen, and on the
        // home screen it leaves the activity.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Puts the fragment in R.id.container in place of the current one, as
     * BannerAdapter.navigateFragment does: a non-null tag also names the back-stack entry.
     */
    public static void navigateFragment(Fragment fragment, String replaceTag, Bundle extras, FragmentActivity activity) {
        BannerAdapter.navigateFragment(fragment, replaceTag, extras, activity);
    }

    /**
     * Opens a web page outside the app. With chooseApp false the page goes straight to the
     * default handler of the link; with chooseApp true (the pages the user works in: the GST
     * invoice download and the weight converter) the user picks the app, such as a browser that
     * can keep the download.
     */
    public static void goToUrl(Context context, String url, boolean chooseApp) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (chooseApp) {
            intent = Intent.createChooser(intent, context.getString(R.string.open_link_with));
        }
        context.startActivity(intent);
    }

    /**
     * Fragments may send their requests with this activity as the listener (RaisePickupRequest
     * casts it to IParseListener). Replies go on to the screen shown in the container when it
     * listens itself.
     */
    @Override
    public void SuccessResponse(String response, int requestCode) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof IParseListener) {
            ((IParseListener) fragment).SuccessResponse(response, requestCode);
        } else {
            Utility.hideLoadingDialog();
        }
    }

    @Override
    public void ErrorResponse(VolleyError error, int requestCode) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof IParseListener) {
            ((IParseListener) fragment).ErrorResponse(error, requestCode);
        } else {
            Utility.hideLoadingDialog();
        }
    }
}
