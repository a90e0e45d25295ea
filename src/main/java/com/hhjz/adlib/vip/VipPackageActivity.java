/*
 * Builds the page in code and starts two independent TrackManager requests at once. The marquee
 * lines fill one text view, and each membership on sale becomes a buy button. A tap sends a
 * BuyRequestBean made from that membership and payType(), which subclasses override to choose how
 * it is paid. The answer's payStatus picks the message, and AdSdk.loadConfig runs afterwards
 * whether or not the order was paid.
 */
package com.hhjz.adlib.vip;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calsalix.lib_trackz.bean.BulletBean;
import com.calsalix.lib_trackz.bean.BuyRequestBean;
import com.calsalix.lib_trackz.bean.BuyResultBean;
import com.calsalix.lib_trackz.bean.MemberBean;

import java.util.List;

import HfS3h7lZ2IE5klPxKPAk.zhfDBw4PEMI15rJdGeZA.v7sLctyR3OWlglz6g4rO.HeTxPWQtp5HCRC16vKM7.ResultCallback;
import app.core.callback.AdSdk;
import app.vip.launcher.VipLauncher;
import sdk.lib.trackz.TrackManager;

/**
 * The membership page: the memberships on sale, the marquee of recent buyers, and a purchase of
 * one, which is a member only once the payment is confirmed.
 */
public class VipPackageActivity extends AppCompatActivity {
    protected LinearLayout members;
    protected TextView bullets;
    protected TextView status;

    /** How this page's purchases are paid. */
    protected int payType() {
        return VipLauncher.VipPackage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 96, 48, 48);
        TextView title = new TextView(this);
        title.setText(getIntent().getBooleanExtra("isGuide", false) ? "开通会员，解锁全部功能" : "会员中心");
        title.setTextSize(20);
        bullets = new TextView(this);
        members = new LinearLayout(this);
        members.setOrientation(LinearLayout.VERTICAL);
        status = new TextView(this);
        root.addView(title);
        root.addView(bullets);
        root.addView(members);
        root.addView(status);
        setContentView(root);
        TrackManager.getInstance().getBulletScreens(new ResultCallback<List<BulletBean>>() {
            @Override
            public void onSuccess(List<BulletBean> list) {
                // Joins the lines with newlines, and trim then drops the trailing one. For
                // example, "a" and "b" give "a\nb"; an empty list leaves the text empty.
                StringBuilder text = new StringBuilder();
                for (BulletBean bullet : list) {
                    text.append(bullet.content).append('\n');
                }
                bullets.setText(text.toString().trim());
            }

            // A failed marquee load leaves the text view empty and shows nothing.
            @Override
            public void onError(String message) {
            }
        });
        TrackManager.getInstance().getMemberList(new ResultCallback<List<MemberBean>>() {
            @Override
            public void onSuccess(List<MemberBean> list) {
                // Buttons are added in the list's order. An empty list adds none and leaves the
                // status line blank.
                for (MemberBean member : list) {
                    Button buy = new Button(VipPackageActivity.this);
                    buy.setText(member.memberName + "  ¥" + member.todayPrice);
                    // Each button's lambda captures its own member, so a tap buys the membership
                    // shown on that button.
                    buy.setOnClickListener(v -> buy(member));
                    members.addView(buy);
                }
            }

            @Override
            public void onError(String message) {
                status.setText(message);
            }
        });
    }

    private void buy(MemberBean member) {
        TrackManager.getInstance().buy(new BuyRequestBean(member, payType()), new ResultCallback<BuyResultBean>() {
            @Override
            public void onSuccess(BuyResultBean order) {
                // Only payStatus 1 counts as success. Any other value means the order came back
                // but the membership was not opened.
                status.setText(order.payStatus == 1 ? "开通成功" : "支付未完成，会员未开通");
                // The ad configuration is reloaded after every answered order, paid or not; a
                // failed request skips it.
                AdSdk.loadConfig(VipPackageActivity.this, null);
            }

            @Override
            public void onError(String message) {
                status.setText(message);
            }
        });
    }
}
