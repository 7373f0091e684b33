/*
 * Holds, in one static field shared across the process, which kind of activity result is expected
 * next; it starts as nomalType.
 */
package com.utils;

public  class GameResultType {
	private static ActivityResultType mResultType = ActivityResultType.nomalType;

	public static ActivityResultType getResultType() {

		return mResultType;
	}

	public static void setResultType(ActivityResultType resultType) {
		mResultType = resultType;
	}

	public enum ActivityResultType {
		nomalType,
		facebookType,
		payType,
		googleType,
		nstoreType,
		facebookShareType,
	}

}
