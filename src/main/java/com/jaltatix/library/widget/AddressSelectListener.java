/*
 * Receives selector results: onCancel from the close button, onAddressSelected with area and
 * street, province and city passed as null.
 */
package com.jaltatix.library.widget;

import com.jaltatix.library.bean.Area;
import com.jaltatix.library.bean.Province;
import com.ellano.app.bean.StreetsResult;
import com.ellano.app.citylist.City;

public interface AddressSelectListener {

    void onCancel();

    void onAddressSelected(Province province, City city, Area area, StreetsResult.Street street);
}
