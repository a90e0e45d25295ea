/*
 * Forwards statistics to a Bridge, either as a type-and-text event or as a list of ad items. Each
 * method builds a Sample sized to its argument count and calls the bridge with a fixed code, with
 * no state beyond the bridge.
 */
package com.bytedance.sdk.openadsdk.r.bridge.event;

import shared.proto.values.param.builder.impl.Sample;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.model.ad.data.AdItemData;

import java.util.List;

public class StatsBridge {
    private final Bridge bridge;

    public StatsBridge(Bridge bridge) {
        // fall back to the shared default bridge when none is given
        if (bridge == null) {
            bridge = Sample.DEFAULT_BRIDGE;
        }
        this.bridge = bridge;
    }

    public void sendTextEvent(int type, String action) {
        final Sample params = Sample.create(2);
        // Slot 0 holds the int and slot 1 the string, matching the size of 2 passed to create.
        params.addInt(0, type);
        params.addString(1, action);
        bridge.call(172101, params.build(), Void.class);
    }

    public void sendItemList(List<AdItemData> items) {
        final Sample params = Sample.create(1);
        // The list is placed as one object in slot 0, not spread over one slot per item.
        params.addObject(0, items);
        bridge.call(172102, params.build(), Void.class);
    }
}
