package com.evvano.manager.domain;

import java.io.Serializable;

/**
 * The account of the logged-in user. Serializable, because it is handed to MeDetailActivity in an
 * Intent.
 */
public class MeInfo implements Serializable {
    public int status;
    public String info;
    public DataEntity data;

    public static class DataEntity implements Serializable {
        public String nickname;
        public String phone;
        public String phone_address;
        public String phone_service;
    }
}
