/*
 * Tests the agreement dialog that MainActivity shows at start. It appears on the first launch
 * only, phrases in its message open the agreement and privacy pages, both buttons dismiss it, and
 * each page loads its bundled asset and closes from its back row.
 */
package com.ixrazo.huas;

import static com.ixrazo.huas.AppStartTest.idle;
import static com.ixrazo.huas.AppStartTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixrazo.huas.ui.activity.MainActivity;
import com.ixrazo.huas.ui.activity.MineSecretActivity;
import com.ixrazo.huas.ui.activity.MineUserActivity;
import com.ixrazo.huas.ui.activity.TreatyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TreatyDialogTest {

    @Test
    public void showsOnFirstStartOnly() {
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The second launch in the same test adds no shown dialog. Robolectric resets app state
        // between tests, so each test's first launch still shows the dialog.
        launch();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void eachPhraseOpensItsPage() {
        MainActivity activity = launch();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        // ClickableSpan receives touches only when the TextView uses LinkMovementMethod.
        assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
        Spanned text = (Spanned) message.getText();

        // 66 and 73 are character positions inside the two linked phrases, so any change to the
        // message text moves them. The spans are called directly instead of simulating a touch.
        text.getSpans(66, 67, ClickableSpan.class)[0].onClick(message);
        assertEquals(MineUserActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Each onClick must start exactly one activity, since getNextStartedActivity consumes the
        // intent it returns.
        text.getSpans(73, 74, ClickableSpan.class)[0].onClick(message);
        assertEquals(MineSecretActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreeAndDeclineDismiss() {
        MainActivity activity = launch();
        for (int button : new int[]{R.id.yes, R.id.no}) {
            // Each button gets its own new dialog, so the "no" button is tested on a dialog that
            // is still showing.
            Dialog dialog = new TreatyDialog(activity, R.style.CustomDialog);
            dialog.show();
            dialog.findViewById(button).performClick();
            // Runs any posted work so that a dismissal made through the looper has taken effect
            // before the check.
            idle();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void pagesLoadTheirFilesAndBackRowsFinish() {
        assertPage(MineSecretActivity.class, R.id.secret_webview, R.id.ll_secret_back, "user.html");
        assertPage(MineUserActivity.class, R.id.user_webview, R.id.ll_user_back, "agreement.html");
    }

    private void assertPage(Class<? extends Activity> type, int webview, int back, String file) {
        // Built without extras, because both pages load fixed asset files.
        Activity page = Robolectric.buildActivity(type).setup().get();
        assertEquals("file:///android_asset/" + file,
                shadowOf((WebView) page.findViewById(webview)).getLastLoadedUrl());
        page.findViewById(back).performClick();
        // The back row calls finish(), which sets isFinishing.
        assertTrue(page.isFinishing());
    }
}
