/*
 * Robolectric tests that drive the vendor's screens: adding, editing, viewing and documenting
 * invoices, and attaching photos through a simulated camera. Invoices are seeded through
 * addInvoice or direct api calls before a screen starts. Afterwards, tests read backend rows with
 * api and invoiceRow to confirm what the screens sent. The private helpers form the camera path.
 * chooseCamera taps the chooser's camera entry, and cameraAsksForItsPermission checks the request
 * made while the camera is denied. takePhoto grants every permission, fakes a camera app, writes a
 * real image into the app's newest photo file and returns RESULT_OK. Tests that switch the default
 * locale to German to check comma decimals set it back to US afterwards.
 */
package net.talrolor.ltvendor.vendor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import net.talrolor.ltvendor.AppTest;
import net.talrolor.ltvendor.R;
import net.talrolor.ltvendor.model.ImageDao;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/** The vendor's jobs, as user "acme" (id 3) against the backend stand-in. */
public class VendorTest extends AppTest {

    /**
     * Base64 text of five fixed bytes, given to addInvoice as an invoice's attached file so a
     * screen has one stored file to list, view or delete.
     */
    private static final String JPEG = Base64.getEncoder().encodeToString(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});

    /**
     * Runs before every test as user 3, whose invoices the summary lists while those of user 5
     * stay hidden.
     */
    @Before
    public void logIn() {
        storeUser("3", "3", "Acme Traders");
    }

    /** Taps the camera in the chooser that the button opens. */
    private static void chooseCamera(Activity activity, int button) {
        // The button opens a chooser dialog; getLatestDialog returns it so its camera entry can be
        // tapped.
        click(activity, button);
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.camera).performClick();
    }

    /** Takes a photo through the chooser that the button opens: a camera app writes a JPEG to the file the app shares. */
    private static void takePhoto(Activity activity, int button) throws Exception {
        // FileProvider keeps the roots it resolved in a static cache; each test has its own files folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The cache field is read by reflection with access checks turned off; clearing it makes
        // FileProvider resolve its roots afresh for this test's folder.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // With all three granted, the camera entry goes straight to the capture intent instead of
        // a permission request, the case that cameraAsksForItsPermission covers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A made-up camera activity registered for ACTION_IMAGE_CAPTURE, so the package manager
        // reports an app that can take the photo.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        chooseCamera(activity, button);
        // The capture is started for result; this record holds the intent with the output URI and
        // is what receiveResult answers below.
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        // Also takes the next plain started intent off the queue, so later checks of started
        // screens see only what follows the photo.
        shadowOf(activity).getNextStartedActivity();
        // The output handed to the camera must be a content URI of the app's provider, not a file
        // path.
        assertTrue(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString()
                .startsWith("content://com.example.ltvendor.provider/"));
        // Picks the most recently modified file in the app's Pictures/landt folder, a tie going to
        // the later listed file; an empty folder would fail at photos[0].
        File[] photos = activity.getExternalFilesDir("Pictures/landt").listFiles();
        File photo = photos[0];
        for (File f : photos) if (f.lastModified() >= photo.lastModified()) photo = f;
        // Writes a real 40 by 30 RGB JPEG over that file, so the app reads a decodable image when
        // the result arrives.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // RESULT_OK with null data, as from a camera that only writes to the output; the screen
        // must find the photo by the path it kept.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
    }

    /** With storage granted and the camera not, each tap on the chooser's camera asks for the camera alone. */
    private static void cameraAsksForItsPermission(Activity activity, int button) {
        // Only the storage permissions are granted, so CAMERA stays denied.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Two taps check that the second tap asks again, and that each request names CAMERA alone,
        // not the storage permissions already held.
        for (int i = 0; i < 2; i++) {
            chooseCamera(activity, button);
            assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                    shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        }
        // Drains every intent started for result and checks that none is a capture, so no camera
        // opened without the permission.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        }
        while (shadowOf(activity).getNextStartedActivity() != null) ; // the permission dialogs
    }

    /**
     * Opens a plain GET connection and returns only the HTTP status, such as 200 for a stored file
     * or 404 after it was deleted.
     */
    private static int status(String url) throws IOException {
        return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
    }

    @Test
    public void homeTilesOpenTheFourScreens() {
        HomeScreenActivity home = start(HomeScreenActivity.class);
        // Tiles and screens are paired by index; each click must start the screen at the same
        // position.
        int[] tiles = {R.id.lineaer_add, R.id.lineaer_edit, R.id.lineaer_document, R.id.lineaer_summary};
        Class<?>[] screens = {AddInvoiceActivity.class, EditInvoiceActivity.class, DocumentActivity.class, InvoiceSummaryActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(home, tiles[i]);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void addInvoiceWithCameraImageIsListedInTheSummary() throws Exception {
        // INV-1 exists already, so typing it below must be rejected as a duplicate.
        addInvoice("3", "INV-1", "2024-01-10", 50, 9, null);
        AddInvoiceActivity add = start(AddInvoiceActivity.class);
        Spinner projects = add.findViewById(R.id.spin_project);
        waitFor(() -> projects.getAdapter() != null);
        // Three entries, where index 0 counts as no project, as the validation test shows; index 2
        // is the project stored later as Harbour Bridge.
        assertEquals(3, projects.getAdapter().getCount());
        projects.setSelection(2);

        // The duplicate check runs as the field loses focus, so the field gets focus, takes the
        // text and loses focus again.
        add.findViewById(R.id.edt_invoiceno).requestFocus();
        setText(add, R.id.edt_invoiceno, "INV-1");
        add.findViewById(R.id.edt_invoiceno).clearFocus();
        // INV-1 brings both the error view and the toast; after INV-2 the error view hides again.
        waitFor(() -> visible(add, R.id.txt_invnoerror));
        waitForToast("Invoice Number Already Exists");
        add.findViewById(R.id.edt_invoiceno).requestFocus();
        setText(add, R.id.edt_invoiceno, "INV-2");
        add.findViewById(R.id.edt_invoiceno).clearFocus();
        waitFor(() -> !visible(add, R.id.txt_invnoerror));

        // pickDate takes a zero-based month, so 2 gives 5-March-2024.
        pickDate(add, R.id.txt_invDate, 2024, 2, 5);
        assertEquals("5-March-2024", text(add, R.id.txt_invDate));
        // Tax typed before the taxable amount still counts in the invoice total, also where the
        // decimal separator is a comma.
        Locale.setDefault(Locale.GERMANY);
        // Worked through: IGST 18 plus cess 2.5 gives a total tax of 20.5, and the taxable 100
        // plus 20.5 gives 120.5.
        setText(add, R.id.edt_igst, "18");
        setText(add, R.id.edt_cess, "2.5");
        setText(add, R.id.edt_taxInvAmt, "100");
        assertEquals("20.5", text(add, R.id.txt_totaltaxamt));
        assertEquals("120.5", text(add, R.id.txt_totalInvAmt));
        // The US locale is back before the camera and submit steps.
        Locale.setDefault(Locale.US);
        // The denied case runs first on this screen; takePhoto then grants the camera and attaches
        // one photo.
        cameraAsksForItsPermission(add, R.id.chose_invoicefile);
        takePhoto(add, R.id.chose_invoicefile);

        // Submitting moves on to the summary screen, which shows the success toast.
        click(add, R.id.but_submit);
        InvoiceSummaryActivity summary = next(add, InvoiceSummaryActivity.class);
        waitForToast("Invoice Added Successfully");
        RecyclerView rows = list(summary, R.id.recycle_invoice);
        // Two rows, the seeded INV-1 and the new INV-2, with the later added INV-2 first.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("INV-2", text(row(rows, 0, R.id.txt_invno)));
        assertEquals("120.5", text(row(rows, 0, R.id.txt_totalInvAmt)));
        assertEquals("5-March-2024", text(row(rows, 0, R.id.txt_invdate)));
        // The row's own nested file list holds the single photo.
        assertEquals(1, ((RecyclerView) row(rows, 0, R.id.recycle_invoiceImg)).getAdapter().getItemCount());

        // Reads the stored invoice back by user and invoice number.
        JsonObject stored = api("GetInvoiceSummaryByInvoiceNumber", "{\"Userid\":\"3\",\"InvoiceNumber\":\"INV-2\"}")
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Harbour Bridge", stored.get("Projectname").getAsString());
        // The backend keeps the date as 2024-03-05T00:00:00 and the total as 120.500, while the
        // screens show 5-March-2024 and 120.5.
        assertEquals("2024-03-05T00:00:00", stored.get("InvoiceDate").getAsString());
        assertEquals("120.500", stored.get("TotalInvoiceAmount").getAsString());
        // The stored file path is a full URL that the backend serves with status 200.
        assertEquals(200, status(stored.get("InvoiceFilePath").getAsString()));
    }

    @Test
    public void addInvoiceShowsEachValidationMessage() {
        AddInvoiceActivity add = start(AddInvoiceActivity.class);
        Spinner projects = add.findViewById(R.id.spin_project);
        waitFor(() -> projects.getAdapter() != null);
        // Each submit stops at the first missing or conflicting field, so every step fixes one
        // field and expects the next message: project, number, date, taxable amount, then taxes.
        click(add, R.id.but_submit);
        waitForToast("Plese Select Project");
        // Index 1 is a real project; index 0, the default, gave the first message.
        projects.setSelection(1);
        click(add, R.id.but_submit);
        waitForToast("Plese Enter Invoice No");
        setText(add, R.id.edt_invoiceno, "INV-9");
        click(add, R.id.but_submit);
        waitForToast("Plese Select Date");
        pickDate(add, R.id.txt_invDate, 2024, 0, 1);
        click(add, R.id.but_submit);
        waitForToast("Plese Enter Taxable Invoice Amount");
        setText(add, R.id.edt_taxInvAmt, "100");
        click(add, R.id.but_submit);
        waitForToast("Plese Enter IGST Value or CGST & SGST value");
        // IGST together with CGST is refused: the CGST error shows as soon as the field is typed,
        // and submit reports the conflict.
        setText(add, R.id.edt_igst, "18");
        setText(add, R.id.edt_cgst, "9");
        assertTrue(visible(add, R.id.txt_cgsterror));
        click(add, R.id.but_submit);
        waitForToast("You Enter The Igst,Can't enter cgst,sgst");
        // With IGST cleared, CGST alone asks for SGST and SGST alone asks for CGST, so the two
        // must come as a pair.
        setText(add, R.id.edt_igst, "");
        click(add, R.id.but_submit);
        waitForToast(" Enter sgst value");
        setText(add, R.id.edt_cgst, "");
        setText(add, R.id.edt_sgst, "9");
        click(add, R.id.but_submit);
        waitForToast(" Enter cgst value");
        // None of the failed submits started another screen.
        assertEquals(null, shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void editInvoiceUpdatesAmountsAndDate() throws Exception {
        addInvoice("3", "INV-1", "2024-01-10", 50, 9, null);
        // INV-2 uses the CGST and SGST split, 9 each, with a total of 50 + 18 = 68, while INV-1
        // carries IGST 9, as the fields read below show.
        api("InsertInvoice", "{\"Userid\":\"3\",\"ProjectId\":\"1\",\"InvoiceNumber\":\"INV-2\",\"InvoiceDate\":\"2024-01-11\","
                + "\"TotalTaxableInvoiceAmount\":50,\"CGST\":9,\"SGST\":9,\"TotalTaxAmount\":18,\"TotalInvoiceAmount\":68}");
        EditInvoiceActivity edit = start(EditInvoiceActivity.class);
        pick(edit, R.id.search_invoice, "INV-2");
        // The form fills after the pick; SGST reading 9 shows that INV-2 has loaded.
        waitFor(() -> "9".equals(text(edit, R.id.edt_sgst)));
        // A second pick in the same search box: the first invoice's CGST and SGST must not stay.
        pick(edit, R.id.search_invoice, "INV-1");
        waitFor(() -> "9".equals(text(edit, R.id.edt_igst)));
        assertEquals("50", text(edit, R.id.edt_taxInvAmt));
        assertEquals("", text(edit, R.id.edt_cgst));
        assertEquals("", text(edit, R.id.edt_sgst));
        // The emptied CGST field shows 0 as its hint.
        assertEquals("0", ((EditText) edit.findViewById(R.id.edt_cgst)).getHint().toString());
        assertEquals("10-January-2024", text(edit, R.id.txt_invDate));
        assertEquals("Un-verified", text(edit, R.id.txt_invstatus));

        // Checks the permission request on this screen too, before a recreated screen gets the
        // camera result below.
        cameraAsksForItsPermission(edit, R.id.chose_invoicefile);
        // A camera result reaching a recreated screen, which has no photo path, is ignored.
        start(EditInvoiceActivity.class).onActivityResult(2, Activity.RESULT_OK, null);

        Locale.setDefault(Locale.GERMANY); // a comma decimal separator
        // Worked through under the German locale: taxable 200.5 plus the IGST 9 gives 209.5.
        setText(edit, R.id.edt_taxInvAmt, "200.5");
        assertEquals("209.5", text(edit, R.id.txt_totalInvAmt));
        setText(edit, R.id.edt_cess, "."); // sent as 0
        // Month 1 is February, so the date becomes 2-February-2024.
        pickDate(edit, R.id.txt_invDate, 2024, 1, 2);
        click(edit, R.id.but_update);
        // The locale is restored only after the update is sent, so the update ran under the comma
        // separator.
        Locale.setDefault(Locale.US);
        InvoiceSummaryActivity summary = next(edit, InvoiceSummaryActivity.class);
        RecyclerView rows = list(summary, R.id.recycle_invoice);
        // INV-1 sits at row 1 because the later added INV-2 lists first; its row shows the new
        // total and date.
        assertEquals("INV-1", text(row(rows, 1, R.id.txt_invno)));
        assertEquals("209.5", text(row(rows, 1, R.id.txt_totalInvAmt)));
        assertEquals("2-February-2024", text(row(rows, 1, R.id.txt_invdate)));
    }

    @Test
    public void verifiedInvoiceLoadsReadOnly() throws Exception {
        String id = addInvoice("3", "INV-1", "2024-01-10", 50, 9, null);
        // Marks the invoice file verified on the backend with status Y before the edit screen
        // loads it.
        api("UPdateInvoiceFileStatus", "{\"Invoiceid\":\"" + id + "\",\"Status\":\"Y\"}");
        EditInvoiceActivity edit = start(EditInvoiceActivity.class);
        pick(edit, R.id.search_invoice, "INV-1");
        // The edit section appears once the picked invoice is shown.
        waitFor(() -> visible(edit, R.id.linear_edit));
        assertEquals("Verified", text(edit, R.id.txt_invstatus));
        // A verified invoice loads read-only: the update button and amount field are disabled, and
        // the button is drawn with gray_bg.
        assertFalse(edit.findViewById(R.id.but_update).isEnabled());
        assertFalse(edit.findViewById(R.id.edt_taxInvAmt).isEnabled());
        assertEquals(R.drawable.gray_bg, shadowOf(edit.findViewById(R.id.but_update).getBackground()).getCreatedFromResId());
    }

    @Test
    public void deleteAttachedFileFromEditScreen() throws Exception {
        // Seeded with one attached file, which the edit screen lists.
        String id = addInvoice("3", "INV-1", "2024-01-10", 50, 9, JPEG);
        InvoiceSummaryActivity.progressDialog = null; // the summary screen has not run in this process
        EditInvoiceActivity edit = start(EditInvoiceActivity.class);
        pick(edit, R.id.search_invoice, "INV-1");
        RecyclerView files = list(edit, R.id.recycle_invoiceImg);
        assertEquals(1, files.getAdapter().getItemCount());
        // The file's server path is read before the delete, to check afterwards that the backend
        // no longer serves it.
        String img = invoiceRow(id).getAsJsonArray("lsInvoiceimg").get(0).getAsJsonObject().get("Img").getAsString();
        row(files, 0, R.id.img_trash).performClick();
        // Confirms the delete dialog with its positive button.
        answer(DialogInterface.BUTTON_POSITIVE);
        waitForToast("File Deleted Successfully");
        // The delete empties the screen's list and the invoice's image array on the backend, and
        // the file URL now gives 404.
        assertEquals(0, files.getAdapter().getItemCount());
        assertEquals(0, invoiceRow(id).getAsJsonArray("lsInvoiceimg").size());
        assertEquals(404, status(server.url() + img));

        // Verifies the GST file, then picks the invoice again so the screen reloads the GST
        // status.
        api("UPdateGSTFileStatus", "{\"Invoiceid\":\"" + id + "\",\"Status\":\"Y\"}");
        pick(edit, R.id.search_invoice, "INV-1");
        waitFor(() -> "Verified".equals(text(edit, R.id.txt_gststatus)));
        // Calling deleteImageFile directly for type GST ends in a refusal toast because the GST
        // file is verified.
        edit.deleteImageFile(id, "/Uploads/GST/x.jpg", "GST", 0);
        waitForToast("GST File Already Verified");
    }

    @Test
    public void documentsShowStoredFilesViewThemAndSubmitNewOnes() throws Exception {
        // Seeded with one invoice file and no GST file.
        String id = addInvoice("3", "INV-1", "2024-01-10", 50, 9, JPEG);
        DocumentActivity documents = start(DocumentActivity.class);
        pick(documents, R.id.search_invoice, "INV-1");
        // The document section shows once the progress view hides after the lookup.
        waitFor(() -> !visible(documents, R.id.progressDialog));
        assertTrue(visible(documents, R.id.linear_document));

        // With no GST file stored, viewing GST only toasts; viewing the invoice opens the image
        // screen with the one stored file in its image_file list and one pager page.
        click(documents, R.id.viewGst);
        waitForToast("No File");
        click(documents, R.id.viewInvoice);
        ImageScreenActivity viewer = next(documents, ImageScreenActivity.class);
        ArrayList<ImageDao> shown = viewer.getIntent().getParcelableArrayListExtra("image_file");
        assertEquals(1, shown.size());
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.pager)).getAdapter().getCount());

        cameraAsksForItsPermission(documents, R.id.uploadGst);
        start(DocumentActivity.class).onActivityResult(2, Activity.RESULT_OK, null); // recreated, no photo path
        // A GST photo taken through the camera is attached, then submitted.
        takePhoto(documents, R.id.uploadGst);
        click(documents, R.id.but_submit);
        waitForToast("Document Submitted Successfully");
        // Submit shows the toast, finishes the screen and stores the photo as the invoice's one
        // GST image.
        assertTrue(documents.isFinishing());
        assertEquals(1, invoiceRow(id).getAsJsonArray("lsGSTimg").size());
    }

    @Test
    public void summaryListsOwnInvoicesFiltersAndOpensDetail() throws Exception {
        // Two invoices for user 3 and one for user 5; only the two of user 3 must be listed.
        addInvoice("3", "INV-1", "2024-01-10", 50, 9, JPEG);
        addInvoice("3", "INV-2", "2024-01-11", 70, 0, null);
        addInvoice("5", "BOLT-1", "2024-01-12", 80, 8, null);
        InvoiceSummaryActivity summary = start(InvoiceSummaryActivity.class);
        RecyclerView rows = list(summary, R.id.recycle_invoice);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The later added INV-2 is row 0; INV-1 at row 1 shows its project behind the label
        // prefix.
        assertEquals("INV-2", text(row(rows, 0, R.id.txt_invno)));
        assertEquals("Project Name :Metro Line 2", text(row(rows, 1, R.id.txt_projectName)));
        assertEquals("Un-verified", text(row(rows, 1, R.id.txt_invstatus)));

        ((androidx.appcompat.widget.SearchView) shadowOf(summary).getOptionsMenu()
                .findItem(R.id.app_bar_search).getActionView()).setQuery("inv-1", false);
        // The search box sits in the options menu as an action view; lower-case inv-1 still leaves
        // INV-1, so the filter ignores case.
        assertEquals(1, rows.getAdapter().getItemCount());
        list(summary, R.id.recycle_invoice);
        row(rows, 0, R.id.linear_detail).performClick();
        DetailScreenActivity detail = next(summary, DetailScreenActivity.class);
        // The detail shows the project in the login name view and the total 50 + 9 as 59, without
        // the three decimals of the super admin's detail.
        assertEquals("INV-1", text(detail, R.id.edt_invoiceno));
        assertEquals("Metro Line 2", text(detail, R.id.txt_loginname));
        assertEquals("59", text(detail, R.id.txt_totalInvAmt));
        assertEquals("10-January-2024", text(detail, R.id.txt_invDate));
        RecyclerView files = list(detail, R.id.recycle_invoiceImg);
        assertEquals(1, files.getAdapter().getItemCount());
        // An unresolvable viewer intent must end in the no-app toast here too.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app here opens the file
        row(files, 0, R.id.imageFile).performClick();
        waitForToast("No App Found To Open This File");
    }
}
