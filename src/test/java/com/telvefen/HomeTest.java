/*
 * Checks the home screen a logged-in user with six saved laws sees after the version check, then
 * saves a screenshot.
 */
package com.telvefen;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

import java.io.FileOutputStream;

import law1.lawstar.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes Canvas drawing produce real pixels, so the saved PNG shows the
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest extends AppTest {

	/** The README's run: the home screen after the version check, drawn to target/home.png. */
	@Test
	public void homeShowsUpdateDateAndFirstFiveSavedLaws() throws Exception {
		login();
		save("chl1001.htm", "chl1002.htm", "chl1003.htm", "lar2001.htm", "jit3001.htm", "nbk4001.htm");
		final Main main = launch();
		// Waits for both replies, the update date and the saved list's adapter, since they arrive
		// in either order.
		waitFor(() -> text(main.getWindow().getDecorView(), R.id.up_time).endsWith("2026-12-01")
				&& main.findViewById(R.id.my_collection_list) instanceof android.widget.ListView
				&& ((android.widget.ListView) main.findViewById(R.id.my_collection_list)).getAdapter() != null);
		assertEquals("最新更新日期：2026-12-01", text(main.getWindow().getDecorView(), R.id.up_time));
		assertEquals("1.中华人民共和国民法典", text(row(main, R.id.my_collection_list, 0), R.id.law_title_s));
		assertEquals("5.最高人民法院关于审理买卖合同纠纷案件适用法律问题的解释",
				text(row(main, R.id.my_collection_list, 4), R.id.law_title_s));
		// Six laws were saved but only five numbered rows show; position 5 yields a view whose
		// class is exactly LinearLayout.
		assertEquals(LinearLayout.class, row(main, R.id.my_collection_list, 5).getClass());

		View screen = main.getWindow().getDecorView();
		// The decor view must already be laid out with a non-zero size, or createBitmap throws.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
