/*
 * Drives each admin screen as user 2 against a fresh server: the home tiles, the project list with
 * delete and add, the invoice list with vendor and date filters and the two status switches, the
 * vendor list with search and detail, and reconciliation. Data is set up or checked directly
 * through api() and addInvoice(). Lists are read through list() or loaded(), which lay the
 * RecyclerView out so row() finds view holders.
 */
package net.talrolor.ltvendor.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import net.talrolor.ltvendor.AppTest;
import net.talrolor.ltvendor.R;
import net.talrolor.ltvendor.vendor.AddInvoiceActivity;
import net.talrolor.ltvendor.vendor.DetailScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The admin's jobs, as user "admin" (id 2) against the backend stand-in. */
public class AdminTest extends AppTest {

    /**
     * Every test here runs logged in as the admin, id and group both 2.
     */
    @Before
    public void logIn() {
        storeUser("2", "2", "Portal Admin");
    }

    /**
     * Waits for the progress view to hide, lays the list out, waits for the expected row count,
     * then lays it out again so holders exist for the new rows.
     */
    private static RecyclerView loaded(AdminInvoiceActivity invoices, int rows) {
        waitFor(() -> !visible(invoices, R.id.progressDialog));
        RecyclerView list = list(invoices, R.id.recycle_admin);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list(invoices, R.id.recycle_admin);
    }

    @Test
    public void homeTilesOpenTheFourScreens() {
        HomeAdmin home = start(HomeAdmin.class);
        // Tiles and screens pair by index. getNextStartedActivity removes each intent it returns,
        // so every click is checked against its own started screen.
        int[] tiles = {R.id.linear_project, R.id.linear_invoice, R.id.linear_vendor, R.id.linear_reconcile};
        Class<?>[] screens = {AdminProjectActivity.class, AdminInvoiceActivity.class, AdminVendorActivity.class, AdminReconActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(home, tiles[i]);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void projectsListAndDeleteDownToNoRecord() throws Exception {
        AdminProjectActivity projects = start(AdminProjectActivity.class);
        RecyclerView rows = list(projects, R.id.recycle_adminproject);
        // The server starts with two projects; the second one's empty description is shown as
        // dashes.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Metro Line 2", text(row(rows, 0, R.id.txt_projectName)));
        assertEquals("-------------", text(row(rows, 1, R.id.txt_projectDesc)));

        row(rows, 0, R.id.img_delete).performClick();
        waitForToast("Project Deleted Successfully");
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The delete must also remove the project on the server, leaving one.
        assertEquals(1, api("GetProjects", "{}").getAsJsonArray().size());
        // Laid out again so the remaining project, now at row 0, has a fresh holder.
        list(projects, R.id.recycle_adminproject);
        row(rows, 0, R.id.img_delete).performClick();
        // Deleting the last project must swap the list for the no-record view.
        waitFor(() -> visible(projects, R.id.relative_norecord));
        assertFalse(visible(projects, R.id.recycle_adminproject));
    }

    @Test
    public void addProjectIsListedAndOfferedToVendors() throws Exception {
        // Built through a controller so that the screen can be paused and resumed below.
        ActivityController<AdminProjectActivity> screen = Robolectric.buildActivity(AdminProjectActivity.class).setup();
        AdminProjectActivity projects = screen.get();
        click(projects, R.id.fab_add);
        AddProjectActivity add = next(projects, AddProjectActivity.class);
        click(add, R.id.but_submit);
        waitForToast("Please Enter Project Name");
        setText(add, R.id.edt_projectname, "Tunnel 7");
        setText(add, R.id.edt_projectDesc, "Bore and lining");
        click(add, R.id.but_submit);
        waitFor(add::isFinishing);

        // Resuming must reload the list, which then holds the three projects.
        screen.pause().resume();
        RecyclerView rows = list(projects, R.id.recycle_adminproject);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        list(projects, R.id.recycle_adminproject);
        assertEquals("Bore and lining", text(row(rows, 2, R.id.txt_projectDesc)));
        storeUser("3", "3", "Acme Traders");
        Spinner offered = start(AddInvoiceActivity.class).findViewById(R.id.spin_project);
        waitFor(() -> offered.getAdapter() != null);
        // Tunnel 7 is the third project but sits at spinner position 3, so the spinner holds one
        // entry ahead of the projects.
        assertEquals("Tunnel 7", text(offered.getAdapter().getView(3, null, offered)));
    }

    @Test
    public void invoicesOfAllVendorsWithVendorSuggestionsAndDetail() throws Exception {
        addInvoice("3", "INV-1", "2024-01-10", 50, 9, null);
        addInvoice("5", "BOLT-1", "2024-01-12", 80, 8, null);
        AdminInvoiceActivity invoices = start(AdminInvoiceActivity.class);
        // BOLT-1, filed second with the later date, comes first in the list.
        RecyclerView rows = loaded(invoices, 2);
        assertEquals("BOLT-1", text(row(rows, 0, R.id.txt_invno)));
        // The vendor search field's suggestion at position 1 must be Bolt Supplies.
        assertEquals("Bolt Supplies", ((android.widget.AutoCompleteTextView) invoices.findViewById(R.id.search_vendor))
                .getAdapter().getItem(1));

        row(rows, 1, R.id.linear_detail).performClick();
        DetailScreenActivity detail = next(invoices, DetailScreenActivity.class);
        assertEquals("INV-1", text(detail, R.id.edt_invoiceno));
    }

    @Test
    public void filterInvoicesByVendorAndDates() throws Exception {
        // With Acme chosen and a range from 1 January to 1 February (months count from 0), only
        // INV-1, dated 10 January, matches. INV-2 falls in March, and BOLT-1 belongs to another
        // vendor.
        addInvoice("3", "INV-1", "2024-01-10", 50, 9, null);
        addInvoice("3", "INV-2", "2024-03-10", 60, 9, null);
        addInvoice("5", "BOLT-1", "2024-01-12", 80, 8, null);
        AdminInvoiceActivity invoices = start(AdminInvoiceActivity.class);
        loaded(invoices, 3);
        click(invoices, R.id.but_dateSearch);
        waitForToast("Plese Select Vendor");

        pick(invoices, R.id.search_vendor, "Acme Traders");
        pickDate(invoices, R.id.txt_from, 2024, 0, 1);
        pickDate(invoices, R.id.txt_to, 2024, 1, 1);
        click(invoices, R.id.but_dateSearch);
        RecyclerView rows = loaded(invoices, 1);
        assertEquals("INV-1", text(row(rows, 0, R.id.txt_invno)));

        // May 1 to June 1 (months 4 and 5) matches none of the invoices, so the no-record view
        // must show.
        pickDate(invoices, R.id.txt_from, 2024, 4, 1);
        pickDate(invoices, R.id.txt_to, 2024, 5, 1);
        click(invoices, R.id.but_dateSearch);
        waitFor(() -> visible(invoices, R.id.relative_norecord));
    }

    @Test
    public void verifyInvoiceThenGstOneCallPerToggle() throws Exception {
        String id = addInvoice("3", "INV-1", "2024-01-10", 50, 9, null);
        AdminInvoiceActivity invoices = start(AdminInvoiceActivity.class);
        RecyclerView rows = loaded(invoices, 1);
        // The GST switch must stay disabled until the invoice itself is verified.
        assertFalse(row(rows, 0, R.id.switch_gst).isEnabled());

        row(rows, 0, R.id.switch_invoice).performClick();
        waitForToast("Invoice Status Updated Successfully");
        assertEquals("Verified", invoiceRow(id).get("InvoiceVerified").getAsString());
        // Rows are rebound after each update, so the list is fetched again before the next tap.
        rows = loaded(invoices, 1);
        assertTrue(row(rows, 0, R.id.switch_gst).isEnabled());

        // After the reload the same switch sends one call, not one per bind.
        int shown = ShadowToast.shownToastCount();
        row(rows, 0, R.id.switch_invoice).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        for (int i = 0; i < 20; i++) { // time for a second call to come back, if one was sent
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one more toast must have appeared, and the invoice must flip back to
        // Un-verified.
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("Un-verified", invoiceRow(id).get("InvoiceVerified").getAsString());

        rows = loaded(invoices, 1);
        // A third toggle verifies the invoice again, which enables the GST switch for the tap that
        // follows.
        row(rows, 0, R.id.switch_invoice).performClick();
        // The count is compared with shown + 1 so that only the toast of this third toggle counts.
        waitFor(() -> ShadowToast.shownToastCount() > shown + 1);
        rows = loaded(invoices, 1);
        row(rows, 0, R.id.switch_gst).performClick();
        waitForToast("GST Status Updated Successfully");
        assertEquals("Verified", invoiceRow(id).get("GSTVerified").getAsString());
        assertEquals("Verified", invoiceRow(id).get("InvoiceVerified").getAsString());
    }

    /**
     * True when the window lacks FLAG_NOT_TOUCHABLE. Each wait in the next test needs the screen
     * to end in that state after a request to the stopped server fails.
     */
    private static boolean touchable(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0;
    }

    @Test
    public void failedRequestsLeaveTheScreensTouchable() throws Exception {
        String id = addInvoice("3", "INV-1", "2024-01-10", 50, 9, null);
        // The invoice is verified first, so its GST switch is enabled for the tap further down.
        api("UPdateInvoiceFileStatus", "{\"Invoiceid\":\"" + id + "\",\"Status\":\"Y\"}");
        AdminProjectActivity projects = start(AdminProjectActivity.class);
        RecyclerView projectRows = list(projects, R.id.recycle_adminproject);
        AdminInvoiceActivity invoices = start(AdminInvoiceActivity.class);
        RecyclerView rows = loaded(invoices, 1);
        // The server stops only after both screens have loaded, so every later request fails.
        server.stop();

        row(projectRows, 0, R.id.img_delete).performClick();
        waitFor(() -> touchable(projects));
        pick(invoices, R.id.search_vendor, "Acme Traders");
        pickDate(invoices, R.id.txt_from, 2024, 0, 1);
        pickDate(invoices, R.id.txt_to, 2024, 1, 1);
        click(invoices, R.id.but_dateSearch);
        waitFor(() -> touchable(invoices));
        row(rows, 0, R.id.switch_invoice).performClick();
        waitFor(() -> touchable(invoices));
        row(rows, 0, R.id.switch_gst).performClick();
        waitFor(() -> touchable(invoices));
        // Screens whose very first load fails must end touchable too.
        AdminProjectActivity projectsAgain = start(AdminProjectActivity.class);
        waitFor(() -> touchable(projectsAgain));
        AdminInvoiceActivity invoicesAgain = start(AdminInvoiceActivity.class);
        waitFor(() -> touchable(invoicesAgain));
    }

    @Test
    public void vendorsListFilterAndDetail() {
        AdminVendorActivity vendors = start(AdminVendorActivity.class);
        RecyclerView rows = list(vendors, R.id.recycler_adminvendor);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The vendor's creation date is shown in the day-monthname-year form.
        assertEquals("1-April-2020", text(row(rows, 0, R.id.txt_createdate)));
        SearchView search = vendors.findViewById(R.id.searchadminvendor);
        // Each query on its own must leave exactly one row; the query is passed as the assertion's
        // message. setQuery is given false, so the filter runs without a submit.
        for (String query : new String[]{"bolt", "102", "33AABCB", "AABCB5678B", "9800000002", "billing@"}) {
            search.setQuery(query, false);
            assertEquals(query, 1, rows.getAdapter().getItemCount());
        }
        // Laid out again after filtering so row 0's holder matches the one remaining vendor.
        list(vendors, R.id.recycler_adminvendor);
        assertEquals("Bolt Supplies", text(row(rows, 0, R.id.txt_vendorname)));
        row(rows, 0, R.id.linear_detail).performClick();
        AdminVendorDetailActivity detail = next(vendors, AdminVendorDetailActivity.class);
        // The detail loads after the screen starts, so the test waits until the name is filled in.
        waitFor(() -> !text(detail, R.id.txt_vendorname).isEmpty());
        assertEquals("Bolt Supplies", text(detail, R.id.txt_vendorname));
        assertEquals("bolt", text(detail, R.id.txt_username));
        assertEquals("Chennai", text(detail, R.id.txt_city));
        assertEquals("billing@bolt.example", text(detail, R.id.txt_email));
    }

    @Test
    public void reconciliationListsInvoicesInRange() throws Exception {
        String id = addInvoice("3", "INV-1", "2024-01-10", 50, 9, null);
        addInvoice("5", "BOLT-1", "2024-03-12", 80, 8, null);
        // INV-1 is verified for both invoice and GST. BOLT-1, dated 12 March, lies outside the
        // range searched below.
        api("UPdateInvoiceFileStatus", "{\"Invoiceid\":\"" + id + "\",\"Status\":\"Y\"}");
        api("UPdateGSTFileStatus", "{\"Invoiceid\":\"" + id + "\",\"Status\":\"Y\"}");
        AdminReconActivity recon = start(AdminReconActivity.class);
        // From 1 January to 1 February 2024 (months count from 0). reconcile() also checks that a
        // search without dates is refused.
        reconcile(recon, 2024, 0, 1, 1, 1);
        RecyclerView rows = list(recon, R.id.recycle_admin);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Acme Traders", text(row(rows, 0, R.id.txt_vendorname)));
        assertEquals("101", text(row(rows, 0, R.id.txt_vendorcode)));
        assertEquals("INV-1", text(row(rows, 0, R.id.txt_invoiceno)));
        // The taxable amount of 50 is shown with three decimals.
        assertEquals("50.000", text(row(rows, 0, R.id.txt_taxvalue)));
        assertEquals("Verified", text(row(rows, 0, R.id.txt_status)));

        // Cancel must clear both date fields.
        click(recon, R.id.but_cancel);
        assertEquals("", text(recon, R.id.txt_from));
        assertEquals("", text(recon, R.id.txt_to));
    }
}
