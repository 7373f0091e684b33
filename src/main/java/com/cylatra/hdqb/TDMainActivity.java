package com.cylatra.hdqb;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.TQFramework.TQFrameworkActivity;
import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.expansion.DownloaderActivity;
import com.utils.EventFromCPP;
import com.utils.EventSender;
import com.utils.SafeHandler;
import com.utils.TDCommonMessageHandle;
import com.utils.WebManage;
import com.calvira.sdk.callback.AuthCallBack;
import com.calvira.sdk.callback.ExitCallBack;
import com.calvira.sdk.callback.LoginModeCallBack;
import com.calvira.sdk.callback.LogoutAccountCallBack;
import com.calvira.sdk.callback.PayH5CallBack;
import com.calvira.sdk.callback.PermissionInterface;
import com.calvira.sdk.callback.SubmitUserRoleCallBack;
import com.calvira.sdk.http.data.request.AuthorizationRequest;
import com.calvira.sdk.http.data.request.BuildOrderRequest;
import com.calvira.sdk.http.data.request.UserGameRoleRequest;
import com.calvira.sdk.util.FileUtil;
import com.calvira.sdk.util.PermissionHelper;
import com.calvira.sdk.util.ScreenType;
import com.calvira.sdk.util.XJGame;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Date;

import org.json.JSONObject;

/**
 * Game entry activity. It bridges C++ events to the Calvira SDK and to AppsFlyer and Facebook event
 * tracking.
 */
public class TDMainActivity extends TQFrameworkActivity implements Handler.Callback, PermissionInterface {
	
	public static Handler mHandler = null;
	private String introduction;
    private AppEventsLogger logger;

	/**
	 * Fixed to true, so native libraries always come from the expansion file path.
	 */
	private boolean bNeedSubPackage = true;

    private boolean bSDKAuthorizeSuccess =false;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Each step runs only if the one before passes. If the expansion files still need
		// downloading, the downloader has already started and this activity has finished. If
		// ExtractRes returns true, the game is not entered either.
		if (checkSDCardStatus() && 
			(!bNeedSubPackage || !NeedDownloadAndExtractObbFile("/libso")) &&
			!ExtractRes()) {
			WebManage.mcontext = this;
			// The handler must exist before EnterGame so that events from the C++ layer, posted
			// through EventFromCPP.mHandler, reach handleMessage here.
			mHandler = new SafeHandler(this);
			EventFromCPP.mHandler = mHandler;			
			EnterGame();
			TDCommonMessageHandle.sharedInstance().setEventSender(mEventSender);
			TDCommonMessageHandle.sharedInstance().setActivity(this);
			// Permissions are requested last. Only their success, or a refusal that may not be asked
			// again, calls initSDK, so the SDK stays uninitialised until then.
			mPermissionHelper = new PermissionHelper(this, this);
			mPermissionHelper.requestPermissions();
		}
	}
	
	@Override
	protected void onSetSDK() 
	{
		useSDK("SDK_XINJISDK_HW");
	}

	@Override
	protected void onPause() {
		super.onPause();
		TDCommonMessageHandle.sharedInstance().onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		TDCommonMessageHandle.sharedInstance().onResume();
	}

	@Override
	protected void onMovieStart() {
		TDCommonMessageHandle.sharedInstance().MovieStartCallBack();
	}

	@Override
	protected void onMovieEnd() {
		TDCommonMessageHandle.sharedInstance().MovieEndCallBack();
	}
	
    private void initSDK() {
    	FacebookSdk.sdkInitialize(this.getApplicationContext());
    	AppEventsLogger.activateApp(this);

    	logger = AppEventsLogger.newLogger(this);
    	introduction = FileUtil.getMetaByKey(this, "introduction");
 	    
    	AuthorizationRequest requestContent = new AuthorizationRequest();
		requestContent.setFullScreen("true");
		requestContent.setScreentype(ScreenType.SCREEN_LAND + "");
		requestContent.setPid("10033");
		requestContent.setGameId("1010");
		requestContent.setGameName("\u98db\u7fd4\u306e\u8377\u862d\u4eba");
		
		requestContent.setIntroduction(introduction);   
		// Authorization is asynchronous. Until onAuthSuccess sets the flag, login requests call
		// initSDK again instead of logging in, and the back button does nothing.
		XJGame.authorization(this,requestContent, new AuthCallBack() {
			@Override
			public void onAuthSuccess() {
				Log.e("onAuthSuccess", "授权成功");
				bSDKAuthorizeSuccess = true;
			}
			@Override
			public void onAuthFailed() {
				Log.e("onAuthFailed", "授权失败");
				bSDKAuthorizeSuccess = false;
			}
		});
		// The SDK calls this from XJGame.logoutAccount once the account is logged out; it tells the
		// C++ layer.
		XJGame.registerLogoutCallBack(new LogoutAccountCallBack() {
			
			@Override
			public void onLogout() {
				onSDKLogoutSuccess("");
			}
		});
	  
		// 普通参数回调
		AppsFlyerLib.getInstance().sendDeepLinkData(this);	
	}

	/**
	 * 检测需不需要下载并释放obb文件
	 * @param libsoPath Lib文件夹所在的路径
	 * @return true需要下载并释放obb文件，false不需要下载并释放obb文件
	 */
    public boolean NeedDownloadAndExtractObbFile(String libsoPath) {
    	boolean bNeed = false;    	
    	// Set before the check because OnSetAndroidLibFolderPath later reads this same static path
    	// when bNeedSubPackage is true.
    	DownloaderActivity.LIB_SO_PATH = mDestResPath + libsoPath;
    	DownloaderActivity.MainClass = this.getClass();
    	// A download is needed if the expansion files are either not delivered or not unzipped.
    	// Returning true makes onCreate skip entering the game.
    	if (!DownloaderActivity.expansionFilesDelivered(this) ||
    		!DownloaderActivity.expansionFilesUnzipPed(this))
    	{
    		// 需要下载并释放obb文件
	    	bNeed = true;
	        
	        Intent intent = new Intent();
	        intent.setClass(this, DownloaderActivity.class);
	        startActivityForResult(intent, 0);
	        finish();
	        
    	}
        return bNeed;		
	}
	
	/**
	 * 设置lib文件路径
	 */
	@Override
	protected void OnSetAndroidLibFolderPath() {
		// With sub-packaging on, native libraries load from the path extracted from the expansion
		// file instead of the framework default.
		if (bNeedSubPackage) {
			SetAndroidLibFolderPath(DownloaderActivity.LIB_SO_PATH);
		}
		else {
			super.OnSetAndroidLibFolderPath();
		}
	}

	protected void onSDKLoginFailed(String szError) {
		// 登录失败
	    String strParams = String.format("%s,%s", 
				EventSender.formatKeyVal("reason", String.valueOf(szError)),
				EventSender.formatKeyVal("customParams", ""));   
		String msg = EventSender.formatMsg("CalviRaSDK::onLoginFailed", strParams);
		mEventSender.sendEventToCPP(msg);		
	}
	
	@SuppressLint("DefaultLocale")
	protected void onSDKLoginSuccess(String userUin, String userSession, String szUserName) {
		// 登录成功
	    String strParams = String.format("%s,%s,%s,%s", 
				EventSender.formatKeyVal("userToken", userSession),
				EventSender.formatKeyVal("channelUserId", userUin),
				EventSender.formatKeyVal("pID", "10033"),
				EventSender.formatKeyVal("channelLabel", szUserName));							
		String msg = EventSender.formatMsg("CalviRaSDK::onLoginSuccess", strParams);		
		mEventSender.sendEventToCPP(msg);		
	}
	
	protected void onSDKLogoutSuccess(String szParams) {
		// 登出成功
	    String strParams = EventSender.formatKeyVal("customParams", "");
		String msg = EventSender.formatMsg("CalviRaSDK::onLogout", strParams);
		mEventSender.sendEventToCPP(msg);		
	}
	
	@Override
	public boolean handleMessage(Message msg) {	
		// MSG_FROM_CPP carries a JSON event from C++, and the 6000xx codes report update status.
		// Every message is reported as handled, including unknown codes.
		switch (msg.what) {
			// 处理从C++层发来的消息
			case EventFromCPP.MSG_FROM_CPP:
				HandleCPPMsg((JSONObject)msg.obj);
				break;
			case 600000://已经是最新版本
				Toast.makeText(getApplicationContext(), "已经是最新版本", Toast.LENGTH_SHORT).show();
			break;
			case 600001://有新版本
				showUpdataDialog();
			break;
			case 600002:// 无法获取服务器上的版本号
				Toast.makeText(getApplicationContext(),"获取服务器更新信息失败",Toast.LENGTH_SHORT).show();
			break;
			case 600004:// 下载新版本失败
				Toast.makeText(getApplicationContext(),"下载新版本失败",Toast.LENGTH_SHORT).show();
			break;
		}
		
		return true;
	}	
	
	public void HandleCPPMsg(JSONObject jObj) {		
		if (jObj != null) {
			String clsname = jObj.optString(EventFromCPP.KEY_CLASS);
			String eventname = jObj.optString(EventFromCPP.KEY_FUNCTION);
			JSONObject params = jObj.optJSONObject(EventFromCPP.KEY_PARAMS);
			// Events are routed by class name. Anything other than CalviRaSDK or GameEventAdapter
			// goes to the framework's generic handler.
			if (clsname.equals("CalviRaSDK")) {
				// SDK
				handleSDKMessage(eventname, params);
			}
			else if(clsname.equals("GameEventAdapter"))
			{
				handleGameEventMessage(eventname, params);
			}
			else { // 处理从C++层发来的普通消息
				HandleMsgFromCPP(clsname, eventname, params);	
			}
		}		
	}
	
	@Override
	public void handleSDKMessage(String funcname, JSONObject params) {	
		// Calls with null params are dropped. setExtData and showGameCenter are accepted but do
		// nothing.
		if (params != null) {
			if (funcname.equals("CalviRaSDK::login")) { // 登录
				doSDKLogin(params);
			}
			else if (funcname.equals("CalviRaSDK::logout")) { // 登出
				doSDKLogout(params);
			}
			else if (funcname.equals("CalviRaSDK::pay")) { // 支付	
				doSDKPay(params);
			}
			else if (funcname.equals("CalviRaSDK::setExtData")) { // 设置角色信息
			}
			else if (funcname.equals("CalviRaSDK::showGameCenter")) { // 显示

			}
		}
	}
	protected void handleGameEventMessage(String funcname, JSONObject params)
	{
		if (params != null) {
	
			switch(funcname){
			case "GameEventAdapter::trackEvent":
				trackGameEvent(params);
				break;	
			}		
		}		
	}
	
	protected void trackGameEvent(JSONObject params)
	{
		String eventName = params.optString("event");
		
		if(eventName != null && eventName != "")
	    {
	    	switch(eventName)
	    	{
		    	case "loginRole":
		    		submitRoleData(params);
		    		break;
		    		
		    	// Besides submitting role data like loginRole, creating a role also counts as a
		    	// registration for AppsFlyer and Facebook.
		    	case "createRole":
		    		submitRoleData(params);	
		    		
		    		AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "af_complete_registration", null);
		    		
		    		logger.logEvent("fb_mobile_complete_registration");
		    		break;
		    		
		    	case "levelUp":
		    	{
		    		 int oldLv = params.optInt("oldLv");
		    		 int newLv = params.optInt("newLv");
		    		 // Fires only when a level-up crosses 55. For example, 54→55 and 50→60 fire,
		    		 // but 55→56 does not, so it is reported once.
		    		 if(oldLv<55 && newLv>=55)
		    		 {
		    			 AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "af_tutorial_completion", null);
		    			 logger.logEvent("fb_mobile_tutorial_completion");
		    		 }
		    		 break;
		    	}
		    	default:
		    		break;
	    	}
	    }
	}
	
	private void submitRoleData(JSONObject params)
	{
		UserGameRoleRequest requestContent=new UserGameRoleRequest();
		requestContent.setGamersGrade(params.optString("roleLevel"));
		requestContent.setGamersRole(params.optString("roleName"));
		requestContent.setGamersRoleId(params.optString("roleId"));
		requestContent.setServerNum(params.optString("serverName"));
		
		XJGame.submitUserGameRole(this, requestContent, new SubmitUserRoleCallBack() {
			
			@Override
			public void onSubmitSuccess() {
			//提交成功	
		    Log.e("onSubmitSuccess", "提交成功");
			}
			
			@Override
			public void onSubmitFailed() {
			//提交失败
			 Log.e("onSubmitFailed", "提交失败");
			}
		});
	}
	
	 private void doSDKPay(JSONObject params) {	
		
		String RechargePrice = params.optString("total"); // 充值金额
		// 生成订单号
		 Date nowTime = new Date();  
		 long time=nowTime.getTime(); 
		 // The order number is the prefix plus the current epoch milliseconds. For example, time
		 // 123456 gives hhjy_calvira_hw_123456.
		 String CompanyOrderNo = "hhjy_calvira_hw_"+ time;		
		
		String rolename = params.optString("roleName");
		String productname = params.optString("unitName");
		 
	    String serverId=params.optString("serverId");
	    
	    String serverNum=params.optString("serverName");
	    String gamersGrade=params.optString("roleLevel");
	    String resourceId=params.optString("productId");
	    String extra=params.optString("callBackInfo");
	    						 	
		BuildOrderRequest requestContent = new BuildOrderRequest();
		requestContent.setRechargePrice(RechargePrice);
		requestContent.setCompanyOrderNo(CompanyOrderNo);
		requestContent.setGamersRole(rolename);
		requestContent.setProductName(productname);
		requestContent.setCompanyServerId(serverId);
		requestContent.setServerNum(serverNum);
		requestContent.setGrade(gamersGrade);
		requestContent.setResourceId(resourceId);
		requestContent.setExtra(extra);
		XJGame.payH5(this,requestContent , new PayH5CallBack() {
			
			@Override
			public void onPaySuccess() {
			//支付成功
			    Log.e("onPaySuccess", "支付成功");
				// The purchase is logged in USD, using "total" read again as a double.
				logger.logPurchase(BigDecimal.valueOf(params.optDouble("total")), Currency.getInstance("USD"));
			}
			    
			@Override
			public void onPayFailed() {
			//支付失败
			Log.e("onPayFailed", "支付失败");
			}
		});
	}
	    
	private void doSDKLogout(JSONObject params) {
	}
	    
	private void doSDKLogin(JSONObject params) {
		// 登录
		if (bSDKAuthorizeSuccess) {
			XJGame.loginMode(this, new LoginModeCallBack() {			
			@Override
			public void onLoginModeSuccess(String accountNo, String uid, String token) {
				// 登录成功
				Log.e("onLoginModeSuccess", "登录成功"+accountNo);// 游戏账号(老用户使用) 	
				
				// The SDK uid becomes channelUserId and the token becomes userToken. channelLabel
				// is always this fixed string.
				onSDKLoginSuccess(uid, token, "hhjy_calvira_hw_android");
				
			}					
			@Override
			public void onLoginModeFail() {
				// 登录失败
				Log.e("onLoginModeFail", "登录失败");
				onSDKLoginFailed("登录失败");
			}				
			@Override
			public void onLoginModeCancel() {
				// 取消登录
				Log.e("onLoginModeCancel", "登录取消");
				onSDKLoginFailed("取消登录");
			}
			});
		}
		else {
			initSDK();
		}
	}
    
    @Override
    public void onBackPressed(){
    	// Until authorization succeeds, the back press is consumed and ignored, because super is
    	// not called. On confirmed exit, the activity finishes and then the process is killed.
    	if (bSDKAuthorizeSuccess) {
    		XJGame.exit(this, new ExitCallBack() {	
				
				@Override
				public void onExit() {
					 // 退出游戏：关闭界面，并关闭进程
					TDMainActivity.this.finish();
					android.os.Process.killProcess(android.os.Process.myPid());
					System.out.println("游戏退出");
				}
			});
    	}    	
    }
    
    //<----------------------------------------------------<< 权限申请结果 >>---------------------------------------------------->//
private PermissionHelper mPermissionHelper;

    @Override
    @SuppressLint("Override")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The helper handles the result first. Only results it does not claim go to the default
        // handling.
        if (!mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Implement the Permission Request Interface
     */
    @Override
    public String[] getPermissions() {
        return new String[] {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};
    }

    @Override
    public int getPermissionsRequestCode() {
        // Must not clash with request code 0, which this activity uses to start the downloader.
        return 10000;
    }

    @Override
    public void requestPermissionsFail() {
        // A denial requests the permissions again while the player may still be asked. Once every
        // refused permission is set never to be asked again, the SDK starts without them.
        for (String permission : getPermissions()) {
            if (shouldShowRequestPermissionRationale(permission)) {
                mPermissionHelper.requestPermissions();
                return;
            }
        }
        initSDK();
    }

    @Override
    public void requestPermissionsSuccess() {
        //init Game or Channel SDK here
        initSDK();
    }
}
