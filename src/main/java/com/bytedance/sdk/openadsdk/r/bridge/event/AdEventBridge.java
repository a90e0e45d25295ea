/*
 * Sends ad session data, event metadata, or both to a Bridge. Each method places its arguments
 * into a Sample whose size equals their count, in parameter order from slot 0. It then calls the
 * bridge with a code that belongs to that method. Only the bridge picked in the constructor is
 * shared, and calls do not depend on each other.
 */
package com.bytedance.sdk.openadsdk.r.bridge.event;

import shared.proto.values.param.builder.impl.Sample;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.model.ad.data.AdEventData;
import com.bytedance.sdk.openadsdk.model.ad.data.AdSessionData;

public class AdEventBridge {
    private final Bridge bridge;

    public AdEventBridge(Bridge bridge) {
        // fall back to the shared default bridge when none is given
        if (bridge == null) {
            bridge = Sample.DEFAULT_BRIDGE;
        }
        this.bridge = bridge;
    }

    /**
     * sendSession and sendEvent take the same type and build the same one-slot Sample; only the
     * code passed to call tells them apart.
     */
    public void sendSession(AdSessionData events) {
        final Sample params = Sample.create(1);
        params.addObject(0, events);
        bridge.call(114104, params.build(), Void.class);
    }

    public void sendEvent(AdSessionData events) {
        final Sample params = Sample.create(1);
        params.addObject(0, events);
        bridge.call(114102, params.build(), Void.class);
    }

    public void sendMeta(AdEventData meta) {
        final Sample params = Sample.create(1);
        params.addObject(0, meta);
        bridge.call(114103, params.build(), Void.class);
    }

    /**
     * Slot order matters here: the session goes in slot 0 and the metadata in slot 1, filling both
     * slots reserved by create(2).
     */
    public void sendCombined(AdSessionData event, AdEventData meta) {
        final Sample params = Sample.create(2);
        params.addObject(0, event);
        params.addObject(1, meta);
        bridge.call(114105, params.build(), Void.class);
    }
}
