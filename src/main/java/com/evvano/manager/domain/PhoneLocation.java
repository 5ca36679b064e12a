package com.evvano.manager.domain;

/**
 * The answer of the phone-location service: the province and city of a number.
 */
public class PhoneLocation {
    public Showapi_res_bodyEntity showapi_res_body;

    public static class Showapi_res_bodyEntity {
        public String prov;
        public String city;
    }
}
