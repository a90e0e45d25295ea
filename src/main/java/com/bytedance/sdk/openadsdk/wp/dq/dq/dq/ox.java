/*
 * Adapts an ExpressRenderListener to the Bridge interface. Only action code 142101 is handled: it
 * passes the rendered View from slot 0, two floats from slots 1 and 2 and a boolean from slot 3 to
 * onRenderSuccess. Every call returns null.
 */
package com.bytedance.sdk.openadsdk.wp.dq.dq.dq;

import app.bridge.api.proto.values.shared.BridgeValues;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;

public class ox implements Bridge {
    private final TTNativeAd.ExpressRenderListener listener;
    private ValueSet values;

    public ox(TTNativeAd.ExpressRenderListener expressRenderListener) {
        this.listener = expressRenderListener;
        this.values = BridgeValues.DEFAULT;
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        // With a null listener, every code does nothing.
        if (this.listener == null) {
            return null;
        }
        if (i == 142101) {
            this.listener.onRenderSuccess(valueSet.objectValue(0, View.class), valueSet.floatValue(1), valueSet.floatValue(2), valueSet.booleanValue(3));
            return null;
        }
        return null;
    }

    @Override // com.bykv.vk.openvk.api.proto.Bridge
    public ValueSet values() {
        return this.values;
    }
}
