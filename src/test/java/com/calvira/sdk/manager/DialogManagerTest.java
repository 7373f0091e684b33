/*
 * Checks that a request control given a tip text shows a LoadingDialog while it runs and hides it
 * once the request ends. The request can end by answering, failing for lack of network, or being
 * cancelled. Each callback appends to answers, so the list shows which outcomes reached the
 * caller. The requests run against the game started by ScreensTest.startGame.
 */
package com.calvira.sdk.manager;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.calvira.sdk.activity.ScreensTest;
import com.calvira.sdk.constant.XJContants;
import com.calvira.sdk.dialog.LoadingDialog;
import com.calvira.sdk.http.data.base.BaseRequest;
import com.calvira.sdk.http.data.control.ActNumControl;
import com.calvira.sdk.http.data.control.ConfigControl;
import com.calvira.sdk.http.data.request.ActNumRequest;
import com.calvira.sdk.resource.ReflectResource;
import com.cylatra.hdqb.TDMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

	@Test
	public void aRequestWithATipShowsTheLoadingDialogUntilItsAnswer() {
		TDMainActivity game = ScreensTest.startGame();
		List<String> answers = new ArrayList<>();
		BaseRequest request = new BaseRequest();
		request.setPid(XJContants.PID);
		request.setIntroduction(XJContants.INTRODUCTION);
		// The third argument is the tip text, shown in the dialog's loading_tv_hint view.
		ConfigControl config = new ConfigControl(game, request, "Loading settings", (code, data) -> answers.add(code));

		config.onPost();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof LoadingDialog);
		assertTrue(loading.isShowing());
		TextView hint = loading.findViewById(ReflectResource.getInstance(game).getWidgetViewID("loading_tv_hint"));
		assertEquals("Loading settings", hint.getText().toString());
		assertEquals(List.of(), answers);
		// The answer arrives only when the main looper runs. Until then the dialog stays up and
		// answers stays empty.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("100"), answers);
		assertFalse(loading.isShowing());

		// without a network the answer is a failure, and it closes the dialog too
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		config.onPost();
		Dialog again = ShadowDialog.getLatestDialog();
		assertTrue(again.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(again.isShowing());
		assertEquals(List.of("100"), answers);

		// a request cancelled before its answer closes its dialog too
		config.onPost();
		Dialog cancelled = ShadowDialog.getLatestDialog();
		// Cancelled before the looper runs, the request closes its dialog and adds no answer.
		config.cancelTask();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(cancelled.isShowing());
		assertEquals(List.of("100"), answers);

		// the activation request hands its failure on
		new ActNumControl(game, new ActNumRequest(), "", (code, data) -> answers.add(code + " " + data)).onPost();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("100", "202 您的网络未连接，请先连接网络"), answers);
	}
}
