/*
 * Offers one static method, CheckFile, whose empty body returns at once.
 */
package com.welvovan.WaterScoot;

public class Util {

	public static void CheckFile() {
	}
}
