/*
 * Feeds a ViewPager of menu banners, with one page for each image address in the list. Each page
 * is inflated from a layout, its image is loaded with Picasso, and a tap opens a fixed web page
 * picked by the page's position. The pager builds pages with instantiateItem, matches them with
 * isViewFromObject and drops them with destroyItem, and the object passed between these calls is
 * always the page view itself.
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

public class MenuBannerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Image addresses in page order: the list size is the page count, and entry n is the banner
     * shown on page n.
     */
    private ArrayList<String> bannerUrls;

    public MenuBannerAdapter(Context context, ArrayList<String> bannerUrls) {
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
     * Builds one page on demand, so only the pages the pager keeps alive exist as views at any
     * time.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.menu_view_pager_item_layout, null);

        ImageView bannerImageView = (ImageView) itemView.findViewById(R.id.itembannerImageView);
        // Picasso shows the placeholder drawable until the download finishes and then fills this
        // page's ImageView; position always lies below getCount, so the get is within the list.
        Picasso.with(context).load(bannerUrls.get(position)).placeholder(R.drawable.placeholder).into(bannerImageView);
        // The link depends on the position, not on the image address, so reordering the list
        // changes which banner opens which page; positions 1, 6 and 7, and any above 9, have no
        // link and ignore the tap.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position == 0) {

                    HomeActivity.goToUrl(context, "https://www.freight-services.example/our-services/special-services/art-express/", false);
                } else if (position == 1) {

                } else if (position == 2) {
                    HomeActivity.goToUrl(context, " https://www.freight-services.example/our-services/special-services/desk-desk-cargo/", false);
                } else if (position == 3) {
                    HomeActivity.goToUrl(context, "https://www.freight-services.example/our-services/special-services/excess-baggage/", false);
                } else if (position == 4) {
                    HomeActivity.goToUrl(context, "https://www.freight-services.example/our-services/special-services/premium-flexilite/", false);
                } else if (position == 5) {
                    HomeActivity.goToUrl(context, "https://www.freight-services.example/our-services/special-services/laabh/", false);
                } else if (position == 6) {

                } else if (position == 7) {

                } else if (position == 8) {
                    HomeActivity.goToUrl(context, "https://www.freight-services.example/our-services/special-services/student-express/", false);
                } else if (position == 9) {
                    HomeActivity.goToUrl(context, "https://www.parcel-shop.example/categories/mango-mania/cid-CU00336440.aspx?utm_source=Customer%20Mobile%20app&utm_campaign=Mango%20Mania", false);

                }
            }
        });
        // The page view is added to the container and the same object is returned, so
        // isViewFromObject matches it by equality and destroyItem can cast it back.
        container.addView(itemView, 0);

        return itemView;
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Takes off exactly the view that instantiateItem added for this page.
        container.removeView((View) object);
    }


}
