/*
 * Supplies rows for a list of area names and highlights the row set through setTempIndex. Each new
 * row is inflated by name through ReflectResource and keeps a ViewHolder in its tag. Every bind
 * resets the row's selected state, text and color, so recycled rows never keep an old highlight.
 */
package com.calvira.sdk.pop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvira.sdk.resource.ReflectResource;

import java.util.List;

public class AreaAdapter extends BaseAdapter{
    /**
     * Defaults to 0, so the first row is highlighted until setTempIndex is called.
     */
    private int tempIndex;
    private Context context;
    private List<String> arrAreas;
    public AreaAdapter(Context context,List<String> arrAreas){
        this.context = context;
        this.arrAreas = arrAreas;
    }

    /**
     * notifyDataSetChanged makes the list rebind its rows, clearing the old highlight; a position
     * outside the list simply highlights nothing.
     */
    public void setTempIndex(int postion){
        this.tempIndex = postion;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view instead of failing.
        return arrAreas == null ? 0 : arrAreas.size();
    }

    @Override
    public Object getItem(int pos) {
        return null;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View view, ViewGroup v) {
        ViewHolder holder = null;
        // tv_name is looked up only for a new view; recycled views reuse the holder from their
        // tag.
        if(view == null){
            view = ReflectResource.getInstance(context).getLayoutView("item_filter_sort");
            holder = new ViewHolder();
            holder.tv_name = (TextView) ReflectResource.getInstance(context).getWidgetView(view,"tv_name");
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }

        holder.tv_name.setSelected(pos == tempIndex);
        holder.tv_name.setText(arrAreas.get(pos));
        // Both branches set a color because a recycled view may still carry another row's
        // highlight.
        if(pos == tempIndex){
            holder.tv_name.setTextColor(ReflectResource.getInstance(context).getColor("background_color"));
        }else{
            holder.tv_name.setTextColor(ReflectResource.getInstance(context).getColor("gray_color"));
        }

        return view;
    }

    private class ViewHolder {
        TextView tv_name;
    }

}
