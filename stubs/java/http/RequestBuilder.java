// Stand-in for OkHttp's Request.Builder, whose fields the copied code writes (package-private in OkHttp), so that the copied SDK code compiles; nothing in the app reaches it.
package http;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RequestBuilder {
    public String url;
    /**
     * Stays null until method() runs, so build() throws if it is never set, whereas OkHttp's
     * Request.Builder starts at GET.
     */
    public String method;
    public RequestBody body;
    public Headers.Builder headers = new Headers.Builder();

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder method(String method, RequestBody body) {
        this.method = method;
        this.body = body;
        return this;
    }

    public Request build() {
        return new Request.Builder().url(url).method(method, body).headers(headers.build()).build();
    }
}
