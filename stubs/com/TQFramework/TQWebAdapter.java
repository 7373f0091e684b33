// Stand-in for the engine's web view (com.TQFramework.TQWebAdapter): a plain Dialog holding a
// WebView that loads the page.
package com.TQFramework;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import java.io.File;

public class TQWebAdapter {

	private static final TQWebAdapter sInstance = new TQWebAdapter();

	/** Handed over by the engine activity in its onCreate. */
	private Context mContext;

	/** What was opened last: the URL loaded, and the dialog showing it. */
	public String mOpenedUrl;
	public Dialog mDialog;

	public static TQWebAdapter sharedInstance() {
		return sInstance;
	}

	public void setContext(Context context) {
		mContext = context;
	}

	public void openWeb(String url, String title, boolean scale) {
		WebView webView = new WebView(mContext);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(scale);
		webView.getSettings().setBuiltInZoomControls(scale);
		webView.getSettings().setAllowFileAccess(url.startsWith("file:"));
		webView.loadUrl(url);
		mOpenedUrl = url;
		mDialog = new Dialog(mContext);
		mDialog.setTitle(title);
		mDialog.setContentView(webView);
		mDialog.show();
	}

	public void openLocalWebWithFullPath(String path, String title) {
		openWeb(Uri.fromFile(new File(path)).toString(), title, false);
	}
}
