package com.evvano.manager.domain;

/**
 * The answer of a login or register request: the token and how long it lasts.
 */
public class LoginStatus {
    public int status;
    public String info;
    public DataEntity data;

    public static class DataEntity {
        public String login_token;
        public String login_time_limit;
    }
}
