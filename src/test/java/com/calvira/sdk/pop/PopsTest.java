/*
 * Checks the pop-up pickers against the game started by ScreensTest.startGame. DatePop lists
 * years, months and days bounded by today. AllSexPop, IncomePop and JobPop report the chosen row
 * index, or -1 on cancel. Every callback appends a line to picked, so each test compares the whole
 * sequence of results at its end.
 */
package com.calvira.sdk.pop;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calvira.sdk.activity.ScreensTest;
import com.calvira.sdk.resource.ReflectResource;
import com.cylatra.hdqb.TDMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PopsTest {

	private TDMainActivity game;
	/**
	 * JUnit makes a new test instance for each test, so this list starts empty every time.
	 */
	private final List<String> picked = new ArrayList<>();

	@Before
	public void start() {
		game = ScreensTest.startGame();
	}

	private ListView list(PopupWindow pop, String id) {
		return pop.getContentView().findViewById(ReflectResource.getInstance(game).getWidgetViewID(id));
	}

	private void tap(ListView list, int position) {
		list.performItemClick(null, position, 0);
	}

	private void click(PopupWindow pop, String id) {
		pop.getContentView().findViewById(ReflectResource.getInstance(game).getWidgetViewID(id)).performClick();
	}

	/** A date picker whose today is 15 July of this year. */
	private DatePop date() {
		// Overriding getMonth and getDay fixes today as day 15 of month 7, so the counts don't
		// depend on the real date. The year still comes from the clock. The callback records the
		// year's index and the year, month and day texts joined.
		DatePop pop = new DatePop(game, (i, y, m, d) -> picked.add(i + " " + y + m + d)) {
			@Override
			public String getMonth() {
				return "7";
			}

			@Override
			public String getDay() {
				return "15";
			}
		};
		pop.show(game.getWindow().getDecorView());
		return pop;
	}

	@Test
	public void datePickerListsYearsMonthsAndDaysUpToTodayAndNeedsAllThree() {
		int year = Calendar.getInstance().get(Calendar.YEAR);
		DatePop pop = date();
		ListView years = list(pop, "listView1"), months = list(pop, "listView2"), days = list(pop, "listView3");
		// Years run from the current year down to 1951, so the count is year − 1950 and index k
		// holds year − k. Index year − 1951 is therefore 1951.
		assertEquals(year - 1950, years.getAdapter().getCount());
		assertEquals(year + "年", itemText(years, 0));
		assertEquals("1951年", itemText(years, year - 1951));

		// this year: months up to July, and in July days up to the 15th
		tap(years, 0);
		assertEquals(7, months.getAdapter().getCount());
		tap(months, 6);
		assertEquals(15, days.getAdapter().getCount());
		tap(months, 5);
		assertEquals(30, days.getAdapter().getCount());

		// other years: twelve months, February by leap year
		int[][] februaries = {{2000, 29}, {1996, 29}, {2001, 28}, {1999, 28}};
		for (int[] feb : februaries) {
			tap(years, year - feb[0]);
			assertEquals(feb[0] + "", 12, months.getAdapter().getCount());
			tap(months, 1);
			assertEquals(feb[0] + "", feb[1], days.getAdapter().getCount());
		}
		// 1999 is still selected, a past year, so July there has all 31 days.
		tap(months, 6);
		assertEquals(31, days.getAdapter().getCount());

		// year, month and day are all needed
		tap(years, year - 2000);
		click(pop, "btn_myinfo_sure");
		tap(months, 1);
		click(pop, "btn_myinfo_sure");
		assertEquals(List.of(), picked);
		assertTrue(pop.isShowing());
		// Day index 28 is the 29th. Confirming reports the year's index with the joined date, then
		// closes the picker.
		tap(days, 28);
		click(pop, "btn_myinfo_sure");
		assertEquals(List.of((year - 2000) + " 2000年2月29日"), picked);
		assertFalse(pop.isShowing());

		picked.clear();
		DatePop cancelled = date();
		click(cancelled, "btn_myinfo_cancel");
		// Cancel reports index -1 and closes the picker.
		assertTrue(picked.get(0).startsWith("-1 "));
		assertFalse(cancelled.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String itemText(ListView list, int position) {
		// Builds the row view from the adapter and reads its tv_name text.
		View row = list.getAdapter().getView(position, null, list);
		return ((android.widget.TextView) row.findViewById(ReflectResource.getInstance(game).getWidgetViewID("tv_name"))).getText().toString();
	}

	@Test
	public void sexIncomeAndJobPickersReportTheChosenIndexOrMinusOne() {
		View anchor = game.getWindow().getDecorView();
		// IncomePop and JobPop also pass their item list, read only for an index of 0 or more. For
		// each picker, row 1 is confirmed, then the picker is reopened and cancelled. This gives
		// two lines per picker, in this order.
		List<PopupWindow> pops = Arrays.asList(
				new AllSexPop(game, i -> picked.add("sex " + i)),
				new IncomePop(game, (i, l) -> picked.add("income " + i + (i < 0 ? "" : " " + l.get(i)))),
				new JobPop(game, (i, l) -> picked.add("job " + i + (i < 0 ? "" : " " + l.get(i)))));
		for (PopupWindow pop : pops) {
			pop.showAtLocation(anchor, 0, 0, 0);
			tap(list(pop, "listView"), 1);
			click(pop, "btn_myinfo_sure");
			assertFalse(pop.isShowing());
			pop.showAtLocation(anchor, 0, 0, 0);
			click(pop, "btn_myinfo_cancel");
			assertFalse(pop.isShowing());
		}
		assertEquals(Arrays.asList("sex 1", "sex -1", "income 1 2000以下", "income -1", "job 1 市场/销售", "job -1"), picked);
	}
}
