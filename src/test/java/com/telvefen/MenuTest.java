/*
 * Drives the options menu of a result list through its three items: saved laws, about, and exit
 * with confirmation.
 */
package com.telvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Menu;

import law1.lawstar.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends AppTest {

	/** The options menu of a result list opens the saved laws, shows about, and exits after asking. */
	@Test
	public void menuOpensSavedLawsShowsAboutAndExits() throws Exception {
		login();
		save("chl1013.htm");
		SearchTest.search("宪法");
		ResultList1Activity list = ResultList1Activity.self;
		// A RoboMenu lets the test build and select items without a real menu bar.
		Menu menu = new RoboMenu(list);
		list.onCreateOptionsMenu(menu);
		assertEquals("我的常用法规", menu.findItem(2).getTitle());

		list.onOptionsItemSelected(menu.findItem(2));
		final MyCollectionListActivity saved = next(list, MyCollectionListActivity.class);
		waitFor(() -> text(saved.getWindow().getDecorView(), R.id.laws_count).equals("共1件"));

		// Item 4 shows the app name and version joined by a newline, read back through prompt().
		list.onOptionsItemSelected(menu.findItem(4));
		assertEquals("法律法规检索\n版本：1.0", prompt());

		// Item 3 asks first; nothing closes until the positive button is pressed.
		list.onOptionsItemSelected(menu.findItem(3));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定退出吗？", ((ShadowAlertDialog) org.robolectric.shadow.api.Shadow.extract(ask)).getMessage());
		// Confirming finishes every registered screen, so Main, the saved list and the result list
		// all end up finishing.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> Main.self.isFinishing());
		assertTrue(saved.isFinishing() && list.isFinishing());
	}
}
