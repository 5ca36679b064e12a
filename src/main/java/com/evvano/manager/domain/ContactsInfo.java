package com.evvano.manager.domain;

/**
 * A contact of the sample lists: name, phone and time as text.
 */
public class ContactsInfo {
    public String name;
    public String phone;
    public String time;

    public ContactsInfo(String name, String phone, String time) {
        this.name = name;
        this.phone = phone;
        this.time = time;
    }
}
