package com.calsalix.lib_trackz.bean;

/**
 * The open answer: the user's id, the badge text and the ad allocations as JSON strings.
 */
public class OpenBean {
    public String userUuid;
    public String identification;
    public String advAllocation;
    public String ykhAdvAllocation;
    public String ksAdvAllocation;
}
