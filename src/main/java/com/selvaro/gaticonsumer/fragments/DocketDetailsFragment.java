/*
 * Shows one docket's details and its in-transit history from the fragment arguments, and downloads
 * the docket's proof-of-delivery file through the system DownloadManager. onCreateView inflates
 * the layout, adjusts the HomeActivity header and runs initComponents. initComponents binds the
 * views, attaches the click listener to the POD label and then fills them via getBundleData. A tap
 * on that label checks storage permission first: when it is granted the download is queued at
 * once, otherwise the permission is requested and onRequestPermissionsResult queues the download.
 * downloadCompleteReceiver is registered in onActivityCreated and unregistered in onDestroy, and
 * shows a toast when a completion broadcast arrives.
 */
package com.selvaro.gaticonsumer.fragments;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import com.selvaro.gaticonsumer.R;
import com.selvaro.gaticonsumer.activites.HomeActivity;
import com.selvaro.gaticonsumer.adapter.DocketDetailAdapter;
import com.selvaro.gaticonsumer.model.Tracking;
import com.selvaro.gaticonsumer.utilities.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *@Description
 * DocketDetailsFragment shows the details and tracking history of a docket and lets the user download its POD
 *
 * * @see BaseFragment
 */
public class DocketDetailsFragment extends BaseFragment  implements View.OnClickListener{
  
	/**
	 * One TextView per detail field; all are bound in initComponents and filled in getBundleData.
	 */
	TextView doctno,refrance,origintv,tvDest,status,deliverdattv,deliverdfrom,packageno,assured,reciversname,pod,tvBookingDate,
	         deliverydatetv,reciverremark,gatiremark;

	RecyclerView recyclerView;
	private View view;
	/**
	 * docket_no and podpdf are set from the arguments in getBundleData and read later by onClick
	 * and onRequestPermissionsResult to build the download request.
	 */
	String docket_no,podpdf,filename="file.pdf",filetiffname="tiff";
	public static DocketDetailsFragment newInstance() {

		return new DocketDetailsFragment();
	}


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_docketdetails, container,
				false);
		((HomeActivity) getActivity()).FragmentHeaderRl.setVisibility(View.VISIBLE);
		((HomeActivity) getActivity()).actv.setVisibility(View.GONE);
		((HomeActivity) getActivity()).mTxtFragmentTitle.setText(R.string.trackdetails);
		initComponents();
		return view;
	}


	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Utility.hideKeyboard(getActivity());
		// This registration is matched by unregisterReceiver in onDestroy, so moving either call
		// without the other leaves them unbalanced.
		getActivity().registerReceiver(downloadCompleteReceiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

	}

	private BroadcastReceiver onDownloadComplete2=new BroadcastReceiver(){
		@Override
		public void onReceive(Context ctxt, Intent intent) {
			long id=intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

		}
	};
	/**
	 * Anonymous subclass of DownloadReceiver whose onReceive replaces the parent's, so each
	 * completion broadcast shows the long "Download Completed" toast without the action check done
	 * in DownloadReceiver.
	 */
	private BroadcastReceiver downloadCompleteReceiver=new DownloadReceiver(){
		@Override
		public void onReceive(Context ctxt, Intent intent) {
			long id=intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			Toast.makeText(getActivity(), "Download Completed", Toast.LENGTH_LONG).show();

		}
	};

	private void initComponents() {

		doctno=(TextView)view.findViewById(R.id.docketnvalue);
		refrance=(TextView)view.findViewById(R.id.refrancevalue);
		origintv=(TextView)view.findViewById(R.id.originvalue);
		tvDest = (TextView)view.findViewById(R.id.tvDest);
		status=(TextView)view.findViewById(R.id.docketStatus);
		deliverdattv=(TextView)view.findViewById(R.id.deliveredat);
		deliverdfrom=(TextView)view.findViewById(R.id.deliveredFrom);
		packageno=(TextView)view.findViewById(R.id.noOfPkgs);
		assured=(TextView)view.findViewById(R.id.assuredDlyDate);
		reciversname=(TextView)view.findViewById(R.id.receiverName);
		deliverydatetv=(TextView)view.findViewById(R.id.deliverydate);
		reciverremark=(TextView)view.findViewById(R.id.ReceiversRemarks);
		gatiremark=(TextView)view.findViewById(R.id.GARemarks);
		pod=(TextView)view.findViewById(R.id.podtxt);
		tvBookingDate = (TextView) view.findViewById(R.id.tvBookingDate);

		recyclerView = (RecyclerView) view.findViewById(R.id.track_recyclerview);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setHasFixedSize(true);

		setClickListeners();

		// getBundleData must run after the views above are bound, since it writes into them and
		// may hide the POD label.
		getBundleData();
	}
	



	private void setClickListeners() {
		pod.setOnClickListener(this);
	}
	 
	//Reads the docket details and tracking list from the arguments and shows them

	 
				private void getBundleData() {
			Bundle bundle = getArguments();
			// Without arguments nothing is filled, and docket_no and podpdf stay null.
			if(bundle != null) {
				docket_no = (String) bundle.get("docket_no");
				String ref_no = (String) bundle.get("ref_no");
				String origin = (String) bundle.get("origin");
				String deliveredAt = (String)bundle.get("deliveredAt");
				String destination = (String) bundle.get("destination");
				String delivery_date = (String) bundle.get("delivery_date");
				String docketStatus = (String) bundle.get("docketStatus");
				String noOfPkgs = (String) bundle.get("noOfPkgs");
				String assuredDlyDate = (String) bundle.get("assuredDlyDate");
				String receiverName = (String) bundle.get("receiverName");
				String ReceiversRemarks = (String) bundle.get("ReceiversRemarks");
				String GARemarks = (String) bundle.get("GARemarks");
				String booked_date_time = (String) bundle.get("bookedDateTime");
				podpdf = bundle.getString("pod");
				// The POD label is hidden when no link came or when the value is the "-"
				// placeholder, so onClick can only be reached with some non-placeholder link.
				if(TextUtils.isEmpty(podpdf) || podpdf.contentEquals("-")){
					pod.setVisibility(View.GONE);
				}
				try {

					// Tracking rows arrive as JSON text under jsonarry; optString turns missing
					// keys into empty strings, so a row with no date shows an empty field instead
					// of failing.
					String jsonarry = bundle.getString("jsonarry");
					JSONArray jsonarray = new JSONArray(jsonarry);
					ArrayList<Tracking> list=new ArrayList<>();
					for(int i=0;i<jsonarray.length();i++){
						JSONObject json = jsonarray.getJSONObject(i);
					String trackingtime=json.optString("intransitTime");
					String trackingDate=jsonarray.getJSONObject(i).optString("intransitDate");
					String trackingLoc=jsonarray.getJSONObject(i).optString("intransitLocation");
							String trackingStatus=jsonarray.getJSONObject(i).optString("intransitStatus");

					Tracking tracking=new Tracking();
					tracking.setDate(trackingDate);
					tracking.setTime(trackingtime);
					tracking.setLocation(trackingLoc);
							tracking.setStatus(trackingStatus);
					list.add(tracking);
					}
					DocketDetailAdapter adapter=new DocketDetailAdapter(getContext(),list);
					recyclerView.setAdapter(adapter);
				} catch (JSONException e) {
					// Parse failures are only logged; the list then has no adapter, while the text
					// fields below are still filled because they are set after this block.
					e.printStackTrace();
				}
				// to pass docketdetails in fileds

				doctno.setText(docket_no);
				refrance.setText(ref_no);
				tvBookingDate.setText(booked_date_time);
				origintv.setText(origin);
				tvDest.setText(destination);
				status.setText(docketStatus);
				deliverdattv.setText(deliveredAt);
				deliverdfrom.setText(destination);
				packageno.setText(noOfPkgs);
				assured.setText(assuredDlyDate);
				reciversname.setText(receiverName);
				reciverremark.setText(ReceiversRemarks);
				gatiremark.setText(GARemarks);
				deliverydatetv.setText(delivery_date);


			}
		}


		//	Tapping the POD label downloads the POD file
	@Override
	public void onClick(View v) {

		try {

			switch (v.getId()){
				case R.id.ivBackFragment:
					break;
				case R.id.podtxt:

					DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

					String extension = MimeTypeMap.getFileExtensionFromUrl(podpdf);

					String fileName = docket_no+"."+extension;
					// The saved file is named from the docket number plus the fixed tiff suffix
					// whatever the link's own extension, e.g. docket 12345 is stored as 12345.tiff
					// in the public Downloads folder.
					String tiffName =docket_no+"."+filetiffname;

					// When permission is missing this returns false after asking for it, and the
					// download is then queued from onRequestPermissionsResult instead.
					if(haveStoragePermission())
					{
						Toast.makeText(getActivity(),"Downloading...",Toast.LENGTH_SHORT).show();
						DownloadManager.Request request = new DownloadManager.Request(Uri.parse(podpdf))
								.setTitle(docket_no)
								.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
								.setDescription("Downloading...")
								.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
								.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,tiffName);

						request.allowScanningByMediaScanner();
						// enqueue hands the request to the system service; completion is reported
						// through the broadcast that downloadCompleteReceiver listens for.
						downloadManager.enqueue(request);
					}





					break;
				
					
			}
		} catch (Exception e) {
			// Any exception here, such as a link that DownloadManager.Request rejects, is only
			// logged and no download starts.
			e.printStackTrace();
		
		}
		
	}
	/**
	 * Returns true when writing external storage is allowed: below API 23 permissions are granted
	 * at install time so no check is made, while from API 23 the grant is checked and, if absent,
	 * requested with request code 1 before returning false.
	 */
	public boolean haveStoragePermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (getActivity().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
					== PackageManager.PERMISSION_GRANTED) {
				Log.e("Permission error", "You have permission");
				return true;
			} else {
				Log.e("Permission error", "You have asked for permission");
				requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1); //your request code
				return false;
			}
		} else { //you dont need to worry about these stuff below api level 23
			Log.e("Permission error", "You already have the permission");
			return true;
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Any request code is handled here; only the first result is checked, which matches the
		// single permission requested in haveStoragePermission.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

			String url = podpdf;

			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

			request.setTitle("Vertretungsplan");
			request.setDescription("wird heruntergeladen");
			request.allowScanningByMediaScanner();
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

			// Unlike onClick, the file name here is guessed from the URL and its extension, so the
			// saved name depends on which path queued the download.
			String nameOfFile = URLUtil.guessFileName(url, null, MimeTypeMap.getFileExtensionFromUrl(url));
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, nameOfFile);
			DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
			manager.enqueue(request);
		}
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}



	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onActivityCreated.
		getActivity().unregisterReceiver(downloadCompleteReceiver);
	}

	/**
	 * Shows a short toast for the download-complete action; the switch on getAction() needs a
	 * non-null action, since switching on a null string throws.
	 */
	public class DownloadReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {

			switch (intent.getAction()) {
				case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
					Toast.makeText(context, "Download completed" , Toast.LENGTH_SHORT).show();
					break;

			}
		}
	}
	private BroadcastReceiver onDownloadComplete;
}
