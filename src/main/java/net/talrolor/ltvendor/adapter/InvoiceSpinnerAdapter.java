package net.talrolor.ltvendor.adapter;

/**
 * The invoice number chooser of the edit screen; the screen declares it but suggests numbers
 * through AutoSuggestAdapter, so it holds nothing.
 */
public class InvoiceSpinnerAdapter {
}
