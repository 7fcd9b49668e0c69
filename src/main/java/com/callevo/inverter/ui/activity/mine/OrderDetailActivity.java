/*
 * Shows one order's detail and lets the user confirm it. The launching intent supplies the order
 * id and a type. Type 1 uses the /mine/getOrderDetail and /mine/order/confirm endpoints, and any
 * other value uses the fuse-order pair. initData fetches the detail and, on code "000", fills the
 * text views and enables the confirm button only for unconfirmed orders. Tapping the button posts
 * the same id to the matching confirm endpoint and closes the screen on success.
 */
package com.callevo.inverter.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.R;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.BaseBean;
import com.callevo.inverter.entity.mine.OrderBean;
import com.callevo.inverter.entity.mine.OrderDetailBean;
import com.callevo.inverter.utlis.DateUtils;
import com.callevo.inverter.view.TitleBuilderView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

public class OrderDetailActivity extends MyBaseActivity {
    @BindView(R.id.tvStateTime)
    TextView tvStateTime;
    @BindView(R.id.tvTime)
    TextView tvTime;

    /**
     * Order id from the intent's "id" extra, sent as "orderId" by both the detail request and the
     * confirm request.
     */
    private String id;
    @BindView(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.tv_vip_type)
    TextView tvVipType;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.tv_vip_info)
    TextView tvVipInfo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_ok_time)
    TextView tvOkTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.textView21)
    TextView textView21;
    /**
     * Defaults to 1 when the intent has no "type" extra, and decides which endpoint pair both
     * requests use.
     */
    int type;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    protected void initTitle() {
        TitleBuilderView titleBuilderView = new TitleBuilderView(this);
        titleBuilderView
                .setMiddleTitleText("订单详情")
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initData() {
        String path;
        if (type == 1) {
            path = "/mine/getOrderDetail";
        } else {
            path = "/mine/getFuseOrderDetail";
        }
        LogUtils.i(InterfaceUrl.getInterfaceUrl(path));
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", id);
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl(path))
                .params(map);
        // The detail request adds the Authorization header only when a token is stored, whereas
        // the confirm request always adds it.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged; the views keep their layout contents and the button
                // keeps its default state.
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("订单详情" + response);
                OrderDetailBean orderDetailBean = JSON.parseObject(response, OrderDetailBean.class);
                // Any code other than "000" leaves the screen as laid out.
                if (orderDetailBean.getCode().equals("000")) {
                    OrderBean data = orderDetailBean.getData();
                    // limitType picks the first row: "2" shows the count with a suffix, while "1",
                    // any other value or null shows the duration text.
                    if ("1".equals(data.getLimitType())) {
                        tvStateTime.setText("开通时长");
                        tvTime.setText(data.getDurationDesc());
                    } else if ("2".equals(data.getLimitType())) {
                        tvStateTime.setText("开通条数");
                        tvTime.setText(data.getTimes() + "条");
                    } else {
                        tvStateTime.setText("开通时长");
                        tvTime.setText(data.getDurationDesc());
                    }
                    tvOrderNumber.setText(data.getOrderNo());
                    // When the member type description is empty, the fuse member name is shown
                    // instead.
                    if (StringUtils.isEmpty(data.getMemberTypeDesc())) {
                        tvVipType.setText(data.getMemberFuseName());
                    } else {
                        tvVipType.setText(data.getMemberTypeDesc());
                    }
                    // Prices are the server strings with a ¥ prefix: priceDisc "100" and
                    // couponPrice "20" show as ¥100 and -¥20, and an empty coupon shows -¥0.
                    tvTotalPrice.setText("¥" + data.getPriceDisc());
                    if (StringUtils.isNotEmpty((data.getCouponPrice()))) {
                        tvDiscountPrice.setText("-¥" + data.getCouponPrice());
                    } else {
                        tvDiscountPrice.setText("-¥0");
                    }
                    tvRealPrice.setText("¥" + data.getPaidPrice());
                    tvVipInfo.setText(data.getServiceContent());
                    tvName.setText(data.getUserName());
                    tvPhone.setText(data.getUserPhone());
                    // A positive confirm time shows the time row and its label textView21,
                    // formatted as yyyy-MM-dd HH:mm:ss. Otherwise both are removed from the
                    // layout.
                    if (data.getConfirmTime() > 0) {     // 0: not confirmed yet
                        tvOkTime.setVisibility(View.VISIBLE);
                        textView21.setVisibility(View.VISIBLE);
                        tvOkTime.setText(DateUtils.convertToString(data.getConfirmTime(), "yyyy-MM-dd HH:mm:ss"));
                    } else {
                        tvOkTime.setVisibility(View.GONE);
                        textView21.setVisibility(View.GONE);
                    }
                    tvPayTime.setText(DateUtils.convertToString(data.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
                    // The button is disabled for confirmed orders, so confirming is offered only
                    // while the order is still unconfirmed.
                    btnOk.setEnabled(!data.isConfirm());

                }
            }
        });
    }


    @Override
    protected void initListener() {

    }

    /**
     * Posts the order id to the confirm endpoint that matches type. On "000" a toast is shown and
     * the activity finishes; any other code, or an error, keeps the screen open.
     */
    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        String path;
        if (type == 1) {
            path = "/mine/order/confirm";
        } else {
            path = "/mine/fuseOrder/confirm";
        }
        LogUtils.i(InterfaceUrl.getInterfaceUrl(path));
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", id);
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl(path))
                .params(map)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("订单详情" + response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if (baseBean.getCode().equals("000")) {
                    ToastUtil.showShort("确认成功");
                    finish();
                }
            }
        });
    }
}
