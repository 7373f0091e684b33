/*
 * Holds what every request control shares: the context, the typed request, the loading-dialog
 * text, the result callback and the current BaseAsyncTask. Subclasses build and start the task in
 * onPost and stop it in cancel, and both go through cancelTask.
 */
package com.calvira.sdk.http.data.base;

import android.content.Context;
import android.os.AsyncTask;

import com.calvira.sdk.callback.ActionCallBack;

public abstract class BaseControl<T> {

    public Context mContext;

    protected T request;

    /**
     * The most recent task; each onPost in a subclass replaces it.
     */
    protected BaseAsyncTask mBaseAsyncTask;

    protected String tipMsg;

    protected ActionCallBack callBack;

    public abstract void onPost();
    public abstract void cancel();

    /**
     * Throws IllegalArgumentException for the application context, because the context is passed
     * to BaseAsyncTask, which shows the loading dialog with it. This constructor leaves callBack
     * null until setCallBack is called.
     */
    public BaseControl(Context mContext, T request){
        if(mContext.getClass().equals("Application")
                || mContext.equals(mContext.getApplicationContext())){
            throw new IllegalArgumentException("BaseControl of Context can't be ApplicationContext!!!");
        }

        this.mContext = mContext;
        this.request = request;
    }

    public ActionCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(ActionCallBack callBack) {
        this.callBack = callBack;
    }

    public BaseControl(Context mContext, T request, String msg, ActionCallBack callBack){
        if(mContext.getClass().equals("Application")
                || mContext.equals(mContext.getApplicationContext())){
            throw new IllegalArgumentException("BaseControl of Context can't be ApplicationContext!!!");
        }

        this.mContext = mContext;
        this.request = request;
        this.callBack = callBack;
        this.tipMsg = msg;
    }

    public BaseControl(Context mContext, T request, String msg){
        if(mContext.getClass().equals("Application")
                || mContext.equals(mContext.getApplicationContext())){
            throw new IllegalArgumentException("BaseControl of Context can't be ApplicationContext!!!");
        }

        this.mContext = mContext;
        this.request = request;
        this.tipMsg = msg;
    }

    /**
     * task cancel
     */
    public void cancelTask(){
        // A PENDING or RUNNING task is cancelled. A null or FINISHED task is left alone, so
        // repeated calls do nothing more.
        if(mBaseAsyncTask != null && mBaseAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            mBaseAsyncTask.onCancel();
        }
    }
}
