/*
 * Builds a SendRequest from the ready flag and message id and passes it to the inherited dispatch.
 */
package app.core;

import android.text.TextUtils;

public final class ScheduledSend extends BaseCrashHandler {
    public String messageId;
    public boolean ready;
    public ReferrerData referrer;
    public PayloadData payload;

    public static void sendIfReady(ScheduledSend ctx) {
        boolean ready = ctx.ready;
        // TextUtils.isEmpty(null) is true, so this returns only when ready with a null messageId;
        // when not ready, a request with a null id is still sent.
        if (ready && (!ready || !TextUtils.isEmpty(null) ? null : ctx.messageId) == null) {
            return;
        }
        ctx.dispatch(new SendRequest(ctx.ready,
                ctx.ready && TextUtils.isEmpty(null) ? ctx.messageId : null));
    }
}
