/*
 * Reads and writes single values in one private SharedPreferences file named by
 * Myconstants.PREFS_NAME. Every method opens that file by name and keeps no state of its own. Each
 * write uses commit, which saves before returning. Most methods catch any exception and return
 * false or a fixed default instead of throwing.
 */
package net.talrolor.ltvendor.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHandler {

	public static boolean storePreference(Context context, String key,
			String value) {
		// Returns true even if commit reports failure, since its result is not checked; returns
		// false only when an exception is thrown and printed.
		try {
			SharedPreferences sp = context.getSharedPreferences(Myconstants.PREFS_NAME,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(key, value);
			editor.commit();
			return true;
		} catch (Exception e) {
			System.out.println(e);
			return false;
		}
	}


	/**
	 * An int argument selects this overload; a boxed Integer argument goes to the Integer version
	 * below.
	 */
	public static boolean storePreference(Context context, String key,
											 int value) {
		try {
			SharedPreferences sp = context.getSharedPreferences(Myconstants.PREFS_NAME,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt(key, value);
			editor.commit();
			return true;
		} catch (Exception e) {
			System.out.println(e);
			return false;
		}
	}


	public static String getPreferenceFromString(Context context,String key)
	{
		try {
			SharedPreferences sp = context.getSharedPreferences(Myconstants.PREFS_NAME,Context.MODE_PRIVATE);
		
			// Returns null for a missing key, and also when the key holds a non-string value,
			// since getString then throws and the catch returns null.
			return sp.getString(key, null);
		} catch (Exception e) {
			return null;
		}
		
	}

	public static int getPreferenceFromInt(Context context,String key)
	{
		try {
			SharedPreferences sp = context.getSharedPreferences(Myconstants.PREFS_NAME,Context.MODE_PRIVATE);

			// A missing key and a failed read both give 0, so callers cannot tell them from a
			// stored 0.
			return sp.getInt(key, 0);
		} catch (Exception e) {
			return  0;
		}

	}


    /**
     * Unlike the other writers this has no catch: a null Boolean fails when unboxed and the
     * exception reaches the caller.
     */
    public static boolean storeBooleanValue(Context context, String key, Boolean b) {
        SharedPreferences sp = context.getSharedPreferences(Myconstants.PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, b);
        editor.commit();
        return true;
    }

    public static boolean getBooleanFromSP(Context context,String key)
    {
        try {
            SharedPreferences sp = context.getSharedPreferences(Myconstants.PREFS_NAME,Context.MODE_PRIVATE);

            return sp.getBoolean(key, false);
        } catch (Exception e) {
            return  false;
        }

    }

	/**
	 * Stores the given value under the key.
	 */
	public static boolean storePreference(Context context, String key,
	                                      Integer value) {
		// A null Integer throws when unboxed for putInt, so this returns false rather than storing
		// anything.
		try {
			SharedPreferences sp = context.getSharedPreferences(Myconstants.PREFS_NAME,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt(key,value);
			editor.commit();
			return true;
		} catch (Exception e) {
			System.out.println(e);
			return false;
		}
	}


public static boolean storePreferenceOfSpinner(Context context, String key,
                                      Integer value) {
	try {
		SharedPreferences sp = context.getSharedPreferences(Myconstants.PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key,value);
		editor.commit();
		return true;
	} catch (Exception e) {
		System.out.println(e);
		return false;
	}
}

public static int getPreferenceOfSpinner(Context context,String key)
{
	try {
		SharedPreferences sp = context.getSharedPreferences(Myconstants.PREFS_NAME,Context.MODE_PRIVATE);

		// Missing keys give 1 here, and 5 and 100 in the two methods below, but any read failure
		// gives 0 in all three.
		return sp.getInt(key, 1);
	} catch (Exception e) {
		return  0;
	}

}

public static int getPreferenceOfSpinnerPreDay(Context context,String key)
{
	try {
		SharedPreferences sp = context.getSharedPreferences(Myconstants.PREFS_NAME,Context.MODE_PRIVATE);

		return sp.getInt(key, 5);
	} catch (Exception e) {
		return  0;
	}

}

public static int getPreferenceOfSpinnerPerMonth(Context context,String key)
{
	try {
		SharedPreferences sp = context.getSharedPreferences(Myconstants.PREFS_NAME,Context.MODE_PRIVATE);

		return sp.getInt(key, 100);
	} catch (Exception e) {
		return  0;
	}

}

	/**
	 * Removes every entry in the file, not just key; the string read under key does not affect
	 * what is cleared.
	 */
	public static boolean clearPreferenceData(Context context,String key)
	{
		  try {
		  SharedPreferences preferences =  context.getSharedPreferences(Myconstants.PREFS_NAME,Context.MODE_PRIVATE);
		  SharedPreferences.Editor editor = preferences.edit();
		  String value = preferences.getString(key, null);
		   editor.clear();
		  editor.commit();
		  return true;

		     } catch (Exception e) {
		                e.printStackTrace();
		                 return false;
		             }
		        
	}

	public static boolean clearPreferenceParticularData(Context context,String key)
	{
		SharedPreferences preferences =  context.getSharedPreferences(Myconstants.PREFS_NAME,Context.MODE_PRIVATE);
		// Removal runs only when the key exists; the method returns true either way.
		if(preferences.contains(key))
		{
			SharedPreferences.Editor editor = preferences.edit();
			editor.remove(key);
			editor.commit();
		}
         return true;
	}

}
