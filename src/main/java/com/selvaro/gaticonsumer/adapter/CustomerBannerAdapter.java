/*
 * Supplies ViewPager banner pages, each an ImageView loaded with one drawable resource id from the
 * list. instantiateItem inflates and adds a page view and returns that same view as the page key.
 * isViewFromObject compares against it, and destroyItem removes it again.
 */
package com.selvaro.gaticonsumer.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvaro.gaticonsumer.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CustomerBannerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<Integer> bannerDrawableArray ;

    public CustomerBannerAdapter(Context context,ArrayList<Integer> bannerDrawableArray) {
        this.context = context;
        this.bannerDrawableArray = bannerDrawableArray;
    }

    @Override
    public int getCount() {
        return  bannerDrawableArray.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so a plain equality
        // check identifies the page.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating with a null root means the page gets no layout params from the pager at
        // inflation time.
        View    itemView = LayoutInflater.from(context).inflate(R.layout.customer_item_layout,null);
        ImageView  itemImageView ;
        itemImageView = (ImageView)itemView.findViewById(R.id.itembannerImageView);
        // intValue unboxes the Integer so Picasso loads it as a drawable resource id rather than
        // as a path.
        Picasso.with(context).load(bannerDrawableArray.get(position).intValue()).placeholder(R.drawable.placeholder).into(itemImageView);
        // The page is inserted at child index 0 rather than appended.
        container.addView(itemView,0);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

}
