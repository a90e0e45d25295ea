/*
 * Declares no fields or methods; an instance carries no data.
 */
package com.calsalix.lib_trackz.bean;

public class IPResponse {
}
