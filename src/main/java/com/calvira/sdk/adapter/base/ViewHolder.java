/*
 * Generic row holder for list adapters. A row view is inflated by layout name once and tagged with
 * its holder; later binds take the holder back from the recycled view's tag. Widget lookups are
 * cached per id in a SparseArray, so findViewById normally runs once per widget per row. Setters
 * return the holder so calls can be chained, and the name-based variants resolve ids through
 * ReflectResource first.
 */
package com.calvira.sdk.adapter.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calvira.sdk.resource.ReflectResource;

public class ViewHolder
{
	private SparseArray<View> mViews;
    private View mConvertView;
    private int mPosition;
    private Context context;
    public ViewHolder(Context context,ViewGroup parent, String layoutName, int position)
    {
    	this.context=context;
    	this.mPosition = position;
        this.mViews = new SparseArray<View>();
        mConvertView = ReflectResource.getInstance(context).getLayoutView(layoutName); 
        // The tag is how get finds this holder again when the row is recycled.
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView,ViewGroup parent, String layoutName,int position)
    {
    	ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder(context, parent, layoutName, position);
		} else {
			holder = (ViewHolder) convertView.getTag();
			// A reused holder keeps its cached views but must take the new position, since the row
			// now shows a different item.
			holder.mPosition = position;
		}
		return holder;

    }

    public int getPosition() {
        return mPosition;
    }

    @SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId)
    {
        View view = mViews.get(viewId);
        // Only a cache miss calls findViewById; the found view is stored under its id for later
        // calls on this row.
        if (view == null)
        {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        return (T)view;
    }
    
    public View getConvertView()
    {
        return mConvertView;
    }

    public ViewHolder setText(int viewId, Object title)
    {
    	TextView tv = getView(viewId);
        // Concatenating with "" turns any value into text, so 5 becomes "5" and null becomes
        // "null".
        tv.setText(title+"");
        return this;
    }
    
    public ViewHolder setHtml(int viewId, Object title)
    {
    	TextView tv = getView(viewId);
        // Unlike setText, this calls toString directly and interprets the text as HTML markup.
        tv.setText(Html.fromHtml(title.toString()));
        return this;
    }  
 
    public ViewHolder setImageUrl(int viewId, String url) {
    	ImageView iv= getView(viewId);
    	// Universal Image Loader's shared instance loads the image from the URL into the view.
    	ImageLoader.getInstance().displayImage(url, iv);
		return this;
	}
     
    public ViewHolder setImageDrawable(String viewName, Drawable drawable) {
    	int viewId=ReflectResource.getInstance(context).getWidgetViewID(viewName);
    	ImageView iv=(ImageView) getView(viewId);
		iv.setImageDrawable(drawable);
		return this;
	}
    
    public ViewHolder setImageUrl(String viewName,String url) {
    	int viewId=ReflectResource.getInstance(context).getWidgetViewID(viewName);
    	ImageView iv=(ImageView) getView(viewId);
		ImageLoader.getInstance().displayImage(url, iv);
		return this;
	}
    public ImageView getImageView(String viewName) {
    	int viewId=ReflectResource.getInstance(context).getWidgetViewID(viewName);
    	return getView(viewId);
	}
    public TextView getTextView(String viewName) {
    	int viewId=ReflectResource.getInstance(context).getWidgetViewID(viewName);
    	return getView(viewId);
	}
    public ViewHolder setText(String viewName,Object title) {
    	int viewId=ReflectResource.getInstance(context).getWidgetViewID(viewName);
    	TextView tv=(TextView) getView(viewId);
		tv.setText(title+"");
		return this;
	}
    public ViewHolder setImageUrl(ImageView iv, String url) {
    	ImageLoader.getInstance().displayImage(url, iv);
		return this; 
	}

}
