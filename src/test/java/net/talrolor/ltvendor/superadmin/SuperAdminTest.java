/*
 * Robolectric tests that drive the super admin's screens as a logged-in user. They check what the
 * views show and, where it matters, what the backend holds afterwards. Each test starts a screen,
 * acts on its views through the AppTest helpers, and waits wherever the screen fills in after
 * starting. Invoices a test needs are seeded with addInvoice before the screen starts, so the
 * first list load already includes them. The compliance tests rely on the two vendors the backend
 * holds without any seeding.
 */
package net.talrolor.ltvendor.superadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import net.talrolor.ltvendor.AppTest;
import net.talrolor.ltvendor.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The super admin's jobs, as user "superadmin" (id 1) against the backend stand-in. */
public class SuperAdminTest extends AppTest {

    /**
     * Runs before every test, so each screen starts with this user stored, the name that the
     * comment list later shows as Super Admin.
     */
    @Before
    public void logIn() {
        storeUser("1", "1", "Super Admin");
    }

    @Test
    public void homeTilesOpenTheThreeScreens() {
        HomeSuperAdmin home = start(HomeSuperAdmin.class);
        // The tiles and screens arrays are paired by index, so the i-th tile must start the i-th
        // screen; getNextStartedActivity takes each started intent off the queue, so each check
        // sees only the intent that its own click started.
        int[] tiles = {R.id.linear_compliance, R.id.linear_invoice, R.id.linear_reconc};
        Class<?>[] screens = {ComplianceActivity.class, SuperInvoiceActivity.class, SuperReconActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(home, tiles[i]);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void complianceListFiltersAndOpensDetail() {
        ComplianceActivity compliance = start(ComplianceActivity.class);
        RecyclerView rows = list(compliance, R.id.recycler_compliance);
        // Two rows come from the vendors the backend holds before the test; setQuery with false
        // does not submit, so the filter must follow the typed text alone and narrow the list to
        // one.
        assertEquals(2, rows.getAdapter().getItemCount());
        ((SearchView) compliance.findViewById(R.id.searchComplaince)).setQuery("acme", false);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The list is fetched again after the count changed and before row reads a cell of the
        // narrowed list.
        list(compliance, R.id.recycler_compliance);
        assertEquals("27AAACA1234A1Z5", text(row(rows, 0, R.id.txt_gstnumber)));
        row(rows, 0, R.id.linear_detail).performClick();
        ComplianceDetailActivity detail = next(compliance, ComplianceDetailActivity.class);
        // The detail fields fill in after the screen starts, so the test waits for the vendor name
        // before reading it and the other fields.
        waitFor(() -> !text(detail, R.id.txt_vendorname).isEmpty());
        assertEquals("Acme Traders", text(detail, R.id.txt_vendorname));
        assertEquals("Ravi Kumar", text(detail, R.id.txt_contactname));
        assertEquals("acme123", text(detail, R.id.edt_pass));
    }

    @Test
    public void deleteComplianceApplicationRemovesTheVendor() throws Exception {
        ComplianceActivity compliance = start(ComplianceActivity.class);
        RecyclerView rows = list(compliance, R.id.recycler_compliance);
        // Row 1 is the second vendor; deleting it must leave Acme Traders as the only row, after
        // the success toast and a shrunk adapter.
        row(rows, 1, R.id.delete_view).performClick();
        waitForToast("Compliance Application Deleted Successfully");
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        list(compliance, R.id.recycler_compliance);
        assertEquals("Acme Traders", text(row(rows, 0, R.id.txt_vendorname)));
        // Checks the backend as well: the vendor summary now holds one vendor, so the delete
        // reached the server and not just the list.
        assertEquals(1, api("GetVendorSummary", "{}").getAsJsonArray().size());
    }

    @Test
    public void invoicesFilterAndOpenDetailWithFilesAndComments() throws Exception {
        // Two invoices of users 3 and 5, taxable 50 with tax 9 and taxable 80 with tax 8; only the
        // first has an attached file.
        addInvoice("3", "INV-1", "2024-01-10", 50, 9, "/9j/AQID");
        addInvoice("5", "BOLT-1", "2024-01-12", 80, 8, null);
        SuperInvoiceActivity invoices = start(SuperInvoiceActivity.class);
        RecyclerView rows = list(invoices, R.id.recycler_invoice);
        assertEquals(2, rows.getAdapter().getItemCount());
        ((SearchView) invoices.findViewById(R.id.searchsuperinvoice)).setQuery("acme", false);
        assertEquals(1, rows.getAdapter().getItemCount());
        list(invoices, R.id.recycler_invoice);
        assertEquals("Metro Line 2", text(row(rows, 0, R.id.txt_projectname)));
        row(rows, 0, R.id.linear_detail).performClick();

        SuperInvoiceDetailActivity detail = next(invoices, SuperInvoiceDetailActivity.class);
        assertEquals("INV-1", text(detail, R.id.txt_invnumber));
        // The date 2024-01-10 shows as 10-January-2024, and the total, 50 + 9, as 59.000 with
        // three decimals.
        assertEquals("10-January-2024", text(detail, R.id.txt_invdate));
        assertEquals("59.000", text(detail, R.id.txt_totalInvAmt));
        // No GST file was attached, so the GST no-record view shows, while the invoice file list
        // holds the one attachment.
        assertTrue(visible(detail, R.id.relative_norecordgst));
        RecyclerView files = list(detail, R.id.recycle_invoiceImg);
        assertEquals(1, files.getAdapter().getItemCount());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app here opens the file
        // Starting a viewer for the file now fails, and the screen must catch that and report it
        // with a toast.
        row(files, 0, R.id.imageFile).performClick();
        waitForToast("No App Found To Open This File");

        setText(detail, R.id.edt_internal, "Check PO");
        setText(detail, R.id.edt_external, "Approved");
        // Submitting adds one comment row with both texts and the current user's name, then
        // empties the input fields.
        click(detail, R.id.but_submit);
        RecyclerView comments = list(detail, R.id.recycle_comments);
        // The comment list refreshes after the submit, so the test waits for its single row.
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        list(detail, R.id.recycle_comments);
        assertEquals("Check PO", text(row(comments, 0, R.id.txt_ic)));
        assertEquals("Approved", text(row(comments, 0, R.id.txt_ec)));
        assertEquals("Super Admin", text(row(comments, 0, R.id.txt_updateby)));
        assertEquals("", text(detail, R.id.edt_internal));

        setText(detail, R.id.edt_internal, "draft");
        setText(detail, R.id.edt_external, "draft");
        // Cancel empties both comment fields without sending anything.
        click(detail, R.id.but_cancel);
        assertEquals("", text(detail, R.id.edt_internal));
        assertEquals("", text(detail, R.id.edt_external));
    }

    @Test
    public void reconciliationNeedsBothDatesAndCancelClears() throws Exception {
        // The invoice date, 12 March 2024, lies inside the range set below.
        addInvoice("5", "BOLT-1", "2024-03-12", 80, 8, null);
        SuperReconActivity recon = start(SuperReconActivity.class);
        // Months are zero-based, as in pickDate, so this sets 1 to 31 March 2024, which must bring
        // back BOLT-1.
        reconcile(recon, 2024, 2, 1, 2, 31);
        RecyclerView rows = list(recon, R.id.recycle_admin);
        assertEquals("BOLT-1", text(row(rows, 0, R.id.txt_invoiceno)));
        // An invoice nobody has verified shows as Un-verified.
        assertEquals("Un-verified", text(row(rows, 0, R.id.txt_status)));
        // Cancel empties the chosen from date.
        click(recon, R.id.but_cancel);
        assertEquals("", text(recon, R.id.txt_from));
    }
}
