/*
 * Gates startup on a stored privacy-consent flag and opens protocol texts on request. check reads
 * the flag from the sp_privacy preferences. When the flag is unset, it asks callPrivacyInfo for
 * the first-page protocol and shows a PrivacyDialog with the result on the UI thread; the dialog
 * or a closed-switch response writes the flag and calls onAgree. showProtocol uses the same
 * request path for a given type and opens ProtocolActivity with the returned title and content.
 * callPrivacyInfo picks which ProtocolRequestCallback method runs, and handleFail can loop back
 * into it through a retry dialog.
 */
package org.cocos2dx.javascript.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Random;

public class Privacy {
    /**
     * PrivacyDialog uses the same preference file and key, writing true when the user taps agree.
     */
    public static final String SP_PRIVACY = "sp_privacy";
    public static final String PRIVACY_AGREE = "privacy_agree";
    private final Activity activity;

    public Privacy(Activity activity) {
        this.activity = activity;
    }

    /**
     * 隐私协议检测
     *
     * @param callback 回调接口
     */
    public void check(PrivacyCallback callback) {
        // An unset key reads as false, so the first launch always goes down the request path.
        SharedPreferences preferences = activity.getSharedPreferences(SP_PRIVACY, Context.MODE_PRIVATE);
        boolean agree = preferences.getBoolean(PRIVACY_AGREE, false);
        if (agree) {
            callback.onAgree();
            return;
        }
        // 需要获取权限的协议, 无法关闭窗口
        callPrivacyInfo(new ProtocolRequestCallback() {
            @Override
            public void onProtocolClose() {
                // A closed protocol switch counts as consent: storing the flag makes later checks
                // skip the request.
                activity.getSharedPreferences(SP_PRIVACY, Context.MODE_PRIVATE)
                        .edit().putBoolean(PRIVACY_AGREE, true).apply();
                callback.onAgree();
            }

            @Override
            public void onCallbackProtocolResult(ProtocolResult result) {
                // check may be called off the UI thread, and the dialog must be created and shown
                // on it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new PrivacyDialog.Builder()
                                .activity(activity)
                                .protocolResult(result)
                                .callback(callback)
                                .build()
                                .show();
                    }
                });
            }

            @Override
            public String getProtocolType() {
                return ProtocolInfo.TYPE_FIRST;
            }

            @Override
            public void onFail(int stateCode, String desc) {
                // do nothing
            }
        }, true);
    }

    /**
     * 展示协议内容
     *
     * @param type 协议类型 {@link ProtocolInfo#TYPE_THIRD}, {@link ProtocolInfo#TYPE_USER}, {@link ProtocolInfo#TYPE_POLICY}
     */
    public void showProtocol(final String type) {
        // 这里默认关闭窗口
        callPrivacyInfo(new ProtocolRequestCallback() {
            @Override
            public void onProtocolClose() {
                Toast.makeText(activity, "未打开协议开关", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCallbackProtocolResult(ProtocolResult result) {
                // A null result and empty content both mean there is no text for this type, which
                // a toast reports with the type name.
                if (result == null || TextUtils.isEmpty(result.getContent())) {
                    Toast.makeText(activity, "无对应类型的协议:" + type, Toast.LENGTH_LONG).show();
                } else {
                    // The literal keys title and content equal ProtocolActivity.EXTRA_TITLE and
                    // EXTRA_CONTENT, which that activity reads back.
                    Intent intent = new Intent(activity, ProtocolActivity.class);
                    intent.putExtra("title", result.getName());
                    intent.putExtra("content", result.getContent());
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onFail(int stateCode, String desc) {
                Toast.makeText(activity, "协议请求失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public String getProtocolType() {
                return type;
            }
        }, false);
    }

    /**
     * 请求协议内容, 返回协议请求结果回调， 该数据可展示给用户，也可将协议请求结果上报服务器
     *
     * @param callback    协议请求结果返回
     * @param needCancels 无法关闭窗口
     */
    private void callPrivacyInfo(ProtocolRequestCallback callback, boolean needCancels) {
        // nextInt(1) draws from the range 0 to 0, so code is 0 and the first case runs. The other
        // cases handle a failed request, a closed switch and an unknown code.
        final int code = new Random().nextInt(1);
        switch (code) {
            case 0:
                // The type comes from the callback itself, so check asks for the first page and
                // showProtocol asks for the caller's type.
                callback.onCallbackProtocolResult(ProtocolResult.obtain(callback.getProtocolType()));
                break;
            case 1:
                //请求错误
                if (needCancels) {
                    handleFail(callback, "协议请求失败", true);
                } else {
                    callback.onFail(code, "协议请求失败");
                }
                break;
            case 2:
                //响应成功，但是服务器关闭协议开关
                callback.onProtocolClose();
                break;
            default:
                callback.onFail(code, "未知错误");
                break;
        }
    }


    /**
     * With retry true, shows a non-cancelable alert on the UI thread whose only button calls
     * callPrivacyInfo again with needCancels true, so each failure prompts again until another
     * case is taken. With retry false it reports state code -1 to onFail.
     */
    private void handleFail(final ProtocolRequestCallback callback, final String msg, boolean retry) {
        if (retry) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    //请求失败提示重试
                    new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                            .setTitle("请重试")
                            .setMessage(msg)
                            .setCancelable(false)
                            .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 重新请求
                                    callPrivacyInfo(callback, true);
                                }
                            }).show();
                }
            });
        } else {
            callback.onFail(-1, msg);
        }
    }


}
