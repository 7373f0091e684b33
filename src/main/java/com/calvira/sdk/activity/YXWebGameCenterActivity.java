/*
 * Hosts a web page whose URL comes from the "url" intent extra, inside a title bar whose text
 * follows the page title. Navigation is intercepted: .apk links go to the system, search result
 * URLs load in place, and every other URL goes to TipManager to open the game center screen with
 * that URL. When a load fails, a bundled error page is shown and the failing URL is kept. That
 * page can call the "obj" JavaScript bridge, whose reloadURL posts to the handler so the failed
 * URL loads again on the main thread. The back icon just finishes this instance.
 */
package com.calvira.sdk.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvira.sdk.activity.base.BaseActivity;
import com.calvira.sdk.manager.TipManager;
import com.calvira.sdk.resource.ReflectResource;
import com.calvira.sdk.util.SettingUtil;

/**游戏中心*/
public class YXWebGameCenterActivity extends BaseActivity implements OnClickListener {
	private WebView webView;
	private ImageView ivBack;
	private View contentView;
	private TextView tvTitle;
	/**
	 * onReceivedError writes reloadURL and the handler reads it. It stays null until the first
	 * load error.
	 */
	private String gameURL,reloadURL;
	private View titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ReflectResource.getInstance(this).getLayoutView("yx_webview");
		initView();
		initListener();
		initData();
		// The widgets are found from contentView directly, so they can be set up before the view
		// is attached here.
		setContentView(contentView);
	}

	private void initView() {
		titleBar = ReflectResource.getInstance(this).getWidgetView(contentView, "win_bar");
		ivBack = (ImageView) ReflectResource.getInstance(this).getWidgetView(contentView, "win_back");
		tvTitle = (TextView) ReflectResource.getInstance(this).getWidgetView(contentView, "win_title");
		webView = (WebView) ReflectResource.getInstance(this).getWidgetView(contentView, "frag_card_webview");
		titleBar.setVisibility(View.VISIBLE);
		ivBack.setVisibility(View.VISIBLE);
		tvTitle.setVisibility(View.VISIBLE);
		
		SettingUtil.setCommonWebSetting(webView.getSettings());
		webView.requestFocus();
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

	}

	private void initListener() {
		ivBack.setOnClickListener(this);
		// Page scripts see the bridge under the name "obj", for example the error page calling
		// obj.reloadURL().
		webView.addJavascriptInterface(new InJavaScriptLoacalObj(), "obj");
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				tvTitle.setText(title);
			}
		});

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true for every URL means the WebView never follows a link on its own;
				// each branch decides where it goes. For example, ".../game.apk" becomes an
				// ACTION_VIEW intent, a URL containing "search_result" loads in this WebView, and
				// any other link is handed to TipManager.
				if (url.endsWith(".apk")) {
					// 交给系统打开APK链接
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				} else {
					if (!url.contains("search_result")) {
						TipManager.tipToYXWebGameCenterActivity(YXWebGameCenterActivity.this, url);
					} else {
						view.loadUrl(url);
					}
				}
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// The URL is saved before the error page replaces it, so the reload targets the
				// page that failed and not the error page.
				reloadURL=failingUrl;
				view.loadUrl("file:///android_asset/19196error.html");
				
			}
		});

	}

	private void initData() {
		gameURL = getIntent().getStringExtra("url");
		webView.loadUrl(gameURL);

	}
	

	@Override
	public void onClick(View v) {
		finish();
	}
	// 定义一个与JavaScript交互的类
    class InJavaScriptLoacalObj {
        @JavascriptInterface  
        public void reloadURL() {
            Message msg =handler.obtainMessage();  
            msg.what = 2;  
            handler.sendMessage(msg);
        }
    }

    /**
     * The handler is created on the main thread with the activity, so handleMessage runs where the
     * WebView may be used. Message code 2 is the only one acted on.
     */
    protected Handler handler =new Handler(){  
        @Override  
        public void handleMessage(Message msg) {  
            switch(msg.what){ 
            case 2:
            	webView.loadUrl(reloadURL);
            	break;
            default:
            	break;
            
            }
        }  
  
    };

}
