/*
 * Startup sequence run for a splash activity. A worker thread downloads the config file, parses it
 * into UrlConstants and caches the raw JSON, falling back to the cached copy when parsing fails.
 * It then posts to the handler, which stores a provider id, requests theme data through Volley and
 * fills Myconstants from the reply. After the theme reply, or a failed request, loadloginActivity
 * waits SPLASH_TIME_OUT. It then opens the home screen for the stored user group, or LoginActivity
 * when no user id is stored, and finishes the splash activity.
 */
package net.talrolor.ltvendor.vendor;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import net.talrolor.ltvendor.HomeLnt;
import net.talrolor.ltvendor.LTApplication;
import net.talrolor.ltvendor.Network.Network;
import net.talrolor.ltvendor.Network.VolleySingleton;
import net.talrolor.ltvendor.admin.HomeAdmin;
import net.talrolor.ltvendor.api.ApiUtils;
import net.talrolor.ltvendor.superadmin.HomeSuperAdmin;
import net.talrolor.ltvendor.util.Myconstants;
import net.talrolor.ltvendor.util.PreferenceHandler;
import net.talrolor.ltvendor.util.UrlConstants;
import net.talrolor.ltvendor.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class LandingThread extends Thread {
    /**
     * Created in the constructor with Handler(), which binds to the looper of the constructing
     * thread. Posted work runs on that thread, so the constructor has to be called on a thread
     * with a looper, such as the main thread.
     */
    Handler handler;
    int progressState;
    AppCompatActivity activity;
    private Runnable runnable;
    private Context context;
    private PreferenceManager prefManager;
    String providerId;
    private String userId, userGroupId;
    /**
     * Delay in milliseconds between the theme reply and opening the next screen.
     */
    private static int SPLASH_TIME_OUT = 3000;
    private LTApplication ltApplication;
    private int RESULT_FROM_THREAD = 0;

    public LandingThread(
            AppCompatActivity activity) {
        this.progressState = 0;
        this.handler = new Handler();
        this.activity = activity;
        ltApplication = LTApplication.getInstance();
    }

    /**
     * Whether it is started as a thread or called directly, run only launches parseAsyncThread and
     * returns. The network fetch and parsing happen on that inner thread.
     */
    public void run() {
        progressState = 0;

        Thread parseAsyncThread  = new Thread(new Runnable() {
            public void run() {
                // The loop body runs exactly once. backgroundProcess always returns 0, the post is
                // queued, and the increment then sets progressState to 1, which ends the loop.
                while (progressState < 1) {
                    progressState = backgroundProcess();
                    // Posting puts the provider id write and the theme request on the handler's
                    // thread. Both happen only after backgroundProcess has finished with the
                    // config.
                    handler.post(new Runnable() {
                        public void run() {

                            String  providerId = UrlConstants.getUrlForGetProviderId();

                            // Stored under Myconstants.providerId; jsonCallForGetThemes reads it
                            // back from there for its request body.
                            PreferenceHandler.storePreference(activity, Myconstants.providerId,providerId);


                            Log.i("LTVendor", "provider id: "+PreferenceHandler.getPreferenceFromString(activity, Myconstants.providerId));
                            jsonCallForGetThemes();
                        }
                    });
                    progressState++;
                }
            }
        });
        parseAsyncThread.start();
    }

    private int backgroundProcess() {

        // With no connection nothing is fetched or parsed and UrlConstants keeps what it already
        // held. A flag is set, and 0 is still returned.
        if (Network.checkConnectivity(activity)) {
            String responseOfconfig = "";
            try {

                responseOfconfig = Network.connectWithHttpGetWithBasicAuth(UrlConstants.getUrlOfCofigFile());
                Log.v("LTVendor", "responseOfconfig : "+ responseOfconfig);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed fetch is retried once. If the retry also fails, the variable keeps its
                // initial value, and that value still goes to the parser below.
                try {
                    responseOfconfig = Network.connectWithHttpGetWithBasicAuth(UrlConstants.getUrlOfCofigFile());
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            try {
                Log.v("LTVendor", "Start parsing : "+responseOfconfig);
                UrlConstants.parseConfigJson(responseOfconfig);
                // The raw text is cached only after parsing succeeds without a JSONException, so
                // the cache always holds the last config that parsed.
                PreferenceHandler.storePreference(activity, UrlConstants.PREF_CONFIG_JSON,responseOfconfig);

            } catch (JSONException e) {
                e.printStackTrace();
                // On a parse error the cached config is parsed instead. If nothing was cached,
                // UrlConstants is left as it was.
                if(PreferenceHandler.getPreferenceFromString(activity, UrlConstants.PREF_CONFIG_JSON) !=null) {
                    try {
                        UrlConstants.parseConfigJson(PreferenceHandler.getPreferenceFromString(activity, UrlConstants.PREF_CONFIG_JSON));
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
            }

        }else{
            RESULT_FROM_THREAD=1;
        }

        return 0;
    }

    public void jsonCallForGetThemes(){
        JSONObject jsonObject = new JSONObject();
        try {
            providerId = PreferenceHandler.getPreferenceFromString(activity, Myconstants.providerId);
            // A JSONException here is only logged, and the request goes out with whatever the
            // object holds.
            jsonObject.put("Providerid",providerId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("LTVendor", "input: "+ UrlConstants.getUrlForGetThemes()+  jsonObject);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.POST, UrlConstants.getUrlForGetThemes(), jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("LTVendor", "response: "+ response);
                        // All colours except the button text colour are fixed here. Only
                        // buttontxtcolor, Images and Imagecolor are taken from the reply, and
                        // optString reads them without throwing when a key is missing.
                        Myconstants.menuColor = "#78009f";
                        Myconstants.menuTextColor = "#ffffff";
                        Myconstants.actionbarColor = "#78009f";
                        Myconstants.actionbarTextColor = "#ffffff";
                        Myconstants.colorPrimary = "#572c8f";
                        Myconstants.colorPrimaryDark = "#d20076";
                        Myconstants.colorAccent = "#030102";
                        Myconstants.buttonColor = "#572c8f";
                        Myconstants.buttonTextColor = response.optString("buttontxtcolor");


                        Myconstants.backgroundImage = response.optString("Images");
                        Myconstants.themeType = response.optString("Imagecolor");

                        // Navigation starts from this success callback, or from the error listener
                        // below with the theme left as it was.
                        loadloginActivity();
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadloginActivity();
                    }
                });

        // Access the RequestQueue through your singleton class.
        VolleySingleton.getInstance(activity).addToRequestQueue(jsonObjectRequest);
    }

    private void loadloginActivity() {
        // after the splash delay, open the home screen for the user group or the login screen
        userId = ltApplication.getPreferenceFromString(activity, ApiUtils.USER_ID);
        // Both values are read when the reply arrives, not when the delayed runnable runs. The
        // group id is compared as a string below.
        userGroupId = ltApplication.getPreferenceFromString(activity, ApiUtils.USERGROUP_ID);

        // Replaces the constructor's handler with one bound to the thread running onResponse.
        // Volley delivers responses on the main thread, so the delayed navigation runs there.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                /*
                 * Call this method to redirect
                 * to Home activity or Login activity based on cache data
                 * in the SharedPreference
                 */
                if (Utility.checkConnectivity(activity)) {
                    // Routing works as follows. Group "3" opens HomeScreenActivity, "2" opens
                    // HomeAdmin, "4" opens HomeLnt and "1" opens HomeSuperAdmin. Any other value
                    // starts nothing. With no stored user id LoginActivity opens. When the
                    // connectivity check fails, no screen is opened at all.
                    if(userId!=null){
                        if(userGroupId.equalsIgnoreCase("3")){
                            activity.startActivity(new Intent(activity, HomeScreenActivity.class));
                            activity.finish();
                        } else if(userGroupId.equalsIgnoreCase("2")){
                            activity.startActivity(new Intent(activity, HomeAdmin.class));
                            activity.finish();
                        } else if(userGroupId.equalsIgnoreCase("4")){
                            activity.startActivity(new Intent(activity, HomeLnt.class));
                            activity.finish();
                        }else if(userGroupId.equalsIgnoreCase("1")){
                            activity.startActivity(new Intent(activity, HomeSuperAdmin.class));
                            activity.finish();
                        }
                    }else{
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                    }
                }
            }
        };
        handler.postDelayed(runnable, SPLASH_TIME_OUT);
    }
}
