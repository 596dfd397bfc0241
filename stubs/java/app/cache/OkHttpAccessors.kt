// Kotlin property accessors for OkHttp's Request and Response, read by the copied OkHttp cache code in CacheAdapter (R8 output reads them as fields).
package app.cache

import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

internal val Request.url: HttpUrl get() = url()

internal val HttpUrl.value: String get() = toString()

internal val Request.method: String get() = method()

internal val Response.request: Request get() = request()

internal val Response.body: ResponseBody? get() = body()
