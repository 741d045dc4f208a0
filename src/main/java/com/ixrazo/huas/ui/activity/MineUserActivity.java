package com.ixrazo.huas.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixrazo.huas.R;
import com.ixrazo.huas.ui.activity.base.BaseActivity;

/**
 * The user agreement, a bundled page in a WebView with a back row that closes the screen. The
 * web pages that the tabs open use the same screen with their own address, given by getUrl.
 */
public class MineUserActivity extends BaseActivity {

    @BindView(R.id.ll_user_back)
    LinearLayout userBack;
    @BindView(R.id.user_webview)
    WebView userWebview;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_mine_user);
    }

    @Override
    protected void initView() {
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The address may be a remote page from a subclass, not only the bundled agreement.
        userWebview.getSettings().setJavaScriptEnabled(true);
        // Links stay inside this WebView instead of going to an external browser.
        userWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // This runs after the views are bound, since BaseActivity binds before initView.
        userWebview.loadUrl(getUrl());
    }

    /**
     * Subclasses override this to change the address. It is read once during initView, so any
     * extras must be on the intent that starts the screen.
     */
    protected String getUrl() {
        return "file:///android_asset/agreement.html";
    }
}
