/*
 * Receives a page of footprint entries or a failure message.
 */
package com.ellano.app.presenter;

import com.ellano.app.entity.Footprint;

import java.util.List;

public interface FootprintView {
    void onFootprintsLoaded(List<Footprint> footprintList);
    void onLoadFailed(String msg);
}
