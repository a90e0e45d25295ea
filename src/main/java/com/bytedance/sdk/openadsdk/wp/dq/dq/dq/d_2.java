/*
 * Adapts an EasyPlayWidgetListener to the Bridge interface: call takes an integer action code and
 * a ValueSet of arguments, and forwards each known code to one listener method. Only code 144102
 * returns a value, the listener's estimated interaction area cast to the caller's type. Every
 * other path returns null, as does any call made while the listener is null.
 */
package com.bytedance.sdk.openadsdk.wp.dq.dq.dq;

import app.bridge.api.proto.values.shared.BridgeValues;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import org.json.JSONObject;

public class d_2 implements Bridge {
    private final TTNativeAd.EasyPlayWidgetListener listener;
    private ValueSet values;

    public d_2(TTNativeAd.EasyPlayWidgetListener easyPlayWidgetListener) {
        this.listener = easyPlayWidgetListener;
        this.values = BridgeValues.DEFAULT;
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        if (this.listener == null) {
            return null;
        }
        switch (i) {
            case 144101:
                // Codes 144101, 144103 and 144104 each read their single JSON argument from slot 0
                // of the ValueSet.
                JSONObject info = valueSet.objectValue(0, JSONObject.class);
                this.listener.onInfo(info);
                return null;
            case 144102:
                return (T) this.listener.getEstimatedInteractionArea();
            case 144103:
                JSONObject successInfo = valueSet.objectValue(0, JSONObject.class);
                this.listener.onCanRenderSuccess(successInfo);
                return null;
            case 144104:
                JSONObject failInfo = valueSet.objectValue(0, JSONObject.class);
                this.listener.onCanRenderFail(failInfo);
                return null;
            case 144105:
                this.listener.onClose();
                return null;
            default:
                return null;
        }
    }

    @Override // com.bykv.vk.openvk.api.proto.Bridge
    public ValueSet values() {
        return this.values;
    }
}
