package com.evvano.manager.domain;

import java.io.Serializable;
import java.util.List;

/**
 * The account's call records as the server keeps them, newest first.
 */
public class CallList {
    public int status;
    public String info;
    public List<DataEntity> data;

    /**
     * One call record. Serializable, because it is handed to CallDetailActivity in an Intent.
     */
    public static class DataEntity implements Serializable {
        public String nickname;
        public String phone;
        public String call_time;
    }
}
