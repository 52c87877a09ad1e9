/*
 * Shows a two-tab picker inside one ListView whose adapter is swapped per tab: first the counties
 * of one city, then the streets of the chosen county. Construction builds the views and at once
 * requests the city's counties over HTTP; picking a county requests its streets through OkGo. Both
 * replies reach the UI as messages to one Handler (what 0 for counties, 1 for streets), which
 * stores the list, picks the adapter and tab, then refreshes tab visibility, the progress bar and
 * the sliding indicator. Picking a street, or getting an empty list back, hands the current picks
 * to the listener.
 */
package com.jaltatix.library.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltatix.library.bean.Area;
import com.jaltatix.library.database.AddressDatabase;
import com.jaltatix.library.util.CollectionUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ellano.app.R;
import com.ellano.app.bean.StreetsResult;
import com.ellano.app.bean.StreetsResult.Street;
import com.ellano.app.d.RequestHelper;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Provides a view for selecting an area and a street
 */
public class AddressSelector implements AdapterView.OnItemClickListener {

    private Context context;
    private final LayoutInflater inflater;
    private View rootView;
    private Button closeButton;
    private ListView listView;

    private AreaAdapter areaAdapter;
    private StreetAdapter streetAdapter;

    private List<Area> areas;
    private List<Street> streets;

    private View indicatorView;
    private LinearLayout tabLayout;
    private TextView streetText;
    private TextView countyText;

    private ProgressBar progressBar;

    private AddressSelectListener listener;

    private AddressDatabase database;

    /**
     * Current tab: 0 lists counties, 1 lists streets; onItemClick, the tab styling and the
     * indicator all branch on it.
     */
    private int tabIndex = 0;
    private int provinceIndex = -1;
    private int cityIndex = -1;
    /**
     * Position in areas of the picked county, -1 until one is picked; notifySelection and the
     * check mark read it.
     */
    private int countyIndex = -1;
    /**
     * Position in streets of the picked street; reset to -1 whenever a county is picked, since the
     * street list is then replaced.
     */
    private int streetIndex = -1;
    /**
     * Colour resource ids for tab text; while either is zero, updateTabs leaves the colours alone.
     */
    private int normalColor, highlightColor;

    /**
     * City whose counties are requested on construction.
     */
    private String cityId;

    /**
     * Number of the latest street request; replies carrying an older number are dropped.
     */
    private int streetRequestSeq = 0;

    /**
     * Bound to the looper of the thread that builds the selector, so network replies reach the
     * views only through it. msg.obj holds the list; for streets, arg1 holds the request number.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // 区县
                    areas = (List<Area>) msg.obj;
                    // The adapter reads the areas field directly, so notifying after the swap
                    // redraws it with the new list.
                    areaAdapter.notifyDataSetChanged();
                    if (CollectionUtils.isNotEmpty(areas)) {
                        listView.setAdapter(areaAdapter);
                        tabIndex = 0;
                    } else {
                        // No counties to choose from, so the selector reports right away instead
                        // of switching tabs.
                        notifySelection();
                    }
                    break;
                case 1:
                    // 街道
                    if (msg.arg1 != streetRequestSeq) {
                        // Returning here also skips the refresh below, so a stale reply changes
                        // nothing on screen. E.g. tapping county A then B sends requests 1 and 2;
                        // if A's reply arrives last it has arg1 1 while streetRequestSeq is 2, and
                        // it is dropped.
                        return true;
                    }
                    streets = (List<Street>) msg.obj;
                    streetAdapter.notifyDataSetChanged();
                    if (CollectionUtils.isNotEmpty(streets)) {
                        listView.setAdapter(streetAdapter);
                        tabIndex = 1;
                    } else {
                        // No streets (a null list from the reply counts too): report the county
                        // alone; the tab stays on counties and updateTabs keeps the street tab
                        // hidden.
                        notifySelection();
                    }
                    break;
            }
            // Runs after either message, so the tabs, bar and indicator follow the new list and
            // tabIndex.
            updateTabs();
            updateProgress();
            animateIndicator();
            return true;
        }
    });

    /**
     * Order matters: loadAreas shows the progress bar and the handler uses the adapters, so views
     * and adapters are created before the first request.
     */
    public AddressSelector(Context context, String cityId) {
        this.context = context;
        this.cityId = cityId;
        inflater = LayoutInflater.from(context);
        database = new AddressDatabase(context);
        initViews();
        initAdapters();
        loadInitialAreas();
    }

    /**
     * Slides the indicator from its current X to the tab's X while resizing it to the tab's
     * measured width, both on one FastOutSlowIn timeline. The width goes through layout params on
     * every frame, which forces a relayout each time; positions and widths only hold after layout,
     * which is why callers go through animateIndicator.
     */
    private AnimatorSet createIndicatorAnimator(TextView textView) {
        final ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(indicatorView, "X", indicatorView.getX(), textView.getX());

        final ViewGroup.LayoutParams lp = indicatorView.getLayoutParams();
        final ValueAnimator widthAnimator = ValueAnimator.ofInt(lp.width, textView.getMeasuredWidth());
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final int width = (int) animation.getAnimatedValue();
                lp.width = width;
                indicatorView.setLayoutParams(lp);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.playTogether(translationXAnimator, widthAnimator);
        return animatorSet;
    }

    private void loadInitialAreas() {
        loadAreas(cityId);
    }

    // 根据城市id获取区县
    private void loadAreas(String cityId) {
        // The bar stays up until a reply: updateProgress hides it once the list has rows, and
        // onAreasFailed hides it on failure.
        progressBar.setVisibility(View.VISIBLE);
        RequestHelper.request("http://crm.example/open/api?method=mall.user.address.getAreaByCity&city_id=" + cityId, new com.loopj.android.http.AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // A reply counts as good only when error_response is false; a missing key, a
                    // non-JSON body or a missing response array (optJSONArray gives null, then
                    // toString fails) all throw and end in onAreasFailed through the catch.
                    String json = new String(responseBody, "UTF-8");
                    JSONObject jsonObject = new JSONObject(json);
                    if (!jsonObject.getBoolean("error_response")) {
                        JSONArray response = jsonObject.optJSONArray("response");
                        Gson gson = new Gson();
                        List<Area> areas = gson.fromJson(response.toString(), new TypeToken<List<Area>>() {
                        }.getType());
                        Log.i("yf", response.toString() + "----------------------" + areas.size());
                        // The list goes to the handler as what 0 instead of being applied here.
                        handler.sendMessage(Message.obtain(handler, 0, areas));
                    } else {
                        onAreasFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onAreasFailed();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                onAreasFailed();
            }
        });
    }

    /**
     * Posts through the handler so the bar and the toast are handled on its thread; tabs and lists
     * keep their previous state.
     */
    private void onAreasFailed() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initViews() {
        // Inflated without a parent; AddressDialog makes this view its content.
        rootView = inflater.inflate(R.layout.address_selector, null);
        progressBar = rootView.findViewById(R.id.progressBar);
        closeButton = rootView.findViewById(R.id.iv_colse);
        listView = rootView.findViewById(R.id.listView);
        indicatorView = rootView.findViewById(R.id.indicator);
        tabLayout = rootView.findViewById(R.id.layout_tab);
        countyText = rootView.findViewById(R.id.textViewCounty);
        streetText = rootView.findViewById(R.id.textViewStreet);

        countyText.setOnClickListener(new CountyTabClickListener());
        streetText.setOnClickListener(new StreetTabClickListener());

        // Item taps for both tabs arrive in onItemClick, which branches on tabIndex.
        listView.setOnItemClickListener(this);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        // Placeholder until a county is picked; the posted animation then aligns the indicator
        // under the county tab after the first layout.
        countyText.setText("请选择地区");
        animateIndicator();
    }

    private void initAdapters() {
        areaAdapter = new AreaAdapter();
        streetAdapter = new StreetAdapter();
    }

    /**
     * Posted to the root view so it runs after pending layout, when tab positions and measured
     * widths are real; a tabIndex other than 0 or 1 does nothing.
     */
    private void animateIndicator() {
        rootView.post(new Runnable() {
            @Override
            public void run() {
                switch (tabIndex) {
                    case 0:
                        createIndicatorAnimator(countyText).start();
                        break;
                    case 1:
                        createIndicatorAnimator(streetText).start();
                        break;
                }
            }
        });
    }

    /**
     * A tab is visible only while its list has entries, and the current tab is disabled so tapping
     * it again does nothing.
     */
    private void updateTabs() {
        countyText.setVisibility(CollectionUtils.isNotEmpty(areas) ? View.VISIBLE : View.GONE);
        streetText.setVisibility(CollectionUtils.isNotEmpty(streets) ? View.VISIBLE : View.GONE);

        countyText.setEnabled(tabIndex != 0);
        streetText.setEnabled(tabIndex != 1);
        if (normalColor != 0 && highlightColor != 0) {
            updateTabColors();
        }
    }

    /**
     * Highlights the current tab and paints the other in the normal colour; the fields are
     * resource ids, resolved here.
     */
    private void updateTabColors() {
        if (tabIndex != 0) {
            countyText.setTextColor(context.getResources().getColor(normalColor));
        } else {
            countyText.setTextColor(context.getResources().getColor(highlightColor));
        }

        if (tabIndex != 1) {
            streetText.setTextColor(context.getResources().getColor(normalColor));
        } else {
            streetText.setTextColor(context.getResources().getColor(highlightColor));
        }
    }

    /**
     * Province and city are always null here; area and street are looked up from the recorded
     * positions, so a street cleared by a new county pick is reported as null.
     */
    private void notifySelection() {
        if (listener != null) {
            Area area = null;
            Street street = null;
            if (areas != null && countyIndex != -1) {
                area = areas.get(countyIndex);
            }
            if (streets != null && streetIndex != -1) {
                street = streets.get(streetIndex);
            }
            listener.onAddressSelected(null, null, area, street);
        }
    }

    private void updateProgress() {
        // no adapter is set yet when the first area list came back empty
        final int count = listView.getAdapter() == null ? 0 : listView.getAdapter().getCount();
        // E.g. a county list of 12 rows hides the bar; while the current adapter is empty or
        // missing, the bar stays visible.
        progressBar.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
    }

    public View getView() {
        return rootView;
    }

    public void setListener(AddressSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The reply carries the request number back in arg1 so the handler can match it. areaId must
     * parse as an int; otherwise NumberFormatException is thrown after the number has already been
     * taken.
     */
    protected void loadStreets(String areaId) {
        LogUtils.log("params", "根据区域id获取商圈---" + areaId);
        final int seq = ++streetRequestSeq;
        OkGo.<String>post(ApiUrls.STREETS_BY_AREA)
                .params("area_id", Integer.parseInt(areaId))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        StreetsResult streetsResult = gson.fromJson(response.body(), StreetsResult.class);
                        ArrayList<StreetsResult.Street> streets = streetsResult.response;
                        handler.sendMessage(Message.obtain(handler, 1, seq, 0, streets));
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (tabIndex) {
            case 0:
                // 区县
                final Area area = areaAdapter.getArea(position);
                // Picking a county resets the street tab label and requests that county's streets;
                // the tab stays on counties until the street reply switches it.
                countyText.setText(area.name);
                streetText.setText("请选择商圈");
                loadStreets(area.id);
                // Old streets are dropped so the street tab hides and a stale street cannot be
                // reported with the new county; the reply comes later as a handler message, so
                // clearing after sending is fine.
                streets = null;
                streetAdapter.notifyDataSetChanged();
                countyIndex = position;
                streetIndex = -1;
                // Redraws the county rows so the check mark moves to the new pick.
                areaAdapter.notifyDataSetChanged();
                break;
            case 1:
                final Street street = streetAdapter.getStreet(position);
                streetText.setText(street.name);
                streetIndex = position;
                streetAdapter.notifyDataSetChanged();
                // A street pick completes the selection and is reported at once.
                notifySelection();
                break;
        }
    }

    /**
     * Reads the outer areas field on every call, so it never holds a list of its own.
     */
    class AreaAdapter extends BaseAdapter {

        public Area getArea(int position) {
            return areas.get(position);
        }

        @Override
        public int getCount() {
            return areas == null ? 0 : areas.size();
        }

        @Override
        public Object getItem(int position) {
            return getArea(position);
        }

        @Override
        public long getItemId(int position) {
            // The area code becomes the item id; a code that is not a whole number makes
            // Long.parseLong throw.
            return Long.parseLong(getArea(position).code);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AreaViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
                holder = new AreaViewHolder();
                holder.nameView = convertView.findViewById(R.id.textView);
                holder.checkMark = convertView.findViewById(R.id.imageViewCheckMark);
                convertView.setTag(holder);
            } else {
                holder = (AreaViewHolder) convertView.getTag();
            }
            final Area area = getArea(position);
            holder.nameView.setText(area.name);
            // A row counts as picked when its id equals that of the area at countyIndex; the
            // picked row gets a check mark and a disabled name.
            final boolean selected = countyIndex != -1 && areas.get(countyIndex).id.equals(area.id);
            holder.nameView.setEnabled(!selected);
            holder.checkMark.setVisibility(selected ? View.VISIBLE : View.GONE);
            return convertView;
        }

        class AreaViewHolder {
            TextView nameView;
            ImageView checkMark;
        }
    }

    /**
     * Mirrors AreaAdapter over the outer streets field and reuses the county row layout.
     */
    class StreetAdapter extends BaseAdapter {

        public Street getStreet(int position) {
            return streets.get(position);
        }

        @Override
        public int getCount() {
            return streets == null ? 0 : streets.size();
        }

        @Override
        public Object getItem(int position) {
            return getStreet(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id comes from the street's area_id, which must parse as a long.
            return Long.parseLong(getStreet(position).area_id);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StreetViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
                holder = new StreetViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.textView);
                holder.checkMark = (ImageView) convertView.findViewById(R.id.imageViewCheckMark);
                convertView.setTag(holder);
            } else {
                holder = (StreetViewHolder) convertView.getTag();
            }
            final Street street = getStreet(position);
            holder.nameView.setText(street.name);
            final boolean selected = streetIndex != -1 && streets.get(streetIndex).area_id == street.area_id;
            // As in the county list, the picked row shows a check mark and a disabled name.
            holder.nameView.setEnabled(!selected);
            holder.checkMark.setVisibility(selected ? View.VISIBLE : View.GONE);
            return convertView;
        }

        class StreetViewHolder {
            TextView nameView;
            ImageView checkMark;
        }
    }

    /**
     * updateTabs disables the county tab while it is current, so this only runs from the street
     * tab; it switches back without reloading and scrolls to the picked county.
     */
    class CountyTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            tabIndex = 0;
            listView.setAdapter(areaAdapter);
            if (countyIndex != -1) {
                listView.setSelection(countyIndex);
            }
            updateTabs();
            animateIndicator();
        }
    }

    /**
     * Returns to the street list already loaded and scrolls to the picked street; nothing is
     * requested again.
     */
    class StreetTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            tabIndex = 1;
            listView.setAdapter(streetAdapter);
            if (streetIndex != -1) {
                listView.setSelection(streetIndex);
            }
            updateTabs();
            animateIndicator();
        }
    }
}
