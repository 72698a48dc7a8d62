/*
 * Wraps a JSON string as an OkHttp request body of type application/json in UTF-8, and returns the
 * same string from getContent.
 */
package app.api;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * JSON request body that keeps its text, so the request interceptor can read and re-sign it.
 */
public class RequestBodies extends RequestBody {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String content;

    public RequestBodies(String content) {
        this.content = content;
    }

    public static RequestBody create(String json) {
        return new RequestBodies(json);
    }

    public String getContent() {
        return content;
    }

    @Override
    public MediaType contentType() {
        return JSON;
    }

    @Override
    public long contentLength() {
        // Counts bytes, not characters, to match what writeTo emits: {"a":"é"} is 9 characters but
        // 10 UTF-8 bytes.
        return content.getBytes(StandardCharsets.UTF_8).length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Re-encodes the kept string on each call, so the body can be written more than once.
        sink.writeUtf8(content);
    }
}
