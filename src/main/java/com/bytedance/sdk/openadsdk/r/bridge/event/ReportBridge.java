/*
 * Hands report data to a Bridge, either a type-and-text pair or a list of report items. Each
 * method fills a Sample from slot 0 up to its argument count and calls the bridge with a code
 * fixed for that method.
 */
package com.bytedance.sdk.openadsdk.r.bridge.event;

import shared.proto.values.param.builder.impl.Sample;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.model.ad.data.AdReportItem;

import java.util.List;

public class ReportBridge {
    private final Bridge bridge;

    public ReportBridge(Bridge bridge) {
        // fall back to the shared default bridge when none is given
        if (bridge == null) {
            bridge = Sample.DEFAULT_BRIDGE;
        }
        this.bridge = bridge;
    }

    public void sendTextEvent(int type, String action) {
        final Sample params = Sample.create(2);
        // The type goes in slot 0 and the text in slot 1, so both slots reserved by create(2) are
        // filled.
        params.addInt(0, type);
        params.addString(1, action);
        bridge.call(164101, params.build(), Void.class);
    }

    public void sendItemList(List<AdReportItem> items) {
        final Sample params = Sample.create(1);
        // The entire list goes into one slot as a single object, however many items it holds.
        params.addObject(0, items);
        bridge.call(164102, params.build(), Void.class);
    }
}
