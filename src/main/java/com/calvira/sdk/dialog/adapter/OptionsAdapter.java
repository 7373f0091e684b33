/*
 * Fills each row of the saved-account list with a UserInfo's login name, inflating the item layout
 * by name through ReflectResource.
 */
package com.calvira.sdk.dialog.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvira.sdk.adapter.base.BaseListAdapter;
import com.calvira.sdk.entity.UserInfo;
import com.calvira.sdk.resource.ReflectResource;

import java.util.List;

/**
 * 已保存账号下拉列表适配器，每行显示登录名
 */
public class OptionsAdapter extends BaseListAdapter<UserInfo> {

    public OptionsAdapter(Activity activity, List<UserInfo> list) {
        super(activity, list);
    }

    @Override
    public View bindView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as it is, and only a missing row inflates a new layout. The
        // name text is set in both cases.
        if (view == null) {
            view = ReflectResource.getInstance(mContext).getLayoutView("item_options");
        }
        ((TextView) ReflectResource.getInstance(mContext).getWidgetView(view, "tv_option_name"))
                .setText(list.get(position).getLoginName());
        return view;
    }

}
