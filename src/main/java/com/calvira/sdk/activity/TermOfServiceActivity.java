/*
 * Shows the terms of service text chosen by the language code in XJContants, and goes back to the
 * account registration screen when closed. The login name and password from the launching intent
 * are kept only to be passed back to TipManager on the way out. The back icon and the hardware
 * Back key both finish this screen and make that same call.
 */
package com.calvira.sdk.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvira.sdk.activity.base.BaseActivity;
import com.calvira.sdk.constant.XJContants;
import com.calvira.sdk.manager.TipManager;
import com.calvira.sdk.resource.ReflectResource;

public class TermOfServiceActivity extends BaseActivity implements OnClickListener{
	
	private ImageView  mIvBack;
	private TextView mTvTermOfservice;
	/**
	 * These start empty, but initData overwrites both with intent extras, which are null when the
	 * launching intent lacks the key.
	 */
	private String loginName="",loginPwd="";
	private View contentView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setFinishOnTouchOutside(false);
		contentView=ReflectResource.getInstance(this).getLayoutView(
				"dialog_term_ofservice");
		setContentView(contentView);
		
		initView();
		initData();
		initListener();
	}


	private void initView() {
		mIvBack = (ImageView) ReflectResource.getInstance(this).getWidgetView(
				contentView, "iv_back");
		mTvTermOfservice = (TextView)ReflectResource.getInstance(this).getWidgetView(
				contentView, "tv_term_ofservice");
	}

	private void initListener() {
		mIvBack.setOnClickListener(this);
		contentView.setFocusableInTouchMode(true); 
		contentView.requestFocus(); 
		// Handles the Back key like the back icon, and only on ACTION_DOWN. Returning true
		// consumes the key, so the default Back handling does not also finish the activity.
		contentView.setOnKeyListener(new OnKeyListener(){  
            @Override  
            public boolean onKey(View v, int keyCode, KeyEvent event) {  
            	   boolean result = false;  
                   if (event.getAction() == KeyEvent.ACTION_DOWN) {  
                      switch (keyCode) {  
                          case KeyEvent.KEYCODE_BACK:  
                        	  finish();
								TipManager.tipToAccountRegisterActivity(TermOfServiceActivity.this,loginName, loginPwd);
								result = true;  
                              break;  
                      }  
                   }  
                return result;  
            }  
        });  
	}
	private void initData() {
		loginName=getIntent().getStringExtra("loginName");
		loginPwd=getIntent().getStringExtra("loginPwd");
		// Code "1001" picks the zh_CN text and "1002" the zh_TW text. Any other value, including
		// an unknown code, falls back to English. Calling equals on XJContants.language needs that
		// field to be non-null.
		if(XJContants.language.equals("1001")){
			mTvTermOfservice.setText(XJContants.termsServiceStatus_zh_CN);
						 
		}else if(XJContants.language.equals("1002")){
			mTvTermOfservice.setText(XJContants.termsServiceStatus_zh_TW);
						 
		}else {
			mTvTermOfservice.setText(XJContants.termsServiceStatus_EN);
			 
		} 
	}
	
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == mIvBack.getId()) {
			finish();
			 TipManager.tipToAccountRegisterActivity(this,loginName, loginPwd);
		}
	}

}
