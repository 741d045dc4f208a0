package com.ixrazo.huas.ui.activity;

import android.net.Uri;

/**
 * The trademark search page for the name in the extra "bankName".
 */
public class TradeMarkActivity extends MineUserActivity {

    @Override
    protected String getUrl() {
        // This uses the same encoding as the company search: a space becomes %20 and & becomes
        // %26.
        return "https://www.tianyancha.com/search/t401?key=" + Uri.encode(getIntent().getStringExtra("bankName"));
    }
}
