/*
 * Receives slot labels with their millisecond values, a selected index, and date labels.
 */
package com.ellano.app.presenter;

import java.util.List;

public interface ServiceTimeView {
     void onTimeSlotsLoaded(List<String> times,List<Long> timeStamps);
     void onSelectedIndex(int index);
     void onDatesLoaded(List<String> dates);
}
