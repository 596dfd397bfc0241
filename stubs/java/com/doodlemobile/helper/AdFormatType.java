// Stand-in for the Doodle Mobile ads helper SDK (closed): ad format passed to DoodleAdsListener. No format is ever requested here.
package com.doodlemobile.helper;

public enum AdFormatType {
}
