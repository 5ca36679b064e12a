package com.evvano.manager.domain;

import java.util.List;

/**
 * The banners shown on top of the activity list.
 */
public class OtherBanner {
    public int status;
    public String info;
    public List<DataEntity> data;

    public static class DataEntity {
        /** The banner's image path, relative to the server. */
        public String img;
    }
}
