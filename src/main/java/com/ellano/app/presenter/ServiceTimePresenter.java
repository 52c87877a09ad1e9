/*
 * Builds the choices for picking a service time: half-hour slots between a start and an end clock
 * time, the index of a chosen slot label, and 90 consecutive dates starting today. Each
 * computation runs on its own new thread and posts its result to ServiceTimeView through
 * mainHandler, a Handler bound to the constructing thread. release() clears the view, so results
 * posted later are dropped, and it also releases the SearchRepository held as timeHelper.
 */
package com.ellano.app.presenter;

import android.content.Context;
import android.os.Handler;

import com.ellano.app.base.Releasable;
import com.ellano.app.network.SearchRepository;
import com.ellano.app.utils.DateUtils2;
import com.ellano.app.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ServiceTimePresenter implements Releasable{
    private ServiceTimeView view;
    private Context context;
    private Handler mainHandler;
    private SearchRepository timeHelper;
    private int selectedIndex;
    public ServiceTimePresenter(ServiceTimeView view,Context context) {
        this.view = view;
        this.context = context;
        mainHandler = new Handler();
        timeHelper = new SearchRepository();
    }


    /**
     * mainHandler is kept, so pending posts still run but find view null.
     */
    @Override
    public void release() {
        context=null;
        view=null;
        timeHelper.release();
    }

    public void loadTimeSlots(final String startTime,final String endTime){
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> times=new ArrayList<>();
                final List<Long> values=new ArrayList<>();

                // startTime must be text with at least one colon and numeric parts. Otherwise this
                // throws on the worker thread and no callback is posted.
                String[] split = startTime.split(":");
                // Gives milliseconds since midnight from the hour and minute. For example, "09:30"
                // gives 9*3600000 + 30*60000 = 34200000, and 23:59 still fits in an int before
                // widening.
                long startTimeLong=Integer.valueOf(split[0])*1000*60*60+Integer.valueOf(split[1])*1000*60;
                LogUtils.log("bzf","startTimeLong--"+startTimeLong);
                long start = DateUtils2.toMillis(startTime);
                long endMillis = DateUtils2.toMillis(endTime) ;
                int i = 0;
                // one slot every half hour
                while(start<=endMillis){
                    times.add(DateUtils2.formatTime(start));
                    values.add(startTimeLong + (i * 1000L * 60 * 30));
                    start=start+1000 * 60 * 30;
                    i++;
                }
                LogUtils.log("bzf","getServiceTime--"+times.toString());
                LogUtils.log("bzf","getServiceTime--"+values.toString());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.onTimeSlotsLoaded(times,values);
                        }

                    }
                });
            }
        }).start();
    }

    public void findSelectedIndex(final List<String> titles,final String selectTime){
        LogUtils.log("params","selectTime="+selectTime+",titles="+titles.toString());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Falls back to 0 when no title equals selectTime, so a miss selects the first
                // entry.
                int index=0;
                for (int i = 0; i < titles.size(); i++) {
                   if ( titles.get(i).equals(selectTime)) {
                       index=i;
                       break;
                   }
                }
                final int foundIndex=index;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            // selectedIndex is recorded only when a view is attached, and it is
                            // written on the Handler's thread.
                            selectedIndex=foundIndex;
                            view.onSelectedIndex(foundIndex);
                        }

                    }
                });

            }
        }).start();
    }

    public void loadDates() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Calendar instance = Calendar.getInstance();
                final List<String> dates1 = new ArrayList<>();
                // 30*3 gives 90 days, starting with today. The Calendar advances one day per
                // entry, so it carries month and year rollovers.
                for (int i = 0; i < 30*3; i++) {
                    // A new formatter each iteration; the pattern gives month and day only, with
                    // no year.
                    SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
                    String date = sdf.format(new Date(instance.getTimeInMillis()));
                    dates1.add(date);
                    instance.add(Calendar.DAY_OF_MONTH, 1);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.onDatesLoaded(dates1);
                        }

                    }
                });

            }
        }).start();
    }
}
