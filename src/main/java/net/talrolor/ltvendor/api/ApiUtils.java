/*
 * Holds shared constants and builds the ApiService client; getAPIService passes the current value
 * of TEST_URL_API, a mutable static, to RetrofitClient on every call.
 */
package net.talrolor.ltvendor.api;

public class ApiUtils {

    public static final String TAG = "Vendor App";

    public static String TEST_URL_API ="https://vendor-portal.example/api/";

    public static String IMAGE_API = "https://vendor-portal.example";

    public static String USER_ID = "USER_ID";

    public static String USER_NAME = "USER_NAME";

    public static String USERGROUP_ID = "USERGROUP_ID";

    public static ApiService getAPIService() {
        return RetrofitClient.getClient(ApiUtils.TEST_URL_API).create(ApiService.class);
    }

}
