// Stand-in for the Doodle Mobile ads helper SDK (closed): MAX/Amazon banner callback, never handed out here.
package com.doodlemobile.helper;

public interface DoodleAdsMaxAmazonListener {
}
