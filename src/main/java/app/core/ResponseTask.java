/*
 * Finishes one send response for a session: a session holding a token is marked active on status
 * 200 and inactive on any other status. The block for key and value is then removed and the key
 * leaves pending, whatever the status.
 */
package app.core;

public final class ResponseTask extends StreamingTask {
    public final SessionState session;
    public final String key;
    public final String value;
    public final int statusCode;

    public ResponseTask(SessionState sessionState, int statusCode, String key, String value) {
        this.session = sessionState;
        this.statusCode = statusCode;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        SessionState sessionState = this.session;
        if (sessionState.token != null) {
            if (this.statusCode == 200) {
                FrameQueue.setActive(true);
            } else {
                FrameQueue.setActive(false);
            }
        }
        sessionState.helper.removeBlock(this.key, this.value);
        sessionState.pending.remove(this.key);
    }
}
