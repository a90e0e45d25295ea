/*
 * Passes either a type-and-text event or a list of video items to a Bridge. Each method builds a
 * Sample sized to its argument count and calls the bridge with a fixed code, keeping no state
 * beyond the bridge.
 */
package com.bytedance.sdk.openadsdk.r.bridge.event;

import shared.proto.values.param.builder.impl.Sample;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.model.ad.data.VideoItemData;

import java.util.List;

public class AdInfoBridge {
    private final Bridge bridge;

    public AdInfoBridge(Bridge bridge) {
        // fall back to the shared default bridge when none is given
        if (bridge == null) {
            bridge = Sample.DEFAULT_BRIDGE;
        }
        this.bridge = bridge;
    }

    public void sendTextEvent(int type, String action) {
        final Sample params = Sample.create(2);
        // The int goes in slot 0 and the string in slot 1, which uses both slots reserved by
        // create(2).
        params.addInt(0, type);
        params.addString(1, action);
        bridge.call(153101, params.build(), Void.class);
    }

    public void sendItemList(List<VideoItemData> items) {
        final Sample params = Sample.create(1);
        // The whole list is stored as one object in a single slot, not one slot per item.
        params.addObject(0, items);
        bridge.call(153102, params.build(), Void.class);
    }
}
