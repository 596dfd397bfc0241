// Stand-in for OkHttp's Response.Builder, whose fields the copied code writes (package-private in OkHttp), so that the copied SDK code compiles; nothing in the app reaches it.
package http;

import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResponseBuilder {
    public Request request;
    public Protocol protocol;
    public int code = -1;
    public String message;
    public Handshake handshake;
    public Headers.Builder headers = new Headers.Builder();
    public ResponseBody body;
    public long sentRequestAtMillis;
    public long receivedResponseAtMillis;

    public Response build() {
        return new Response.Builder()
                .request(request)
                .protocol(protocol)
                .code(code)
                .message(message)
                .handshake(handshake)
                .headers(headers.build())
                .body(body)
                .sentRequestAtMillis(sentRequestAtMillis)
                .receivedResponseAtMillis(receivedResponseAtMillis)
                .build();
    }
}
