/*
 * Receives GCM push messages and turns each one into a launched ad activity, an in-app broadcast
 * and a status bar notification. onMessage reads the "message" extra, starts IyanaAdsActivity,
 * then calls displayMessage and generateNotification. generateNotification first opens a store
 * search, then parses the comma-separated message into title, text, link, large image and icon.
 * msgCount is static, so it is shared across notifications and is cleared only by resetMsgCount.
 */
package com.welvovan.WaterScoot;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.welvovan.IyanaAds.IyanaAdsActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GCMIntentService extends GCMBaseIntentService
{
	// sender id from Google API account
	public static String PROJECT_NUMBER = "YOUR_GCM_SENDER_ID";

	// number shown on the notification
	static int msgCount = 0;

	// Notify UI to show message
	static final String DISPLAY_MESSAGE_ACTION = "com.welvovan.waterscoot.DISPLAY_MESSAGE";
	// called intent data transfer name
	static final String EXTRA_MESSAGE = "message";
	
	/**
	 * Passes the sender id to the base GCM service.
	 */
	public GCMIntentService()
	{
		super("YOUR_GCM_SENDER_ID");
	}
	
	@Override
	protected void onError(Context context, String msg) {
		Log.w("GCMBaseIntentService",
				"onError " + msg);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {

		Log.w("GCMBaseIntentService",
				"Received message " + intent.getExtras().getString("message"));

		String message = intent.getExtras().getString("message");

		Intent ia = new Intent(this, IyanaAdsActivity.class);
		// NEW_TASK is required because a service, not an activity, starts this activity.
		ia.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(ia);
		// notifies user
		displayMessage(context, message);
		generateNotification(context, message);
	
	}

	/**
	 * Changes the static PROJECT_NUMBER, which every instance shares.
	 */
	static void setSenderId(String projectNumber) {
		PROJECT_NUMBER = projectNumber;
	}

	@Override
	protected void onRegistered(Context context, String regId) {

		Log.w("GCMBaseIntentService", "Device registered: regId = " + regId);

		registerWithApp42(regId);
	}

	private void registerWithApp42(String regId) {
		Log.d("App42", " Registering on Server ....");

	}

	@Override
	protected void onUnregistered(Context context, String regId) {

		Log.w("GCMBaseIntentService", "Device unRegistered: regId = " + regId);

	}

	// sends the message to the open activity
	public void displayMessage(Context context, String message) {
		// Delivered to any receiver registered for DISPLAY_MESSAGE_ACTION, with the text under
		// EXTRA_MESSAGE.
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}

	public static void resetMsgCount(){
		msgCount=0;
	}
	
	public void generateNotification(Context context, String message) {
		long when = System.currentTimeMillis();
		
		OpenMoreGames();
		
		try {
			
			int mIcon=R.drawable.ic_dev;
			
			// Defaults kept when the message omits a field or leaves it empty.
			String URL="market://search?q=examplegames";
			String title="Examplegames";
			String LARGE_IMAGE_URL="";
			
			// message format: title,text,url,large image url,icon name
			String[] splitString=SeperateByComma(message);
			// Fields are positional: 0 title, 1 text, 2 link, 3 large image URL, 4 icon name, and
			// any after the fifth are ignored. For example, "Hi,Play now,,,ic_color" gives title
			// Hi, text Play now, the default link and image, and the ic_color icon. A message with
			// no comma becomes the title, and the whole message stays as the text.
			int count=0;
			for(String s:splitString){
				
				if(count==0)
					title=s;
				else if(count==1)
					message=s;
				else if(count==2){
					if(!s.equals(""))
						URL=s;
				}
				else if(count==3){
					
					if(!s.equals(""))
						LARGE_IMAGE_URL=s;
						
				}			
				else if(count==4){
					// Any unrecognised icon name falls back to ic_dev.
					if(s.equalsIgnoreCase("ic_color"))	
						mIcon=R.drawable.ic_color;
					else
					if(s.equalsIgnoreCase("ic_contact"))
						mIcon=R.drawable.ic_contact;
					else
						mIcon=R.drawable.ic_dev;				
				}
				
				count++;
			
			}
			
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			
		    Intent notificationIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(URL));		  
		    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    
			// FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so a
			// tap opens the newest link.
			PendingIntent intent = PendingIntent.getActivity(context, 0,
					notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
			
			// Pre-incrementing makes the first notification show 1; when the image cannot be
			// fetched, getBitmapFromURL returns null and no large icon is set.
			Notification notification = new NotificationCompat.Builder(context)
			        .setContentTitle(title)
			        .setContentText(message)
			        .setContentIntent(intent)
			        .setSmallIcon(mIcon)
			        .setWhen(when)
			        .setNumber(++msgCount)
			        .setLargeIcon(GCMIntentService.getBitmapFromURL(LARGE_IMAGE_URL))         
			        .setLights(Color.YELLOW, 1, 2)
			        .setAutoCancel(true)
			        .build();
			
			
			// Hide the notification after its selected
			notification.flags |= Notification.FLAG_AUTO_CANCEL;		
			// showing default notification 
			notification.defaults |= Notification.DEFAULT_LIGHTS;
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.defaults |= Notification.DEFAULT_VIBRATE;
	
			// Fixed id 0 makes each notification replace the previous one, while the number shows
			// how many have arrived.
			notificationManager.notify(0, notification);
			
		} catch (Exception e) {
			// Any failure while building or posting is logged, and that notification is dropped.
			e.printStackTrace();
			Log.d("GCM_INTENT_SERVICE"," exception"+e.getMessage());
		}
	}
	
	/**
	 * Runs on every notification, before the message is parsed.
	 */
	public void OpenMoreGames() {
		Uri uri = Uri.parse("market://search?q=examplegames");
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(goToMarket);
	}

	public static String[] SeperateByComma(String message) {
		// String.split drops trailing empty fields, so "a,b,," yields two parts and the later
		// defaults stay in place.
		return message.split(",");
	}

	/**
	 * Downloads and decodes the image on the calling thread; any IOException, including a
	 * malformed URL, yields null, and decodeStream also returns null for data it cannot decode.
	 */
	public static Bitmap getBitmapFromURL(String src) {
	    try {
	        URL url = new URL(src);
	        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
	        connection.setDoInput(true);
	        connection.connect();
	        InputStream input = connection.getInputStream();
	        Bitmap myBitmap = BitmapFactory.decodeStream(input);
	        input.close();
	        connection.disconnect();
	        return myBitmap;
	    } catch (IOException e) {
	        e.printStackTrace();
	        return null;
	    }
	}
	
}
