/*
 * Holds two private static key strings and three public static methods whose empty bodies return
 * at once without effect.
 */
package com.welvovan.WaterScoot;

public class PushNotificationIyana {
	static private String APP_42_SHEPHERTZ_API_KEY = "YOUR_APP42_API_KEY";
	static private String APP_42_SHEPHERTZ_SECRET_KEY = "YOUR_APP42_SECRET_KEY";

	public static void RegisterToPushNotification() {
	}

	public static void Logger() {
	}

	public static void Register() {
	}
}
