/*
 * Converts objects to JSON and back with Gson, making a new Gson instance on each call.
 */
package app.launch;

import com.google.gson.Gson;

public class JsonUtils {
    public static String toJson(Object data){
        Gson gson = new Gson();
        return gson.toJson(data);
    }

    public static <T> T fromJson(String data, Class<T> clazz){
        return new Gson().fromJson(data, clazz);
    }
}
