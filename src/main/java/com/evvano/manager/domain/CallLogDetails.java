package com.evvano.manager.domain;

import java.util.List;

/**
 * The server's call times for one number.
 */
public class CallLogDetails {
    public int status;
    public String info;
    public List<DataEntity> data;

    public static class DataEntity {
        public String call_time;
    }
}
