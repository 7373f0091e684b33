/*
 * Buys the order's product through the billing client. When the purchase comes back purchased, it
 * submits the order to the server through GooglePayControl. reportResult sends both outcomes to
 * the PayH5CallBack held by CallBackManager and closes the screen, and the reported flag keeps
 * that to one report. The order arrives as the "order_info" intent extra, which onCreate reads
 * before doPay runs.
 */
package com.calvira.sdk.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.calvira.sdk.activity.base.BaseActivity;
import com.calvira.sdk.callback.ActionCallBack;
import com.calvira.sdk.http.data.control.GooglePayControl;
import com.calvira.sdk.http.data.request.BuildOrderRequest;
import com.calvira.sdk.manager.CallBackManager;
import com.calvira.sdk.resource.ReflectResource;

/**
 * 原生支付界面：Google Play计费购买订单的商品，再向服务器提交订单
 */
public class PayViewActivity extends BaseActivity {

    private View contentView;

    private BuildOrderRequest request;

    /** The result is reported once. */
    private boolean reported = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
        contentView = ReflectResource.getInstance(this).getLayoutView("dialog_pay_view");
        setContentView(contentView);
        request = (BuildOrderRequest) getIntent().getSerializableExtra("order_info");
        doPay();
    }

    /**
     * 购买商品：已支付则提交订单，否则支付失败
     */
    private void doPay() {
        // The product to buy is identified by the order's resource id.
        Purchase purchase = BillingClient.launchBillingFlow(this, request.getResourceId());
        // Any state other than PURCHASED is reported as a failure, and the order is not sent to
        // the server.
        if (purchase.getPurchaseState() != Purchase.PURCHASED) {
            reportResult(false);
            return;
        }
        // GooglePayControl reports only success to its callback; a failure is its toast.
        new GooglePayControl(this, request, "", new ActionCallBack() {
            @Override
            public void onActionResult(String actionCode, Object data) {
                reportResult(true);
            }
        }).onPost();
        // The screen closes without waiting for the server, so the success callback may arrive
        // after this activity has already finished.
        finish();
    }

    /**
     * 回调支付结果（只回调一次），然后关闭本界面
     */
    private void reportResult(boolean success) {
        // This guard makes a repeated call do nothing, whether it repeats a success or follows a
        // failure.
        if (reported) {
            return;
        }
        reported = true;
        if (CallBackManager.getInstance().getPayH5CallBack() != null) {
            if (success) {
                CallBackManager.getInstance().getPayH5CallBack().onPaySuccess();
            } else {
                CallBackManager.getInstance().getPayH5CallBack().onPayFailed();
            }
        }
        finish();
    }

}
