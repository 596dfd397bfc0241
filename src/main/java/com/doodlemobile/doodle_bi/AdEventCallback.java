/*
 * Empty marker interface in the BI package; it declares no methods.
 */
package com.doodlemobile.doodle_bi;

public interface AdEventCallback {
}
