/*
 * Forwards ad action data, a type-and-text pair, or nothing at all to a Bridge. Each method packs
 * its arguments into a Sample sized to their count and calls the bridge with its own fixed numeric
 * code. No state is kept beyond the bridge chosen at construction, so the methods need no call
 * order.
 */
package com.bytedance.sdk.openadsdk.r.bridge.event;

import shared.proto.values.param.builder.impl.Sample;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.model.ad.data.AdActionData;

public class ActionBridge {
    /**
     * Set once in the constructor; every send method uses it without a null check.
     */
    private final Bridge bridge;

    public ActionBridge(Bridge bridge) {
        // fall back to the shared default bridge when none is given
        if (bridge == null) {
            bridge = Sample.DEFAULT_BRIDGE;
        }
        this.bridge = bridge;
    }

    public void sendAction(AdActionData action) {
        final Sample params = Sample.create(1);
        params.addObject(0, action);
        // Void.class is passed as the expected result type, and the value returned by call is not
        // used.
        bridge.call(124103, params.build(), Void.class);
    }

    public void sendTextEvent(int type, String action) {
        final Sample params = Sample.create(2);
        params.addInt(0, type);
        params.addString(1, action);
        bridge.call(124101, params.build(), Void.class);
    }

    public void sendItem(AdActionData action) {
        final Sample params = Sample.create(1);
        params.addObject(0, action);
        bridge.call(124102, params.build(), Void.class);
    }
    /**
     * The Sample is created with size zero, so the call carries no arguments beside the code.
     */
    public void sendEmpty() {
        final Sample params = Sample.create(0);
        bridge.call(124104, params.build(), Void.class);
    }
}
