package app.bridge.api.proto.values.shared;

import com.bykv.vk.openvk.api.proto.ValueSet;

import shared.proto.values.param.builder.impl.Sample;

/**
 * Part of the stand-in for the ByteDance ad SDK: its bridge protocol, which passes calls between
 * the SDK and the app as a call id with numbered values.
 */
public final class BridgeValues {
    /** No values. */
    public static final ValueSet DEFAULT = Sample.create(0).build();

    private BridgeValues() {
    }
}
