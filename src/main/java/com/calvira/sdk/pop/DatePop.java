/*
 * Shows a year, month and day picker in a full-screen popup and reports the chosen strings, each
 * ending in 年, 月 or 日, through SelectListener. Years run from the current one down to 1951;
 * picking a year rebuilds the month column, and picking a month rebuilds the day column, with the
 * current year limited to months so far and the current month to days so far. The fields month and
 * day hold how many months and days to list, so setYear or calDays must update them before
 * initMonths or initDays reads them.
 */
package com.calvira.sdk.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvira.sdk.pop.adapter.DayAdapter;
import com.calvira.sdk.pop.adapter.MonthAdapter;
import com.calvira.sdk.pop.adapter.YearAdapter;
import com.calvira.sdk.resource.ReflectResource;
import com.calvira.sdk.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class DatePop extends PopupWindow implements View.OnClickListener {
	private Context mContext = null;
	private View rootView = null;
	private ListView listView1 = null, listView2 = null, listView3 = null;
	private TextView btn_myinfo_cancel = null;
	private TextView btn_myinfo_sure;
	/**
	 * Position of the tapped year; stays 0, the current year, if none is tapped.
	 */
	private int typeIndex = 0;
	private int selectedMonthIndex = 0;
	private SelectListener selectListener;
	private YearAdapter adapter;
	private MonthAdapter monthAdapter;
	private DayAdapter dayAdapter;
	private ArrayList<String> arry_years = new ArrayList<>();
	private ArrayList<String> arry_months = new ArrayList<>();
	private ArrayList<String> arry_days = new ArrayList<>();
	private String currentYear = getYear();
	private String currentMonth = getMonth();
	private String currentDay = getDay();
	private String selectYear = "";
	private String selectMonth = "";
	private String selectDay = "";
	private String day, month;
	/**
	 * Set after the first year pick, so each later pick empties the day column until a month is
	 * chosen again.
	 */
	private boolean isReYear = false;

	public DatePop(Context context, SelectListener selectListener) {
		super(context);
		this.mContext = context;
		this.selectListener = selectListener;
		rootView = ReflectResource.getInstance(context).getLayoutView("edit_change_pop_layout");
		setContentView(rootView);
		setFocusable(false);
		setOutsideTouchable(false);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new BitmapDrawable());
		initView();
		initListener();
		initData();
		initYears();

	}

	private void initView() {
		listView1 = (ListView) ReflectResource.getInstance(mContext).getWidgetView(rootView, "listView1");
		listView2 = (ListView) ReflectResource.getInstance(mContext).getWidgetView(rootView, "listView2");
		listView3 = (ListView) ReflectResource.getInstance(mContext).getWidgetView(rootView, "listView3");
		btn_myinfo_cancel = (TextView) ReflectResource.getInstance(mContext).getWidgetView(rootView,
				"btn_myinfo_cancel");
		btn_myinfo_sure = (TextView) ReflectResource.getInstance(mContext).getWidgetView(rootView, "btn_myinfo_sure");
		adapter = new YearAdapter(mContext, arry_years);
		listView1.setAdapter(adapter);
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectYear = arry_years.get(position);
				// Picking a year clears the month and day choices, so confirm asks for both again.
				selectMonth = "";
				selectDay = "";
				adapter.setTempIndex(position);
				typeIndex = position;
				// 去掉末尾的"年"得到年份，月数和天数按所选年份计算
				currentYear = selectYear.substring(0, selectYear.length() - 1);
				setYear(currentYear);
				// setYear has just set month to "12" for a past year, or to the current month
				// number for the current year, which caps this list.
				initMonths(Integer.parseInt(month));
				calDays(currentYear, month);
				monthAdapter = new MonthAdapter(mContext, arry_months);
				if (isReYear) {
					listView3.setAdapter(null);
				}
				isReYear = true;
				listView2.setAdapter(monthAdapter);
				listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
						selectMonth = arry_months.get(i);
						selectDay = "";
						// 去掉末尾的"月"得到月份数字
						setMonth(selectMonth.substring(0, selectMonth.length() - 1));
						monthAdapter.setTempIndex(i);
						selectedMonthIndex = i;
						initDays(Integer.parseInt(day));
						calDays(currentYear, month);
						dayAdapter = new DayAdapter(mContext, arry_days);
						listView3.setAdapter(dayAdapter);
						listView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
								selectDay = arry_days.get(i);
								dayAdapter.setTempIndex(i);
							}
						});
					}
				});

			}
		});

	}

	public void initYears() {
		// Counts down from the current year to 1951, so index 0 is the current year; it fills the
		// list already passed to YearAdapter in initView.
		for (int i = Integer.parseInt(getYear()); i > 1950; i--) {
			arry_years.add(i + "年");
		}
	}

	public void initMonths(int months) {
		arry_months.clear();
		for (int i = 1; i <= months; i++) {
			arry_months.add(i + "月");
		}
	}

	public void initDays(int days) {
		arry_days.clear();
		for (int i = 1; i <= days; i++) {
			arry_days.add(i + "日");
		}
	}

	public String getYear() {
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.YEAR) + "";
	}

	public String getMonth() {
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.MONTH) + 1 + "";
	}

	public String getDay() {
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.DAY_OF_MONTH) + "";
	}

	public void initData() {
		setDate(getYear(), getMonth(), getDay());
	}

	public void setDate(String year, String month, String day) {
		selectYear = year + "年";
		selectMonth = month + "月";
		selectDay = day + "日";
		currentYear = year;
		currentMonth = month;
		currentDay = day;
		if (getYear().equals(year)) {
			this.month = getMonth();
		} else {
			this.month = "12";
		}
		calDays(year, month);
	}

	public int setYear(String year) {
		int yearIndex = 0;
		if (!year.equals(getYear())) {
			this.month = "12";
		} else {
			this.month = getMonth();
		}
		// Walks the same descending range as initYears, so the result is the year's position
		// there; two years before the current one gives 2.
		for (int i = Integer.parseInt(getYear()); i > 1950; i--) {
			if (i == Integer.parseInt(year))
				break;
			yearIndex++;
		}
		return yearIndex;
	}

	public int setMonth(String month) {
		int monthIndex = 0;
		calDays(currentYear, month);
		// Returns the month minus one, capped at this.month minus one; "3" gives 2.
		for (int i = 1; i < Integer.parseInt(this.month); i++) {
			if (Integer.parseInt(month) == i)
				break;
			monthIndex++;
		}
		return monthIndex;
	}

	public void calDays(String year, String month) {
		boolean leapYear = false;
		// For example, 2024 and 2000 give February 29 days, 2023 gives 28.
		if (Integer.parseInt(year) % 4 == 0 && Integer.parseInt(year) % 100 != 0
				|| Integer.parseInt(year) % 400 == 0)
			leapYear = true;
		else
			leapYear = false;
		for (int i = 1; i <= 12; i++) {
			switch (Integer.parseInt(month)) {
				case 1:
				case 3:
				case 5:
				case 7:
				case 8:
				case 10:
				case 12:
					day = "31";
					break;
				case 2:
					if (leapYear) {
						day = "29";
					} else {
						day = "28";
					}
					break;
				case 4:
				case 6:
				case 9:
				case 11:
					day = "30";
					break;
			}
		}
		// In the current month the count becomes today's date, so later days of this month are not
		// offered.
		if (year.equals(getYear()) && month.equals(getMonth())) {
			this.day = getDay();
		}
	}

	private void initListener() {
		btn_myinfo_cancel.setOnClickListener(this);
		btn_myinfo_sure.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == btn_myinfo_cancel.getId()) {
			// Cancel still passes the current selections, with -1 as the index to mark it.
			selectListener.onSelected(-1, selectYear, selectMonth, selectDay);
			dismiss();
		} else if (id == btn_myinfo_sure.getId()) {
			// Checks year, month, then day and toasts the first one missing; the popup stays open
			// until all three are set.
			if (TextUtils.isEmpty(selectYear)) {
				ToastUtil.showToast("请选择年份", mContext);
			} else if (TextUtils.isEmpty(selectMonth)) {
				ToastUtil.showToast("请选择月份", mContext);
			} else if (TextUtils.isEmpty(selectDay)) {
				ToastUtil.showToast("请选择日期", mContext);
			} else {
				selectListener.onSelected(typeIndex, selectYear, selectMonth, selectDay);
				dismiss();
			}
		}
	}

	public void show(View v) {
		this.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
	}

	public interface SelectListener {
		public void onSelected(int index, String year, String month, String day);
	}
}
