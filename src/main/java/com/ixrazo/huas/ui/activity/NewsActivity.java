package com.ixrazo.huas.ui.activity;

/**
 * An article from the trademark tab; its address comes in the extra "new".
 */
public class NewsActivity extends MineUserActivity {

    @Override
    protected String getUrl() {
        // The extra is loaded as a complete address, without encoding.
        return getIntent().getStringExtra("new");
    }
}
