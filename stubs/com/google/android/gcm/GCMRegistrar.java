package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Stand-in for the GCM client's registrar: it sends the REGISTER request that the push service
 * answers with a REGISTRATION intent.
 */
public final class GCMRegistrar
{
	public static void register(Context context, String... senderIds)
	{
		Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
		intent.setPackage("com.google.android.gsf");
		// Adds no "app" PendingIntent extra, which the GCM library sends.
		intent.putExtra("sender", TextUtils.join(",", senderIds));
		context.startService(intent);
	}
}
