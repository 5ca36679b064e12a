package com.evvano.manager.domain;

import java.util.List;

/**
 * The details of one activity.
 */
public class OtherDetails {
    public int status;
    public String info;
    public DataEntity data;

    public static class DataEntity {
        /** The page opened after joining, may be empty. */
        public String url;
        /** Relative to the server, as gl_img. */
        public String company_face;
        public String company_name;
        public String title;
        public String reward_money;
        /** A date and a time, separated by a space. */
        public String start_time;
        public String end_time;
        public String reward_rule;
        public String active_rule;
        public String content;
        public List<String> gl_img;
    }
}
