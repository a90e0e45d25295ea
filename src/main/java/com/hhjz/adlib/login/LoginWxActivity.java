/*
 * A button sends a WeChat authorization request, and this activity handles WeChat's answer in
 * onResp. A successful answer's auth code goes to TrackManager.loginByWx, and the user id it
 * returns comes back as RESULT_OK with the "userUuid" extra before the activity closes. A failure
 * in either step is toasted and leaves the page open.
 */
package com.hhjz.adlib.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calsalix.lib_trackz.bean.WxLoginBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import HfS3h7lZ2IE5klPxKPAk.zhfDBw4PEMI15rJdGeZA.v7sLctyR3OWlglz6g4rO.HeTxPWQtp5HCRC16vKM7.ResultCallback;
import app.util.ToastHelper;
import sdk.lib.trackz.TrackManager;
import standin.WeChatApp;

/**
 * Signs in with WeChat: WeChat's auth code goes to the tracking server, which answers the user's
 * id; the result carries it back as "userUuid".
 */
public class LoginWxActivity extends AppCompatActivity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 96, 48, 48);
        TextView title = new TextView(this);
        // The "haveAccount" extra changes only the title, between binding a WeChat account and
        // WeChat login; the button and flow are the same.
        title.setText(getIntent().getBooleanExtra("haveAccount", false) ? "绑定微信账号" : "微信登录");
        title.setTextSize(20);
        Button login = new Button(this);
        login.setText("微信授权登录");
        login.setOnClickListener(v -> authorize());
        root.addView(title);
        root.addView(login);
        setContentView(root);
    }

    private void authorize() {
        SendAuth.Req request = new SendAuth.Req();
        request.scope = "snsapi_userinfo";
        request.state = getPackageName();
        // WeChat would take the request and answer through onResp.
        WeChatApp.send(request, this);
    }

    /**
     * Requests that WeChat sends to this app are ignored; only answers to the login request are
     * handled.
     */
    @Override
    public void onReq(BaseReq request) {
    }

    @Override
    public void onResp(BaseResp response) {
        // An answer that is not an auth response, or that carries any error code such as a cancel
        // or a denial, gets the same failure toast and nothing else.
        if (!(response instanceof SendAuth.Resp) || response.errCode != BaseResp.ErrCode.ERR_OK) {
            ToastHelper.show("微信授权失败");
            return;
        }
        // Only WeChat's auth code is passed on; the tracking server turns it into the user's id,
        // which arrives in WxLoginBean.
        TrackManager.getInstance().loginByWx(((SendAuth.Resp) response).code, new ResultCallback<WxLoginBean>() {
            @Override
            public void onSuccess(WxLoginBean user) {
                setResult(RESULT_OK, new Intent().putExtra("userUuid", user.userUuid));
                finish();
            }

            @Override
            public void onError(String message) {
                ToastHelper.show(message);
            }
        });
    }
}
