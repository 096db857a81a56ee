/*
 * Wraps one shared OkHttp client that sends form-encoded POST bodies. The blocking call and the
 * queued call both build their request through postRequest, so they share the same content type
 * and null handling.
 */
package com.lorvono.collectionhelppoor.util;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;

/**
 * 网络请求：把给定的文本（如 json={...}）作为表单内容POST出去
 */
public class ClientUtil {
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    /**
     * One client for the whole process, reused by every call; the tests reach this field by
     * reflection to add and clear interceptors.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * 同步POST，返回应答文本
     */
    public static String syncPost(String url, String text) throws IOException {
        // Blocks the calling thread until the whole answer is read, so it must not run on the main
        // thread; an IOException reaches the caller.
        return client.newCall(postRequest(url, text)).execute().body().string();
    }

    /**
     * 异步POST，应答交给callback
     */
    public static void asyncPost(String url, String text, Callback callback) {
        // Returns at once; OkHttp invokes the callback on its own worker thread, not the main
        // thread.
        client.newCall(postRequest(url, text)).enqueue(callback);
    }

    /**
     * A null text posts an empty body.
     */
    private static Request postRequest(String url, String text) {
        RequestBody body = RequestBody.create(FORM, text == null ? "" : text);
        return new Request.Builder().url(url).post(body).build();
    }
}
