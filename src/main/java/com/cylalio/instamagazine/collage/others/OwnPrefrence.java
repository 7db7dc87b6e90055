/*
 * Static helpers for booleans in one private SharedPreferences file named after the package. The
 * constructor sets the static handle, so an instance must be made before any static call. A later
 * instance replaces the handle, and each write commits synchronously.
 */
package com.cylalio.instamagazine.collage.others;

import android.content.Context;
import android.content.SharedPreferences;

public class OwnPrefrence
{
	private static SharedPreferences sharedPref;
	
	public OwnPrefrence(Context c)
	{
		sharedPref = c.getSharedPreferences (c.getPackageName(), Context.MODE_PRIVATE);
	}
	
	public static void editPreferenceBoolean(String key, boolean value)
	{
		sharedPref.edit().putBoolean(key, value).commit();
	}
	
	public static boolean getPreferenceBoolean(String key, boolean defaultvalue)
	{
		return sharedPref.getBoolean (key, defaultvalue);
	}
	
	public static void removeKey(String key)
	{
		SharedPreferences.Editor edit = sharedPref.edit();
		edit.remove(key);
		edit.commit();
	}
	
	public static void removeAll()
	{
		SharedPreferences.Editor edit = sharedPref.edit();
		edit.clear();
		edit.commit();
	}
}
