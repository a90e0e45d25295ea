package com.bykv.vk.openvk.api.proto;

/**
 * Part of the stand-in for the ByteDance ad SDK: its bridge protocol, which passes calls between
 * the SDK and the app as a call id with numbered values.
 */
public interface Bridge {
    <T> T call(int id, ValueSet values, Class<T> type);

    ValueSet values();
}
