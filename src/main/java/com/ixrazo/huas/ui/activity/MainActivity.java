/*
 * Hosts the two tab fragments in the container fl_main and keeps the tab label colours in step
 * with the fragment being shown. initView opens the trademark fragment, and each tab click swaps
 * in a new fragment through showTab.
 */
package com.ixrazo.huas.ui.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrazo.huas.R;
import com.ixrazo.huas.ui.activity.base.BaseActivity;
import com.ixrazo.huas.ui.fragment.checkFragment;
import com.ixrazo.huas.ui.fragment.homeFragment;

/**
 * The start screen: two tabs, the trademark query (shown first) and the business query.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.tab_home)
    TextView tabHome;
    @BindView(R.id.tab_check)
    TextView tabCheck;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initView() {
        showTab(new homeFragment(), tabHome);
    }

    @OnClick({R.id.tab_home, R.id.tab_check})
    public void onViewClicked(View view) {
        // Only the two tab ids are wired to this handler, so any id other than tab_home means the
        // business tab.
        if (view.getId() == R.id.tab_home) {
            showTab(new homeFragment(), tabHome);
        } else {
            showTab(new checkFragment(), tabCheck);
        }
    }

    private void showTab(Fragment fragment, TextView tab) {
        // Each click passes a new instance, so tapping the tab already shown rebuilds it. The
        // commit is posted rather than applied at once, which is why the tests idle the main
        // looper after a click.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, fragment).commit();
        // The tab passed in is compared by reference, so exactly one label gets tab_selected and
        // the other gets tab_normal.
        tabHome.setTextColor(getResources().getColor(tab == tabHome ? R.color.tab_selected : R.color.tab_normal));
        tabCheck.setTextColor(getResources().getColor(tab == tabCheck ? R.color.tab_selected : R.color.tab_normal));
    }
}
