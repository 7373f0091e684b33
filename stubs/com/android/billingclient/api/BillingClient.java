// Stands in for Google Play billing (com.android.billingclient): a purchase answers unpaid unless
// a test sets testPaid. Reaches no network.
package com.android.billingclient.api;

import android.app.Activity;

public class BillingClient {

    /** Whether a purchase answers paid; false by default, and only tests set it. */
    public static boolean testPaid = false;

    /** Buys the product and answers with the purchase. */
    public static Purchase launchBillingFlow(Activity activity, String productId) {
        return new Purchase(testPaid ? Purchase.PURCHASED : Purchase.UNSPECIFIED_STATE);
    }
}
