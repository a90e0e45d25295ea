/*
 * Sends ad show data, a type-and-text event, or an empty call to a Bridge. Each method fills a
 * Sample sized to its argument count and calls the bridge with a code of its own. The bridge
 * chosen in the constructor is the only shared state, and no call order is required.
 */
package com.bytedance.sdk.openadsdk.r.bridge.event;

import shared.proto.values.param.builder.impl.Sample;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.model.ad.data.AdShowData;

public class ShowBridge {
    private final Bridge bridge;

    public ShowBridge(Bridge bridge) {
        // fall back to the shared default bridge when none is given
        if (bridge == null) {
            bridge = Sample.DEFAULT_BRIDGE;
        }
        this.bridge = bridge;
    }

    /**
     * sendShow and sendItem both take AdShowData and build identical one-slot Samples; they differ
     * only in the code passed to call.
     */
    public void sendShow(AdShowData show) {
        final Sample params = Sample.create(1);
        params.addObject(0, show);
        bridge.call(132103, params.build(), Void.class);
    }

    public void sendTextEvent(int type, String event) {
        final Sample params = Sample.create(2);
        params.addInt(0, type);
        params.addString(1, event);
        bridge.call(132101, params.build(), Void.class);
    }

    public void sendItem(AdShowData item) {
        final Sample params = Sample.create(1);
        params.addObject(0, item);
        bridge.call(132102, params.build(), Void.class);
    }
    /**
     * The zero-size Sample means no arguments go with the code.
     */
    public void sendEmpty() {
        final Sample params = Sample.create(0);
        bridge.call(132104, params.build(), Void.class);
    }

}
