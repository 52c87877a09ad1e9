/*
 * Callbacks for the loaded merchant list, a merchant's index in it, and load failures.
 */
package com.ellano.app.presenter;

import com.ellano.app.entity.ComplaintMerchant;

import java.util.List;

public interface ComplaintMerchantView {
    void onMerchantsLoaded(List<ComplaintMerchant> mechantList);
    void onPositionFound(int position);
    void onLoadFailed(String msg);
}
