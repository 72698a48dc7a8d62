/*
 * Times each call from before the rewrite until the response returns, logging the request URL
 * first and the elapsed milliseconds last. GET requests and POSTs whose body is not a
 * RequestBodies keep the original request. Only a rewritten POST has its outgoing JSON logged. The
 * response body is peeked rather than read, so the caller still receives it intact.
 */
package com.xq.qyad.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import app.api.RequestBodies;
import ad.http.request.RequestHelper;
import app.launch.LogUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Same body rewrite as the http package's interceptor, but it applies to RequestBodies, and it
 * also logs the URL, the outgoing and incoming JSON, and the elapsed time.
 */
public class RequetInterceptor implements Interceptor {
    public static final MediaType jsonMediaType = MediaType.parse("application/json;charset=utf-8");
    /**
     * Keeps each top-level value as its parsed JsonElement, so data stays a mutable JsonObject and
     * toJson writes values back as parsed. A body that is not a JSON object makes getAsJsonObject
     * throw.
     */
    public Gson gson = new GsonBuilder()
            .registerTypeAdapter(new TypeToken<HashMap<String, Object>>() {
            }.getType(), new JsonDeserializer<HashMap<String, Object>>() {

                @Override
                public HashMap<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                    HashMap<String, Object> map = new HashMap<>();
                    JsonObject object = json.getAsJsonObject();
                    Set<Map.Entry<String, JsonElement>> set = object.entrySet();
                    for (Map.Entry<String, JsonElement> entry : set) {
                        map.put(entry.getKey(), entry.getValue());
                    }
                    return map;
                }
            }).create();

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        RequestBody newBody;

        // first is taken before any parsing or signing, so the logged duration covers the rewrite
        // as well as the network round trip.
        long first = System.currentTimeMillis();

        LogUtil.d("TAG", "requestUrl=" + request.url());
        String method = request.method();

        if (method.equals("GET")) {
        } else if (method.equals("POST")) {

            RequestBody oldBody = request.body();
            if (oldBody instanceof RequestBodies) {
                String json = ((RequestBodies) oldBody).getContent();

                HashMap<String, Object> maps = gson.fromJson(json, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                // isNeedDo selects the reward builder and requires ecpm, ad_type, scene,
                // ad_platform and ad_id, since a missing key gives null and toString throws.
                // Without it, ecpm selects the ecpm builder, and with neither the base builder
                // runs.
                if (maps.containsKey("isNeedDo")) {
                    String ecpm = maps.get("ecpm").toString();
                    String ad_type = maps.get("ad_type").toString();
                    String scene = maps.get("scene").toString();
                    String ad_platform = maps.get("ad_platform").toString();
                    String ad_id = maps.get("ad_id").toString();
                    // A single timestamp string feeds both the builder and the timestamp field, so
                    // both carry the same millisecond value.
                    String timeStamp = String.valueOf(System.currentTimeMillis());
                    String original_ecpm = "";
                    if (maps.containsKey("original_ecpm")) {
                        original_ecpm = maps.get("original_ecpm").toString();
                        maps.remove("original_ecpm");
                    }
                    String b = RequestHelper.buildRewardRequest(timeStamp, ecpm, ad_type, scene, ad_platform, ad_id, original_ecpm);
                    maps.put("b", b);
                    maps.put("timestamp", timeStamp);
                    // Consumed inputs are dropped so only b and timestamp stand in for them;
                    // existing b or timestamp keys are overwritten.
                    maps.remove("isNeedDo");
                    maps.remove("ecpm");
                    maps.remove("ad_type");
                    maps.remove("scene");
                    maps.remove("ad_platform");
                    maps.remove("ad_id");
                } else {
                    if (maps.containsKey("ecpm")) {
                        String ecpm = maps.get("ecpm").toString();
                        long timeStamp = System.currentTimeMillis();
                        String original_ecpm = "";
                        if (maps.containsKey("original_ecpm")) {
                            original_ecpm = maps.get("original_ecpm").toString();
                            maps.remove("original_ecpm");
                        }

                        String b = RequestHelper.buildEcpmRequest(String.valueOf(timeStamp), ecpm, original_ecpm);
                        maps.put("b", b);
                        maps.put("timestamp", String.valueOf(timeStamp));
                        maps.remove("ecpm");
                    } else {
                        long timeStamp = System.currentTimeMillis();
                        String b = RequestHelper.buildBaseRequest(String.valueOf(timeStamp));
                        maps.put("b", b);
                        maps.put("timestamp", String.valueOf(timeStamp));
                    }

                }
                Set<String> dataFindQyueyStrs = request.url().queryParameterNames();
                if (dataFindQyueyStrs != null && dataFindQyueyStrs.size()>0){
                    if (maps.containsKey("data")) {
                        // data must be a JSON object for this cast. Each query parameter is copied
                        // in by index, and the URL itself keeps its query string.
                        JsonObject dataJObj = (JsonObject) maps.get("data");
                        for (int i = 0; i < dataFindQyueyStrs.size(); i++) {
                            dataJObj.addProperty(request.url().queryParameterName(i),request.url().queryParameterValue(i));
                        }
                    }
                }

                // Signed after all other edits so the sign reflects the final map; sign itself is
                // added afterwards and is not part of its own input.
                String sign = RequestHelper.getSign(maps);
                maps.put("sign", sign);

                String newJson = gson.toJson(maps);
                // Logged after signing, so the log shows the exact JSON sent, including b,
                // timestamp and sign.
                LogUtil.d("TAG" , "入参JSON=" + newJson);
                newBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"), newJson);
                builder.post(newBody);

            }
        }

        Response response = chain.proceed(builder.build());
        // peekBody copies up to 1024 * 1024 bytes (1 MiB) without consuming the body, so the
        // response returned below stays readable. A longer body is logged only up to that limit.
        LogUtil.d("TAG" , "出参JSON=" + response.peekBody(1024 * 1024).string());
        long last = System.currentTimeMillis();
        LogUtil.d("TAG" , "----------耗时:" + (last - first) + "毫秒----------");
        return response;
    }

}
