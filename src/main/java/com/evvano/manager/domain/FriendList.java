package com.evvano.manager.domain;

import java.io.Serializable;
import java.util.List;

/**
 * The account's friends.
 */
public class FriendList {
    public int status;
    public String info;
    public List<DataEntity> data;

    /**
     * One friend. Serializable, because it is handed to FriendDetailActivity and SearchActivity in
     * an Intent.
     */
    public static class DataEntity implements Serializable {
        public String remark_name;
        public String user_phone;
    }
}
