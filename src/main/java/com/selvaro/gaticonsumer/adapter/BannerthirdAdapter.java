/*
 * Drives a second ViewPager of URL-supplied banner images, where a tap on a page opens a fixed web
 * address through HomeActivity.goToUrl. Picasso fills each page's ImageView and shows a
 * placeholder until the download finishes. The address depends on the page index, not on the image
 * URL. Reordering the URL list therefore changes which address each image leads to unless the
 * branches below are reordered to match.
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

public class BannerthirdAdapter extends PagerAdapter {

    private Context context;
    /**
     * Banner image addresses in display order; its size is the number of pages, and the pager
     * reads it on every getCount call.
     */
    private ArrayList<String> bannerUrls;

    public BannerthirdAdapter(Context context, ArrayList<String> bannerUrls) {
        this.context = context;
        this.bannerUrls = bannerUrls;
    }

    @Override
    public int getCount() {
        return bannerUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent and attached to the container below through addView.
        View view = inflater.inflate(R.layout.viewpager_item_layout, null);
        ImageView imageView = view.findViewById(R.id.itembannerImageView);


        // The placeholder is shown while the image downloads; the URL at this index decides only
        // the picture, not the tap target.
        Picasso.with(context).load(bannerUrls.get(position)).placeholder(R.drawable.placeholder).into(imageView);


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The branches cover indices 0 to 9; a tap on an index without a matching branch,
                // or past index 9, opens nothing. For example, a tap on page 5 opens the fifth
                // address listed in these branches.
                if (position == 0) {
                    HomeActivity.goToUrl(context,"https://www.cargo-services.example/our-services/special-services/premium-flexilite/",false);

                } else if (position == 1) {
                    HomeActivity.goToUrl(context,"https://www.cargo-services.example/our-services/special-services/laabh/",false);

                } else if (position == 2) {
                }
                else if (position == 3) {
                    HomeActivity.goToUrl(context,"https://www.shop-portal.example/categories/mango-mania/cid-CU00336440.aspx?utm_source=Customer%20Mobile%20app&utm_campaign=Mango%20Mania",false);
                }
                else if (position == 4) {
                }
                else if (position == 5) {
                    HomeActivity.goToUrl(context,"https://www.cargo-services.example/our-services/special-services/art-express/",false);
                }
                else if (position == 6) {
                    HomeActivity.goToUrl(context,"https://www.cargo-services.example/our-services/special-services/student-express/",false);
                }
                else if (position == 7) {

                }
                else if (position == 8) {
                    HomeActivity.goToUrl(context," https://www.cargo-services.example/our-services/special-services/desk-desk-cargo/",false);
                }
                else if (position == 9) {
                    HomeActivity.goToUrl(context,"https://www.cargo-services.example/our-services/special-services/excess-baggage/",false);
                }
            }
        });

        // The returned page view serves as the key object that the pager later hands to
        // isViewFromObject and destroyItem.
        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches only when the key object is this view, which holds because instantiateItem
        // returns the view itself.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view once the pager no longer keeps that page.
        container.removeView((View) object);
    }
}
