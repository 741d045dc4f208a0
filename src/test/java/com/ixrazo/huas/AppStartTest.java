/*
 * Checks that the app opens at MainActivity through its real launch intent, with the trademark
 * fragment shown first, and that clicking the business tab swaps in checkFragment. The launch and
 * idle helpers are shared by QueryTest and TreatyDialogTest, which need the same start and the
 * same wait for posted fragment changes.
 */
package com.ixrazo.huas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.ixrazo.huas.ui.activity.MainActivity;
import com.ixrazo.huas.ui.fragment.checkFragment;
import com.ixrazo.huas.ui.fragment.homeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Starts the app as the launcher does. */
    static MainActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ixrazo.huas");
        // Fails early if the package's launcher entry resolves to any class other than
        // MainActivity.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through creation, start and resume, so BaseActivity has set
        // the layout, bound the views and run initView before anything is looked up.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static void idle() {
        // Runs the tasks posted to the main looper, such as the fragment transaction that showTab
        // commits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherOpensTrademarkTabThenBusinessTab() {
        MainActivity activity = launch();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fl_main);
        assertTrue(shown instanceof homeFragment);
        // The query field being shown proves the fragment's view is attached, not just that the
        // fragment is registered.
        assertTrue(activity.findViewById(R.id.et_query).isShown());

        activity.findViewById(R.id.tab_check).performClick();
        // Without this idle, fl_main would still hold homeFragment when it is looked up.
        idle();
        shown = activity.getSupportFragmentManager().findFragmentById(R.id.fl_main);
        assertTrue(shown instanceof checkFragment);
        assertTrue(activity.findViewById(R.id.et_cb_query).isShown());
    }
}
