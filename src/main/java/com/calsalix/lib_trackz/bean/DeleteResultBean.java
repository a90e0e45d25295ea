/*
 * Carries one user id; toString prints it alone in braces.
 */
package com.calsalix.lib_trackz.bean;

public class DeleteResultBean {
    public String userUuid;

    @Override
    public String toString() {
        return "{userUuid=" + userUuid + '}';
    }
}
