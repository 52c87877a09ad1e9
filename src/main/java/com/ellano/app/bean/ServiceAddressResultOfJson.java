/*
 * Carries a list of ServiceAddress entries under data and a boolean error flag.
 */
package com.ellano.app.bean;

import java.util.ArrayList;

public class ServiceAddressResultOfJson {
    public ArrayList<ServiceAddress> data;
    public boolean error_response;
}
