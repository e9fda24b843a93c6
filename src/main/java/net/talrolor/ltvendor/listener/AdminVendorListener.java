/*
 * Single callback asking to show details for the given vendor id.
 */
package net.talrolor.ltvendor.listener;

public interface AdminVendorListener {

    void viewDetail(String vendorId);

}
