package com.ixrazo.huas.ui.activity.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Every screen sets its layout in initLayout; the views are bound before initView runs.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it. initView
        // can then use the bound fields.
        initLayout();
        ButterKnife.bind(this);
        initView();
    }

    protected abstract void initLayout();

    protected abstract void initView();
}
