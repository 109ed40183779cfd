/*
 * Builds the home banner carousel, where each ViewPager page shows one SliderModel image loaded by
 * Picasso. Tapping a page reads that model's linkto label to decide where to go. Labels that name
 * an app screen swap the matching fragment into R.id.container of the host HomeActivity through
 * navigateFragment, and the swap goes on the back stack under a fixed tag. The "Link" label
 * instead opens the model's link through HomeActivity.goToUrl. The pager creates and removes pages
 * on demand through instantiateItem and destroyItem, and the page view itself is the pager's key
 * object.
 */
package com.selvaro.gaticonsumer.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.fragments.BusinessEnquiryFragment;
import com.selvaro.gaticonsumer.fragments.FeedbackFragment;
import com.selvaro.gaticonsumer.fragments.LocationFragment;
import com.selvaro.gaticonsumer.fragments.RaiseClaimFragment;
import com.selvaro.gaticonsumer.fragments.RaisePickupRequestFragment;
import com.selvaro.gaticonsumer.fragments.RaiseViewFragment;
import com.selvaro.gaticonsumer.fragments.RateCalculateFragment;
import com.selvaro.gaticonsumer.fragments.TrackShipmentFragment;
import com.selvaro.gaticonsumer.model.SliderModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BannerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Backing list whose size is the page count; each index selects both the image and the tap
     * target, and getCount dereferences it, so it must be set before the pager asks for pages.
     */
    private List<SliderModel> banners;

    public BannerAdapter(Context context, List<SliderModel> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The container is passed only for layout parameters; attachToRoot is false because the
        // view is attached to the container below through addView.
        View view = inflater.inflate(R.layout.viewpager_item_layout, container, false);
        ImageView imageView = view.findViewById(R.id.itembannerImageView);

        Log.e("image", banners.get(position).getImagelink() + "");
        // fit() scales the image to the ImageView's measured size, so Picasso waits until the view
        // is laid out; one placeholder drawable covers both loading and a failed load.
        Picasso.with(context).load(banners.get(position).getImagelink())
                .fit().error(R.drawable.placeholder_1).placeholder(R.drawable.placeholder_1).into(imageView);

        // The listener captures position and reads the list at tap time, not at the time the page
        // is built.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String linkto;
                try {
                    if (banners == null) {

                    } else {
                        linkto = banners.get(position).getLinkto();
                        // The null label is checked first because switching on a null String
                        // throws a NullPointerException.
                        if (linkto == null) {

                        } else {
                            // Labels must match these strings exactly, including case and spaces,
                            // and any other label leaves the tap without effect. For example,
                            // "Track Shipment" replaces the current screen with
                            // TrackShipmentFragment under the tag "TRACKSHIPMENTFRAGMENT", so Back
                            // returns to the previous screen.
                            switch (linkto) {
                                case "Pickup Request":
                                    // The cast requires the adapter to be built with a
                                    // HomeActivity context; otherwise the ClassCastException is
                                    // caught below and only its stack trace is printed.
                                    navigateFragment(RaisePickupRequestFragment.newInstance(), "RAISEPICKUPREQUEST", null, ((HomeActivity)context));
                                    break;
                                case "Track Shipment":
                                    navigateFragment(TrackShipmentFragment.newInstance(), "TRACKSHIPMENTFRAGMENT", null, ((HomeActivity) context));
                                    break;
                                case "Business Enquiry":
                                    navigateFragment(BusinessEnquiryFragment.newInstance(), "BUSINESSENQUIREYFRAGMENT", null, (HomeActivity) context);
                                    break;
                                case "Rate Calculate":
                                    navigateFragment(RateCalculateFragment.newInstance(), "RATECALCULATEFRAGMENT", null, (HomeActivity) context);
                                    break;
                                case "Locate Us":
                                    navigateFragment(LocationFragment.newInstance(), "LOCATIONFRAGMENT", null, (HomeActivity) context);
                                    break;
                                case "Feedback":
                                    navigateFragment(FeedbackFragment.newInstance(), "FEEDBACKFRAGMENT", null, (HomeActivity) context);
                                    break;
                                case "Raise Complaint":
                                    navigateFragment(RaiseViewFragment.newInstance(), "RAISEVIEWREQUEST", null, (HomeActivity) context);
                                    break;
                                case "Claim":
                                    navigateFragment(RaiseClaimFragment.newInstance(), "RISECLAIMFRAGMENT", null, (HomeActivity) context);
                                    break;
                                case "Link":
                                    // The address comes from the model's link field, not from
                                    // linkto, which only selects this branch.
                                    HomeActivity.goToUrl(context, banners.get(position).getLink(), false);
                                    break;
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Returning the inflated view makes it the key object for this page, which
        // isViewFromObject and destroyItem rely on.
        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only when the pager's key object is this page view, which holds because
        // instantiateItem returns the view itself.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view added in instantiateItem once the pager drops the page from its kept
        // range.
        container.removeView((View) object);
    }

    /**
     * Replaces whatever fragment is in R.id.container with the given one. Arguments are set before
     * commit so the fragment sees them when it is created. A non-null tag names the fragment for
     * later lookup and also records the transaction on the back stack under that name. A null tag
     * gives no back-stack entry, so Back will not undo the swap. commit schedules the transaction
     * rather than running it at once.
     */
    public static void navigateFragment(Fragment fragment, String replaceTag, Bundle extras, FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragment, replaceTag);
        if (extras != null) {
            fragment.setArguments(extras);
        }
        if (replaceTag != null) {
            transaction.addToBackStack(replaceTag);
        }
        transaction.commit();
    }
}
