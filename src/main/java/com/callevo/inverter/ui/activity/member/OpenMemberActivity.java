/*
 * Lets the user pick a membership product and, optionally, one usable coupon, shows the amount to
 * pay, and creates an order for the pick. initData fires the product and coupon requests in
 * parallel. Each answer, and each tap in either list, sets the shared product or coupon field and
 * calls showPrice, which recomputes the total from those two fields. buy reads the same fields and
 * posts the order; on success it shows the unpaid-order dialog and reloads the coupons.
 */
package com.callevo.inverter.ui.activity.member;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.R;
import com.callevo.inverter.adapter.DiscountAdapter;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.BaseBean;
import com.callevo.inverter.entity.member.MemberProductBean;
import com.callevo.inverter.entity.member.MemberProductListBean;
import com.callevo.inverter.entity.mine.DiscountBean;
import com.callevo.inverter.entity.mine.DiscountListBean;
import com.callevo.inverter.ui.activity.mine.OrderDetailActivity;
import com.callevo.inverter.view.TitleBuilderView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 开通会员: the memberships on sale and the user's usable coupons. Buying creates an order that waits
 * for payment; no payment service is available here, so nothing opens.
 */
public class OpenMemberActivity extends MyBaseActivity {

    private TextView tvPay;
    /**
     * The selected product, compared by reference to color its row; null until the product list
     * arrives, which blocks buy and showPrice.
     */
    private MemberProductBean product;
    /**
     * The selected coupon, or null for none; reset whenever the coupon list is reloaded.
     */
    private DiscountBean coupon;
    private BaseQuickAdapter<MemberProductBean, BaseViewHolder> productAdapter;
    private final DiscountAdapter couponAdapter = new DiscountAdapter();

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_open_member;
    }

    @Override
    protected void initView() {
        // moduleType: "1" contact phone, "2" business card, "3" circle post; none from the mine tab.
        String moduleType = getIntent().getStringExtra("moduleType");
        String module = "1".equals(moduleType) ? "联系电话" : "2".equals(moduleType) ? "名片" : "3".equals(moduleType) ? "圈子动态" : null;
        // Any other value, including a missing extra, leaves the hint view's visibility as the
        // layout sets it.
        if (module != null) {
            TextView tvModule = findViewById(R.id.tv_member_module);
            tvModule.setText("开通会员后即可查看" + module);
            tvModule.setVisibility(View.VISIBLE);
        }
        tvPay = findViewById(R.id.tv_member_pay);
        productAdapter = new BaseQuickAdapter<MemberProductBean, BaseViewHolder>(R.layout.item_member_product) {
            @Override
            protected void convert(BaseViewHolder holder, MemberProductBean item) {
                holder.setText(R.id.tv_product_name, item.getName())
                        .setText(R.id.tv_product_price, "¥" + item.getPrice())
                        .setText(R.id.tv_product_content, item.getServiceContent());
                // Highlights only the row whose item is the very object held in product, so
                // product must come from this adapter's list.
                holder.itemView.setBackgroundColor(item == product ? Color.parseColor("#DDEEFF") : Color.WHITE);
            }
        };
        productAdapter.setOnItemClickListener((adapter, view, position) -> {
            product = productAdapter.getItem(position);
            // Rebinds every row so the old highlight goes and the new one appears.
            productAdapter.notifyDataSetChanged();
            showPrice();
        });
        // A tap picks a coupon; a second tap on it drops it.
        couponAdapter.setOnItemClickListener((adapter, view, position) -> {
            DiscountBean picked = couponAdapter.getItem(position);
            coupon = picked == coupon ? null : picked;
            showPrice();
        });
        RecyclerView rvProduct = findViewById(R.id.rv_member_product);
        rvProduct.setLayoutManager(new LinearLayoutManager(mActivity));
        rvProduct.setAdapter(productAdapter);
        RecyclerView rvCoupon = findViewById(R.id.rv_member_coupon);
        rvCoupon.setLayoutManager(new LinearLayoutManager(mActivity));
        rvCoupon.setAdapter(couponAdapter);
    }

    @Override
    protected void initTitle() {
        // The back image closes the screen.
        new TitleBuilderView(this)
                .setMiddleTitleText("开通会员")
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initData() {
        loadProducts();
        loadCoupons();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_member_open).setOnClickListener(view -> buy());
    }

    private void loadProducts() {
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getMemberProductList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("会员产品" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("会员产品" + response);
                // onError only logs, so a failed load leaves the screen with no product, and buy
                // then shows the pick-one toast.
                MemberProductListBean bean = JSON.parseObject(response, MemberProductListBean.class);
                if ("000".equals(bean.getCode()) && bean.getData() != null && !bean.getData().isEmpty()) {
                    // Defaults the choice to the first product; a non-000 code or an empty list
                    // leaves product null and the list untouched.
                    product = bean.getData().get(0);
                    productAdapter.setList(bean.getData());
                    showPrice();
                }
            }
        });
    }

    /**
     * The coupons still usable (useStatus "0").
     */
    private void loadCoupons() {
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getCouponList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("优惠券" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("优惠券" + response);
                DiscountListBean bean = JSON.parseObject(response, DiscountListBean.class);
                if (!"000".equals(bean.getCode()) || bean.getData().getContent() == null) {
                    return;
                }
                List<DiscountBean> usable = new ArrayList<>();
                for (DiscountBean item : bean.getData().getContent()) {
                    // Coupons with any other useStatus are dropped and never appear.
                    if ("0".equals(item.getUseStatus())) {
                        usable.add(item);
                    }
                }
                // The old coupon object may be gone or used, so the pick is cleared before the new
                // list is shown.
                coupon = null;
                couponAdapter.setList(usable);
                showPrice();
            }
        });
    }

    private void showPrice() {
        // Returns without touching the label while no product is chosen.
        if (product == null) {
            return;
        }
        // Price and coupon amount are parsed as decimal strings and subtracted exactly, and the
        // result is floored at zero. For example, price 99.00 minus coupon 20 gives 79.00, while a
        // coupon of 120 gives 0. toPlainString keeps the text out of exponent form.
        BigDecimal pay = new BigDecimal(product.getPrice());
        if (coupon == null) {
            tvPay.setText("实付：¥" + pay.toPlainString());
        } else {
            pay = pay.subtract(new BigDecimal(coupon.getAmountOfMoney())).max(BigDecimal.ZERO);
            tvPay.setText("优惠券 -¥" + coupon.getAmountOfMoney() + "    实付：¥" + pay.toPlainString());
        }
    }

    /**
     * Creates the order (memberTypeId, couponId) and tells the user that it waits for payment.
     */
    private void buy() {
        if (product == null) {
            ToastUtil.showShort(mActivity, "请选择会员类型");
            return;
        }
        // Captured so the dialog gets the type of the product ordered, even if another row is
        // tapped before the answer arrives.
        MemberProductBean bought = product;
        Map<String, String> params = new HashMap<>();
        params.put("memberTypeId", bought.getId());
        // couponId is sent only when a coupon is picked; otherwise the order carries just
        // memberTypeId.
        if (coupon != null) {
            params.put("couponId", coupon.getId());
        }
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/mine/order/add"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("创建订单" + e);
                ToastUtil.showShort(mActivity, "下单失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("创建订单" + response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(bean.getCode())) {
                    // The answer's data is the new order's id. The coupon list is reloaded because
                    // the used coupon may no longer be usable, and the reload also clears the
                    // pick.
                    showUnpaid(bean.getData(), bought.getType());
                    loadCoupons();
                } else {
                    // A non-000 code shows the server's message; a network error only shows a
                    // fixed toast.
                    ToastUtil.showShort(mActivity, bean.getMessage());
                }
            }
        });
    }

    /**
     * The dialog only informs. Its positive button opens OrderDetailActivity with the order id
     * under "id" and the product type under "type", and the negative button just closes it.
     */
    private void showUnpaid(String orderId, int type) {
        new AlertDialog.Builder(mActivity)
                .setTitle("订单已创建，等待支付")
                .setMessage("本机没有可用的支付服务，订单暂未支付，会员尚未开通。")
                .setPositiveButton("查看订单", (dialog, which) -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", orderId);
                    bundle.putInt("type", type);
                    UiManager.startActivity(mActivity, OrderDetailActivity.class, bundle);
                })
                .setNegativeButton("知道了", null)
                .show();
    }
}
