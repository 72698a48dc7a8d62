/*
 * Rewrites the JSON body of outgoing POST requests before they continue down the OkHttp chain.
 * When the body is a RequestBodies, its text is parsed into a map of top-level fields. One of
 * three RequestHelper builders then adds a b value and a matching timestamp, and URL query
 * parameters are copied into a data object when one exists. A sign computed from the final map is
 * added last, and the map is written back as an application/json body. Other methods and body
 * types proceed unchanged.
 */
package com.xq.qyad.http;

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

public class RequestInterceptor implements Interceptor {

    /**
     * The custom deserializer keeps each top-level value as its parsed JsonElement instead of
     * letting Gson turn objects into maps. That is why data can later be cast to JsonObject and
     * edited in place, and why toJson writes each value back as parsed. The body must be a JSON
     * object, because getAsJsonObject throws otherwise.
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

        Request originRequest = chain.request();//获取请求信息
        Request.Builder requestBuilder = originRequest.newBuilder();
        //判断请求的方法和类型
        if (originRequest.method().equals("POST")) {
            RequestBody requestBody = originRequest.body();
            if (requestBody instanceof RequestBodies){
                String content = ((RequestBodies) requestBody).getContent();

                HashMap<String, Object> map = gson.fromJson(content, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                // Three cases pick the builder: isNeedDo present takes the reward path, otherwise
                // ecpm present takes the ecpm path, otherwise the base path. With isNeedDo, the
                // keys ecpm, ad_type, scene, ad_platform and ad_id must all be present, because a
                // missing one yields null and its toString call throws.
                if (map.containsKey("isNeedDo")) {
                    String ecpm = map.get("ecpm").toString();
                    String ad_type = map.get("ad_type").toString();
                    String scene = map.get("scene").toString();
                    String ad_platform = map.get("ad_platform").toString();
                    String ad_id = map.get("ad_id").toString();
                    String timeStamp = String.valueOf(System.currentTimeMillis());
                    String original_ecpm = "";
                    if (map.containsKey("original_ecpm")) {
                        original_ecpm = map.get("original_ecpm").toString();
                        map.remove("original_ecpm");
                    }
                    String b = RequestHelper.buildRewardRequest(timeStamp, ecpm, ad_type, scene, ad_platform, ad_id, original_ecpm);
                    map.put("b", b);//配置B参数
                    map.put("timestamp", timeStamp);//timestamp参数为本地时间戳
                    // The fields consumed by the builder are removed, so the server gets b and
                    // timestamp in their place; put also overwrites any b or timestamp the caller
                    // already sent.
                    map.remove("isNeedDo");
                    map.remove("ecpm");
                    map.remove("ad_type");
                    map.remove("scene");
                    map.remove("ad_platform");
                    map.remove("ad_id");
                } else {
                    if (map.containsKey("ecpm")) {
                        String ecpm = map.get("ecpm").toString();
                        long timeStamp = System.currentTimeMillis();
                        String original_ecpm = "";
                        if (map.containsKey("original_ecpm")) {
                            original_ecpm = map.get("original_ecpm").toString();
                            map.remove("original_ecpm");
                        }

                        String b = RequestHelper.buildEcpmRequest(String.valueOf(timeStamp), ecpm, original_ecpm);
                        map.put("b", b);//配置B参数
                        map.put("timestamp", String.valueOf(timeStamp));//timestamp参数为本地时间戳
                        map.remove("ecpm");
                    } else {
                        long timeStamp = System.currentTimeMillis();
                        String b = RequestHelper.buildBaseRequest(String.valueOf(timeStamp));
                        map.put("b", b);//配置B参数
                        map.put("timestamp", String.valueOf(timeStamp));//timestamp参数为本地时间戳
                    }

                }

                RequestBody formBody;//构建新的请求体

                Set<String> set = originRequest.url().queryParameterNames();
                if (set != null && set.size() > 0) {//url上的参数需要和data追加进入data
                    if (map.containsKey("data")) {
                        // The cast requires data to be a JSON object. Query parameters are added
                        // to it by index, and the URL is left as is on the rebuilt request, so
                        // they also stay in the query string.
                        JsonObject data = (JsonObject) map.get("data");
                        for (int i = 0; i < set.size(); i++) {
                            data.addProperty(originRequest.url().queryParameterName(i), originRequest.url().queryParameterValue(i));
                        }
                    }
                }

                // Signing comes after every other change so the sign is computed from the final b,
                // timestamp and data; any edit to the map after this point would not be covered by
                // it.
                String sign = RequestHelper.getSign(map);//获取sign参数
                map.put("sign", sign);

                formBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"), gson.toJson(map));
                requestBuilder.post(formBody);
            }
        }

        return chain.proceed(requestBuilder.build());
    }

}
