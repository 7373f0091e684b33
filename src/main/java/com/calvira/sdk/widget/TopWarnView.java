/*
 * A View that scrolls one line of text leftward and notifies a callback once the text has fully
 * left the view. The first onDraw starts a Timer that, every 30 ms, moves the text 5 pixels left
 * in logic and requests a redraw through postInvalidate. Later onDraw calls paint the text at the
 * current offset. When the text's right edge passes x = 0, logic sends a message to handler, which
 * reports "100" to the ActionCallBack. Detaching cancels the timer.
 */
package com.calvira.sdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.calvira.sdk.callback.ActionCallBack;
import com.calvira.sdk.util.ScreenUtil;

import java.util.Timer;
import java.util.TimerTask;

public class TopWarnView extends View {
    private int textSize;// 字体大小
    private int textColor;// 字体颜色
    private String drawContent;
    private Paint paint;// 画笔
    private float offsetX;// 移动偏移量
    private ActionCallBack callBack;

    private Timer timer;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view, so the
     * callback runs there rather than on the Timer's thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.arg1 == 1 && callBack != null) {
                callBack.onActionResult("100", null);
            }
        }
    };

    /**
     * This constructor leaves callBack null and the text empty, so nothing visible scrolls and the
     * handler never notifies anyone.
     */
    public TopWarnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 30;
        textColor = Color.WHITE;
        offsetX = 0;
        paint = new Paint();
        drawContent = "";
    }

    public TopWarnView(Context context, String data, ActionCallBack callBack) {
        super(context, null);
        textSize = 30;//定义滚动条的文字大小 为30像素
        textColor = Color.WHITE;//定义滚动条文字颜色为白色
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // The start offset depends on the orientation reported by ScreenUtil. For example, with a
        // width of 1080 the text starts at 648 when the check is true, and at 1080 otherwise.
        if (ScreenUtil.getCurrentOrientation(context)) {
            offsetX = (float) (width * 0.6);
        } else {
            offsetX = width;//定义移动偏移量为窗口宽
        }

        paint = new Paint();//实例化一个画笔
        drawContent = data;
        this.callBack = callBack;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The draw that creates the timer paints nothing. Text first appears on the next
        // invalidation.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    logic();
                    postInvalidate();
                }

            }, 0, 30);
        } else {
            drawSub(canvas);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            // The next draw after attaching again starts a new timer.
            timer = null;
        }
    }

    /**
     * 绘图逻辑
     */
    public void drawSub(Canvas canvas) {
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        // 30 is the text baseline's y position, matching the 30-pixel text size so the line sits
        // at the top.
        canvas.drawText(drawContent, offsetX, 30, paint);
    }

    public void logic() {
        offsetX -= 5;
        float txtWidth = paint.measureText(drawContent, 0, drawContent.length());
        // offsetX keeps falling, so the message is sent only on the tick that passes the edge.
        if (offsetX < (0 - txtWidth) && offsetX + 5 >= (0 - txtWidth)) {
            // Worked case: text 200 px wide starting at 1080 crosses after 257 ticks (offset -205,
            // previous -200), which is about 7.7 s at 30 ms per tick.
            Message msg = handler.obtainMessage();
            msg.arg1 = 1;
            handler.sendMessage(msg);
        }
    }
}
