/*
 * Full-screen page that shows one protocol's title and HTML content, received as intent extras
 * from Privacy.showProtocol and from PrivacyDialog's links. initWindow runs before setContentView
 * so content can draw under a transparent status bar, and it hides the action bar.
 */
package org.cocos2dx.javascript.privacy;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.cocos2dx.android.R;

public class ProtocolActivity extends Activity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_agreement);
        TextView title = findViewById(R.id.title);
        TextView content = findViewById(R.id.content);
        // Missing extras or empty strings leave the layout's own text in place.
        String titleStr = null;
        String contentStr = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            titleStr = bundle.getString(EXTRA_TITLE);
            contentStr = bundle.getString(EXTRA_CONTENT);
        }
        if (!TextUtils.isEmpty(titleStr)) {
            title.setText(titleStr);
        }
        if (!TextUtils.isEmpty(contentStr)) {
            content.setText(Html.fromHtml(contentStr));
        }
    }

    private void initWindow(){
        Window window = getWindow();
        View decorView = window.getDecorView();
        //This makes the status bar overlay the activity
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        if(getActionBar() != null){
            getActionBar().hide();
        }
    }

}
