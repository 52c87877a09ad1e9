/*
 * Area record filled by Gson from JSON; name is shown, id selects streets.
 */
package com.jaltatix.library.bean;

public class Area {
    public String name;
    public String code;
    public String id;
}
