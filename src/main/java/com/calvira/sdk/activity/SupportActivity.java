/*
 * Shows a support screen with customer service telephone, email and IM contacts read from static
 * XJContants fields. onCreate inflates the layout by name through ReflectResource, then looks up
 * widgets, fills them and wires listeners in that order, since initData and initListener use the
 * fields that initView sets. The back icon and the hardware Back key both finish this screen and
 * open the login mode screen through TipManager.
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

public class SupportActivity extends BaseActivity implements OnClickListener {

	private ImageView  mIvBack;
	private TextView mTvCustomTel,mTvCustomEmail,mTvCustomIm;
	private View contentView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touching outside the window does not dismiss it, so the only ways out are the two paths
		// that also open the login mode screen.
		setFinishOnTouchOutside(false);
		contentView=ReflectResource.getInstance(this).getLayoutView(
				"dialog_support");
		setContentView(contentView);
		
		initView();
		initData();
		initListener();
	}

	private void initView() {
		mIvBack = (ImageView) ReflectResource.getInstance(this).getWidgetView(
				contentView, "iv_back");
		mTvCustomTel = (TextView) ReflectResource.getInstance(this).getWidgetView(
				contentView, "tv_custom_tel");
		mTvCustomEmail = (TextView) ReflectResource.getInstance(this).getWidgetView(
				contentView, "tv_custom_email");
		mTvCustomIm = (TextView) ReflectResource.getInstance(this).getWidgetView(
				contentView, "tv_custom_im");
	}

	private void initListener() {
		mIvBack.setOnClickListener(this);
		// The layout must be focusable and hold focus, or its key listener never receives the Back
		// key.
		contentView.setFocusableInTouchMode(true); 
		contentView.requestFocus(); 
		contentView.setOnKeyListener(new OnKeyListener(){  
            @Override  
            public boolean onKey(View v, int keyCode, KeyEvent event) {  
            	   boolean result = false;  
                   // Only ACTION_DOWN is handled, so one press navigates once; the matching
                   // ACTION_UP falls through and returns false.
                   if (event.getAction() == KeyEvent.ACTION_DOWN) {  
                      switch (keyCode) {  
                          case KeyEvent.KEYCODE_BACK:  
                        	  finish();
								TipManager.tipToLoginModeActivity(SupportActivity.this);
								// Returning true consumes the key, so the default Back handling
								// does not also run.
								result = true;  
                              break;  
                      }  
                   }  
                return result;  
            }  
        });  
	}

	private void initData() {
		mTvCustomTel.setText(XJContants.customServiceStatusTelephone);
		mTvCustomEmail.setText(XJContants.customServiceStatusEmail);
		mTvCustomIm.setText(XJContants.customServiceStatusIM);

	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == mIvBack.getId()) {
			 finish();
			 TipManager.tipToLoginModeActivity(this);
		}
		
	}

}
