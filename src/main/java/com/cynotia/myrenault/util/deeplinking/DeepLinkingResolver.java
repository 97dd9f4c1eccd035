/*
 * Maps an incoming deep-link Uri to an int destination: drawer indexes 0 to 3, VIEW_* codes from
 * 100 up, or VIEW_EMPTY when nothing matches. It first matches the lowercased last path segment
 * exactly. It then falls back to substring checks over the whole URI string, and the first check
 * that matches wins.
 */
package com.cynotia.myrenault.util.deeplinking;

import android.net.Uri;

public class DeepLinkingResolver {

	public static final int VIEW_EMPTY = -1;
	
	public static final int VIEW_SECOND_LEVEL_ACTVITY 	= 100;
	/**
	 * Shares the value 100 with VIEW_SECOND_LEVEL_ACTVITY, so callers cannot tell the two apart.
	 */
	public static final int VIEW_PROMOTION 	 			= VIEW_SECOND_LEVEL_ACTVITY;
	public static final int VIEW_BOOK_SERVICE 			= 101;
	public static final int VIEW_AFTER_SMS_ACTIVATION 	= 102;
	public static final int VIEW_AFTER_EMAIL_ACTIVATION = 103;
	public static final int VIEW_PROFILE 				= 104;
	public static final int VIEW_EDIT_VISIT 			= 105;
	public static final int VIEW_SERVICES_LIST 			= 106;
	public static final int VIEW_REFER_FRIEND			= 107;
	public static final int VIEW_ENTERTAINER			= 108;
	
	private static final String PATH_DASHBOARD 				= null ;
	private static final String PATH_LOG_ON 				= "account/logon";
	private static final String PATH_PROMOTION 				= "promotion";
	private static final String PATH_MY_CARS 				= "cars";
	private static final String PATH_BOOK_SERVICE 			= "servicebooking";
	private static final String PATH_PROFILE 				= "details";

	private static final String PATH_MY_SHOP 				= "myshop";
	private static final String PATH_MY_DEALER 				= "mydealer";
	private static final String PATH_AFTER_ACTIVATION 		= "accountactivation";
	private static final String PATH_AFTER_ACTIVATION_SMS 	= "/m/";
	private static final String PATH_SERVICE_VISITS_EDIT 	= "myservicevisits/edit"; 
	private static final String PATH_SERVICE_VISITS_LIST 	= "myservicevisits"; 
	private static final String PATH_REFER_FRIEND 			= "referafriend"; 
	private static final String PATH_ENTERTAINER			= "entertainer"; 
	
	
	/**
	 * Values below 100 are navigation drawer item indexes
	 * (0 dashboard, 1 my cars, 2 my shop, 3 my dealer).
	 */
	public static int provideNavigationIndex(Uri uri) {
		if(uri == null) {
			return VIEW_EMPTY;
		}
		// Compares the reference with null, so a URI with no path segments returns dashboard index
		// 0. It also keeps the toLowerCase call below from running on null.
		if(uri.getLastPathSegment() == PATH_DASHBOARD) {
			return 0;
		}
		String urlLowerCase = uri.getLastPathSegment().toLowerCase();
		switch(urlLowerCase) {
			case PATH_MY_CARS : {
				return 1;
			}
			case PATH_BOOK_SERVICE : {
				return VIEW_BOOK_SERVICE;
			}
			case PATH_PROMOTION : {
				return VIEW_PROMOTION;
			}					
			case PATH_MY_SHOP : {
				return 2;
			}
			case PATH_MY_DEALER : {
				return 3;
			}
			case PATH_PROFILE : {
				return VIEW_PROFILE;
			}

		}
		// The fallbacks search the full URI text, so a link ending in /cars/123 (last segment
		// "123") still reaches this check and returns 1.
		if (isPath (uri, PATH_MY_CARS)) {
			return 1;
		}

		if (isPath (uri, PATH_AFTER_ACTIVATION)) {
			return VIEW_AFTER_EMAIL_ACTIVATION;
		}
		if (isPath (uri, PATH_AFTER_ACTIVATION_SMS)) {
			return VIEW_AFTER_SMS_ACTIVATION;
		}

		// Must stay before the list check because "myservicevisits" is a substring of
		// "myservicevisits/edit". Swapping them would send a link ending in
		// /myservicevisits/edit/5 to 106 instead of 105.
		if (isPath (uri, PATH_SERVICE_VISITS_EDIT)) {
			return VIEW_EDIT_VISIT;
		}
		if (isPath (uri, PATH_SERVICE_VISITS_LIST)) {
			return VIEW_SERVICES_LIST;
		}
		if (isPath (uri, PATH_REFER_FRIEND)) {
			return VIEW_REFER_FRIEND;
		}
		if (isPath (uri, PATH_ENTERTAINER)) {
			return VIEW_ENTERTAINER;
		}

		return VIEW_EMPTY;
	}

	/**
	 * Case-insensitive substring test over the whole URI string, including scheme, host and query.
	 */
	static boolean isPath(Uri uri, String path) {
		return uri.toString().toLowerCase().contains(path.toLowerCase());
	}
	
}
