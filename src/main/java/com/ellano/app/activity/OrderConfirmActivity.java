/*
 * Runs a single-product order confirmation screen. It asks ShopPresenter for the product named in
 * the launching intent, then fills in price, stylist, service form, contact, balance and cat-food
 * points when showProduct arrives. The balance toggle, the cat-food toggle and a coupon picked on
 * another screen each read the "￥"-prefixed text of total_price_value, compute a new figure and
 * write it back, so that text is state shared by all three. Reservation person, address and time
 * come back through onActivityResult into the contact object. submitOrder checks contact, shows a
 * loading dialog and hands a SubmitOrder to the presenter; showOrder or showError close the dialog
 * no sooner than 1.5 seconds after it opened.
 */
package com.ellano.app.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.address.SelectAddressActivity;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.bean.Coupons;
import com.ellano.app.bean.Product;
import com.ellano.app.bean.ServiceAddress;
import com.ellano.app.bean.Stylist;
import com.ellano.app.bean.Stylists;
import com.ellano.app.bean.SubmitOrder;
import com.ellano.app.bean.User;
import com.ellano.app.citylist.City;
import com.ellano.app.entity.Order;
import com.ellano.app.e.CityLocationListener;
import com.ellano.app.login.NewLoginActivity;
import com.ellano.app.presenter.OrderView;
import com.ellano.app.presenter.ShopPresenter;
import com.ellano.app.timeswitch.TimeSlot;
import com.ellano.app.timeswitch.widget.DatePicker;
import com.ellano.app.timeswitch.widget.DayWeekPicker;
import com.ellano.app.timeswitch.widget.TimePicker;
import com.ellano.app.user.UserStorage;
import com.ellano.app.utils.DateUtils;
import com.ellano.app.utils.DateUtils2;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ImageLoader;
import com.ellano.app.utils.LogUtils;
import com.ellano.app.utils.LoginUtils;
import com.ellano.app.utils.PriceUtils;
import com.ellano.app.utils.SpUtils;
import com.ellano.app.utils.ToastUtils;

import org.xutils.common.Callback.Cancelable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class OrderConfirmActivity extends BaseActivity implements OrderView {
    private TextView back_btn, product_name, product_price, product_price1,reserve_man, mobile, reserve_time, coupon_name;
    private TextView total_price_value;
    private TextView available_balance_value;
    private ImageButton available_balance_btn;
    private LinearLayout shangmenLayout, daodianLayout, reserveLayout, chaoshiLayout;
    private EditText leave_comments;

    private Button confirm_to_pay_btn;
    private RelativeLayout coupon;
    private String priceText;
    /**
     * couponReduce is the amount of the coupon applied last; onActivityResult adds it back before
     * subtracting a new one. balanceUsed holds the total as it stood before balance was applied,
     * so turning balance off can write it back. Coupon and cat-food changes keep it in step.
     */
    private double couponReduce, balanceUsed;
    private boolean loaded = false;
    /**
     * Set when a coupon result arrives, and cleared by applyCouponReduce when the total is already
     * zero or below.
     */
    private boolean couponApplied = false;
    /**
     * State of the balance toggle, sent as use_balance in buildSubmitOrder and checked by the
     * cat-food handlers before they adjust balanceUsed.
     */
    private boolean useBalance = false;
    private boolean enabled = true;
    private ShopPresenter orderPresenter;
    private Calendar today = Calendar.getInstance();

    /**
     * currentDay is matched only against the day-of-month of each calendarDays entry in
     * containsCurrentDay.
     */
    private int productId, currentDay;
    /**
     * serviceType is kept as "1" or "2" and parsed with Integer.valueOf when the order is built.
     * The selected* strings are zero-padded values written by the picker listeners.
     */
    private String couponSn, serviceType, selectedDay, selectedMonth, selectedWeek, selectedTime;

    /**
     * Left as the last entry of product.stylists by bindProduct. Null selects the team fallback
     * display and sends rob_order true to the next screen.
     */
    private Stylists selectedStylist;

    /**
     * Gathers consignee, mobile, address, time, region ids and postscript from several screens.
     * submitOrder checks it and buildSubmitOrder copies it field by field into a new Contact.
     */
    private SubmitOrder.Contact contact = new SubmitOrder.Contact();
    private Product product;

    private Context context;
    private City city;
    private ImageView serviceImg, reserve_next_btn, homeImg;
    private TextView tex1, homeTv, userName;
    private View shopLine, homeLine, centerLine;

    private int dateIndex, timeIndex;
    private RelativeLayout timeType, servceAddressLin;
    private TextView serviceAddressLinTx, serviceAddrLinTx;

    private DayWeekPicker dayWeekPicker;
    private TimePicker timePicker;

    private List<Stylist> stylistList = new ArrayList<>();

    private GifImageView loadingIcon;
    private TextView txCoupon, tvCoupon2;
    private SimpleDraweeView productImg;
    private SimpleDraweeView user_img1;
    private Cancelable subscription;

    private TextView catFoodTv;
    private ImageButton catFoodExplainBtn, catFoodBtn;
    private AlertDialog catFoodExplainDialog;

    /**
     * Money value of the points still unspent. A cat-food deduction lowers it and removing the
     * deduction raises it again; availableCatFood is recomputed from it each time.
     */
    private int catFoodMoney;

    /**
     * Minimum time in milliseconds the loading dialog stays up, measured from loadStartTime.
     */
    private final long minDialogDelayValue = 1500L;
    private long loadStartTime;
    private AlertDialog loadingDialog;

    private boolean submittingFlag = false;
    /**
     * State of the cat-food toggle, sent as use_points; loadProductFromIntent resets it to false.
     */
    private boolean usePoints = false;

    private User user;

    /**
     * Days that dayWeekPicker leaves out of its list and that containsCurrentDay searches.
     */
    private ArrayList<Calendar> calendarDays = new ArrayList<>();
    private int availableCatFood;
    /**
     * useCatFood is the money the latest deduction took from catFoodMoney; catFoodCovered is what
     * that deduction removed from the shown total, which applyCatFood adds back.
     */
    private int useCatFood;
    private double catFoodCovered;

    /**
     * A month change rebuilds the day list without the calendarDays entries and resets both
     * pickers to their first item. selectedDay, selectedWeek and selectedTime are then recomputed
     * from those first items, so they never point at a value the pickers no longer show.
     */
    DatePicker.OnDateChangeListener dateListener = new DatePicker.OnDateChangeListener() {
        @Override
        public void onDateChanged(int year, int month) {
            // Builds "year-MM"; month 3 gives "-03" after the year, month 11 gives "-11".
            selectedMonth = year + "-" + (month < 10 ? "0" + month : "" + month);
            dayWeekPicker.updateDaysExcluding(year, month, calendarDays);
            dayWeekPicker.setCurrentItem(0);
            // current month: start from today unless today is in the list
            if (year == DateUtils2.getCurrentYear() && month == DateUtils.getMonth() + 1) {
                if (containsCurrentDay()) {
                    timePicker.setDateList(1);
                } else {
                    timePicker.setDateList(DateUtils.getDay());
                }
            } else {
                timePicker.setDateList(1);
            }
            timePicker.setCurrentItem(0);
            TimeSlot slot = dayWeekPicker.getSlot(0);
            // Zero-pads the first listed day: 7 becomes "07", 12 stays "12".
            selectedDay = slot.getDay() < 10 ? "0" + slot.getDay() : "" + slot.getDay();
            int dayOfWeek = DateUtils.getDayOfWeek(year, month, slot.getDay());
            selectedWeek = DatePicker.toChineseWeekName(dayOfWeek);
            int hour = timePicker.getSelectedHour(0);
            // The hour at the first time slot is stored as a whole-hour string: 9 gives "09:00",
            // 14 gives "14:00".
            selectedTime = hour < 10 ? "0" + hour + ":00" : hour + ":00";
        }
    };

    /**
     * Choosing a day reseeds the time picker with that day and resets it to its first slot, so
     * selectedTime is refreshed along with the day and week.
     */
    DayWeekPicker.OnDayWeekChangeListener dayWeekListener = new DayWeekPicker.OnDayWeekChangeListener() {
        @Override
        public void onDayWeekChanged(int year, int month, int day, int week) {
            selectedDay = day < 10 ? "0" + day : "" + day;
            selectedWeek = DatePicker.toChineseWeekName(week);
            timePicker.setDateList(day);
            timePicker.setCurrentItem(0);
            int hour = timePicker.getSelectedHour(0);
            selectedTime = hour < 10 ? "0" + hour + ":00" : hour + ":00";
        }
    };

    TimePicker.OnHourChangeListener timeListener = new TimePicker.OnHourChangeListener() {
        @Override
        public void onHourChanged(int hour) {
            // Only whole hours are produced; minutes are always ":00".
            selectedTime = (hour < 10 ? "0" + hour : "" + hour) + ":00";
        }
    };


    /**
     * Sends the local broadcast first so any in-process receiver of
     * "com.ellano.app.update_userinfo" refreshes user data. It does this whichever screen follows.
     */
    private void handleOrderResult(Order currOrder) {
        Intent intent = new Intent("com.ellano.app.update_userinfo");
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

        // Need_to_pay "0.00" with pay_status 2 goes to the finish screen. "0.00" with any other
        // status, or "12.5", goes to settlement. Double.valueOf throws NumberFormatException on a
        // non-numeric value.
        if (Double.valueOf(currOrder.getNeed_to_pay()) <= 0 && currOrder.getPay_status() == 2) {
            gotoPayFinish(currOrder);
        } else {
            gotoSettlement(currOrder);
        }
    }

    /**
     * Binds the address, time and reservation-person rows to screens opened for a result, and the
     * two cat-food buttons. The listeners that need a loaded product are bound later, in
     * bindBalanceClicks.
     */
    private void bindClickListeners() {

        servceAddressLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoSelectAddress();
            }
        });

        timeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoChooseTime();
            }
        });

        reserveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoReserveMan();
            }
        });


        catFoodExplainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The explanation dialog is built on first tap and reused after that.
                if (catFoodExplainDialog == null) {
                    initCatFoodDialog();
                }
                catFoodExplainDialog.show();
                // Animation, background and size are set after show(). Example: a 1080px screen
                // with a 180px dp2px result gives a 900px-wide dialog.
                catFoodExplainDialog.getWindow().setWindowAnimations(R.style.anima_dialog_catfood_explain);
                catFoodExplainDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                WindowManager.LayoutParams attributes = catFoodExplainDialog.getWindow().getAttributes();
                attributes.width = DisplayUtils.getScreenWidth(OrderConfirmActivity.this) - DisplayUtils.dp2px(getBaseContext(), 60f);
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                catFoodExplainDialog.getWindow().setAttributes(attributes);
            }
        });

        catFoodBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before showProduct has delivered a product are ignored.
                if (product == null) {
                    return;
                }
                // if the product price is too low for cat food
                if (!PriceUtils.canUseCatFood(Double.valueOf(product.price))) {
                    ToastUtils.show(getBaseContext(), getResources().getString(R.string.cat_food_insufficient_price));
                    return;
                }

                // substring(1) drops the leading "￥" that every writer of total_price_value puts
                // first; the rest must parse as a double.
                String s = total_price_value.getText().toString().substring(1);
                double priceD = Double.valueOf(s);

                // Turning points off restores the covered amount through applyCatFood. Turning
                // them on needs a positive catFoodMoney and then deducts through
                // applyCatFoodDeduction.
                if (usePoints) {
                    catFoodBtn.setImageResource(R.drawable.pay_btn_off);
                    usePoints = false;

                    applyCatFood(priceD);

                } else {
                    if (catFoodMoney <= 0) {
                        ToastUtils.show(getBaseContext(), getResources().getString(R.string.cat_food_insufficient));
                        return;
                    }
                    catFoodBtn.setImageResource(R.drawable.pay_btn_on);
                    usePoints = true;

                    // deal useCatFood
                    LogUtils.d("dev", "currPro.price=" + product.price + ",convertMoney=" + catFoodMoney);
                    applyCatFoodDeduction(priceD);
                }
            }

        });

    }

    /**
     * Undoes a deduction by adding the covered amount back to the shown total and useCatFood to catFoodMoney. The
     * points count is then recomputed from the money.
     */
    private void applyCatFood(double priceD) {
        LogUtils.d("dev", "priceD=" + priceD + ",useCatFoodMoney=" + useCatFood);
        // Adds back what the last deduction removed; example: shown total 80 with catFoodCovered
        // 20 gives 100.
        double sum = priceD + catFoodCovered;
        if (sum <= 0) {
            sum = 0;
        }
        LogUtils.d("dev", "priceD=" + sum);
        total_price_value.setText("￥" + sum);
        // With balance on, the saved pre-balance total grows by the same amount, so turning
        // balance off later shows the restored figure.
        if (useBalance) {
            balanceUsed += catFoodCovered;
        }

        catFoodMoney += useCatFood;
        availableCatFood = PriceUtils.moneyToPoints(catFoodMoney);
        StringBuilder sb = new StringBuilder();
        sb.append("可用").append(availableCatFood).append("猫粮抵用").append(catFoodMoney).append("元");
        catFoodTv.setText(sb.toString());
    }

    /**
     * Deducts points from the shown total, capped so the total stops at zero. Example: total 100
     * and a deduction of 20 show 80 with catFoodCovered 20. Total 30 and a deduction of 50 give
     * priceD -20, so catFoodCovered and useCatFood both become 30 and the total shows 0. Only 30
     * leaves catFoodMoney.
     */
    private void applyCatFoodDeduction(double priceD) {
        // PriceUtils picks the deduction from the list price and the money available, not from the
        // current total.
        useCatFood = PriceUtils.getCatFoodDeduction(Double.valueOf(product.price), catFoodMoney);
        LogUtils.d("dev", "useCatFood=" + useCatFood);
        priceD -= useCatFood;
        catFoodCovered = useCatFood;
        if (priceD <= 0) {
            catFoodCovered += priceD;
            // The compound assignment narrows the result back to int, because useCatFood is an
            // int.
            useCatFood += priceD;
            priceD = 0;
        }
        if (useBalance) {
            // Keeps the saved pre-balance total in step with the deduction while balance is on.
            balanceUsed -= catFoodCovered;
        }
        total_price_value.setText("￥" + priceD);
        // The text is rebuilt from the new money figure, with points derived by
        // PriceUtils.moneyToPoints.
        catFoodMoney -= useCatFood;
        availableCatFood = PriceUtils.moneyToPoints(catFoodMoney);
        StringBuilder sb = new StringBuilder();
        sb.append("可用").append(availableCatFood).append("猫粮抵用").append(catFoodMoney).append("元");
        catFoodTv.setText(sb.toString());
    }

    /**
     * Opens settlement with the order's amount due, sn (under the key "coupon_sn"), contact
     * fields, id and first product, plus the loaded product's service form and summary. get(0)
     * needs at least one product in the order. Unlike gotoPayFinish, this screen stays on the back
     * stack.
     */
    private void gotoSettlement(Order currOrder) {
        Order.Product proInfo = currOrder.getProducts().get(0);
        Intent intent = new Intent();
        intent.putExtra("NeedToPay", currOrder.getNeed_to_pay());
        intent.putExtra("coupon_sn", currOrder.getSn());
        intent.putExtra("contact.cons", currOrder.getContact().getConsignee());
        intent.putExtra("contact.mob", currOrder.getContact().getMobile());
        intent.putExtra("contact.add", currOrder.getContact().getAddress());
        intent.putExtra("contact.time", currOrder.getContact().getSend_time());
        intent.putExtra("contact.postscript", currOrder.getContact().getPostscript());
        intent.putExtra("currProId", proInfo.getId());
        intent.putExtra("currProName", proInfo.getProduct_name());
        intent.putExtra("service_form", product.service_form);
        intent.putExtra("currProSummary", product.summary);
        intent.putExtra("orderId", currOrder.getId());
        if (selectedStylist == null) {
            intent.putExtra("rob_order", true);
        } else {
            intent.putExtra("rob_order", false);
        }
        intent.setClass(context, SettlementActivity.class);
        context.startActivity(intent);
    }

    /**
     * The confirm button only dismisses; setCancelable(true) also lets back dismiss the dialog.
     */
    private void initCatFoodDialog() {

        View view = getLayoutInflater().inflate(R.layout.dialog_catfood_explain, null);

        view.findViewById(R.id.confirmBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                catFoodExplainDialog.dismiss();
            }
        });

        catFoodExplainDialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(true)
                .create();

    }

    /**
     * finish() removes this screen, so back from the finish screen does not return to an already
     * placed order.
     */
    private void gotoPayFinish(Order currOrder) {
        Intent intent = new Intent(this, PayfinishActivity.class);
        intent.putExtra("coupon_sn", currOrder.getSn());
        if (selectedStylist == null) {
            intent.putExtra("rob_order", true);
        } else {
            intent.putExtra("rob_order", false);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Reads product_id as a string and storeId as an int (default 0) and asks the presenter to
     * load them. The answer comes back through showProduct, showCoupons or one of the error
     * callbacks.
     */
    private void loadProductFromIntent() {
        usePoints = false;

        Intent intent = getIntent();
        String str = intent.getStringExtra("product_id");
        int i = intent.getIntExtra("storeId", 0);
        orderPresenter.loadProducts(i, str, 1);
    }


    /**
     * Handled as a lost login: the stored loginStatus flag in "userInfo" is set false and the
     * login screen opens with skipTag naming this class. Then this screen is backed out of.
     */
    @Override
    public void onEmpty() {
        ToastUtils.show(getBaseContext(), getResources().getString(R.string.account_not_login));
        SpUtils.getInstance("userInfo").putBoolean2("loginStatus", false);

        Intent intent = new Intent(this, NewLoginActivity.class);
        intent.putExtra("skipTag", OrderConfirmActivity.class.getCanonicalName());
        startActivity(intent);

        onBackPressed();
    }


    private void initTitle() {
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.order_confirm));
    }

    /**
     * findViews must run before bindClickListeners because the listeners attach to the views it
     * looks up. The product request goes last so its callbacks find every view ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm3);
        orderPresenter = new ShopPresenter(this, getBaseContext());


        findViews();
        initTitle();

        bindClickListeners();
        loadProductFromIntent();
    }

    /**
     * Cancels the pending request if one was stored, and releases the presenter so it stops
     * delivering to this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.cancel();
        }
        orderPresenter.release();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * Also caches the selected city and this activity as context, and starts both date and time
     * indexes at 1.
     */
    private void findViews() {
        city = LoginUtils.getSelectedCity(this);
        context = this;
        back_btn = (TextView) findViewById(R.id.back_btn);
        confirm_to_pay_btn = (Button) findViewById(R.id.confirm_to_pay_btn);
        coupon = (RelativeLayout) findViewById(R.id.coupon);
        available_balance_btn = (ImageButton) findViewById(R.id.available_balance_btn);
        available_balance_btn.setSelected(false);
        serviceAddressLinTx = (TextView) findViewById(R.id.service_addr_tv);
        productImg = (SimpleDraweeView) findViewById(R.id.product_img);
        serviceImg = (ImageView) findViewById(R.id.img);
        tex1 = (TextView) findViewById(R.id.tex1);
        product_name = (TextView) findViewById(R.id.product_name);
        product_price = (TextView) findViewById(R.id.product_price);
        product_price1 = (TextView) findViewById(R.id.product_price1);
        // ORs the strike-through flag into the existing paint flags, so the market price is
        // crossed out and other flags are kept.
        product_price1.getPaint().setFlags(product_price1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        reserve_man = (TextView) findViewById(R.id.reserve_man);
        mobile = (TextView) findViewById(R.id.mobile);
        reserve_time = (TextView) findViewById(R.id.reserve_time);
        leave_comments = (EditText) findViewById(R.id.leave_comments);
        available_balance_value = (TextView) findViewById(R.id.available_balance_value);
        total_price_value = (TextView) findViewById(R.id.total_price_value);
        coupon_name = (TextView) findViewById(R.id.coupon_name);
        loadingIcon = (GifImageView) findViewById(R.id.loading_icon);
        loadingIcon.setVisibility(View.GONE);

        servceAddressLin = (RelativeLayout) findViewById(R.id.service_addr);
        timeType = (RelativeLayout) findViewById(R.id.reserve_time_layout);
        serviceAddrLinTx = (TextView) findViewById(R.id.service_addr_tv);
        reserveLayout = (LinearLayout) findViewById(R.id.reserve);
        daodianLayout = (LinearLayout) findViewById(R.id.daodian);
        shangmenLayout = (LinearLayout) findViewById(R.id.shangmen);
        chaoshiLayout = (LinearLayout) findViewById(R.id.chaoshi_lin);

        txCoupon = (TextView) findViewById(R.id.tx_coupon);
        tvCoupon2 = (TextView) findViewById(R.id.tv_coupon2);
        centerLine = findViewById(R.id.centerLineV);
        homeImg = (ImageView) findViewById(R.id.home_img);
        homeTv = (TextView) findViewById(R.id.home_tv);
        homeLine = findViewById(R.id.homeLineV);
        shopLine = findViewById(R.id.shopLineV);

        user_img1 = (SimpleDraweeView) findViewById(R.id.user_img1);
        userName = (TextView) findViewById(R.id.userName);

        reserve_next_btn = (ImageView) findViewById(R.id.reserve_next_btn);
        dateIndex = 1;
        timeIndex = 1;

        catFoodTv = (TextView) findViewById(R.id.catfoodTV);
        catFoodExplainBtn = (ImageButton) findViewById(R.id.catfoodExplainIB);
        catFoodBtn = (ImageButton) findViewById(R.id.catfoodIB);
    }

    /**
     * Fills the screen from the freshly loaded product and requests its coupons. It also binds the
     * balance, coupon, back, confirm and service-form listeners, so those respond only after a
     * product has loaded.
     */
    private void bindProduct() {
        productId = product.id;
        if (product.stylists != null) {
            // The loop keeps only the last entry, null entries included, as selectedStylist.
            for (Stylists stylist : product.stylists) {
                selectedStylist = stylist;
            }
        }

        orderPresenter.loadCoupons(product.type, product.price, product.user_coupon);

        // With a stylist, the store address is copied into contact, so an order with that address
        // passes submitOrder's address check without a visit to the address screen.
        if (selectedStylist != null) {
            ImageLoader.loadImage(user_img1, selectedStylist.user_img);
            userName.setText(selectedStylist.store_name);
            serviceAddrLinTx.setText(selectedStylist.store_add + "");
            contact.setAddress(serviceAddrLinTx.getText().toString());
        } else {
            userName.setText(getResources().getString(R.string.qiaocatg_sell) + "");
            ImageLoader.loadResourceImage(user_img1, R.drawable.shop_photo_default_team);
        }
        // A single form other than "1", such as "2", locks the address row. "1" alone or a list
        // such as "1,2" keeps it selectable.
        String[] ss = product.service_form.split(",");
        if (ss.length <= 1 && !product.service_form.equals("1")) {
            reserve_next_btn.setVisibility(View.INVISIBLE);
            servceAddressLin.setClickable(false);
        } else {
            reserve_next_btn.setVisibility(View.VISIBLE);
            servceAddressLin.setClickable(true);
        }



        if (product != null) {
            product_name.setText(product.name);

            product_price.setText("￥" + product.price);
            product_price1.setText("￥" + product.market_price);

            // Only the first of the comma-separated image URLs is shown.
            String[] products_imgs = product.images.split(",");
            String image = products_imgs[0];
            ImageLoader.loadAutoPlayImage(productImg, image);
        }

        System.out.println("状态--" + product.service_form);

        updateServiceForm();

        // The shown total starts at the list price; every later discount is applied to this text.
        priceText = product.price;
        total_price_value.setText("￥" + priceText);

        bindBalanceClicks();

        user = UserStorage.getUser(getApplicationContext());
        if (user != null) {
            available_balance_value.setText("￥" + user.balance);
        }

        bindUserContact();

        // Points start at zero and are taken from user.points only when it is non-empty;
        // Integer.valueOf throws if it is not a whole number. The money value comes from
        // PriceUtils.pointsToMoney.
        availableCatFood = 0;
        catFoodMoney = 0;
        if (user != null) {
            String points = user.points;
            if (!TextUtils.isEmpty(points)) {
                availableCatFood = Integer.valueOf(points);
                catFoodMoney = PriceUtils.pointsToMoney(availableCatFood);
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("可用").append(availableCatFood).append("猫粮抵用").append(catFoodMoney).append("元");

        catFoodTv.setText(sb.toString());
    }

    /**
     * The previous shipping record takes priority. When it exists, user_info is not consulted even
     * if its fields are empty. Each field is copied only when non-empty.
     */
    private void bindUserContact() {
        if (product.user_old_shipping != null) {
            if (!TextUtils.isEmpty(product.user_old_shipping.getConsignee())) {
                reserve_man.setText(product.user_old_shipping.getConsignee());
                contact.setConsignee(product.user_old_shipping.getConsignee());
            }
            if (!TextUtils.isEmpty(product.user_old_shipping.getMobile())) {
                mobile.setText(product.user_old_shipping.getMobile());
                contact.setMobile(product.user_old_shipping.getMobile());
            }
        } else if (product.user_info != null) {
            if (!TextUtils.isEmpty(product.user_info.getNick())) {
                reserve_man.setText(product.user_info.getNick());
                contact.setConsignee(product.user_info.getNick());
            }
            if (!TextUtils.isEmpty(product.user_info.getMobile())) {
                mobile.setText(product.user_info.getMobile());
                contact.setMobile(product.user_info.getMobile());
            }
        }
    }

    /**
     * "1" shows home service only and "2" store service only. Any other value shows both with home
     * preselected, which is why serviceType is "1" in both the first and the last branch.
     */
    private void updateServiceForm() {
        if (product.service_form.equals("1")) {
            daodianLayout.setVisibility(View.GONE);
            shangmenLayout.setVisibility(View.VISIBLE);
            centerLine.setVisibility(View.GONE);
            homeLine.setVisibility(View.INVISIBLE);

            homeTv.setTextColor(getResources().getColor(R.color.red_E70034));
            homeImg.setImageResource(R.drawable.pay_icon_service_sel01);

            serviceType = "1";
        } else if (product.service_form.equals("2")) {
            shangmenLayout.setVisibility(View.GONE);
            daodianLayout.setVisibility(View.VISIBLE);
            centerLine.setVisibility(View.GONE);

            serviceImg.setImageResource(R.drawable.pay_icon_service_sel02);
            tex1.setTextColor(getResources().getColor(R.color.red_E70034));
            shopLine.setVisibility(View.INVISIBLE);

            serviceType = "2";

        } else {
            shangmenLayout.setVisibility(View.VISIBLE);
            daodianLayout.setVisibility(View.VISIBLE);

            homeImg.setImageResource(R.drawable.pay_icon_service_sel01);
            homeTv.setTextColor(getResources().getColor(R.color.red_E70034));
            homeLine.setVisibility(View.VISIBLE);

            serviceImg.setImageResource(R.drawable.pay_icon_service_nor02);
            tex1.setTextColor(getResources().getColor(R.color.col_cccccc));
            shopLine.setVisibility(View.INVISIBLE);

            serviceType = "1";

        }

    }

    private void bindBalanceClicks() {
        // These three route to this class's onClick(View) switch.
        coupon.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        confirm_to_pay_btn.setOnClickListener(this);

        available_balance_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user == null) {
                    return;
                }
                // A balance of zero or less is refused with a toast, and the toggle stays off.
                if (Double.valueOf(user.balance) <= 0) {
                    ToastUtils.show(getBaseContext(), "当前可用余额为0");
                    return;
                }
                double balance = Double.valueOf(user.balance);
                String priceTextD = total_price_value.getText().toString().substring(1);
                double price = Double.valueOf(priceTextD);
                // Example: total 80 and balance 50. Turning on shows total 30 and balance 0 and
                // saves 80 in balanceUsed. Turning off writes 80 back as the total and 50 as the
                // balance, then clears balanceUsed.
                if (useBalance) {
                    useBalance = false;
                    available_balance_btn.setImageResource(R.drawable.pay_btn_off);
                    refreshBalanceDisplay(balance, balanceUsed);
                    balanceUsed = 0;
                } else {
                    useBalance = true;
                    available_balance_btn.setImageResource(R.drawable.pay_btn_on);
                    computeBalanceUse(balance, price);
                    balanceUsed = price;
                }

            }
        });

        // Switching is only allowed when the product offers both forms. Picking home clears the
        // address, so the user must choose one through the address row.
        shangmenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canSwitchService()) {
                    showHomeService();
                    resetHomeService();
                    serviceType = "1";

                }
            }
        });

        // Picking store greys out home and fills the address from the stylist's store, or from the
        // located city when there is no stylist.
        daodianLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canSwitchService()) {
                    switchToStore();
                    switchToHome();

                    serviceType = "2";
                }
            }
        });
    }

    /**
     * The address row is locked because the store address is fixed for this form.
     */
    private void switchToStore() {
        serviceImg.setImageResource(R.drawable.pay_icon_service_sel02);
        tex1.setTextColor(getResources().getColor(R.color.red_E70034));
        shopLine.setVisibility(View.VISIBLE);

        if (selectedStylist == null) {
            serviceAddressLinTx.setText(CityLocationListener.city + "");
        } else {
            serviceAddressLinTx.setText(selectedStylist.store_add + "");
        }
        contact.setAddress(serviceAddressLinTx.getText().toString());

        reserve_next_btn.setVisibility(View.INVISIBLE);
        servceAddressLin.setClickable(false);
    }

    private void switchToHome() {
        homeImg.setImageResource(R.drawable.pay_icon_service_nor01);
        homeTv.setTextColor(getResources().getColor(R.color.col_cccccc));
        homeLine.setVisibility(View.INVISIBLE);

    }

    /**
     * True for anything other than exactly "1" or "2", for example "1,2".
     */
    private boolean canSwitchService() {
        return !product.service_form.equals("1") && !product.service_form.equals("2");
    }

    private void resetHomeService() {
        serviceImg.setImageResource(R.drawable.pay_icon_service_nor02);
        tex1.setTextColor(getResources().getColor(R.color.col_cccccc));
        shopLine.setVisibility(View.INVISIBLE);
        serviceAddressLinTx.setText("");
        contact.setAddress("");
        reserve_next_btn.setVisibility(View.VISIBLE);
        servceAddressLin.setClickable(true);
    }

    private void showHomeService() {
        homeImg.setImageResource(R.drawable.pay_icon_service_sel01);
        homeTv.setTextColor(getResources().getColor(R.color.red_E70034));
        homeLine.setVisibility(View.VISIBLE);
    }

    /**
     * Only the day of month is compared, so an entry from another month with the same day number
     * also matches.
     */
    private boolean containsCurrentDay() {
        for (Calendar calendar : calendarDays) {
            if (calendar.get(Calendar.DAY_OF_MONTH) == currentDay) {
                return true;
            }
        }
        return false;
    }


    /**
     * Example: price 80 and balance 50 show total 30 and balance 0; price 30 and balance 50 show
     * total 0 and balance 20. Stored fields are not changed here.
     */
    private void computeBalanceUse(double balance, double priceD) {
        LogUtils.d("dev", "computeUseBalance---balance=" + balance + ",priceD=" + priceD);
        double balanceDeltaD = 0, priceDeltaD = 0;
        if (priceD > balance) {
            priceDeltaD = priceD - balance;//old-balance
        } else {
            priceDeltaD = 0;
            balanceDeltaD = balance - priceD;//balance-old
        }
        LogUtils.d("dev", "computeUseBalance---balanceSurplus=" + balanceDeltaD);//没用完的balance
        available_balance_value.setText("￥" + balanceDeltaD);
        total_price_value.setText("￥" + priceDeltaD);

    }

    /**
     * 计算减掉优惠券之后的price
     */
    private double applyCouponReduce(int reduce, double priceD) {
        // Example: 100 with reduce 20 gives 80; 30 with reduce 50 is clamped to 0. A total already
        // at 0 or below is returned unchanged and the coupon flag is cleared.
        double p = 0;
        if (priceD <= 0) {
            couponApplied = false;
            p = priceD;
        } else {
            p = priceD - reduce;
            if (p <= 0) {
                p = 0;
            }
        }
        return p;
    }

    /**
     * 取消使用余额后恢复price和余额的显示
     */
    private void refreshBalanceDisplay(double balance, double priceD) {
        // Both branches write priceD as the total. The full balance is shown again as available.
        LogUtils.d("dev", "computeNotUseBalance----balance=" + balance + ",price=" + priceD + ",lastReduce=" + couponReduce);
        if (couponApplied) {
            total_price_value.setText("￥" + priceD);
        } else {
            total_price_value.setText("￥" + priceD);
        }
        available_balance_value.setText("￥" + balance);
    }

    /**
     * Presenter callback; the product must be stored before bindProduct reads it.
     */
    @Override
    public void showProduct(Product currProduct) {
        product = currProduct;
        bindProduct();
    }


    /**
     * Keeps the loading dialog up for at least 1.5 seconds. A reply after 400 ms is handled 1100
     * ms later; one after 2000 ms is handled at once. new Handler() binds to the calling thread's
     * Looper.
     */
    @Override
    public void showOrder(final Order currOrder) {
        long delta = System.currentTimeMillis() - loadStartTime;
        if (delta > minDialogDelayValue) {
            loadingDialog.dismiss();
            handleOrderResult(currOrder);
        } else {
            long delayTimeInMs = minDialogDelayValue - delta;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    handleOrderResult(currOrder);
                }
            }, delayTimeInMs);
        }
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so it closes only through
     * showOrder or showError. loadStartTime is taken after show() and is the reference for the
     * minimum display time.
     */
    private void showLoadingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.layout_dialog_loading, null);
        builder.setView(dialogView);
        loadingDialog = builder.setCancelable(false).create();
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        loadingDialog.show();
        loadingDialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams params1 = loadingDialog.getWindow().getAttributes();
        params1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        loadingDialog.getWindow().setAttributes(params1);

        loadStartTime = System.currentTimeMillis();

    }

    /**
     * Uses the same minimum-display timing as showOrder. An empty message closes the dialog
     * without a toast.
     */
    @Override
    public void showError(final String message) {
        long delta = System.currentTimeMillis() - loadStartTime;
        if (delta > minDialogDelayValue) {
            loadingDialog.dismiss();
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.show(getBaseContext(), message);
            }
        } else {
            long delayTimeInMs = minDialogDelayValue - delta;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.show(getBaseContext(), message);
                    }
                }
            }, delayTimeInMs);
        }
    }

    /**
     * The cast requires the presenter to pass an ArrayList or null. The list is stored on the
     * product for the coupon screen; example: three coupons show "3张可用" in red.
     */
    @Override
    public void showCoupons(List<Coupons> couponses) {
        txCoupon.setVisibility(View.VISIBLE);
        product.user_coupon = (ArrayList<Coupons>) couponses;
        if (couponses != null && couponses.size() > 0) {
            txCoupon.setTextColor(getResources().getColor(R.color.red_E70034));
            txCoupon.setText(couponses.size() + "张可用");
        } else {
            txCoupon.setTextColor(getResources().getColor(R.color.col_999999));
            txCoupon.setText("无可用");
        }
    }

    /**
     * The screen closes after any network error, with a toast only when there is a message.
     */
    @Override
    public void showNetworkError(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(getBaseContext(), message);
        }
        finish();
    }


    /**
     * The screen closes one second after the toast, and only when a message is given; an empty
     * message leaves the screen open.
     */
    @Override
    public void showWarning(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(getBaseContext(), message);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000L);
        }
    }


    /**
     * Request code 8; the result branch tests resultCode 8, so the coupon screen is expected to
     * answer with that code.
     */
    private void gotoUsableCoupons() {
        Intent intent = new Intent(this, UsableCouponsActivity.class);
        intent.putParcelableArrayListExtra("coupons", product.user_coupon);
        intent.putExtra("price", product.price);
        intent.putExtra("type", product.type);
        startActivityForResult(intent, 8);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Example: total 100 and a first coupon of 20 give 80. A second coupon of 30 applied
            // to the shown 80 gives 50, plus the old 20 added back, which shows 70. balanceUsed
            // then drops by 30 and stops at 0.
            if (resultCode == 8) {
                int reduce = data.getIntExtra("reduce", 0);
                couponSn = data.getStringExtra("coupon_sn");
                txCoupon.setVisibility(View.VISIBLE);
                txCoupon.setText("-￥" + reduce);
                couponApplied = true;
                String totalPriceString = total_price_value.getText().toString();
                double priceD = Double.valueOf(totalPriceString.substring(1));

                double priceTotalD = applyCouponReduce(reduce, priceD) + couponReduce;
                total_price_value.setText("￥" + priceTotalD);

                couponReduce = reduce;
                balanceUsed -= couponReduce;
                if (balanceUsed <= 0) {
                    balanceUsed = 0;
                }
            } else if (resultCode == 11) {
                // The address screen's answer, identified by resultCode 11, replaces the shown
                // address and the region ids in contact.
                ServiceAddress sa = data.getParcelableExtra("ServiceAddress");
                showServiceAddress(sa);
            } else if (requestCode == 10) {
                // Name and phone from the reservation-person screen replace both the shown text
                // and contact.
                String name = data.getStringExtra("name");
                String phone = data.getStringExtra("phone");
                reserve_man.setText(name);
                mobile.setText(phone);
                contact.setConsignee(name);
                contact.setMobile(phone);

            } else if (requestCode == 111) {
                String time = data.getStringExtra("time");
                reserve_time.setText(time);
                contact.setSend_time(time);
                // This is a plain substring search: a time text containing any listed mark from
                // 00:00 to 08:30, or 22:30 to 23:30, shows chaoshiLayout. A text such as "14:00"
                // hides it.
                if (contact.getSend_time().indexOf("00:00")!= -1 || contact.getSend_time().indexOf("00:30") != -1 ||
                        contact.getSend_time().indexOf("01:00")!= -1 || contact.getSend_time().indexOf("01:30") != -1 ||
                        contact.getSend_time().indexOf("02:00")!= -1 || contact.getSend_time().indexOf("02:30") != -1 ||
                        contact.getSend_time().indexOf("03:00")!= -1 || contact.getSend_time().indexOf("03:30") != -1 ||
                        contact.getSend_time().indexOf("04:00")!= -1 || contact.getSend_time().indexOf("04:30") != -1 ||
                        contact.getSend_time().indexOf("05:00")!= -1 || contact.getSend_time().indexOf("05:30") != -1 ||
                        contact.getSend_time().indexOf("06:00")!= -1 || contact.getSend_time().indexOf("06:30") != -1 ||
                        contact.getSend_time().indexOf("07:00")!= -1 || contact.getSend_time().indexOf("07:30") != -1 ||
                        contact.getSend_time().indexOf("08:00")!= -1 || contact.getSend_time().indexOf("08:30") != -1 ||contact.getSend_time().indexOf("22:30")!= -1
                        ||contact.getSend_time().indexOf("23:00")!= -1 ||contact.getSend_time().indexOf("23:30")!= -1 ) {
                    System.out.println("预约时间");
                    chaoshiLayout.setVisibility(View.VISIBLE);

                }else {
                    chaoshiLayout.setVisibility(View.GONE);
                }

            }
        }

    }

    /**
     * Pre-fills the current consignee and mobile; answers come back under request code 10.
     */
    private void gotoReserveMan() {
        Intent otherTime = new Intent(this, ReservemanActivity.class);
        if (contact != null) {
            otherTime.putExtra("consignee", contact.getConsignee());
            otherTime.putExtra("mobile", contact.getMobile());

        }
        startActivityForResult(otherTime, 10);
    }
    /**
     * Answers are matched by resultCode 11 in onActivityResult.
     */
    private void gotoSelectAddress() {
        Intent otherAddres = new Intent(context, SelectAddressActivity.class);
        startActivityForResult(otherAddres, 11);
    }

    /**
     * Passes the stylist, category and business hours to the time screen; nothing opens before a
     * product has loaded. Answers come back under request code 111.
     */
    private void gotoChooseTime() {
        if (product != null) {
            Intent intent = new Intent(this, ChooseTimeActivity.class);
            intent.putExtra("busy", selectedStylist);
            intent.putExtra("serviceType", product.cate_id);
            intent.putExtra("business_start", product.business_start);
            intent.putExtra("business_end", product.business_end);
            intent.putExtra("later_hours", product.later_hours);
            startActivityForResult(intent, 111);
        }
    }

    /**
     * Joins the non-empty parts with no separator, from province down to the detail address. The
     * region ids go into contact as strings. A null address is ignored.
     */
    private void showServiceAddress(ServiceAddress sa) {
        if (sa != null) {
            String address = "";
            if (!TextUtils.isEmpty(sa.province_name)) {
                address += sa.province_name;
            }
            if (!TextUtils.isEmpty(sa.city_name)) {
                address += sa.city_name;
            }
            if (!TextUtils.isEmpty(sa.district_name)) {
                address += sa.district_name;
            }
            if (!TextUtils.isEmpty(sa.street_name)) {
                address += sa.street_name;
            }
            if (!TextUtils.isEmpty(sa.address)) {
                address += sa.address;
            }
            serviceAddressLinTx.setText(address);
            serviceAddressLinTx.setVisibility(View.VISIBLE);
            contact.setAddress(address);
            contact.setCity_id(String.valueOf(sa.city));
            contact.setProvince_id(String.valueOf(sa.province));
            contact.setDistrict_id(String.valueOf(sa.district));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.coupon:
                // The coupon screen opens only when at least one usable coupon is stored.
                if (product.user_coupon != null && product.user_coupon.size() > 0) {
                    gotoUsableCoupons();
                }
                break;
            case R.id.confirm_to_pay_btn:
                submitOrder();
                break;
            default:
                break;
        }
    }

    /**
     * 1.填写预约人
     * 2.填写预约人手机号码
     * 3.填写服务时间
     * 4.填写服务地址
     * 5.自定义留言
     */
    private void submitOrder() {
        // The postscript is read from the text box only at submit time; no change listener tracks
        // it.
        contact.setPostscript(leave_comments.getText().toString());

        // The first empty field gets a toast and stops the submit, in the order consignee, mobile,
        // time, address.
        if (TextUtils.isEmpty(contact.getConsignee())) {
            Toast.makeText(this, "请填写预约人", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(contact.getMobile())) {
            Toast.makeText(this, "请填写预约人的手机号码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(contact.getSend_time())) {
            Toast.makeText(this, "请填写服务时间", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(contact.getAddress())) {
            Toast.makeText(this, "请填写服务地址", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog is shown before the request, so loadStartTime and loadingDialog exist
            // when showOrder or showError arrive.
            showLoadingDialog();

            SubmitOrder so = buildSubmitOrder();
            orderPresenter.submitOrder(so);
        }
    }

    /**
     * Builds a request for one unit of the loaded product. The contact is copied into a new
     * Contact object, and the last non-null stylist is used, with an empty id when the product has
     * none. Coupon sn, balance, form and points flags come from the current screen state.
     */
    private SubmitOrder buildSubmitOrder() {
        SubmitOrder order = new SubmitOrder();

        //现在是只设置一种
        SubmitOrder.IdAndNumber item = new SubmitOrder.IdAndNumber();
        item.setId(product.id + "");
        item.setNumber("1");
        ArrayList<SubmitOrder.IdAndNumber> items = new ArrayList<>();
        items.add(item);
        order.setItems(items);

        SubmitOrder.Contact submitContact = new SubmitOrder.Contact();
        submitContact.setAddress(contact.getAddress());
        submitContact.setCity_id(contact.getCity_id() + "");
        submitContact.setMobile(contact.getMobile());
        submitContact.setConsignee(contact.getConsignee());
        submitContact.setDistrict_id(contact.getDistrict_id());
        submitContact.setProvince_id(contact.getProvince_id() + "");
        submitContact.setSend_time(contact.getSend_time());
        submitContact.setPostscript(contact.getPostscript());
        order.setContact(submitContact);
        String stylistId = "";

        ArrayList<Stylists> currStylist = product.stylists;
        if (currStylist != null && currStylist.size() > 0) {
            // the last non-null stylist
            Stylists stylists = null;
            for (Stylists entry : currStylist) {
                if (entry != null) {
                    stylists = entry;
                }
            }
            // Only the id of the chosen entry is sent.
            stylistId = stylists.stylist_id;
        }

        order.setStylist_id(stylistId);


        order.setCoupon_sn(couponSn);

        order.setFrom_ad("android");
        order.setUse_balance(useBalance);
        // serviceType is set in updateServiceForm, so it is available once a product has been
        // bound.
        order.setService_form(Integer.valueOf(serviceType));
        order.setUse_points(usePoints);
        return order;
    }

}
