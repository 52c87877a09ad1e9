package com.ellano.app.entity;

import com.ellano.app.bean.ServiceAddress;
import java.util.List;

/**
 * 服务地址列表: status, msg and the addresses in data.
 */
public class AddressListResponse extends CommonResponse {
    private List<ServiceAddress> data;

    public List<ServiceAddress> getData() {
        return data;
    }

    public void setData(List<ServiceAddress> data) {
        this.data = data;
    }
}
