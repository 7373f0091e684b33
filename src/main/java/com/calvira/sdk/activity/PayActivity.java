/*
 * Runs an H5 payment in a WebView. onCreate reads the BuildOrderRequest passed as the "order_info"
 * extra. buildOrder fills it with RequestApi.fillOrder, encrypts its JSON with Des3 and posts it
 * as a form to the order URL. When the web view finishes any page other than that URL, or the user
 * presses back, checkOrder asks the server about the order and closes the screen. The checked flag
 * is shared by buildOrder's failure path and checkOrder, so the query never runs after a failed
 * post and never runs twice.
 */
package com.calvira.sdk.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvira.sdk.activity.base.BaseActivity;
import com.calvira.sdk.callback.ActionCallBack;
import com.calvira.sdk.http.HttpToolkit;
import com.calvira.sdk.http.RequestApi;
import com.calvira.sdk.http.data.control.OrderNoControl;
import com.calvira.sdk.http.data.request.BuildOrderRequest;
import com.calvira.sdk.http.data.request.OrderNoRequest;
import com.calvira.sdk.manager.CallBackManager;
import com.calvira.sdk.resource.ReflectResource;
import com.calvira.sdk.rsa.Des3;
import com.calvira.sdk.util.SettingUtil;

import java.net.URLEncoder;

/**
 * h5支付界面：网页下单，离开时查询订单状态
 */
public class PayActivity extends BaseActivity {

    private View contentView;

    private WebView mWebView;

    private BuildOrderRequest request;

    /** The order's status is asked once, so the result is reported once. */
    private boolean checked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
        contentView = ReflectResource.getInstance(this).getLayoutView("dialog_pay");
        setContentView(contentView);
        // The caller must put the order under "order_info". buildOrder and checkOrder both use
        // this object without checking it.
        request = (BuildOrderRequest) getIntent().getSerializableExtra("order_info");
        mWebView = (WebView) ReflectResource.getInstance(this).getWidgetView(contentView, "wv_pay");
        // Settings are applied before buildOrder loads the first page, so the order page already
        // has them.
        SettingUtil.setCommonWebSetting(mWebView.getSettings());
        initListener();
        buildOrder();
    }

    private void initListener() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The order page itself is where the user pays; a page it leads to (the pay
                // result) means the payment is over.
                if (!RequestApi.buildOrder.equals(url)) {
                    checkOrder();
                }
            }
        });
        //监听back按钮事件：离开支付页面时查询订单
        View.OnKeyListener backListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    checkOrder();
                    return true;
                }
                return false;
            }
        };
        // The web view takes the focus once touched, so it listens for back too.
        mWebView.setOnKeyListener(backListener);
        contentView.setFocusableInTouchMode(true);
        contentView.requestFocus();
        contentView.setOnKeyListener(backListener);
    }

    /**
     * 下单：补全订单，加密后POST到下单地址
     */
    private void buildOrder() {
        RequestApi.fillOrder(this, request);
        try {
            // The request is turned into JSON by Gson and then encrypted with Des3. The ciphertext
            // is URL-encoded because it travels as the value of the single form field rBody.
            String rBody = Des3.encode(HttpToolkit.objToString(request));
            String postData = "rBody=" + URLEncoder.encode(rBody, "UTF-8");
            mWebView.postUrl(RequestApi.buildOrder, postData.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            // Setting the flag keeps the back key or a later page finish from querying an order
            // that was never posted.
            checked = true;
            if (CallBackManager.getInstance().getPayH5CallBack() != null) {
                CallBackManager.getInstance().getPayH5CallBack().onPayFailed();
            }
            finish();
        }
    }

    /**
     * 查询订单状态：成功回调支付成功，失败由OrderNoControl回调支付失败；然后关闭本界面
     */
    private void checkOrder() {
        // Both the page-finish hook and the back key call this method, so this flag is what stops
        // a second query.
        if (checked) {
            return;
        }
        checked = true;
        OrderNoRequest orderNoRequest = new OrderNoRequest();
        orderNoRequest.setOrderNo(request.getCompanyOrderNo());
        // OrderNoControl tells only success to its callback, so this screen closes now rather
        // than on the answer. No tip message: a loading dialog would need this closed screen's
        // window.
        new OrderNoControl(this, orderNoRequest, "", new ActionCallBack() {
            @Override
            public void onActionResult(String actionCode, Object data) {
                if (CallBackManager.getInstance().getPayH5CallBack() != null) {
                    CallBackManager.getInstance().getPayH5CallBack().onPaySuccess();
                }
            }
        }).onPost();
        finish();
    }

}
