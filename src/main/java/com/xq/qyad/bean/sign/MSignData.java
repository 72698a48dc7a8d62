/*
 * Sign-in state as nested read-only holders: sign groups the user's counters in User and the
 * per-day rewards in an Info list, and task_list holds the sign-in tasks. Every nested class
 * implements Serializable, so the whole tree can go through Java serialization as one object; that
 * works only if the lists held at runtime are of a serializable List type.
 */
package com.xq.qyad.bean.sign;

import java.io.Serializable;
import java.util.List;

/**
 * Sign-in state: the days, the rewards of each day and the sign-in tasks.
 */
public class MSignData implements Serializable {
    /**
     * None of these classes declares a serialVersionUID, so adding, removing or retyping a field
     * changes the computed one, and copies serialized before the change fail to read back.
     */
    private Sign sign;
    private List<TaskListItem> task_list;

    public Sign getSign() {
        return sign;
    }

    public List<TaskListItem> getTask_list() {
        return task_list;
    }

    /**
     * Sign-in days and the reward of each day.
     */
    public static class Sign implements Serializable {
        /**
         * Either may be null if never set; getUser and getInfo return them as stored.
         */
        private User user;
        private List<Info> info;

        public User getUser() {
            return user;
        }

        public List<Info> getInfo() {
            return info;
        }
    }

    /**
     * How many days the user has signed.
     */
    public static class User implements Serializable {
        /**
         * Day counters are kept as ints; isSignToday is an int flag, so an unset value reads 0.
         */
        private int isSignToday;
        private int isSignDays;
        private int sevenSignDays;

        public int getIsSignToday() {
            return isSignToday;
        }

        public int getIsSignDays() {
            return isSignDays;
        }

        public int getSevenSignDays() {
            return sevenSignDays;
        }
    }

    /**
     * The reward of one sign-in day.
     */
    public static class Info implements Serializable {
        private int id;
        private int type;
        private int is_ecpm;
        private String show_max_amount;
        private String right_icon;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getIs_ecpm() {
            return is_ecpm;
        }

        public String getShow_max_amount() {
            return show_max_amount;
        }

        public String getRight_icon() {
            return right_icon;
        }
    }

    /**
     * One sign-in task.
     */
    public static class TaskListItem implements Serializable {
        private int id;
        private String name;
        private String desc;
        private int num;
        private int state;
        /**
         * video_num and total_video_num are separate ints; nothing here keeps one within the
         * other.
         */
        private int is_view_video;
        private int total_video_num;
        private int video_num;
        private int vtimes;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public int getNum() {
            return num;
        }

        public int getState() {
            return state;
        }

        public int getIs_view_video() {
            return is_view_video;
        }

        public int getTotal_video_num() {
            return total_video_num;
        }

        public int getVideo_num() {
            return video_num;
        }

        public int getVtimes() {
            return vtimes;
        }
    }
}
