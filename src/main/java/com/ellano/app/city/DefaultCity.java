/*
 * The constructor sets all eight fields, with the host flag on and tag "G", so the city groups and
 * indexes under G.
 */
package com.ellano.app.city;

/**
 * 没有选择或定位到城市时使用的默认城市: 广州市
 */
public class DefaultCity extends CitySuspension {

    public DefaultCity() {
        setCity("广州市");
        setProvince_id(440000);
        setCity_id(440100);
        setLon("113.2333323");
        setLat("23.16667");
        setHostCity(true);
        setBaseIndexPinyin("GUANGZHOUSHI");
        setBaseIndexTag("G");
    }
}
