/*
 * Collects push-notification constants and relays a message to the app by broadcasting an intent
 * with DISPLAY_MESSAGE_ACTION and the text under EXTRA_MESSAGE, so any receiver registered for
 * that action can show it.
 */
package com.welvovan.WaterScoot;

import android.content.Context;
import android.content.Intent;

/**
 * Helper class used to communicate with the notification server.
 */
public final class CommonUtilities {

    /**
     * URL of the notification server.
     */
    public static final String SERVER_URL = "http://demo.examplestudio.example/AndroidPush/Notification.php";

    /**
     * Google API project id registered to use GCM.
     */
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID"; // WaterScoot Project number

    /**
     * Tag used on log messages.
     */
    static final String TAG = "GCM_WaterScoot";
    
    /**
     * Static flag raised by displayMessage and never cleared in this class, so other code can tell
     * that a notification message arrived in this process.
     */
    public static boolean isFromNotification = false;

    /**
     * Intent used to display a message in the screen.
     */
    public static final String DISPLAY_MESSAGE_ACTION =
            "com.welvovan.WaterScoot.DISPLAY_MESSAGE";

    /**
     * Intent's extra that contains the message to be displayed.
     */
    public static final String EXTRA_MESSAGE = "message";

    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    static void displayMessage(Context context, String message) {
    	
    	isFromNotification = true;
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
       
    }
}
