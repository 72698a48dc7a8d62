package ad.http.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.api.ApiClient;
import app.api.RequestBodies;
import app.launch.CodecUtils;
import app.launch.DeviceInfo;
import app.launch.PrefsUtils;
import app.launch.RuntimeData;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Request signing ("b" and "sign") and the direct, blocking calls to the backend.
 */
public class RequestHelper {
    /**
     * A cached pool gives each blocking call an idle or new thread, so concurrent calls do not
     * wait on one another.
     */
    private static final ExecutorService WORKER = Executors.newCachedThreadPool();

    /** "b" for a plain request: the timestamp, encoded by CodecUtils. */
    public static String buildBaseRequest(String timestamp) {
        return CodecUtils.encodeData(baseFields(timestamp).toString());
    }

    /** "b" for a request that reports an ad's ecpm. */
    public static String buildEcpmRequest(String timestamp, String ecpm, String originalEcpm) {
        JsonObject fields = baseFields(timestamp);
        fields.addProperty("ecpm", ecpm);
        fields.addProperty("original_ecpm", originalEcpm);
        return CodecUtils.encodeData(fields.toString());
    }

    /** "b" for a reward request: the ad's ecpm, type, scene, platform and id. */
    public static String buildRewardRequest(String timestamp, String ecpm, String adType, String scene,
                                            String adPlatform, String adId, String originalEcpm) {
        JsonObject fields = baseFields(timestamp);
        fields.addProperty("ecpm", ecpm);
        fields.addProperty("ad_type", adType);
        fields.addProperty("scene", scene);
        fields.addProperty("ad_platform", adPlatform);
        fields.addProperty("ad_id", adId);
        fields.addProperty("original_ecpm", originalEcpm);
        return CodecUtils.encodeData(fields.toString());
    }

    /** The timestamp, the app's version name, the logged-in user and the device ids. */
    private static JsonObject baseFields(String timestamp) {
        JsonObject fields = new JsonObject();
        fields.addProperty("timestamp", timestamp);
        fields.addProperty("version", DeviceInfo.getVersionName(RuntimeData.appContext));
        fields.addProperty("userid", PrefsUtils.getUserId());
        fields.addProperty("android_id", PrefsUtils.getDeviceAndroidId());
        fields.addProperty("imei", PrefsUtils.getDeviceImei());
        fields.addProperty("oaid", PrefsUtils.getDeviceOaid());
        return fields;
    }

    /**
     * MD5 of "key=value" pairs joined by "&", keys sorted, "sign" itself left out. JSON strings
     * count by their text, other JSON values by their compact JSON.
     */
    public static String getSign(Map<String, Object> map) {
        StringBuilder text = new StringBuilder();
        // TreeMap sorts keys in String order, so the text is the same whatever order the map has.
        // Example: {b=2, a=1, sign=x} gives "a=1&b=2". A null key throws NullPointerException.
        for (Map.Entry<String, Object> entry : new TreeMap<>(map).entrySet()) {
            // Null values are skipped like sign, so a key with a null value signs the same as an
            // absent key.
            if ("sign".equals(entry.getKey()) || entry.getValue() == null) {
                continue;
            }
            // The separator goes only between pairs, never before the first or after the last.
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(valueText(entry.getValue()));
        }
        return CodecUtils.md5Hex(text.toString());
    }

    private static String valueText(Object value) {
        // A JSON string counts without its quotes: JsonPrimitive "abc" gives abc, where toString
        // would give the quoted text.
        if (value instanceof JsonPrimitive && ((JsonPrimitive) value).isString()) {
            return ((JsonPrimitive) value).getAsString();
        }
        return value.toString();
    }

    /** POSTs the bean as JSON (signed by the client's interceptor) and returns the reply text. */
    public static String postJsonSync(String url, Object bean) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBodies.create(new Gson().toJson(bean)))
                .build();
        return callOnWorker(request);
    }

    /** GETs the url with the map as query parameters and returns the reply text. */
    public static String getText(String url, Map<String, Object> params) throws IOException {
        // HttpUrl.get throws IllegalArgumentException on a malformed url. A null value is sent as
        // the text "null".
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return callOnWorker(new Request.Builder().url(builder.build()).get().build());
    }

    /** Runs the call on a worker thread and waits, so callers on the main thread may use it. */
    private static String callOnWorker(Request request) throws IOException {
        // Try-with-resources closes the response after the body is read. A non-2xx status becomes
        // an IOException.
        Future<String> future = WORKER.submit(() -> {
            try (Response response = ApiClient.getInstance().getOkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + request.url());
                }
                return response.body().string();
            }
        });
        try {
            // get() has no timeout, so the caller waits as long as the call takes.
            return future.get();
        } catch (ExecutionException e) {
            // The worker's own IOException is rethrown as it is. Any other cause is wrapped in a
            // new IOException.
            throw e.getCause() instanceof IOException ? (IOException) e.getCause() : new IOException(e.getCause());
        } catch (InterruptedException e) {
            // The interrupt flag is set again before the IOException is thrown, so code further up
            // can still see the interruption.
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }
}
