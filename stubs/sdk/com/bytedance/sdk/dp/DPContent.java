// Part of the drama/feed content SDK stand-in (com.bytedance.sdk.dp): the content it serves, read
// from the app's assets dp_dramas.json (drama catalogue) and dp_feed.json (short videos), cover
// images drawn from each drama's colour, and the watch history kept in SharedPreferences.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class DPContent {

    /** One drama of the catalogue. */
    static final class Drama {
        long id;
        String title;
        int total;
        int status;
        String desc;
        int color;
        int episodeSeconds;
        String cover = "";
    }

    /** One short video of the feed. */
    static final class Video {
        long id;
        String title;
        String author;
        int color;
        int seconds;
    }

    private static final String PREFS = "dp_sdk_stand_in";
    private static final String KEY_HISTORY = "history";

    static volatile List<Drama> dramas = Collections.emptyList();
    static volatile List<Video> videos = Collections.emptyList();

    private DPContent() {
    }

    /** Reads both data files and draws the covers; throws when a file is missing or malformed. */
    static void load(Context context) throws IOException, JSONException {
        JSONArray ds = new JSONObject(readAsset(context, "dp_dramas.json")).getJSONArray("dramas");
        List<Drama> dramaList = new ArrayList<>();
        for (int i = 0; i < ds.length(); i++) {
            JSONObject o = ds.getJSONObject(i);
            Drama d = new Drama();
            d.id = o.getLong("id");
            d.title = o.getString("title");
            d.total = o.getInt("total");
            d.status = o.optInt("status", 0);
            d.desc = o.optString("desc", "");
            d.color = Color.parseColor(o.optString("color", "#444444"));
            d.episodeSeconds = Math.max(1, o.optInt("episodeSeconds", 60));
            d.cover = drawCover(context, d);
            dramaList.add(d);
        }
        JSONArray vs = new JSONObject(readAsset(context, "dp_feed.json")).getJSONArray("videos");
        List<Video> videoList = new ArrayList<>();
        for (int i = 0; i < vs.length(); i++) {
            JSONObject o = vs.getJSONObject(i);
            Video v = new Video();
            v.id = o.getLong("id");
            v.title = o.getString("title");
            v.author = o.optString("author", "");
            v.color = Color.parseColor(o.optString("color", "#444444"));
            v.seconds = Math.max(1, o.optInt("seconds", 15));
            videoList.add(v);
        }
        dramas = Collections.unmodifiableList(dramaList);
        videos = Collections.unmodifiableList(videoList);
    }

    static Drama findDrama(long id) {
        for (Drama d : dramas) {
            if (d.id == id) return d;
        }
        return null;
    }

    /** A fresh DPDrama for the caller, at the given episode. */
    static DPDrama toDPDrama(Drama d, int index) {
        DPDrama drama = new DPDrama();
        drama.id = d.id;
        drama.title = d.title;
        drama.total = d.total;
        drama.index = index;
        drama.coverImage = d.cover;
        drama.desc = d.desc;
        drama.status = d.status;
        return drama;
    }

    /** Last watched episode of a drama, or 0 when never watched. */
    static int watchedIndex(Context context, long id) {
        JSONArray history = readHistory(context);
        for (int i = 0; i < history.length(); i++) {
            JSONObject o = history.optJSONObject(i);
            if (o != null && o.optLong("id") == id) return o.optInt("index");
        }
        return 0;
    }

    /** Watch history, most recent first: pairs of {drama id, episode}. */
    static List<long[]> history(Context context) {
        JSONArray history = readHistory(context);
        List<long[]> list = new ArrayList<>();
        for (int i = 0; i < history.length(); i++) {
            JSONObject o = history.optJSONObject(i);
            if (o != null) list.add(new long[]{o.optLong("id"), o.optInt("index")});
        }
        return list;
    }

    /** Moves the drama to the front of the history with the episode now playing. */
    static void recordHistory(Context context, long id, int index) {
        JSONArray old = readHistory(context);
        JSONArray updated = new JSONArray();
        try {
            updated.put(new JSONObject().put("id", id).put("index", index));
            for (int i = 0; i < old.length(); i++) {
                JSONObject o = old.optJSONObject(i);
                if (o != null && o.optLong("id") != id) updated.put(o);
            }
        } catch (JSONException e) {
            return;
        }
        prefs(context).edit().putString(KEY_HISTORY, updated.toString()).apply();
    }

    private static JSONArray readHistory(Context context) {
        try {
            return new JSONArray(prefs(context).getString(KEY_HISTORY, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String readAsset(Context context, String name) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }

    /** Draws a cover (the drama's colour with its title) into the cache; returns its path or "". */
    private static String drawCover(Context context, Drama d) {
        File dir = new File(context.getCacheDir(), "dp_covers");
        File file = new File(dir, d.id + ".png");
        if (file.exists()) return file.getAbsolutePath();
        if (!dir.exists() && !dir.mkdirs()) return "";
        Bitmap bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(d.color);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(26);
        paint.setTextAlign(Paint.Align.CENTER);
        String title = d.title;
        int y = 140;
        while (!title.isEmpty() && y < 300) {
            int n = paint.breakText(title, true, 220, null);
            if (n <= 0) break;
            canvas.drawText(title.substring(0, n), 120, y, paint);
            title = title.substring(n);
            y += 34;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return "";
        } finally {
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }
}
