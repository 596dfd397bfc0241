/*
 * Lets Gson serialize TrackingParams using a captured reflected type.
 */
package com.doodlemobile.doodle_bi;

import com.google.gson.reflect.TypeToken;

import app.tracking.TrackingParams;

class UserRecordType extends TypeToken<TrackingParams> {
    public UserRecordType() {
    }
}
