/*
 * Builds a plain form in code: a title, a phone field, a button that asks the tracking server to
 * text a code, a code field and a login button. Both sending and submitting pass the raw field
 * text to TrackManager, and any message the server answers is shown as a toast. On a successful
 * submit, the activity returns RESULT_OK with the user id TrackManager then holds, and closes.
 */
package com.hhjz.adlib.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import HfS3h7lZ2IE5klPxKPAk.zhfDBw4PEMI15rJdGeZA.v7sLctyR3OWlglz6g4rO.HeTxPWQtp5HCRC16vKM7.ResultCallback;
import app.util.ToastHelper;
import sdk.lib.trackz.TrackManager;

/**
 * Signs in with a phone number and the code sent to it by SMS; the result carries the user's id
 * back as "userUuid".
 */
public class LoginVerifyCodeActivity extends AppCompatActivity {
    private EditText phone;
    private EditText code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 96, 48, 48);
        TextView title = new TextView(this);
        // The "haveAccount" extra changes only the title, between binding a phone number and phone
        // login; the rest of the flow is the same.
        title.setText(getIntent().getBooleanExtra("haveAccount", false) ? "绑定手机号" : "手机号登录");
        title.setTextSize(20);
        phone = new EditText(this);
        phone.setHint("手机号");
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        Button send = new Button(this);
        send.setText("获取验证码");
        send.setOnClickListener(v -> sendCode());
        code = new EditText(this);
        code.setHint("验证码");
        code.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button login = new Button(this);
        login.setText("登录");
        login.setOnClickListener(v -> submit());
        root.addView(title);
        root.addView(phone);
        root.addView(send);
        root.addView(code);
        root.addView(login);
        setContentView(root);
    }

    /**
     * Sends whatever is typed, empty text included, with no local check. The server's message is
     * toasted the same way whether the send succeeded or failed.
     */
    private void sendCode() {
        TrackManager.getInstance().getVerificationCode(phone.getText().toString(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String message) {
                ToastHelper.show(message);
            }

            @Override
            public void onError(String message) {
                ToastHelper.show(message);
            }
        });
    }

    private void submit() {
        TrackManager.getInstance().submitVerificationCode(phone.getText().toString(), code.getText().toString(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // The id is read from TrackManager at this point because the success callback
                // carries no value. The caller reads it from the "userUuid" extra.
                setResult(RESULT_OK, new Intent().putExtra("userUuid", TrackManager.getInstance().getUserUuid()));
                finish();
            }

            @Override
            public void onError(String message) {
                ToastHelper.show(message);
            }
        });
    }
}
