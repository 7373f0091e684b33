/*
 * Binds a list of payment methods to rows built from the item_activity_pay_platcoin layout. Each
 * row shows the method's icon value as text in txv_platcoin, with ViewHolder reusing recycled
 * rows.
 */
package com.calvira.sdk.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calvira.sdk.entity.PaymentMethod;
import com.calvira.sdk.resource.ReflectResource;

import java.util.List;

/**
 * 支付平台币type list 适配器
 *
 */
public class PlatcoinAdapter extends BaseListAdapter<PaymentMethod>{
	public PlatcoinAdapter(Context context,List<PaymentMethod> list) {
		super(context,list);
	}

	
	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		PaymentMethod paymentMethod = list.get(position);
		// The id is looked up by name on every bind, and the same id serves every row.
		int txvPayType=ReflectResource.getInstance(mContext).getWidgetViewID("txv_platcoin");
		ViewHolder holder = ViewHolder
				.get(mContext, convertView, parent, "item_activity_pay_platcoin", position)
				.setText(txvPayType,paymentMethod.getIcon());
		return holder.getConvertView();
	}

	
}
