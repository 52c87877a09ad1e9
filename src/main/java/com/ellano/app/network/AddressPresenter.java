package com.ellano.app.network;

import com.lzy.okgo.OkGo;
import com.ellano.app.base.PresenterHolder;
import com.ellano.app.bean.ServiceAddress;
import com.ellano.app.entity.SearchAreaResponse;
import com.ellano.app.api.AddressApi;

import java.util.List;

/**
 * Each method runs one AddressApi call and hands its ApiResponse to the given consumer unchanged.
 * Nothing here checks the code or rewrites the data.
 */
public class AddressPresenter extends PresenterHolder {

    private AddressApi repository;

    public AddressPresenter() {
        // One repository per presenter. release() uses this same instance as the OkGo cancel tag.
        repository = new AddressApi();
    }

    @Override
    public void release() {
        super.release();
        // Cancels every OkGo request tagged with this repository object. It runs after
        // super.release().
        OkGo.getInstance().cancelTag(repository);
    }

    public void loadAddressList(c.a.d.d_2<ApiResponse<List<ServiceAddress>>> consumer) {
        presenter.a(c.a.c_2.a(new c.a.e_2<ApiResponse<List<ServiceAddress>>>() {
            @Override
            public void a(c.a.d_2<ApiResponse<List<ServiceAddress>>> e) {
                e.a(repository.getAddressList());
                e.b_();
            }
        })
                .b(c.a.g.a_2.a())
                .a(c.a.a.b.a_2.a())
                .a(consumer));
    }

    /**
     * address is final because the anonymous class below captures it.
     */
    public void submitAddress(final ServiceAddress address, c.a.d.d_2<ApiResponse<String>> consumer) {
        presenter.a(c.a.c_2.a(new c.a.e_2<ApiResponse<String>>() {
            @Override
            public void a(c.a.d_2<ApiResponse<String>> e) {
                e.a(repository.saveAddress(address));
                e.b_();
            }
        })
                .b(c.a.g.a_2.a())
                .a(c.a.a.b.a_2.a())
                .a(consumer));
    }

    public void deleteAddress(final Integer addressId, c.a.d.d_2<ApiResponse<String>> consumer) {
        presenter.a(c.a.c_2.a(new c.a.e_2<ApiResponse<String>>() {
            @Override
            public void a(c.a.d_2<ApiResponse<String>> e) {
                e.a(repository.deleteAddress(addressId));
                e.b_();
            }
        })
                .b(c.a.g.a_2.a())
                .a(c.a.a.b.a_2.a())
                .a(consumer));
    }

    /**
     * cityId is passed as given. The response does not get the extra leading entries that
     * AreaPresenter.loadAreaWithAllOption inserts.
     */
    public void searchArea(final String cityId, c.a.d.d_2<ApiResponse<SearchAreaResponse>> consumer) {
        presenter.a(c.a.c_2.a(new c.a.e_2<ApiResponse<SearchAreaResponse>>() {
            @Override
            public void a(c.a.d_2<ApiResponse<SearchAreaResponse>> e) {
                e.a(repository.getAreasByCityId(cityId));
                e.b_();
            }
        })
                .b(c.a.g.a_2.a())
                .a(c.a.a.b.a_2.a())
                .a(consumer));
    }
}
