package com.bytedance.sdk.openadsdk.model.ad.data;

/**
 * Part of the stand-in for the ByteDance ad SDK: a payload its bridges carry, opaque to the app.
 */
public class AdItemData {
}
