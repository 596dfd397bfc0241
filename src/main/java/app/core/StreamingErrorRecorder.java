/*
 * Records a streaming HTTP error using its formatted message, its code and the payload's field a
 * as report identifier. If SdkCore reporting is active, the error goes straight to
 * SdkUtil.recordStreamingError; otherwise the three values are stored through ConfigKeys instead.
 */
package app.core;

import sdk.SdkUtil;

public final class StreamingErrorRecorder extends StreamingTask {
    public final int errorCode;
    public final com.google.firebase.messaging.o payload;
    public final String errorMessage;

    public StreamingErrorRecorder(com.google.firebase.messaging.o payload, int errorCode, String errorMessage) {
        this.payload = payload;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void run() {
        com.google.firebase.messaging.o payload = this.payload;
        String message = StreamingReporter.formatMessage(this.errorMessage);
        if(SdkCore.getInstance().reporting.active.get()) {
            SdkUtil.recordStreamingError(message, this.errorCode, ((String)payload.a), true);
            // Returning here keeps a reported error from also being stored in ConfigKeys.
            return;
        }
        ConfigKeys.putInt("last_streaming_http_error_code", this.errorCode);
        ConfigKeys.putString("last_streaming_http_error_message", message);
        ConfigKeys.putString("last_streaming_http_report_identifier", ((String)payload.a));
    }
}
