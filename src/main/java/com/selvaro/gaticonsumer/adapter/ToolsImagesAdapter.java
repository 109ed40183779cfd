/*
 * Binds a list of Tools items to RecyclerView rows, loading each picture with Picasso and showing
 * its title underneath. Each image tap is routed by the row's decoded title: two titles open a web
 * page through HomeActivity.goToUrl, three replace the activity's container with a fragment
 * through navigateFragment, and any other title shows a toast. The list is kept by reference, so
 * its size at each getItemCount call sets the row count.
 */
package com.selvaro.gaticonsumer.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.fragments.DocketHistoryFragment;
import com.selvaro.gaticonsumer.fragments.EssMatrixFragment;
import com.selvaro.gaticonsumer.fragments.TermsAndConditionFragment;
import com.selvaro.gaticonsumer.model.Tools;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ToolsImagesAdapter extends RecyclerView.Adapter<ToolsImagesAdapter.MyHolder> {
    Context context;
    private ArrayList<Tools> toolsArrayList;

    public ToolsImagesAdapter(Context context, ArrayList<Tools> toolsArrayList) {
        this.context = context;
        this.toolsArrayList = toolsArrayList;
    }

    @Override
    public ToolsImagesAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout params without attaching
        // it, since RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_four_image, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        try {
            Tools tools = toolsArrayList.get(position);
            // A null entry returns early, so a recycled holder keeps the image, title and click
            // listener of the item it showed before.
            if (tools == null) {
                return;
            }

            String imageurl = tools.getImageurl();
            // Falls back to getImage when the URL is null or empty; the placeholder drawable shows
            // until Picasso finishes loading either source.
            if (imageurl != null && !imageurl.isEmpty()) {
                Picasso.with(context)
                        .load(tools.getImageurl())
                        .placeholder(R.drawable.placeholder)
                        .into(holder.mscrollImage);
            } else {
                Picasso.with(context)
                        .load(tools.getImage())
                        .placeholder(R.drawable.placeholder)
                        .into(holder.mscrollImage);
            }

            // Titles arrive with "&#038;" for ampersands. Decoding it here lets titles match the
            // "&" cases below. A null title becomes "", which falls to the default toast.
            String title = tools.getTitle() != null ? tools.getTitle().replace("&#038;", "&") : "";
            holder.mscrollTitle.setText(title);
            Log.e("TITLE...", "" + title);
            // A new listener is set on every bind, so a recycled row always acts on the title it
            // is showing now.
            holder.mscrollImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Matching is exact and case-sensitive, so "Fuel &#038; Diesel" becomes "Fuel
                    // & Diesel" and hits the first case, while "fuel & diesel" falls to the toast.
                    switch (title) {
                        case "Fuel & Diesel":
                            HomeActivity.goToUrl(context,"https://www.freightco.example/tools/view-fuel-diesel-surcharge/", false);
                            break;
                        case "Terms & Conditions":
                            // These fragment cases require the adapter's context to be a
                            // FragmentActivity; the cast runs at click time, outside the try block
                            // around the bind.
                            navigateFragment(TermsAndConditionFragment.newInstance(), "TERMSANDCONDITION", null, (FragmentActivity) context);
                            break;
                        case "Docket & Pickup Request History":
                            navigateFragment(DocketHistoryFragment.newInstance(), "DOCKETHISTORY", null, (FragmentActivity) context);
                            break;
                        case "Convert Weight":
                            HomeActivity.goToUrl(context,"https://www.freightco.example/tools/convert-weightvolume/", true);
                            break;
                        case "Extra Service Locations":
                            navigateFragment(EssMatrixFragment.newInstance(), "ESSMATRIX", null, (FragmentActivity) context);
                            break;
                        default:
                            Toast.makeText(context, "Will Be Updated Soon..", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            });
        } catch (Exception e) {
            // Any exception during binding is printed and swallowed, and the row keeps whatever it
            // already showed.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, or this throws when the
        // RecyclerView asks for the count.
        return toolsArrayList.size();
    }

    /**
     * Looks up the image and title views once per inflated row, so each bind reuses them.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView mscrollImage;
        TextView mscrollTitle;

        public MyHolder(View itemView) {
            super(itemView);
            mscrollImage = (ImageView) itemView.findViewById(R.id.scrollimageview1);
            mscrollTitle = (TextView) itemView.findViewById(R.id.scrollImageTitle1);
        }
    }
    /**
     * Replaces whatever is in R.id.container with the given fragment under the given tag and
     * commits through the activity's support fragment manager.
     */
    public static void navigateFragment(Fragment f, String strTag, Bundle bundle, FragmentActivity activity)
    {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, f, strTag);
        // Arguments are set before commit, while the new fragment is not yet attached.
        if(bundle!=null)
        {
            f.setArguments(bundle);
        }
        // The back-stack entry reuses the tag as its name, so Back undoes the replace; a null tag
        // commits with no back-stack entry.
        if (strTag != null)
        {
            fragmentTransaction.addToBackStack(strTag);
        }
        fragmentTransaction.commit();
    }
}
