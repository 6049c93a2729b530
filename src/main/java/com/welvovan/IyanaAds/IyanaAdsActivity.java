/*
 * Shows a full-screen house-ad screen: a banner image fetched from the network, a close image, and
 * buttons that exit or open a store search. On create, unless Global's PROMOTE_HOUSE_ADS is
 * already true, IsHouseAdsAvailable checks connectivity and starts a background thread that asks a
 * server whether to promote. On a YES answer, GetHouseAds fetches JSON, and ParseJsonString stores
 * its image link, web link and id in Global. ImageLoading then runs on the UI thread and reads
 * those Global fields together with Global's currentActivity, so that reference and the content
 * view must be in place before it runs. Global is the only state shared between the fetching and
 * display steps.
 */
package com.welvovan.IyanaAds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.welvovan.WaterScoot.Global;
import com.welvovan.WaterScoot.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class IyanaAdsActivity extends Activity {
	
	
	/**
	 * Unit id handed to the banner AdView built in AdwhirlLayout.
	 */
	private String MY_AD_UNIT_ID ="YOUR_AD_UNIT_ID";
	private AdView adView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{ 
		super.onCreate(savedInstanceState); 
		
		
		// The server check is skipped when promotion is already on, so the links already held in
		// Global are reused without a new request.
		if(Global.getInstance().PROMOTE_HOUSE_ADS == false)
		{
			// Called before any layout exists; when offline it calls finish(), yet the rest of
			// onCreate still runs and builds the screen.
			IsHouseAdsAvailable();
		}
		
		
		// Window features must be requested before setContentView, so this order is required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setActivityBackgroundColor(Color.rgb(7, 11, 25));
		setContentView(R.layout.activity_iyana);		
		
		// ImageLoading and its click handler find views through this reference rather than through
		// this, so it must be set before ImageLoading runs.
		Global.getInstance().currentActivity = this;
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics( dm );
		final float dpi = dm.density;
		final int adWidthDIP = 160;
		final int adHeightDIP = 25;
		// The dp size is turned into pixels and rounded up; at density 1.5 the 160×25 dp buttons
		// become 240×38 px.
		final int adWidth = (int)Math.ceil(adWidthDIP * dpi);
		final int adHeight = (int)Math.ceil(adHeightDIP * dpi);
		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(adWidth, adHeight);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    
		LinearLayout lLayout = new LinearLayout(this);

		//add activity button
		Button btn_exit = new Button(this);
		btn_exit.setBackgroundResource(R.drawable.exit);
		
		Button btn_iyana_more = new Button(this);
		btn_iyana_more.setBackgroundResource(R.drawable.more);
				
		lLayout.addView(btn_iyana_more, params);
		lLayout.addView(btn_exit, params);
		
		// Adding the two gravity constants acts as a bitwise OR because they use separate bits,
		// placing the buttons at bottom centre.
		lLayout.setGravity(Gravity.BOTTOM + Gravity.CENTER_HORIZONTAL);
		
		final RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// Adds the button row as a full-screen overlay on top of the inflated layout rather than
		// replacing it.
		addContentView(lLayout, params1);
		lLayout.invalidate();
		
		ImageView image_close = (ImageView) Global.getInstance().currentActivity.findViewById(R.id.imageClose);
		image_close.setBackgroundResource(R.drawable.close);
		image_close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Runs once now with whatever image link Global already holds; the background thread calls
		// it again after the server replies.
		ImageLoading();
		
		btn_exit.setOnClickListener(new OnClickListener() {			
			public void onClick(View v) {
				finish();
			}
		});
		
		btn_iyana_more.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Search for the publisher's games in Google Play
				 Uri uri = Uri.parse("market://search?q=examplestudio");
				    // Launches whichever app handles market URIs with the search query.
				    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				    startActivity(goToMarket);	
			}
		});
	}
	
	public void setActivityBackgroundColor( int color )
	{	
	    // The decor view sits behind the content, so this colour shows wherever the inflated
	    // layout is transparent.
	    View view = this.getWindow().getDecorView();
	    view.setBackgroundColor(color);
	}
	
	/**
	 * Static so the background thread's UI callback can call it without an instance; everything
	 * comes from Global, so it fills the image view of Global's currentActivity, not necessarily
	 * the caller's.
	 */
	public  static void ImageLoading()
	{
		int loader = R.drawable.loader;

		ImageView image=(ImageView) Global.getInstance().currentActivity.findViewById(R.id.image);

		String image_url=Global.getInstance().houseads_link_img;

		// ImageLoader class instance
		ImageLoader imgLoader =new ImageLoader(Global.getInstance().currentActivity.getApplicationContext());

		// whenever you want to load an image from url
		// call DisplayImage function
		// url - image url to load
		// loader - loader image, will be displayed before getting image
		// image - ImageView 
		imgLoader.DisplayImage(image_url, loader, image);

		// The target URL is read from Global at click time, so a later ParseJsonString result
		// changes where a tap leads without calling ImageLoading again.
		image.setOnClickListener(new 
				OnClickListener() 
		{

			@Override            
			public void onClick(View v) 
			{
				String Url = Global.getInstance().houseads_link_web;				
				Uri uri = Uri.parse(Url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				Global.getInstance().currentActivity.startActivity(intent);

			}
		});
	}
	public  static void InitializeIyanaAds()
	{			
	}
	
	/**
	 * Joins all lines with their terminators dropped, so a reply of "YES\n" becomes "YES" and
	 * matches the check in IsHouseAdsAvailable; an empty stream yields an empty string.
	 */
	private static String convertInputStreamToString(InputStream inputStream) throws IOException
	{
		BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
		String line = "";
		String result = "";
		while((line = bufferedReader.readLine()) != null)
		{
			result += line;
		}
	 
		inputStream.close();
		return result;
	 
	}  
	
	/**
	 * Builds a bottom-aligned row holding a banner AdView and a text button, stores the row in
	 * Global's layout, overlays it full screen and starts loading an ad. Sizes use 320×52 dp, so
	 * at density 2 each child gets 640×104 px. Any exception during setup is logged and not
	 * rethrown.
	 */
	public void AdwhirlLayout()
	{
		Log.d("AdwhirlLayout","***************AdwhirlLayout****************");
	    try
	    {	    	
	    	// calculate the correct bannersize.
	    	DisplayMetrics dm = new DisplayMetrics();
	    	getWindowManager().getDefaultDisplay().getMetrics( dm );
	    	final float dpi = dm.density;
	    	final int adWidthDIP = 320;
	    	final int adHeightDIP = 52;
	    	final int adWidth = (int)Math.ceil(adWidthDIP * dpi);
	    	final int adHeight = (int)Math.ceil(adHeightDIP * dpi);
	    	final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(adWidth, adHeight);

	    	adView = new AdView(Global.getInstance().currentActivity, AdSize.BANNER, MY_AD_UNIT_ID);

	    	// Bottom Gravity
	    	params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

	    	Global.getInstance().layout = new LinearLayout(this);

	    	Button btn = new Button(Global.getInstance().currentActivity);
	    	btn.setText("ExampleStudio");

	    	Global.getInstance().layout.addView(adView, params);
	    	Global.getInstance().layout.addView(btn, params);

	    	Global.getInstance().layout.setGravity(Gravity.BOTTOM + Gravity.CENTER_HORIZONTAL);

	    	final RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	    	addContentView(Global.getInstance().layout, params1);
	    	Global.getInstance().layout.invalidate();

	    	AdRequest adRequest = new AdRequest();
	    	adView.loadAd(adRequest);

	    	Log.d("AdwhirlLayout","***************Loaded****************");

	    }
	    catch(Exception e)
	    {
	    	Log.d("AdwhirlLayout","***************Admob****************");
	    	Log.d("Admob","Admob Exception" + e.getMessage());	    	
	    }
	}
	
	public void IsHouseAdsAvailable()
	{
		// With no active network the activity is finished and no request is made.
		if (isOnline() == false) {
			finish();
			Log.d("Debug", "No network available!"); 
		}
		else
		{
			Log.d("Debug", " **** network available!***** "); 

			// The answers are read off the UI thread; the image they name is then shown on it.
			new Thread(new Runnable() {
				public void run() {
					DefaultHttpClient httpclient = new DefaultHttpClient();
					try
					{
						HttpGet httpget = new HttpGet("http://www.examplestudio.example/ad-links/android-ad-on-off.php");
						HttpResponse response = httpclient.execute(httpget);

						InputStream inputStream = response.getEntity().getContent();						 
						String result = "";						
						if(inputStream != null)
							result = convertInputStreamToString(inputStream);
						else
							result = "Did not work!";
						Log.d("HttpGet RESPONSE ADS" , "" + result);
				
						// Reset first so any reply other than YES in any letter case, including
						// the "Did not work!" fallback, leaves promotion off; an exception before
						// this line leaves the flag unchanged.
						Global.getInstance().PROMOTE_HOUSE_ADS = false;
						if(result.equalsIgnoreCase("YES"))
						{
							Global.getInstance().PROMOTE_HOUSE_ADS = true;					
							// Runs on this background thread, so its blocking HTTP request and
							// JSON parsing finish before the UI callback below is posted.
							GetHouseAds();
						}
					}
					catch (MalformedURLException e) 
				    {
				        e.printStackTrace();
				    }
				    catch (IOException e) 
				    {
				        e.printStackTrace();
				    }
				    finally 
				    {
				        httpclient.getConnectionManager().shutdown();
				    }
					// Posted after the try block, so it runs even when the request failed; since
					// onCreate occupies the UI thread, it always runs after onCreate returns.
					runOnUiThread(new Runnable() {
						public void run() {
							ImageLoading();
						}
					});
				}
			}).start();
		}
	}
	
	public boolean isOnline()
	{
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// An active network that is still connecting counts as online; no active network gives
		// null and therefore false.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Fetches the ad description and hands it to ParseJsonString; the request blocks, so it
	 * belongs off the UI thread, as in IsHouseAdsAvailable. On an HTTP or I/O failure promotion is
	 * switched off, while with no network it only logs and leaves the flag as the caller set it.
	 */
	public void GetHouseAds()
	{
		if (isOnline() == false) {
			Log.d("Debug", "No network available!");
		}
		else
		{
			Log.d("Debug", " **** network available!***** "); 
			DefaultHttpClient httpclient = new DefaultHttpClient();
			try
			{
				HttpGet httpget = new HttpGet("http://www.examplestudio.example/ad-links/android-ad-link.php");
				HttpResponse response = httpclient.execute(httpget);

				InputStream inputStream = response.getEntity().getContent();						 
				String result = "";						
				if(inputStream != null)
					result = convertInputStreamToString(inputStream);
				else
					result = "Did not work!";
				Log.d("RESPONSE ADS :: " , "" + result);
				ParseJsonString(result);
			}
			catch (ClientProtocolException e) 
			{
				e.printStackTrace();
				Global.getInstance().PROMOTE_HOUSE_ADS = false;
			}
			catch (IOException e) 
			{
				e.printStackTrace();
				Global.getInstance().PROMOTE_HOUSE_ADS = false;
			}
			finally
			{
				httpclient.getConnectionManager().shutdown();
			}
		}
	}
	
	/**
	 * Expects a JSON object with string fields link1 (image), link2 (web page) and id. The log
	 * calls read all three keys first, so a missing key throws before any Global field changes; a
	 * non-string value instead throws ClassCastException partway, e.g. a numeric id after both
	 * links were already stored. Every exception is printed and swallowed.
	 */
	public void ParseJsonString(String textValue)
	{
		JSONObject mainObject;
		try {
		 mainObject = new JSONObject(textValue);
		 
		 Log.d("ParseJsonString  :: " , " mainObject link1" + mainObject.get("link1"));
		 Log.d("ParseJsonString  :: " , " mainObject link2" + mainObject.get("link2"));
		 Log.d("ParseJsonString  :: " , " mainObject id" + mainObject.get("id"));
		 
		 Global.getInstance().houseads_link_img = (String) mainObject.get("link1");
		 Global.getInstance().houseads_link_web = (String) mainObject.get("link2");
		 Global.getInstance().houseads_id = (String) mainObject.get("id");
		 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
