/*
 * Shows a page bundled in the app's assets in a zoomable WebView with JavaScript on, and closes
 * when the back bar is tapped. Links tapped in the page load in the same WebView.
 */
package com.ixrazo.huas.ui.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixrazo.huas.R;
import com.ixrazo.huas.ui.activity.base.BaseActivity;

public class MineSecretActivity extends BaseActivity {


    @BindView(R.id.ll_secret_back)
    LinearLayout secretBack;
    @BindView(R.id.secret_webview)
    WebView secretWebview;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_mine_secret);
    }

    @Override
    protected void initView() {
        // Wires the back bar first; this relies on secretBack already being bound when initView
        // runs.
        back();
        secretWebview.loadUrl("file:///android_asset/user.html");
        //贴合原网页
        secretWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //适应屏幕大小
        secretWebview.getSettings().setLoadWithOverviewMode(true);
        //启用支持缩放功能
        secretWebview.getSettings().setSupportZoom(true);
        //使用宽视口并显示缩放控件
        secretWebview.getSettings().setUseWideViewPort(true);
        secretWebview.getSettings().setBuiltInZoomControls(true);

        //启用js
        WebSettings webSettings = secretWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Loading the URL here and returning true keeps every link inside this WebView instead of
        // passing it to another app.
        secretWebview.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;

            }
        });
    }

    private void back() {
        secretBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // finish() closes only this screen and returns to whatever started it, such as the
                // screen showing the agreement dialog.
                finish();
            }
        });

    }
}
