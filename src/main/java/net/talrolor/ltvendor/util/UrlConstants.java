/*
 * Holds every REST endpoint address the app uses as public static strings shared across the whole
 * process. At class load, a static block builds most of them by appending an endpoint name to one
 * private base address; the others, apart from the config-file address, start as null.
 * parseConfigJson later overrides any of them from a JSON config, keeping the current value for
 * each key the config lacks, and the static getters and setters read or replace the same fields
 * directly. Because all state is static, whichever of the static block, parseConfigJson and the
 * setters ran last decides the address every caller sees.
 */
package net.talrolor.ltvendor.util;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlConstants {

    /**
     * Starts null because the static block never assigns it, so getUrlForGetOfferList returns null
     * until parseConfigJson finds the key "URL_FOR_GET_OFFER_LIST" or setUrlForGetOfferList runs.
     */
    public static String URL_FOR_GET_OFFER_LIST;

    public static String URL_FOR_GET_OFFER_PRODUCT_LIST;

    public static ArrayList<String> opcode = new ArrayList<String>();

    /**
     * This field and the ones below it through URL_FOR_SUBMIT_FILTER_PRODUCT also have no default
     * and stay null unless the config or a setter supplies them.
     */
    public static String URL_FOR_GET_USER_LOGIN;
    public static String URL_FOR_GET_USER_CATEGORY;
    public static String URL_FOR_GET_USER_SUB_CATEGORY;
    public static String URL_FOR_GET_PRODUCT_DETAILS;
    public static String URL_FOR_GET_PRODUCT_LIST;
    public static String URL_FOR_GET_FILTER_LIST;
    public static String URL_FOR_GET_SEARCH_PRODUCT_LIST;
    public static String URL_FOR_GET_REVIEW_LIST;
    public static String URL_FOR_SUBMIT_FILTER_PRODUCT;
    /**
     * From here through URL_FOR_GET_APPLY_PROMO_CODE, and for the shipping, order, profile,
     * wishlist, order-history and review fields below, the static block assigns a default, so
     * these are non-null even if parseConfigJson is never called.
     */
    public static String URL_FOR_GET_SELETED_COLOR_IMAGES;
    public static String URL_FOR_GET_ADD_TO_CART;
    public static String URL_FOR_GET_CART;
    public static String URL_FOR_INCREMENT_DECREMENT_CART;
    public static String URL_FOR_DELETE_CART;
    public static String URL_FOR_GET_LOGIN;
    public static String URL_FOR_GET_REGISTER;
    public static String URL_FOR_GET_FORGOT_PASSWORD;
    public static String URL_FOR_GET_CHANGE_PASSWORD;
    public static String URL_FOR_GET_STATE_LIST;
    public static String URL_FOR_GET_PROMO_CODE;
    public static String URL_FOR_GET_APPLY_PROMO_CODE;

    // shipping Address
    public static String URL_FOR_INSERT_SHIPPING_ADDRESS;
    public static String URL_FOR_GET_SHIPPING_ADDRESS;
    public static String URL_FOR_UPDATE_SHIPPING_ADDRESS;
    public static String URL_FOR_DELETE_SHIPPING_ADDRESS;
    public static String URL_FOR_CHECK_PROVIDER_PINCODE;

    public static String URL_FOR_GET_PLACE_OREDR;
    public static String URL_FOR_GET_PRODUCT_SUMMARY;

    public static String URL_FOR_GET_USER_PROFILE;
    public static String URL_FOR_UPDATE_USER_PROFILE;

    public static String URL_FOR_GET_WISHLIST;
    public static String URL_FOR_INSERT_WISHLIST;
    public static String URL_FOR_DELETE_WISHLIST;

    public static String URL_FOR_GET_ORDER_HISTORY;
    public static String URL_FOR_GET_ORDER_HISTORY_DETAILS;


    public static String URL_FOR_INSERT_REVIEWS;
    /**
     * These six fields are never seeded, so they remain null until parseConfigJson or their
     * setters assign them.
     */
    public static String URL_FOR_GET_THEMES;
    public static String URL_FOR_GET_PROVIDER_ID;
    public static String URL_FOR_GET_LANDING_IMAGE;
    public static String URL_FOR_GET_TERMS_AND_CONDITION;
    public static String URL_FOR_GET_PRIVACY_POLICY;
    public static String URL_FOR_GET_CONTACT_DETAILS;


    /**
     * The only URL field given a literal initializer instead of a base-derived default;
     * parseConfigJson may replace it with the value under "URL_OF_COFIG_FILE", so later readers of
     * getUrlOfCofigFile get whatever address the config named.
     */
    public static String URL_OF_COFIG_FILE = "https://shop.example/clothing_config_file.txt";


    /**
     * Base for every default built in the static block; for example, base + "GetCartByAppId" gives
     * URL_FOR_GET_CART. The concatenation happens once at class load, so changing this field
     * afterwards would not rebuild the derived fields, and no method here changes it.
     */
    private static String TEST_URL_API = "https://shop.example/api/";


    static {
        // Runs once when the class is initialized, before any getter, setter or parseConfigJson
        // call can touch the fields. These assignments therefore act as fallbacks that
        // parseConfigJson keeps whenever its mode object lacks the matching key.
        URL_FOR_GET_SELETED_COLOR_IMAGES = TEST_URL_API + "colorselectImage";

        URL_FOR_GET_ADD_TO_CART = TEST_URL_API + "UpdatetempcartbyAppId";
        URL_FOR_GET_CART = TEST_URL_API + "GetCartByAppId";
        URL_FOR_INCREMENT_DECREMENT_CART = TEST_URL_API + "GetIncrementCartShopByAppId";
        URL_FOR_DELETE_CART = TEST_URL_API + "DeleteCartProductbyAppId";

        // The account endpoints below share the same base as the rest of this block, so moving the
        // API means changing TEST_URL_API or supplying every key through the config.
        URL_FOR_GET_LOGIN = TEST_URL_API + "LoginbyAppId";
        URL_FOR_GET_REGISTER = TEST_URL_API + "RegisterCustomer";
        URL_FOR_GET_FORGOT_PASSWORD = TEST_URL_API + "Forgotpassword";
        URL_FOR_GET_CHANGE_PASSWORD = TEST_URL_API + "ChangePassword";
        URL_FOR_GET_STATE_LIST = TEST_URL_API + "GetCountryStates";
        URL_FOR_GET_PROMO_CODE = TEST_URL_API + "GetPromocodes";
        URL_FOR_GET_APPLY_PROMO_CODE = TEST_URL_API + "GetCartByPromo";
        URL_FOR_INSERT_SHIPPING_ADDRESS = TEST_URL_API + "InsertShippingAddress";
        URL_FOR_GET_SHIPPING_ADDRESS = TEST_URL_API + "GetShippingAddresses";
        URL_FOR_UPDATE_SHIPPING_ADDRESS = TEST_URL_API + "UpdateShippingAddress";
        URL_FOR_DELETE_SHIPPING_ADDRESS = TEST_URL_API + "DeleteShippingAddress";
        URL_FOR_CHECK_PROVIDER_PINCODE = TEST_URL_API + "CheckProviderPincode";

        URL_FOR_GET_PLACE_OREDR = TEST_URL_API + "CompleteBooking";
        URL_FOR_GET_PRODUCT_SUMMARY = TEST_URL_API + "GetCartByInfo";

        URL_FOR_GET_USER_PROFILE = TEST_URL_API + "GetuserProfile";
        URL_FOR_UPDATE_USER_PROFILE = TEST_URL_API + "UpdateUserProfile";

        URL_FOR_GET_WISHLIST = TEST_URL_API + "GetWishlist";
        URL_FOR_INSERT_WISHLIST = TEST_URL_API + "InsertWishList";
        URL_FOR_DELETE_WISHLIST = TEST_URL_API + "DeleteWishListDetails";

        URL_FOR_GET_ORDER_HISTORY = TEST_URL_API + "GetBookingSummary";
        URL_FOR_GET_ORDER_HISTORY_DETAILS = TEST_URL_API + "GetBookingSummaryByBookingId";

        URL_FOR_INSERT_REVIEWS = TEST_URL_API + "InsertReviews";

    }

    /**
     * Returns the shared field as is, which is null until parseConfigJson or the setter assigns
     * it, because the static block leaves it unset.
     */
    public static String getUrlForGetOfferList() {
        return URL_FOR_GET_OFFER_LIST;
    }

    /**
     * Replaces the value for every caller in the process. A later parseConfigJson call overwrites
     * it again when the active mode object has the "URL_FOR_GET_OFFER_LIST" key, and keeps it
     * otherwise.
     */
    public static void setUrlForGetOfferList(String urlForGetOfferList) {
        URL_FOR_GET_OFFER_LIST = urlForGetOfferList;
    }

    public static String getUrlForGetOfferProductList() {
        return URL_FOR_GET_OFFER_PRODUCT_LIST;
    }

    public static void setUrlForGetOfferProductList(String urlForGetOfferProductList) {
        URL_FOR_GET_OFFER_PRODUCT_LIST = urlForGetOfferProductList;
    }

    /**
     * Reads URL_FOR_GET_USER_LOGIN, which is a separate field from the URL_FOR_GET_LOGIN read by
     * getUrlForGetLogin; only the latter has a built-in default, and each field takes its own
     * config key.
     */
    public static String getUrlForGetUserLogin() {
        return URL_FOR_GET_USER_LOGIN;
    }

    public static void setUrlForGetUserLogin(String urlForGetUserLogin) {
        URL_FOR_GET_USER_LOGIN = urlForGetUserLogin;
    }

    public static String getUrlForGetUserCategory() {
        return URL_FOR_GET_USER_CATEGORY;
    }

    public static void setUrlForGetUserCategory(String urlForGetUserCategory) {
        URL_FOR_GET_USER_CATEGORY = urlForGetUserCategory;
    }

    public static String getUrlForGetUserSubCategory() {
        return URL_FOR_GET_USER_SUB_CATEGORY;
    }

    public static void setUrlForGetUserSubCategory(String urlForGetUserSubCategory) {
        URL_FOR_GET_USER_SUB_CATEGORY = urlForGetUserSubCategory;
    }

    public static String getUrlForGetProductDetails() {
        return URL_FOR_GET_PRODUCT_DETAILS;
    }

    public static void setUrlForGetProductDetails(String urlForGetProductDetails) {
        URL_FOR_GET_PRODUCT_DETAILS = urlForGetProductDetails;
    }

    public static String getUrlForGetProductList() {
        return URL_FOR_GET_PRODUCT_LIST;
    }

    public static void setUrlForGetProductList(String urlForGetProductList) {
        URL_FOR_GET_PRODUCT_LIST = urlForGetProductList;
    }

    public static String getUrlForGetFilterList() {
        return URL_FOR_GET_FILTER_LIST;
    }

    public static void setUrlForGetFilterList(String urlForGetFilterList) {
        URL_FOR_GET_FILTER_LIST = urlForGetFilterList;
    }

    public static String getUrlForGetSearchProductList() {
        return URL_FOR_GET_SEARCH_PRODUCT_LIST;
    }

    public static void setUrlForGetSearchProductList(String urlForGetSearchProductList) {
        URL_FOR_GET_SEARCH_PRODUCT_LIST = urlForGetSearchProductList;
    }

    public static String getUrlForGetReviewList() {
        return URL_FOR_GET_REVIEW_LIST;
    }

    public static void setUrlForGetReviewList(String urlForGetReviewList) {
        URL_FOR_GET_REVIEW_LIST = urlForGetReviewList;
    }

    public static String getUrlForSubmitFilterProduct() {
        return URL_FOR_SUBMIT_FILTER_PRODUCT;
    }

    public static void setUrlForSubmitFilterProduct(String urlForSubmitFilterProduct) {
        URL_FOR_SUBMIT_FILTER_PRODUCT = urlForSubmitFilterProduct;
    }

    /**
     * Returns the base-derived default from the static block unless parseConfigJson or the setter
     * has replaced it.
     */
    public static String getUrlForGetSeletedColorImages() {
        return URL_FOR_GET_SELETED_COLOR_IMAGES;
    }

    /**
     * Passing null stores null; a later parseConfigJson call then keeps that null as the fallback
     * when its key is absent.
     */
    public static void setUrlForGetSeletedColorImages(String urlForGetSeletedColorImages) {
        URL_FOR_GET_SELETED_COLOR_IMAGES = urlForGetSeletedColorImages;
    }

    public static String getUrlForGetAddToCart() {
        return URL_FOR_GET_ADD_TO_CART;
    }

    public static void setUrlForGetAddToCart(String urlForGetAddToCart) {
        URL_FOR_GET_ADD_TO_CART = urlForGetAddToCart;
    }

    public static String getUrlForGetCart() {
        return URL_FOR_GET_CART;
    }

    public static void setUrlForGetCart(String urlForGetCart) {
        URL_FOR_GET_CART = urlForGetCart;
    }

    public static String getUrlForIncrementDecrementCart() {
        return URL_FOR_INCREMENT_DECREMENT_CART;
    }

    public static void setUrlForIncrementDecrementCart(String urlForIncrementDecrementCart) {
        URL_FOR_INCREMENT_DECREMENT_CART = urlForIncrementDecrementCart;
    }

    public static String getUrlForDeleteCart() {
        return URL_FOR_DELETE_CART;
    }

    public static void setUrlForDeleteCart(String urlForDeleteCart) {
        URL_FOR_DELETE_CART = urlForDeleteCart;
    }

    /**
     * The default is base + "LoginbyAppId", set in the static block.
     */
    public static String getUrlForGetLogin() {
        return URL_FOR_GET_LOGIN;
    }

    public static void setUrlForGetLogin(String urlForGetLogin) {
        URL_FOR_GET_LOGIN = urlForGetLogin;
    }

    public static String getUrlForGetRegister() {
        return URL_FOR_GET_REGISTER;
    }

    public static void setUrlForGetRegister(String urlForGetRegister) {
        URL_FOR_GET_REGISTER = urlForGetRegister;
    }

    public static String getUrlForGetForgotPassword() {
        return URL_FOR_GET_FORGOT_PASSWORD;
    }

    public static void setUrlForGetForgotPassword(String urlForGetForgotPassword) {
        URL_FOR_GET_FORGOT_PASSWORD = urlForGetForgotPassword;
    }

    public static String getUrlForGetChangePassword() {
        return URL_FOR_GET_CHANGE_PASSWORD;
    }

    public static void setUrlForGetChangePassword(String urlForGetChangePassword) {
        URL_FOR_GET_CHANGE_PASSWORD = urlForGetChangePassword;
    }

    public static String getUrlForGetStateList() {
        return URL_FOR_GET_STATE_LIST;
    }

    public static void setUrlForGetStateList(String urlForGetStateList) {
        URL_FOR_GET_STATE_LIST = urlForGetStateList;
    }

    public static String getUrlForGetPromoCode() {
        return URL_FOR_GET_PROMO_CODE;
    }

    public static void setUrlForGetPromoCode(String urlForGetPromoCode) {
        URL_FOR_GET_PROMO_CODE = urlForGetPromoCode;
    }

    public static String getUrlForGetApplyPromoCode() {
        return URL_FOR_GET_APPLY_PROMO_CODE;
    }

    public static void setUrlForGetApplyPromoCode(String urlForGetApplyPromoCode) {
        URL_FOR_GET_APPLY_PROMO_CODE = urlForGetApplyPromoCode;
    }

    public static String getUrlForInsertShippingAddress() {
        return URL_FOR_INSERT_SHIPPING_ADDRESS;
    }

    public static void setUrlForInsertShippingAddress(String urlForInsertShippingAddress) {
        URL_FOR_INSERT_SHIPPING_ADDRESS = urlForInsertShippingAddress;
    }

    public static String getUrlForGetShippingAddress() {
        return URL_FOR_GET_SHIPPING_ADDRESS;
    }

    public static void setUrlForGetShippingAddress(String urlForGetShippingAddress) {
        URL_FOR_GET_SHIPPING_ADDRESS = urlForGetShippingAddress;
    }

    public static String getUrlForUpdateShippingAddress() {
        return URL_FOR_UPDATE_SHIPPING_ADDRESS;
    }

    public static void setUrlForUpdateShippingAddress(String urlForUpdateShippingAddress) {
        URL_FOR_UPDATE_SHIPPING_ADDRESS = urlForUpdateShippingAddress;
    }

    public static String getUrlForDeleteShippingAddress() {
        return URL_FOR_DELETE_SHIPPING_ADDRESS;
    }

    public static void setUrlForDeleteShippingAddress(String urlForDeleteShippingAddress) {
        URL_FOR_DELETE_SHIPPING_ADDRESS = urlForDeleteShippingAddress;
    }

    public static String getUrlForCheckProviderPincode() {
        return URL_FOR_CHECK_PROVIDER_PINCODE;
    }

    public static void setUrlForCheckProviderPincode(String urlForCheckProviderPincode) {
        URL_FOR_CHECK_PROVIDER_PINCODE = urlForCheckProviderPincode;
    }

    /**
     * The default is base + "CompleteBooking"; the config key that overrides it is
     * "URL_FOR_GET_PLACE_OREDR", spelled exactly as the field.
     */
    public static String getUrlForGetPlaceOredr() {
        return URL_FOR_GET_PLACE_OREDR;
    }

    public static void setUrlForGetPlaceOredr(String urlForGetPlaceOredr) {
        URL_FOR_GET_PLACE_OREDR = urlForGetPlaceOredr;
    }

    public static String getUrlForGetProductSummary() {
        return URL_FOR_GET_PRODUCT_SUMMARY;
    }

    public static void setUrlForGetProductSummary(String urlForGetProductSummary) {
        URL_FOR_GET_PRODUCT_SUMMARY = urlForGetProductSummary;
    }

    public static String getUrlForGetUserProfile() {
        return URL_FOR_GET_USER_PROFILE;
    }

    public static void setUrlForGetUserProfile(String urlForGetUserProfile) {
        URL_FOR_GET_USER_PROFILE = urlForGetUserProfile;
    }

    public static String getUrlForUpdateUserProfile() {
        return URL_FOR_UPDATE_USER_PROFILE;
    }

    public static void setUrlForUpdateUserProfile(String urlForUpdateUserProfile) {
        URL_FOR_UPDATE_USER_PROFILE = urlForUpdateUserProfile;
    }

    public static String getUrlForGetWishlist() {
        return URL_FOR_GET_WISHLIST;
    }

    public static void setUrlForGetWishlist(String urlForGetWishlist) {
        URL_FOR_GET_WISHLIST = urlForGetWishlist;
    }

    public static String getUrlForInsertWishlist() {
        return URL_FOR_INSERT_WISHLIST;
    }

    public static void setUrlForInsertWishlist(String urlForInsertWishlist) {
        URL_FOR_INSERT_WISHLIST = urlForInsertWishlist;
    }

    public static String getUrlForDeleteWishlist() {
        return URL_FOR_DELETE_WISHLIST;
    }

    public static void setUrlForDeleteWishlist(String urlForDeleteWishlist) {
        URL_FOR_DELETE_WISHLIST = urlForDeleteWishlist;
    }

    public static String getUrlForGetOrderHistory() {
        return URL_FOR_GET_ORDER_HISTORY;
    }

    public static void setUrlForGetOrderHistory(String urlForGetOrderHistory) {
        URL_FOR_GET_ORDER_HISTORY = urlForGetOrderHistory;
    }

    public static String getUrlForGetOrderHistoryDetails() {
        return URL_FOR_GET_ORDER_HISTORY_DETAILS;
    }

    public static void setUrlForGetOrderHistoryDetails(String urlForGetOrderHistoryDetails) {
        URL_FOR_GET_ORDER_HISTORY_DETAILS = urlForGetOrderHistoryDetails;
    }

    public static String getUrlForInsertReviews() {
        return URL_FOR_INSERT_REVIEWS;
    }

    public static void setUrlForInsertReviews(String urlForInsertReviews) {
        URL_FOR_INSERT_REVIEWS = urlForInsertReviews;
    }

    /**
     * Returns null until a value is set, because neither the static block nor an initializer gives
     * URL_FOR_GET_THEMES a value; callers may see null before parseConfigJson has run.
     */
    public static String getUrlForGetThemes() {
        return URL_FOR_GET_THEMES;
    }

    public static void setUrlForGetThemes(String urlForGetThemes) {
        URL_FOR_GET_THEMES = urlForGetThemes;
    }

    public static String getUrlForGetProviderId() {
        return URL_FOR_GET_PROVIDER_ID;
    }

    public static void setUrlForGetProviderId(String urlForProviderId) {
        URL_FOR_GET_PROVIDER_ID = urlForProviderId;
    }

    /**
     * parseConfigJson assigns this field first and logs it right after, so it is the one override
     * whose new value appears in the log output.
     */
    public static String getUrlForGetLandingImage() {
        return URL_FOR_GET_LANDING_IMAGE;
    }

    public static void setUrlForGetLandingImage(String urlForLandingImage) {
        URL_FOR_GET_LANDING_IMAGE = urlForLandingImage;
    }

    /**
     * Non-null from class load because the field starts from a literal; it becomes null only if
     * setUrlOfCofigFile stores null.
     */
    public static String getUrlOfCofigFile() {
        return URL_OF_COFIG_FILE;
    }

    /**
     * A value set here is itself replaced by the next parseConfigJson call whose mode object has
     * the "URL_OF_COFIG_FILE" key.
     */
    public static void setUrlOfCofigFile(String urlOfCofigFile) {
        URL_OF_COFIG_FILE = urlOfCofigFile;
    }

    public static String getUrlForGetTermsAndCondition() {
        return URL_FOR_GET_TERMS_AND_CONDITION;
    }

    public static void setUrlForGetTermsAndCondition(String url) {
        URL_FOR_GET_TERMS_AND_CONDITION = url;
    }

    public static String getUrlForGetPrivacyPolicy() {
        return URL_FOR_GET_PRIVACY_POLICY;
    }

    public static void setUrlForGetPrivacyPolicy(String url) {
        URL_FOR_GET_PRIVACY_POLICY = url;
    }

    public static String getUrlForGetContactDetails() {
        return URL_FOR_GET_CONTACT_DETAILS;
    }

    /**
     * Stores the string exactly as given, as every setter here does, so an empty or malformed
     * value reaches callers unchanged.
     */
    public static void setUrlForGetContactDetails(String url) {
        URL_FOR_GET_CONTACT_DETAILS = url;
    }

    public static String PREF_CONFIG_JSON = "configValue";

    /**
     * Parses configJson, reads its "mode" member, and uses that value as the name of a nested
     * object holding the overrides. For {"mode":"live","live":{"URL_FOR_GET_CART":"u"}},
     * URL_FOR_GET_CART becomes "u" and every other field keeps its value. A JSONException can come
     * only from the first three steps: the text is not a JSON object, "mode" is absent, or the
     * named member is missing or not an object. No field is touched before then, so that failure
     * leaves all URLs unchanged.
     */
    public static void parseConfigJson(String configJson) throws JSONException {
        // Writes the whole config text to the log at info level before parsing, so malformed input
        // still shows up in the log when the next line throws.
        Log.i("LTVendor", "Parsing config : " + configJson);
        JSONObject configObject = new JSONObject(configJson);
        String mode = configObject.getString("mode");
        // Selecting by the mode value lets one config carry several endpoint sets; for example,
        // "mode":"test" makes the method read only the object under "test" and ignore the others.
        JSONObject modeObject = configObject.getJSONObject(mode);

        // Each line from here on uses optString with the field's current value as the fallback, so
        // a key missing from the mode object leaves that field unchanged and does not throw. The
        // keys are literals that match the field names exactly, so renaming a field without
        // renaming its key string makes the config stop overriding it.
        URL_FOR_GET_LANDING_IMAGE = modeObject.optString("URL_FOR_GET_LANDING_IMAGE", URL_FOR_GET_LANDING_IMAGE);
        Log.i("LTVendor", "URL of get access token : " + URL_FOR_GET_LANDING_IMAGE);
        URL_FOR_GET_THEMES = modeObject.optString("URL_FOR_GET_THEMES", URL_FOR_GET_THEMES);
        URL_FOR_GET_PROVIDER_ID = modeObject.optString("URL_FOR_GET_PROVIDER_ID", URL_FOR_GET_PROVIDER_ID);
        URL_OF_COFIG_FILE = modeObject.optString("URL_OF_COFIG_FILE", URL_OF_COFIG_FILE);

        // For fields with no static default, such as the offer URLs, a missing key keeps null, so
        // these stay null after parsing unless the config lists them.
        URL_FOR_GET_OFFER_LIST = modeObject.optString("URL_FOR_GET_OFFER_LIST", URL_FOR_GET_OFFER_LIST);
        URL_FOR_GET_OFFER_PRODUCT_LIST = modeObject.optString("URL_FOR_GET_OFFER_PRODUCT_LIST", URL_FOR_GET_OFFER_PRODUCT_LIST);

        URL_FOR_GET_USER_LOGIN = modeObject.optString("URL_FOR_GET_USER_LOGIN", URL_FOR_GET_USER_LOGIN);
        URL_FOR_GET_USER_CATEGORY = modeObject.optString("URL_FOR_GET_USER_CATEGORY", URL_FOR_GET_USER_CATEGORY);
        URL_FOR_GET_USER_SUB_CATEGORY = modeObject.optString("URL_FOR_GET_USER_SUB_CATEGORY", URL_FOR_GET_USER_SUB_CATEGORY);
        URL_FOR_GET_PRODUCT_DETAILS = modeObject.optString("URL_FOR_GET_PRODUCT_DETAILS", URL_FOR_GET_PRODUCT_DETAILS);
        URL_FOR_GET_PRODUCT_LIST = modeObject.optString("URL_FOR_GET_PRODUCT_LIST", URL_FOR_GET_PRODUCT_LIST);
        URL_FOR_GET_FILTER_LIST = modeObject.optString("URL_FOR_GET_FILTER_LIST", URL_FOR_GET_FILTER_LIST);
        URL_FOR_GET_SEARCH_PRODUCT_LIST = modeObject.optString("URL_FOR_GET_SEARCH_PRODUCT_LIST", URL_FOR_GET_SEARCH_PRODUCT_LIST);
        URL_FOR_GET_REVIEW_LIST = modeObject.optString("URL_FOR_GET_REVIEW_LIST", URL_FOR_GET_REVIEW_LIST);
        URL_FOR_SUBMIT_FILTER_PRODUCT = modeObject.optString("URL_FOR_SUBMIT_FILTER_PRODUCT", URL_FOR_SUBMIT_FILTER_PRODUCT);
        URL_FOR_GET_SELETED_COLOR_IMAGES = modeObject.optString("URL_FOR_GET_SELETED_COLOR_IMAGES", URL_FOR_GET_SELETED_COLOR_IMAGES);
        URL_FOR_GET_ADD_TO_CART = modeObject.optString("URL_FOR_GET_ADD_TO_CART", URL_FOR_GET_ADD_TO_CART);
        URL_FOR_GET_CART = modeObject.optString("URL_FOR_GET_CART", URL_FOR_GET_CART);
        URL_FOR_INCREMENT_DECREMENT_CART = modeObject.optString("URL_FOR_INCREMENT_DECREMENT_CART", URL_FOR_INCREMENT_DECREMENT_CART);
        URL_FOR_DELETE_CART = modeObject.optString("URL_FOR_DELETE_CART", URL_FOR_DELETE_CART);
        // URL_FOR_GET_LOGIN and URL_FOR_GET_USER_LOGIN use separate keys; supplying one does not
        // change the other.
        URL_FOR_GET_LOGIN = modeObject.optString("URL_FOR_GET_LOGIN", URL_FOR_GET_LOGIN);
        URL_FOR_GET_FORGOT_PASSWORD = modeObject.optString("URL_FOR_GET_FORGOT_PASSWORD", URL_FOR_GET_FORGOT_PASSWORD);

        // The order of these assignments has no effect on the result, because each line reads only
        // its own field and the mode object.
        URL_FOR_GET_REGISTER = modeObject.optString("URL_FOR_GET_REGISTER", URL_FOR_GET_REGISTER);
        URL_FOR_GET_CHANGE_PASSWORD = modeObject.optString("URL_FOR_GET_CHANGE_PASSWORD", URL_FOR_GET_CHANGE_PASSWORD);
        URL_FOR_GET_STATE_LIST = modeObject.optString("URL_FOR_GET_STATE_LIST", URL_FOR_GET_STATE_LIST);
        URL_FOR_GET_PROMO_CODE = modeObject.optString("URL_FOR_GET_PROMO_CODE", URL_FOR_GET_PROMO_CODE );
        URL_FOR_GET_APPLY_PROMO_CODE = modeObject.optString("URL_FOR_GET_APPLY_PROMO_CODE", URL_FOR_GET_APPLY_PROMO_CODE);
        URL_FOR_INSERT_SHIPPING_ADDRESS = modeObject.optString("URL_FOR_INSERT_SHIPPING_ADDRESS", URL_FOR_INSERT_SHIPPING_ADDRESS);
        URL_FOR_GET_SHIPPING_ADDRESS = modeObject.optString("URL_FOR_GET_SHIPPING_ADDRESS", URL_FOR_GET_SHIPPING_ADDRESS);
        URL_FOR_UPDATE_SHIPPING_ADDRESS = modeObject.optString("URL_FOR_UPDATE_SHIPPING_ADDRESS", URL_FOR_UPDATE_SHIPPING_ADDRESS);
        URL_FOR_DELETE_SHIPPING_ADDRESS = modeObject.optString("URL_FOR_DELETE_SHIPPING_ADDRESS", URL_FOR_DELETE_SHIPPING_ADDRESS);
        URL_FOR_CHECK_PROVIDER_PINCODE = modeObject.optString("URL_FOR_CHECK_PROVIDER_PINCODE", URL_FOR_CHECK_PROVIDER_PINCODE);

        URL_FOR_GET_PLACE_OREDR = modeObject.optString("URL_FOR_GET_PLACE_OREDR", URL_FOR_GET_PLACE_OREDR);
        URL_FOR_GET_PRODUCT_SUMMARY = modeObject.optString("URL_FOR_GET_PRODUCT_SUMMARY", URL_FOR_GET_PRODUCT_SUMMARY);

        URL_FOR_GET_USER_PROFILE = modeObject.optString("URL_FOR_GET_USER_PROFILE", URL_FOR_GET_USER_PROFILE);
        URL_FOR_UPDATE_USER_PROFILE = modeObject.optString("URL_FOR_UPDATE_USER_PROFILE", URL_FOR_UPDATE_USER_PROFILE);

        URL_FOR_GET_WISHLIST = modeObject.optString("URL_FOR_GET_WISHLIST", URL_FOR_GET_WISHLIST);
        URL_FOR_INSERT_WISHLIST = modeObject.optString("URL_FOR_INSERT_WISHLIST", URL_FOR_INSERT_WISHLIST);
        URL_FOR_DELETE_WISHLIST = modeObject.optString("URL_FOR_DELETE_WISHLIST", URL_FOR_DELETE_WISHLIST);

        URL_FOR_GET_ORDER_HISTORY = modeObject.optString("URL_FOR_GET_ORDER_HISTORY", URL_FOR_GET_ORDER_HISTORY);
        URL_FOR_GET_ORDER_HISTORY_DETAILS = modeObject.optString("URL_FOR_GET_ORDER_HISTORY_DETAILS", URL_FOR_GET_ORDER_HISTORY_DETAILS);
        URL_FOR_INSERT_REVIEWS = modeObject.optString("URL_FOR_INSERT_REVIEWS", URL_FOR_INSERT_REVIEWS);
        // The terms, privacy and contact fields have no static default, so they end up non-null
        // only if their keys are present here or a setter ran earlier.
        URL_FOR_GET_TERMS_AND_CONDITION = modeObject.optString("URL_FOR_GET_TERMS_AND_CONDITION", URL_FOR_GET_TERMS_AND_CONDITION);
        URL_FOR_GET_PRIVACY_POLICY = modeObject.optString("URL_FOR_GET_PRIVACY_POLICY", URL_FOR_GET_PRIVACY_POLICY);
        URL_FOR_GET_CONTACT_DETAILS = modeObject.optString("URL_FOR_GET_CONTACT_DETAILS", URL_FOR_GET_CONTACT_DETAILS);
    }

}
