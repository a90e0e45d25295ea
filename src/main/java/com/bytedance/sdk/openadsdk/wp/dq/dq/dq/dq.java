/*
 * Adapts an AdInteractionListener to the Bridge interface by turning action codes into listener
 * callbacks. For each handled code the ad arrives as a Bridge inside the ValueSet and is wrapped
 * in a new q_2 before it is passed on. Codes 141101 and 141102 also read a View from slot 0, so
 * their ad Bridge is in slot 1. call always returns null.
 */
package com.bytedance.sdk.openadsdk.wp.dq.dq.dq;

import app.bridge.api.proto.values.shared.BridgeValues;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.f.dq.dq.q_2;

public class dq implements Bridge {
    private final TTNativeAd.AdInteractionListener listener;
    private ValueSet values;

    public dq(TTNativeAd.AdInteractionListener adInteractionListener) {
        this.listener = adInteractionListener;
        this.values = BridgeValues.DEFAULT;
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        q_2 nativeAd;
        if (this.listener == null) {
            return null;
        }
        if (i == 141101) {
            View view = valueSet.objectValue(0, View.class);
            Bridge bridge = valueSet.objectValue(1, Bridge.class);
            nativeAd = new q_2(bridge);
            this.listener.onAdClicked(view, nativeAd);
        } else if (i == 141102) {
            View view = valueSet.objectValue(0, View.class);
            Bridge bridge = valueSet.objectValue(1, Bridge.class);
            nativeAd = new q_2(bridge);
            this.listener.onAdCreativeClick(view, nativeAd);
        } else if (i == 141103) {
            // Code 141103 carries no View, so the ad Bridge sits in slot 0 here.
            Bridge bridge = valueSet.objectValue(0, Bridge.class);
            nativeAd = new q_2(bridge);
            this.listener.onAdShow(nativeAd);
        }
        return null;
    }

    @Override // com.bykv.vk.openvk.api.proto.Bridge
    public ValueSet values() {
        return this.values;
    }
}
