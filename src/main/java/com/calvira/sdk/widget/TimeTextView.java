/*
 * A TextView that runs a countdown by posting itself to its own message queue once per second.
 * starRun sets the run flags, disables the view and calls run directly. Each tick decrements the
 * counter in computeTime, shows the remaining count followed by loadingText and a fixed suffix,
 * and reposts after 1000 ms. When the counter reaches zero, stopRun applies the end appearance,
 * resets the counter to 60, shows loadingOverText and re-enables the view. The run and end colors
 * and drawables are applied only when isRefreshCanvas is true and both the color and the drawable
 * have been set.
 */
package com.calvira.sdk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calvira.sdk.resource.ProxyContextImpl;
import com.calvira.sdk.resource.ReflectResource;

public class TimeTextView extends TextView implements Runnable {

    private Drawable runDrawable = null;
    private Drawable endDrawable = null;

    private int runTextColor = 0;
    private int endTextColor = 0;

    /**
     * Counts the remaining ticks, and each tick subtracts one before showing the count. With the
     * default of 60, the first text shows 59. stopRun resets this to 60, not to the value last
     * passed to setTimes.
     */
    private long msecond = 60;
    private Context mContext;

    private boolean run = false;
    /**
     * Set by starRun and never cleared anywhere in this class, so once it is true it stays true.
     */
    private boolean isRequestCode = false;
    public boolean isRefreshCanvas = true;
    private String loadingText = "s";
    private String loadingOverText = "重新获取";

    public void setTimes(long times) {
        msecond = times;
    }

    public void setIsRefreshCanvas(boolean isRefreshCanvas) {
        this.isRefreshCanvas = isRefreshCanvas;
    }

    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
    }

    public void setLoadingOverText(String loadingOverText) {
        this.loadingOverText = loadingOverText;
    }

    public void setRunDrawable(Drawable runDrawable) {
        this.runDrawable = runDrawable;
    }

    public void setEndDrawable(Drawable endDrawable) {
        this.endDrawable = endDrawable;
    }

    public void setEndTextColor(int endTextColor) {
        this.endTextColor = endTextColor;
    }

    public void setRunTextColor(int runTextColor) {
        this.runTextColor = runTextColor;
    }

    private void computeTime() {
        // A color of 0 is treated as unset, so a color value of 0 can never switch the view to the
        // run appearance.
        if (isRefreshCanvas && runTextColor != 0 && runDrawable != null) {
            setTextColor(runTextColor);
            setBackgroundDrawable(runDrawable);
        }
        msecond--;

    }

    public boolean isRun() {
        return run;
    }

    public boolean isRequestCode() {
        return isRequestCode;
    }

    public void starRun() {
        run = true;
        isRequestCode = true;
        //这里是设置禁用文本框的点击
        setEnabled(false);
        // Calling run directly rather than posting it makes the first tick and text update happen
        // at once, on the caller's thread.
        this.run();
    }

    public void stopRun() {
        if (isRefreshCanvas && endTextColor != 0 && endDrawable != null) {
            setTextColor(endTextColor);
            setBackgroundDrawable(endDrawable);
        }
        msecond = 60;
        run = false;
        setText(loadingOverText);
        setEnabled(true);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyle) {
        // Only the framework superclass gets the unwrapped base context. mContext keeps the
        // original argument, which the ReflectResource lookups below use.
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl) context).getBaseContext() : context, attrs,
                defStyle);
        mContext = context;
        setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("border_shape_txv_pink"));
        setTextColor(ReflectResource.getInstance(mContext).getColor("background_color"));
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl) context).getBaseContext() : context, attrs);
        mContext = context;
        setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("border_shape_txv_pink"));
        setTextColor(ReflectResource.getInstance(mContext).getColor("background_color"));
    }

    public TimeTextView(Context context) {
        super(context instanceof ProxyContextImpl ? ((ProxyContextImpl) context).getBaseContext() : context);
        mContext = context;
        setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("border_shape_txv_pink"));
        setTextColor(ReflectResource.getInstance(mContext).getColor("background_color"));
    }


    @Override
    public void run() {
        if (run) {
            computeTime();
            // Worked case with setTimes(3): the first tick shows 2, the second shows 1, and the
            // third brings the counter to 0 and ends the countdown here.
            if (msecond != 0) {
                String strTime = msecond + loadingText;
                setText(strTime + "再次获取");
                postDelayed(this, 1000);
            } else {
                // Drops any still-pending post of this runnable before resetting, so no stray tick
                // follows stopRun.
                removeCallbacks(this);
                stopRun();
            }
        } else {
            // If run was cleared by an external stopRun call, the already-posted tick lands here
            // and ends the chain without changing the text.
            removeCallbacks(this);
        }
    }

}
