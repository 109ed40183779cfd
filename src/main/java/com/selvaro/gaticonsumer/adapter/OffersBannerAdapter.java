/*
 * Feeds a ViewPager of offer banners in the same way as the menu banners, but with its own layout
 * and its own position-to-link table. Each page loads its image address from the list through
 * Picasso and opens a fixed web page on tap. Page views are created in instantiateItem, matched by
 * identity in isViewFromObject and removed in destroyItem.
 */
package com.selvaro.gaticonsumer.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OffersBannerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Image addresses in page order; the pager shows as many pages as this list has entries.
     */
    private ArrayList<String> bannerUrls;

    public OffersBannerAdapter(Context context, ArrayList<String> bannerUrls) {
        this.context = context;
        this.bannerUrls = bannerUrls;
    }

    @Override
    public int getCount() {
        return bannerUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * Inflates a detached page, fills its image and wires its tap before handing it to the
     * container.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.offers_item_layout, null);

        ImageView bannerImageView = (ImageView) itemView.findViewById(R.id.itembannerImageView);

        // Until the image arrives, the placeholder drawable stays visible, so a page is never
        // blank while loading.
        Picasso.with(context).load(bannerUrls.get(position)).placeholder(R.drawable.placeholder).into(bannerImageView);
        // The table is keyed by position and differs from the menu banner's: for example, position
        // 0 here opens the same page as position 5 there. Positions 1, 2 and 6, and any above 9,
        // do nothing on tap.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position == 0) {
                    HomeActivity.goToUrl(context, "https://www.freight-services.example/our-services/special-services/laabh/", false);
                } else if (position == 1) {

                } else if (position == 2) {

                } else if (position == 3) {
                    HomeActivity.goToUrl(context, "https://www.freight-services.example/our-services/special-services/student-express/", false);
                } else if (position == 4) {
                    HomeActivity.goToUrl(context, "https://www.parcel-shop.example/categories/mango-mania/cid-CU00336440.aspx?utm_source=Customer%20Mobile%20app&utm_campaign=Mango%20Mania", false);

                } else if (position == 5) {
                    HomeActivity.goToUrl(context, "https://www.freight-services.example/our-services/special-services/art-express/", false);
                } else if (position == 6) {

                } else if (position == 7) {
                    HomeActivity.goToUrl(context, "https://www.freight-services.example/our-services/special-services/desk-desk-cargo/", false);
                } else if (position == 8) {
                    HomeActivity.goToUrl(context, "https://www.freight-services.example/our-services/special-services/excess-baggage/", false);
                } else if (position == 9) {
                    HomeActivity.goToUrl(context, "https://www.freight-services.example/our-services/special-services/premium-flexilite/", false);

                }
            }
        });
        // The returned view is the key object the pager hands back later, so it must be the same
        // instance that was added here.
        container.addView(itemView, 0);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the page view returned earlier by instantiateItem once the pager no longer
        // needs it.
        container.removeView((View) object);
    }

}
