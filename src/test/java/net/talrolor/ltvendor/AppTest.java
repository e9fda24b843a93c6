package net.talrolor.ltvendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.talrolor.ltvendor.api.ApiUtils;
import net.talrolor.ltvendor.util.UrlConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import vendorportal.VendorPortalServer;

/**
 * Base of the tests that run the app's screens against the backend stand-in: a fresh server on a
 * free port for each test, with the app's server settings pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected VendorPortalServer server;

    @Before
    public void startServer() throws Exception {
        server = new VendorPortalServer(0).start();
        ApiUtils.TEST_URL_API = server.url() + "/api/";
        ApiUtils.IMAGE_API = server.url();
        UrlConstants.setUrlOfCofigFile(server.url() + "/clothing_config_file.txt");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Calls the backend stand-in directly, to set up data or look at what it stored. */
    protected JsonElement api(String name, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "/api/" + name).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in);
        }
    }

    /** Files an invoice for a vendor user through the backend, as AddInvoiceActivity does. */
    protected String addInvoice(String userId, String number, String date, double taxable, double igst, String imageBase64)
            throws IOException {
        JsonObject invoice = new JsonObject();
        invoice.addProperty("Userid", userId);
        invoice.addProperty("ProjectId", "1");
        invoice.addProperty("InvoiceNumber", number);
        invoice.addProperty("InvoiceDate", date);
        invoice.addProperty("TotalTaxableInvoiceAmount", taxable);
        invoice.addProperty("IGST", igst);
        invoice.addProperty("TotalTaxAmount", igst);
        invoice.addProperty("TotalInvoiceAmount", taxable + igst);
        invoice.addProperty("msinvoicefile", imageBase64);
        api("InsertInvoice", invoice.toString());
        JsonArray numbers = api("GetInvoiceNumber", "{\"Userid\":\"" + userId + "\"}").getAsJsonArray();
        return numbers.get(numbers.size() - 1).getAsJsonObject().get("InvoiceId").getAsString();
    }

    /** The backend's row of one invoice, as the invoice lists get it. */
    protected JsonObject invoiceRow(String invoiceId) throws IOException {
        return api("GetInvoiceSummary", "{\"Userid\":\"0\",\"InvoiceId\":\"" + invoiceId + "\"}")
                .getAsJsonArray().get(0).getAsJsonObject();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores a logged-in user as LoginActivity does. */
    protected static void storeUser(String userId, String groupId, String name) {
        LTApplication app = LTApplication.getInstance();
        app.storePreference(context(), ApiUtils.USER_ID, userId);
        app.storePreference(context(), ApiUtils.USERGROUP_ID, groupId);
        app.storePreference(context(), ApiUtils.USER_NAME, name);
    }

    /** Runs the main looper, with its clock, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Starts the activity that the given one has started, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Picks a date in the date picker that a tap on the view opens. */
    protected static void pickDate(Activity activity, int id, int year, int month, int day) {
        click(activity, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Submits a reconciliation screen's search: refused without dates, then with the from date only, then run. */
    protected static void reconcile(Activity recon, int year, int fromMonth, int fromDay, int toMonth, int toDay) {
        click(recon, R.id.but_submit);
        waitForToast("Please Choose From Date");
        pickDate(recon, R.id.txt_from, year, fromMonth, fromDay);
        click(recon, R.id.but_submit);
        waitForToast("Please Choose To Date");
        pickDate(recon, R.id.txt_to, year, toMonth, toDay);
        click(recon, R.id.but_submit);
    }

    /** Answers the latest alert dialog with the given button. */
    protected static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        waitFor(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** A view of a list's row. */
    protected static View row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Types a suggestion into an autocomplete field and taps it, once it is the one left. */
    protected static void pick(Activity activity, int id, String suggestion) {
        AutoCompleteTextView field = activity.findViewById(id);
        waitFor(() -> field.getAdapter() != null);
        field.setText(suggestion);
        waitFor(() -> field.getAdapter().getCount() == 1 && suggestion.equals(field.getAdapter().getItem(0)));
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    /** Waits for a toast with exactly this text. */
    protected static void waitForToast(String text) {
        try {
            waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        } catch (AssertionError e) {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
