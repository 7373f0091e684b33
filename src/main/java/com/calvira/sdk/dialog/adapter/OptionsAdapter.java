package com.calvira.sdk.dialog.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvira.sdk.entity.UserInfo;
import com.calvira.sdk.resource.ReflectResource;

import java.util.List;

/**
 * 已保存账号下拉列表适配器，每行显示登录名
 */
public class OptionsAdapter extends BaseAdapter {

    private Activity activity;
    private List<UserInfo> list;

    public OptionsAdapter(Activity activity, List<UserInfo> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = ReflectResource.getInstance(activity).getLayoutView("item_options");
            holder = new ViewHolder();
            holder.tv_name = (TextView) ReflectResource.getInstance(activity).getWidgetView(view, "tv_option_name");
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_name.setText(list.get(position).getLoginName());
        return view;
    }

    private class ViewHolder {
        TextView tv_name;
    }

}
