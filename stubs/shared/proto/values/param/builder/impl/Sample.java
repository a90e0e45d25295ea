package shared.proto.values.param.builder.impl;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

/**
 * Part of the stand-in for the ByteDance ad SDK: its bridge protocol, which passes calls between
 * the SDK and the app as a call id with numbered values.
 */
public final class Sample {
    /** A bridge that takes every call and answers nothing. */
    public static final Bridge DEFAULT_BRIDGE = new Bridge() {
        @Override
        public <T> T call(int id, ValueSet values, Class<T> type) {
            return null;
        }

        @Override
        public ValueSet values() {
            return new Sample(0).build();
        }
    };
    private final SparseArray<Object> values;

    private Sample(int size) {
        values = new SparseArray<>(size);
    }

    public static Sample create(int size) {
        return new Sample(size);
    }

    public Sample addObject(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public Sample addInt(int key, int value) {
        values.put(key, value);
        return this;
    }

    public Sample addString(int key, String value) {
        values.put(key, value);
        return this;
    }

    public ValueSet build() {
        SparseArray<Object> copy = values.clone();
        return new ValueSet() {
            @Override
            public <T> T objectValue(int key, Class<T> type) {
                Object value = copy.get(key);
                return type.isInstance(value) ? type.cast(value) : null;
            }

            @Override
            public float floatValue(int key) {
                Object value = copy.get(key);
                return value instanceof Number ? ((Number) value).floatValue() : 0f;
            }

            @Override
            public boolean booleanValue(int key) {
                return Boolean.TRUE.equals(copy.get(key));
            }
        };
    }
}
