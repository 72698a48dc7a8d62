package app.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.launch.LogUtil;

/** Event tracking. */
public class Analytics {

    /** Logs each event through LogUtil and keeps the events of this run in memory. */
    public static class StatTracker {
        private static final StatTracker INSTANCE = new StatTracker();

        /**
         * This list grows for the whole run, and nothing removes events.
         */
        private final List<String> events = new ArrayList<>();

        public static StatTracker getInstance() {
            return INSTANCE;
        }

        /** Event without a position. */
        public void track(String tag, String page, String action) {
            // Fields are joined by "|" without escaping. Example: track("t", "home", "tap", 2,
            // "x") records "t|home|tap|2|x".
            record(tag, page + "|" + action);
        }

        /** Event at a position, with any extra fields. */
        public void track(String tag, String page, String action, int position, String... extras) {
            StringBuilder sb = new StringBuilder(page).append('|').append(action).append('|').append(position);
            for (String extra : extras) {
                sb.append('|').append(extra);
            }
            record(tag, sb.toString());
        }

        /** Events tracked so far in this run, oldest first. */
        public synchronized List<String> getEvents() {
            // This returns a snapshot, so later events do not appear in it and callers cannot
            // change it.
            return Collections.unmodifiableList(new ArrayList<>(events));
        }

        private synchronized void record(String tag, String event) {
            events.add(tag + "|" + event);
            LogUtil.log("StatTracker", tag + " " + event);
        }
    }
}
