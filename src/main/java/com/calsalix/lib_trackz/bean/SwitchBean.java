/*
 * One key/value switch; toString prints it as key=value.
 */
package com.calsalix.lib_trackz.bean;

public class SwitchBean {
    public String fieldKey;
    public String fieldValue;

    @Override
    public String toString() {
        return fieldKey + "=" + fieldValue;
    }
}
