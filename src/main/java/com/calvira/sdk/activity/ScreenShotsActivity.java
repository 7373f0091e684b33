/*
 * Shows a card with the game name, account and password taken from the "gameName", "account" and
 * "pwd" intent extras. It then draws that card into a bitmap and writes it as a PNG file. The
 * capture is posted to contentView's queue from onCreate, so it runs after layout has given the
 * view its size. The file is named by the current time in milliseconds, inside the screenshot
 * directory that FileUtil.getSdkDir returns.
 */
package com.calvira.sdk.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.calvira.sdk.activity.base.BaseActivity;
import com.calvira.sdk.constant.FileConstants;
import com.calvira.sdk.util.FileUtil;
import com.calvira.sdk.resource.ReflectResource;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 分享开屏界面：显示游戏名、账号和密码，并保存一张截图
 */
public class ScreenShotsActivity extends BaseActivity {

    private View contentView;

    private TextView mTvGameName;

    private TextView mTvAccount;

    private TextView mTvPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
        contentView = ReflectResource.getInstance(this).getLayoutView("dialog_screen_shots");
        setContentView(contentView);
        initView();
        initData();
        // Runs after the first layout, when the view has its size.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                saveScreenShot();
            }
        });
    }

    private void initView() {
        mTvGameName = (TextView) ReflectResource.getInstance(this).getWidgetView(contentView, "tv_shot_game_name");
        mTvAccount = (TextView) ReflectResource.getInstance(this).getWidgetView(contentView, "tv_shot_account");
        mTvPwd = (TextView) ReflectResource.getInstance(this).getWidgetView(contentView, "tv_shot_pwd");
    }

    private void initData() {
        mTvGameName.setText(getIntent().getStringExtra("gameName"));
        mTvAccount.setText(getIntent().getStringExtra("account"));
        mTvPwd.setText(getIntent().getStringExtra("pwd"));
    }


    /**
     * 截图保存到 SDK目录/ScreenShort/时间.png
     */
    private void saveScreenShot() {
        // The bitmap uses the view's own width and height in ARGB_8888. Drawing the view onto its
        // canvas captures only the card, not the rest of the window.
        Bitmap bitmap = Bitmap.createBitmap(contentView.getWidth(), contentView.getHeight(), Bitmap.Config.ARGB_8888);
        contentView.draw(new Canvas(bitmap));
        File folder = FileUtil.getSdkDir(this, FileConstants.XJ_SCREEN_SHOT_PATH);
        File file = new File(folder, System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // The quality value 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The bitmap is recycled whether or not the write succeeded, which frees its pixel
            // memory right after the save.
            bitmap.recycle();
        }
    }

}
