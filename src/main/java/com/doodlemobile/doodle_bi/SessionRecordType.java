/*
 * Lets Gson serialize SessionRecord using a captured reflected type.
 */
package com.doodlemobile.doodle_bi;

import com.google.gson.reflect.TypeToken;

import session.SessionRecord;

class SessionRecordType extends TypeToken<SessionRecord> {
    public SessionRecordType() {
    }
}
