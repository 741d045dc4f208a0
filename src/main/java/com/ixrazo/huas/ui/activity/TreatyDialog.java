/*
 * Builds the agreement dialog. It shows one message in which two ranges of characters are tappable
 * links: one opens MineUserActivity and the other opens MineSecretActivity. It also has two
 * buttons that both just dismiss it. The caller's context is kept so the link handlers can start
 * those screens.
 */
package com.ixrazo.huas.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.ixrazo.huas.R;

import java.util.List;

public class TreatyDialog extends Dialog {

    /**
     * Kept for the span click handlers, which start activities from it; it is whatever the caller
     * passed, for example homeFragment's activity.
     */
    private Context context;

    public TreatyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.layout_dialog_family);

        TextView tv = findViewById(R.id.message);

        //通过SpannableStringBuilder 实现对于一个TextView中不同样式的设置
        SpannableStringBuilder style = new SpannableStringBuilder();
        //设置文字
        style.append("请你务必认真阅读，充分理解‘用户协议’和‘隐私协议’条款，包括但不限于；为了向您提供数据，分析等服务索要获取的权限信息。您可以阅读《用户协议》和《隐私协议》了解详细信息。如您同意请点击‘同意’开始接受我们的服务。");
        //设置部分文字点击事件
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent1 = new Intent(TreatyDialog.this.context,MineUserActivity.class);
                TreatyDialog.this.context.startActivity(intent1);

            }

        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent1 = new Intent(TreatyDialog.this.context,MineSecretActivity.class);
                TreatyDialog.this.context.startActivity(intent1);

            }

        };
        // The offsets are character indexes into the appended text, with the start inclusive and
        // the end exclusive, so rewording the message means recounting both ranges.
        // EXCLUSIVE_EXCLUSIVE stops the span from growing when text is inserted at its edges.
        style.setSpan(clickableSpan1, 65, 71, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(style);

        //设置部分文字点击事件
        style.setSpan(clickableSpan2, 72, 78, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The text is set again after the second span is added, so the shown text carries both
        // links.
        tv.setText(style);
        // Without a link movement method no span sees the tap.
        tv.setMovementMethod(LinkMovementMethod.getInstance());


        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Agreeing also only dismisses the dialog. The flag that keeps it from showing again is
        // written by the caller when it first shows the dialog, not here.
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
