package com.ixrazo.huas.ui.activity;

/**
 * An article from the business tab; its address comes in the extra "newTwo".
 */
public class NewsTwoActivity extends MineUserActivity {

    @Override
    protected String getUrl() {
        // The extra is loaded as a complete address, without encoding.
        return getIntent().getStringExtra("newTwo");
    }
}
