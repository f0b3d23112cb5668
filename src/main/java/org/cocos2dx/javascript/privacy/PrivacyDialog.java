/*
 * Shows the consent dialog built from a ProtocolResult, rendering its HTML content and turning
 * each 《name》 mention of a listed protocol into a link that opens that protocol's text in
 * ProtocolActivity. The dialog cannot be cancelled. Refusing finishes the host activity; agreeing
 * writes the same preference flag Privacy.check reads and then calls the PrivacyCallback. Builder
 * collects the activity, result and callback, and show resizes the window to a share of the screen
 * after the base show.
 */
package org.cocos2dx.javascript.privacy;

import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import org.cocos2dx.android.R;

import java.util.List;

public class PrivacyDialog extends AlertDialog {

    private final Activity activity;
    private final ProtocolResult protocolResult;
    private final PrivacyCallback callback;

    private PrivacyDialog(final Builder builder) {
        super(builder.activity);
        this.activity = builder.activity;
        this.protocolResult = builder.result;
        this.callback = builder.callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        // Back presses and outside taps are ignored, so only the two buttons close the dialog.
        setCancelable(false);
        // Removes the window's default background, leaving only what dialog_privacy draws.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final Button refuse = findViewById(R.id.refuse);
        final Button agree = findViewById(R.id.agree);
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Refusing finishes the host activity as well as the dialog.
                activity.finish();
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The flag is stored before the callback, so a later check finds it set and skips
                // the dialog.
                activity.getSharedPreferences(Privacy.SP_PRIVACY, Context.MODE_PRIVATE)
                        .edit().putBoolean(Privacy.PRIVACY_AGREE, true).apply();
                // Builder may leave the callback unset, hence the null check.
                if (callback != null) {
                    callback.onAgree();
                }
            }
        });
        initContentTv();
    }

    /**
     * protocolResult must be non-null here, because its content and protocol list are read
     * directly.
     */
    private void initContentTv() {
        TextView contentView = findViewById(R.id.content);
        Spanned spanned = Html.fromHtml(protocolResult.getContent());
        contentView.setText(spanned);
        //注册点击事件
        SpannableString spannableString = new SpannableString(spanned);
        // Each listed protocol's name is searched for in the plain text, and a name that does not
        // occur adds no span.
        List<ProtocolInfo> list = protocolResult.getProtocolList();
        for (final ProtocolInfo protocolInfo : list) {
            setClickableSpan(spannableString, protocolInfo);
        }
        // LinkMovementMethod makes the ClickableSpans respond to taps, and the transparent
        // highlight hides the pressed-selection color.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setHighlightColor(Color.TRANSPARENT);
        // Replaces the earlier text with the copy that carries the spans.
        contentView.setText(spannableString);
    }

    /**
     * Marks every occurrence of the name in 《》 brackets as clickable. For the name 用户协议 the search
     * string is 《用户协议》, six characters long. A match at index 10 gets a span from 10 to 16, and
     * the next search starts at 16, so spans never overlap.
     */
    private void setClickableSpan(SpannableString spannableString, final ProtocolInfo protocolInfo) {
        String temp = "《" + protocolInfo.getName() + "》";
        String text = spannableString.toString();
        int index = text.indexOf(temp);
        while (index >= 0) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The tapped protocol's own type is requested again here, rather than reusing
                    // the dialog's result.
                    ProtocolResult result = ProtocolResult.obtain(protocolInfo.getType());
                    Intent intent = new Intent(activity, ProtocolActivity.class);
                    intent.putExtra(ProtocolActivity.EXTRA_CONTENT, result.getContent());
                    intent.putExtra(ProtocolActivity.EXTRA_TITLE, result.getName());
                    activity.startActivity(intent);
                }
            }, index, index + temp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            index = text.indexOf(temp, index + temp.length());
        }
    }

    @Override
    public void show() {
        // Attributes are changed after super.show so they apply to the window it has created.
        super.show();
        Window window = getWindow();
        Display d = activity.getWindowManager().getDefaultDisplay();
        int width; // 宽度
        int height; // 高度
        Configuration cfg = activity.getResources().getConfiguration(); // 获取设置的配置信息
        WindowManager.LayoutParams attributes = window.getAttributes();
        //获取系统参数
        if (cfg.orientation == ORIENTATION_PORTRAIT) {
            // Portrait on a 1080 by 1920 display gives a window 864 wide and 1152 high.
            width = (int) (d.getWidth() * 0.8); //取屏幕的 80% 的宽
            height = (int) (d.getHeight() * 0.6); //取屏幕的 60% 的高
        } else {
            // Landscape takes both sizes from the screen height: on a 1080-pixel-high display the
            // window is 864 wide and 972 high.
            width = (int) (d.getHeight() * 0.8); //取屏幕高度的 80%
            height = (int) (d.getHeight() * 0.9); //取屏幕高度的 90%
        }
        attributes.width = width;
        attributes.height = height;
        window.setAttributes(attributes);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window interact with the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    /**
     * build copies the fields into the dialog unchecked. The result must be set for onCreate to
     * render content, but the callback may stay null.
     */
    public static final class Builder {
        private Activity activity;
        private PrivacyCallback callback;
        private ProtocolResult result;

        public Builder activity(final Activity val) {
            activity = val;
            return this;
        }

        public Builder callback(final PrivacyCallback val) {
            callback = val;
            return this;
        }

        public Builder protocolResult(final ProtocolResult val) {
            result = val;
            return this;
        }

        public PrivacyDialog build() {
            return new PrivacyDialog(this);
        }
    }

}
