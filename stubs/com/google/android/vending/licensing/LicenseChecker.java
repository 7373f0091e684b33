// Stand-in for Google Play licensing's LicenseChecker (com.google.android.vending.licensing), which
// an expansion-file download needs: Google Play is not here, so it always refuses.
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {

	/** Policy.NOT_LICENSED's value */
	public static final int NOT_LICENSED = 0x0231;

	public LicenseChecker(Context context) {
	}

	public void checkAccess(LicenseCheckerCallback callback) {
		callback.dontAllow(NOT_LICENSED);
	}
}
