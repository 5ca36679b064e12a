package com.evvano.manager.domain;

import java.util.List;

/**
 * The activities listed under the banner.
 */
public class OtherActivityList {
    public int status;
    public String info;
    public List<DataEntity> data;

    public static class DataEntity {
        public String id;
        /** Relative to the server, may be empty. */
        public String img;
        public String title;
        public String info;
        public String status_name;
        public String reward_money;
        /** 1 for a new activity. */
        public int is_new;
    }
}
