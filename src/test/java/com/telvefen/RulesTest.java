package com.telvefen;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telvefen.bean.LawBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import law1.lawstar.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AppTest {

	/** The codes ResponseHandler posts for one reply of the named call. */
	static List<Message> replies(String method, String... bodies) throws Exception {
		final List<Message> messages = new ArrayList<Message>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				messages.add(Message.obtain(msg));
			}
		};
		for (String body : bodies) {
			new ResponseHandler(handler, method, body);
		}
		waitFor(() -> messages.size() == bodies.length);
		return messages;
	}

	@Test
	public void searchReplyGivesLawsNoMatchOrError() throws Exception {
		List<Message> m = replies("searchClause",
				"{\"result\":true,\"meassage\":[{\"count\":\"11\",\"keyword\":\"a b\",\"list\":[{\"news\":[{\"rid\":\"7\","
						+ "\"rjs0\":\"T\",\"rjs10\":\"D\",\"rjs5\":\"20200102\",\"rjs8\":\"f.htm\",\"rjs11\":\"4x\",\"iscollect\":1},"
						+ "{\"rjs5\":\"2020\"}]}]}]}",
				"{\"result\":true,\"meassage\":[{\"count\":\"0\",\"keyword\":\"a\",\"list\":[{\"news\":[]}]}]}",
				"not json", "{\"meassage\":[]}", "{\"result\":true,\"meassage\":[]}");
		assertEquals(102, m.get(0).what);
		Map<?, ?> result = (Map<?, ?>) m.get(0).obj;
		assertEquals("11", result.get("count"));
		assertEquals("a b", result.get("keyword"));
		LawBean law = (LawBean) ((List<?>) result.get("list")).get(0);
		assertEquals("7|T|发布单位:D|发布时间:2020-01-02|f.htm|4x|1", law.getId() + "|" + law.getTitle() + "|"
				+ law.getReleaseUnit() + "|" + law.getReleaseTime() + "|" + law.getTextPath() + "|"
				+ law.getAbolishState() + "|" + law.getIsCollect());
		assertEquals("发布时间:", ((LawBean) ((List<?>) result.get("list")).get(1)).getReleaseTime());
		assertEquals(103, m.get(1).what);
		assertEquals(1001, m.get(2).what);
		assertEquals(1001, m.get(3).what);
		assertEquals(1001, m.get(4).what);
	}

	@Test
	public void savedLawsReplyGivesTheList() throws Exception {
		List<Message> m = replies("selectCollect", "{\"result\":true,\"meassage\":[{\"count\":\"1\",\"list\":[{\"news\":"
				+ "[{\"cid\":\"9\",\"title\":\"T\",\"pub\":\"P\",\"titleDate\":\"19991231\",\"fileName\":\"f.htm\","
				+ "\"flagfilename\":\"1\"}]}]}]}", "{\"result\":true}");
		LawBean law = (LawBean) ((List<?>) ((Map<?, ?>) m.get(0).obj).get("list")).get(0);
		assertEquals("9|发布单位:P|发布时间:1999-12-31|f.htm|1", law.getId() + "|" + law.getReleaseUnit() + "|"
				+ law.getReleaseTime() + "|" + law.getTextPath() + "|" + law.getAbolishState());
		assertEquals(1001, m.get(1).what);
	}

	@Test
	public void collectReplyCodes() throws Exception {
		List<Message> m = replies("addDeleteCollect", "{\"result\":\"1\"}", "{\"result\":\"2\"}",
				"{\"result\":true}", "{\"result\":false}", "{\"result\":\"0\"}", "{}");
		int[] codes = { 105, 106, 105, 106, 104, 1001 };
		for (int i = 0; i < codes.length; i++) {
			assertEquals(codes[i], m.get(i).what);
		}
	}

	/** Without the service, home still opens without a date, and the update check reports the error. */
	@Test
	public void serviceDownLeavesHomeUsableAndUpdateCheckReportsError() throws Exception {
		service.stop();
		final Main main = launch();
		waitFor(() -> main.findViewById(R.id.progressbar).getVisibility() == android.view.View.GONE);
		assertEquals("最新更新日期：", text(main.getWindow().getDecorView(), R.id.up_time));

		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		setting.findViewById(R.id.relative_update).performClick();
		waitFor(() -> "内部错误，请重试！".equals(prompt()));
	}
}
