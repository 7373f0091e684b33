// Stands in for Google Play billing's purchase (com.android.billingclient): its state.
package com.android.billingclient.api;

public class Purchase {

    public static final int UNSPECIFIED_STATE = 0;
    public static final int PURCHASED = 1;

    private final int purchaseState;

    Purchase(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
