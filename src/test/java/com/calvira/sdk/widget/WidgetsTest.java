/*
 * Checks the SDK's custom views and list adapters against the look and behaviour the resource pack
 * gives them. The first test builds an edit text, a countdown button and a scrolling warning
 * banner, and advances the main looper's clock to step the countdown. The banner is driven tick by
 * tick until it reports that it is done. The second test feeds each picker adapter the same three
 * rows with the second marked, and checks text, selected state and colour, including on a reused
 * row view. The payment adapter is checked for its icon text, both on a new row view and on a
 * reused one.
 */
package com.calvira.sdk.widget;

import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvira.sdk.activity.ScreensTest;
import com.calvira.sdk.adapter.base.PlatcoinAdapter;
import com.calvira.sdk.constant.XJContants;
import com.calvira.sdk.entity.PaymentMethod;
import com.calvira.sdk.pop.adapter.AllSexAdapter;
import com.calvira.sdk.pop.adapter.AreaAdapter;
import com.calvira.sdk.pop.adapter.CityAdapter;
import com.calvira.sdk.pop.adapter.DayAdapter;
import com.calvira.sdk.pop.adapter.IncomeAdapter;
import com.calvira.sdk.pop.adapter.JobAdapter;
import com.calvira.sdk.pop.adapter.MonthAdapter;
import com.calvira.sdk.pop.adapter.ProvinceAdapter;
import com.calvira.sdk.pop.adapter.YearAdapter;
import com.calvira.sdk.resource.ProxyContextImpl;
import com.calvira.sdk.resource.ReflectResource;
import com.calvira.sdk.widget.plugin.XJEditText;
import com.cylatra.hdqb.TDMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

	/**
	 * ARGB colours: pink marks the active or chosen state, gray is normal text, and the lighter
	 * gray is hint text.
	 */
	private static final int PINK = 0xFFE91E63, GRAY = 0xFF555555, HINT = 0xFF999999;

	@Test
	public void countdownMarqueeAndEditTextTakeThePacksLookAndRun() {
		TDMainActivity game = ScreensTest.startGame();
		// the views receive the pack's proxy, as when its inflater builds them
		ProxyContextImpl pack = new ProxyContextImpl(game, XJContants.SOURCE_SWITCH);

		XJEditText edit = new XJEditText(pack);
		// The edit text takes its text and hint colours from the pack as soon as it is
		// constructed.
		assertEquals(GRAY, edit.getCurrentTextColor());
		assertEquals(HINT, edit.getCurrentHintTextColor());

		TimeTextView timer = new TimeTextView(pack);
		// The countdown starts pink on a GradientDrawable background.
		assertEquals(PINK, timer.getCurrentTextColor());
		assertTrue(timer.getBackground() instanceof GradientDrawable);
		((ViewGroup) game.findViewById(android.R.id.content)).addView(timer);
		// With 3 seconds set, starting shows 2 at once, then 1 after one second; after the second
		// second it shows the retry text, becomes enabled again and stops running.
		timer.setTimes(3);
		timer.starRun();
		assertEquals("2s再次获取", timer.getText().toString());
		assertFalse(timer.isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("1s再次获取", timer.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("重新获取", timer.getText().toString());
		assertTrue(timer.isEnabled());
		assertFalse(timer.isRun());

		List<String> reports = new ArrayList<>();
		// The callback records each code the banner reports; the loop calls logic once per tick
		// until the first report, with a cap of 100000 ticks so a banner that never reports fails
		// the test and does not hang.
		TopWarnView marquee = new TopWarnView(game, "Server maintenance at 10:00", (code, data) -> reports.add(code));
		int width = game.getResources().getDisplayMetrics().widthPixels;
		int ticks = 0;
		while (reports.isEmpty() && ticks < 100000) {
			marquee.logic();
			ticks++;
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Exactly one report, with code "100", once the text has scrolled off.
		assertEquals(List.of("100"), reports);
		// Assuming about 5 pixels per tick, the report must come only after more than 60% of the
		// screen width was travelled; for example, a 320-pixel screen needs more than 192 / 5, so
		// at least 39 ticks.
		assertTrue("scrolled across before reporting: " + ticks, ticks * 5 > width * 0.6);

		// one inflated from a layout scrolls too
		TopWarnView inflated = new TopWarnView(pack, (android.util.AttributeSet) null);
		inflated.logic();
		// A banner built with no attributes must still step and draw onto a bare Canvas without
		// throwing.
		inflated.drawSub(new android.graphics.Canvas());
	}

	@Test
	public void listsShowTheirRowsWithTheChosenOneMarked() throws Exception {
		TDMainActivity game = ScreensTest.startGame();
		// View ids are looked up by name through ReflectResource, as the SDK's own layouts are.
		ReflectResource res = ReflectResource.getInstance(game);
		int name = res.getWidgetViewID("tv_name");
		List<String> rows = Arrays.asList("first", "second", "third");
		List<BaseAdapter> adapters = Arrays.asList(new ProvinceAdapter(game, rows), new CityAdapter(game, rows),
				new AreaAdapter(game, rows), new YearAdapter(game, rows), new MonthAdapter(game, rows),
				new DayAdapter(game, rows), new IncomeAdapter(game, rows), new JobAdapter(game, rows),
				new AllSexAdapter(game, rows));
		FrameLayout parent = new FrameLayout(game);
		for (BaseAdapter adapter : adapters) {
			String what = adapter.getClass().getSimpleName();
			// Called by reflection because the list is typed as BaseAdapter; each adapter class
			// must declare a public setTempIndex(int). Index 1 marks the second row as chosen.
			adapter.getClass().getMethod("setTempIndex", int.class).invoke(adapter, 1);
			assertEquals(what, 3, adapter.getCount());
			View recycled = null;
			for (int i = 0; i < 3; i++) {
				// The third row reuses the second row's view, which was selected and pink, so the
				// adapter must reset it to unselected gray and not just fill in the text.
				View row = adapter.getView(i, i == 2 ? recycled : null, parent);
				recycled = row;
				TextView text = row.findViewById(name);
				assertEquals(what, rows.get(i), text.getText().toString());
				assertEquals(what + i, i == 1, text.isSelected());
				assertEquals(what + i, i == 1 ? PINK : GRAY, text.getCurrentTextColor());
			}
		}
		// With a null list, the sex adapter still shows its own rows, position 1 being the second
		// choice.
		TextView sex = new AllSexAdapter(game, null).getView(1, null, parent).findViewById(name);
		assertEquals("女", sex.getText().toString());

		PaymentMethod google = new PaymentMethod();
		google.setIcon("Google Play");
		PaymentMethod card = new PaymentMethod();
		card.setIcon("Card");
		// The payment adapter shows each method's icon string as text; the second row reuses the
		// first row's view and must replace that text.
		PlatcoinAdapter platcoin = new PlatcoinAdapter(game, Arrays.asList(google, card));
		assertEquals(2, platcoin.getCount());
		View first = platcoin.getView(0, null, parent);
		int coin = res.getWidgetViewID("txv_platcoin");
		assertEquals("Google Play", ((TextView) first.findViewById(coin)).getText().toString());
		View reused = platcoin.getView(1, first, parent);
		assertEquals("Card", ((TextView) reused.findViewById(coin)).getText().toString());
	}
}
