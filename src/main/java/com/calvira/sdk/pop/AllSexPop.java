/*
 * Shows a full-screen, non-focusable popup with one list and reports the chosen row through
 * SelectListener. Tapping a row only marks it in the adapter and remembers its position; nothing
 * is reported until a button is pressed, and either button dismisses the popup.
 */
package com.calvira.sdk.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvira.sdk.pop.adapter.AllSexAdapter;
import com.calvira.sdk.resource.ReflectResource;

public class AllSexPop extends PopupWindow implements View.OnClickListener {
	private Context mContext = null;
	private View rootView = null;
	private ListView listView = null;
	private TextView btn_myinfo_cancel = null;
	private TextView btn_myinfo_sure;
	/**
	 * Starts at 0, so confirming without tapping any row reports the first position.
	 */
	private int typeIndex = 0;
	private SelectListener selectListener;
	private AllSexAdapter adapter;

	public AllSexPop(Context context, SelectListener selectListener) {
		super(context);
		this.mContext = context;
		this.selectListener = selectListener;
		rootView = ReflectResource.getInstance(context).getLayoutView("edit_change_pop_simple_marging_layout");
		setFocusable(false);
		setOutsideTouchable(false);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(rootView);
		setBackgroundDrawable(new BitmapDrawable());
		initView();
		initListener();
	}

	private void initView() {
		listView = (ListView) ReflectResource.getInstance(mContext).getWidgetView(rootView, "listView");
		btn_myinfo_cancel = (TextView) ReflectResource.getInstance(mContext).getWidgetView(rootView,
				"btn_myinfo_cancel");
		btn_myinfo_sure = (TextView) ReflectResource.getInstance(mContext).getWidgetView(rootView, "btn_myinfo_sure");
		adapter = new AllSexAdapter(mContext, null);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Marks the row for display; the same position is what the confirm button will
				// report.
				adapter.setTempIndex(position);
				typeIndex = position;
			}
		});

	}

	private void initListener() {
		btn_myinfo_cancel.setOnClickListener(this);
		btn_myinfo_sure.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == btn_myinfo_cancel.getId()) {
			// -1 marks a cancel, so a listener must not treat it as a list position.
			selectListener.onSelected(-1);
			dismiss();
		} else if (id == btn_myinfo_sure.getId()) {
			selectListener.onSelected(typeIndex);
			dismiss();
		}
	}

	/**
	 * Places the popup at the top-left of the anchor's window with no gravity; being MATCH_PARENT
	 * both ways, it covers that window.
	 */
	public void show(View v) {
		this.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
	}

	public interface SelectListener {
		public void onSelected(int index);
	}
}
