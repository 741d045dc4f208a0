package com.ixrazo.huas.ui.activity;

import android.net.Uri;

/**
 * The company search page for the keyword in the extra "keyWord".
 */
public class CompanyQueryActivity extends MineUserActivity {

    @Override
    protected String getUrl() {
        // Uri.encode turns a space into %20 and & into %26, so the keyword stays one query value.
        return "https://www.tianyancha.com/search?key=" + Uri.encode(getIntent().getStringExtra("keyWord"));
    }
}
