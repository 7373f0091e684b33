// Stand-in for Google Play licensing's callback (com.google.android.vending.licensing,
// LicenseCheckerCallback), cut to the one answer that its stand-in checker gives.
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {

	void dontAllow(int reason);
}
