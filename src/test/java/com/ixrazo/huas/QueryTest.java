/*
 * Drives both search forms from end to end. Typing enables the button, and a click stores the text
 * in a SharedPreferences history, starts the search page with the text as an extra, then clears
 * the field. The history grid lists the text once, and tapping it refills the field. The started
 * page must load the expected address. A separate test checks that the first article row on each
 * tab opens its own WebView page.
 */
package com.ixrazo.huas;

import static com.ixrazo.huas.AppStartTest.idle;
import static com.ixrazo.huas.AppStartTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import com.ixrazo.huas.ui.activity.CompanyQueryActivity;
import com.ixrazo.huas.ui.activity.MainActivity;
import com.ixrazo.huas.ui.activity.NewsActivity;
import com.ixrazo.huas.ui.activity.NewsTwoActivity;
import com.ixrazo.huas.ui.activity.TradeMarkActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QueryTest {

    @Test
    public void trademarkQuery() {
        // The trademark form is on the tab shown at launch, so no tab click is needed. Its history
        // uses the prefs file "HistoryDataList" with the count key "HistoryNums".
        query(launch(), R.id.et_query, R.id.btn_query, R.id.gv_home_history, TradeMarkActivity.class,
                "bankName", "HistoryDataList", "HistoryNums",
                "https://www.tianyancha.com/search/t401?key=%E5%8D%8E%E4%B8%BA%20%26%201");
    }

    @Test
    public void businessQuery() {
        MainActivity activity = launch();
        activity.findViewById(R.id.tab_check).performClick();
        idle();
        // The business form exists only once checkFragment has been swapped in, so the click and
        // the idle above must come first.
        query(activity, R.id.et_cb_query, R.id.btn_cb_query, R.id.gv_cb_history, CompanyQueryActivity.class,
                "keyWord", "HistoryCheckDataList", "HistoryCheckNums",
                "https://www.tianyancha.com/search?key=%E5%8D%8E%E4%B8%BA%20%26%201");
    }

    private void query(MainActivity activity, int field, int button, int grid, Class<? extends Activity> page,
                       String extra, String prefs, String nums, String url) {
        EditText et = activity.findViewById(field);
        // The button starts disabled while the field is empty.
        assertFalse(activity.findViewById(button).isEnabled());
        // The same text is submitted twice. After the first pass the stored count is 1 and item_0
        // holds the text; the grid count of 1 checked further down shows that the repeat adds no
        // second entry.
        for (int i = 0; i < 2; i++) {
            et.setText("华为 & 1");
            assertTrue(activity.findViewById(button).isEnabled());
            activity.findViewById(button).performClick();
            idle();
            if (i == 0) {
                SharedPreferences stored = activity.getSharedPreferences(prefs, 0);
                // SharedPreferences mode 0 is the private mode.
                assertEquals(1, stored.getInt(nums, 0));
                assertEquals("华为 & 1", stored.getString("item_0", null));
            }
        }
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        assertEquals("华为 & 1", intent.getStringExtra(extra));
        // After a submission the field is empty and the button is disabled again.
        assertEquals("", et.getText().toString());
        assertFalse(activity.findViewById(button).isEnabled());

        GridView history = activity.findViewById(grid);
        assertEquals(1, history.getAdapter().getCount());
        // Each adapter item is a map, and the text is held under the key "history".
        assertEquals("华为 & 1", ((Map<?, ?>) history.getAdapter().getItem(0)).get("history"));
        // Clicking position 0 with a null view copies that history entry back into the field.
        history.performItemClick(null, 0, 0);
        assertEquals("华为 & 1", et.getText().toString());

        // Builds the page from the captured intent so that its getUrl reads the same extra. The
        // expected address holds the input percent-encoded by Uri.encode, so the space and the
        // ampersand can't split the query string.
        assertLoads(Robolectric.buildActivity(page, intent).setup().get(), url);
    }

    @Test
    public void articleRowsOpenTheirPages() {
        MainActivity activity = launch();
        // home_bt1 is on the trademark tab, which is shown at launch; its page takes its address
        // from the extra "new".
        activity.findViewById(R.id.home_bt1).performClick();
        Intent news = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        assertLoads(Robolectric.buildActivity(NewsActivity.class, news).setup().get(),
                "https://baike.sogou.com/m/v496635.htm");

        activity.findViewById(R.id.tab_check).performClick();
        idle();
        // check_bt1 can be clicked only after the business tab has been swapped in; its page reads
        // the extra "newTwo".
        activity.findViewById(R.id.check_bt1).performClick();
        Intent newsTwo = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsTwoActivity.class.getName(), newsTwo.getComponent().getClassName());
        assertLoads(Robolectric.buildActivity(NewsTwoActivity.class, newsTwo).setup().get(),
                "http://www.gdcenn.cn/a/202102/498011.html");
    }

    private void assertLoads(Activity page, String url) {
        // The shadow WebView records the last address passed to loadUrl without fetching it.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.user_webview)).getLastLoadedUrl());
    }
}
