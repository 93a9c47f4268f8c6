// Stand-in for the billing library's purchase record (Google Play billing can't be had here).
// The billing stand-in never reports a purchase, so none is ever made.
package io.nn.neun;

public class PurchaseDetails {
}
