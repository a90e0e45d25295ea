/*
 * Sends log data to a Bridge, either as an int type with a text action or as a list of log items.
 * Arguments are packed by index into a Sample sized to their count, with a fixed code for each
 * method.
 */
package com.bytedance.sdk.openadsdk.r.bridge.event;

import shared.proto.values.param.builder.impl.Sample;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.model.ad.data.AdLogItem;

import java.util.List;

public class LogBridge {
    private final Bridge bridge;

    public LogBridge(Bridge bridge) {
        // fall back to the shared default bridge when none is given
        if (bridge == null) {
            bridge = Sample.DEFAULT_BRIDGE;
        }
        this.bridge = bridge;
    }

    public void sendTextEvent(int type, String action) {
        final Sample params = Sample.create(2);
        // The slot indexes 0 and 1 must stay within the size of 2 given to create.
        params.addInt(0, type);
        params.addString(1, action);
        bridge.call(143101, params.build(), Void.class);
    }

    public void sendItemList(List<AdLogItem> items) {
        final Sample params = Sample.create(1);
        // The list travels as a single object in slot 0, so its items are not split across slots.
        params.addObject(0, items);
        bridge.call(143102, params.build(), Void.class);
    }
}
