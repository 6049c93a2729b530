package com.welvovan.WaterScoot;

/** 
 * This class keeps track of permissions we need to get into 
 * various resources.
 */  
public final class Manifest {
	/** Permissions for this application. */  
	public static final class permission {  
	  /**
	   * Permission name is prefixed with the package name.
	   */
	  public static final String C2D_MESSAGE = "com.welvovan.WaterScoot.permission.C2D_MESSAGE";  
	}
}
