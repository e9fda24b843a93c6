/*
 * Runs the Lnt home screen as user 4, which lists every vendor's invoice with the status switches
 * shown but not usable. The test then filters the list to one vendor, opens an invoice's detail
 * and logs out. Invoices are filed and marked through the server first, so the list has known
 * rows.
 */
package net.talrolor.ltvendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.rm.rmswitch.RMSwitch;

import net.talrolor.ltvendor.admin.AdminInvoiceActivity;
import net.talrolor.ltvendor.api.ApiUtils;
import net.talrolor.ltvendor.vendor.DetailScreenActivity;

import org.junit.Test;

/** The Lnt group's invoice list, as user "lnt" (id 4) against the backend stand-in. */
public class LntTest extends AppTest {

    @Test
    public void homeListsAllInvoicesReadOnlyFiltersAndOpensDetail() throws Exception {
        // Two invoices from vendors 3 and 5; only INV-1 is then marked verified.
        String id = addInvoice("3", "INV-1", "2024-01-10", 50, 9, null);
        addInvoice("5", "BOLT-1", "2024-01-12", 80, 8, null);
        api("UPdateInvoiceFileStatus", "{\"Invoiceid\":\"" + id + "\",\"Status\":\"Y\"}");
        AdminInvoiceActivity.invoiceSummaryDaoList = null; // the admin screen has not run in this process
        storeUser("4", "4", "Lnt Finance");
        HomeLnt home = start(HomeLnt.class);
        // list() waits for the adapter and lays the list out. It is called again after the count
        // reaches 2, so view holders exist for both rows before row() reads them.
        RecyclerView rows = list(home, R.id.recycle_admin);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        list(home, R.id.recycle_admin);
        // Row 1 is INV-1: its switch must show verified but be disabled.
        RMSwitch verified = (RMSwitch) row(rows, 1, R.id.switch_invoice);
        assertTrue(verified.isChecked());
        assertFalse(verified.isEnabled());
        assertEquals("Verified", text(row(rows, 1, R.id.txt_invstatus)));

        click(home, R.id.but_dateSearch);
        // The toast text, spelled as the app writes it, must match exactly.
        waitForToast("Plese Select Vendor");
        pick(home, R.id.search_vendor, "Bolt Supplies");
        click(home, R.id.but_dateSearch);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Laid out again so the single filtered row has a holder.
        list(home, R.id.recycle_admin);
        assertEquals("BOLT-1", text(row(rows, 0, R.id.txt_invno)));

        // Tapping the row must open the detail screen for that same invoice.
        row(rows, 0, R.id.linear_detail).performClick();
        assertEquals("BOLT-1", text(next(home, DetailScreenActivity.class), R.id.edt_invoiceno));

        shadowOf(home).clickMenuItem(R.id.action_logout);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(home::isFinishing);
        assertNull(LTApplication.getInstance().getPreferenceFromString(context(), ApiUtils.USER_ID));
    }
}
