package com.calvira.sdk.pop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvira.sdk.resource.ReflectResource;

import java.util.List;

/**
 * Single-choice list of day labels that draws the row at tempIndex as selected.
 */
public class DayAdapter extends BaseAdapter{
    /**
     * Starts at 0, so the first row is highlighted before any selection.
     */
    private int tempIndex = 0;
    private Context context;
    private List<String> arry_days;
    public DayAdapter(Context context,List<String> arry_days){
        this.context = context;
        this.arry_days = arry_days;
    }

    public void setTempIndex(int postion){
        this.tempIndex = postion;
        // Rebinds visible rows so the old row loses its highlight.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return arry_days == null ? 0 : arry_days.size();
    }

    @Override
    public Object getItem(int pos) {
        // Returns null; callers read labels from the list they passed in.
        return null;
    }

    @Override
    public long getItemId(int pos) {
        // Every row reports id 0, so click listeners must use the position, not the id.
        return 0;
    }

    @Override
    public View getView(int pos, View view, ViewGroup v) {
        ViewHolder holder = null;
        if(view == null){
            view = ReflectResource.getInstance(context).getLayoutView("item_filter_sort");
            holder = new ViewHolder();
            holder.tv_name = (TextView) ReflectResource.getInstance(context).getWidgetView(view,"tv_name");
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }

        // State and colour are set on every bind because a recycled row keeps the previous row's
        // look.
        holder.tv_name.setSelected(pos == tempIndex);
        holder.tv_name.setText(arry_days.get(pos));
        if(pos == tempIndex){
            holder.tv_name.setTextColor(ReflectResource.getInstance(context).getColor("background_color"));
        }else{
            holder.tv_name.setTextColor(ReflectResource.getInstance(context).getColor("gray_color"));
        }

        return view;
    }

    private class ViewHolder{
        TextView tv_name;
    }
}
