/*
 * Application subclass that wraps one private SharedPreferences file for string and boolean values
 * and marks every activity window as secure when it is created. Each accessor looks up the
 * preferences again from the Context it is given and stores the result in the shared fields. The
 * stored data therefore depends only on that Context, not on how the instance was obtained.
 */
package net.talrolor.ltvendor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

public class LTApplication extends Application {
    private static final String MyPREFERENCES = "LandTPrefs";
    /**
     * onCreate never assigns this field. getInstance fills it on first use with an object made by
     * new, whose methods work only through the Context arguments they receive.
     */
    public static LTApplication instance;

    /**
     * Overwritten by every accessor call, so these fields only hold the most recent lookup and
     * editor.
     */
    private SharedPreferences mySharedPreferences;
    private SharedPreferences.Editor editor;


    public static LTApplication getInstance() {
        if (instance == null)
            instance = new LTApplication();
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mySharedPreferences = getSharedPreferences(MyPREFERENCES, Activity.MODE_PRIVATE);
        setupActivityListener();
    }

    // marks every created activity's window as secure (no screenshots)
    private void setupActivityListener() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }


    /**
     * apply writes in the background, so a read right after sees the new value in memory. Any
     * exception is printed and the value is not stored.
     */
    public void storePreference(Context context, String data, String value) {
        try {
            mySharedPreferences = context.getSharedPreferences(MyPREFERENCES, Activity.MODE_PRIVATE);
            editor = mySharedPreferences.edit();
            editor.putString(data, value);
            editor.apply();
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Returns null both when the key is absent and when any exception is thrown, so callers cannot
     * tell the two apart.
     */
    public String getPreferenceFromString(Context context, String data) {
        try {
            mySharedPreferences = context.getSharedPreferences(MyPREFERENCES, Activity.MODE_PRIVATE);
            return (mySharedPreferences.getString(data, null));
        } catch (Exception e) {
            return null;
        }
    }

    public void storePermissionBoolean(Context context, String data, boolean value) {
        try {
            mySharedPreferences = context.getSharedPreferences(MyPREFERENCES, Activity.MODE_PRIVATE);
            editor = mySharedPreferences.edit();
            editor.putBoolean(data, value);
            editor.apply();
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Returns false for a missing key and null only if an exception is thrown. The Boolean return
     * type allows that null.
     */
    public Boolean getPreferenceFromPermissionBoolean(Context context, String data) {
        try {
            mySharedPreferences = context.getSharedPreferences(MyPREFERENCES, Activity.MODE_PRIVATE);
            return (mySharedPreferences.getBoolean(data, false));
        } catch (Exception e) {
            return null;
        }
    }


    /* clears all stored preferences; the key argument is not used */
    public void clearPreferenceData(Context context, String data) {
        try {
            mySharedPreferences = context.getSharedPreferences(MyPREFERENCES, Activity.MODE_PRIVATE);
            editor = mySharedPreferences.edit();
            editor.clear();
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes a single key and does nothing when the key is absent. Unlike the other accessors it
     * has no try block, so exceptions reach the caller.
     */
    public void clearPreferenceParticularData(Context context, String data) {
        mySharedPreferences = context.getSharedPreferences(MyPREFERENCES, Activity.MODE_PRIVATE);
        if (mySharedPreferences.contains(data)) {
            editor = mySharedPreferences.edit();
            editor.remove(data);
            editor.apply();
        }
    }
}
