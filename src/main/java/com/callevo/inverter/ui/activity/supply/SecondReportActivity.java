/*
 * Lets the user report a supply listing: they pick a category from a list, type a description, and
 * submitting posts both with the listing id. The listing id comes from the "supplyId" intent
 * extra. The list's item click listener keeps the adapter's highlighted row and reportType in step
 * with the tapped row's tag. Submitting checks for a double tap and a login, rejects blank text,
 * then sends an authorized POST and closes the screen only when the response code is "000".
 */
package com.callevo.inverter.ui.activity.supply;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.R;
import com.callevo.inverter.adapter.other.CircleReportAdapter;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.BaseBean;
import com.callevo.inverter.utlis.CheckLoginDialog;
import com.callevo.inverter.view.TitleBuilderView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 供需举报
 */
public class SecondReportActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_list_view_report)
    ListView mReportLv;
    @BindView(R.id.id_et_remark)
    EditText mEtReportContent;

    private CircleReportAdapter reportAdapter;

    /**
     * Null when the intent has no "supplyId" extra. It is sent unchanged as the "supplyId" param.
     */
    private String supplyId;
    /**
     * Sent as "type" and replaced by the tapped row's tag on each item click.
     */
    private String reportType = "1";
    private String content;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_report;
    }

    @Override
    protected void initView() {
        supplyId = getIntent().getStringExtra("supplyId");
    }

    @Override
    protected void initTitle() {
        // Passing this as the left-image listener is what routes the back tap to onClick below.
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(this)
                .setMiddleTitleText("供求举报");
    }

    @Override
    protected void initData() {

        reportAdapter = new CircleReportAdapter(this);
        mReportLv.setAdapter(reportAdapter);
        // The first row starts out highlighted, and reportType starts as its tag.
        reportAdapter.setSelectedPosition(0);
    }

    @Override
    protected void initListener() {
        // notifyDataSetChanged redraws the rows so the new selection shows. Every row view needs a
        // non-null tag, or getTag().toString() throws.
        mReportLv.setOnItemClickListener((parent, view, position, id) -> {
            reportAdapter.setSelectedPosition(position);
            reportAdapter.notifyDataSetChanged();
            reportType = view.getTag().toString();
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @OnClick(R.id.btn_submit_report)
    public void onViewClicked() {
        // Returns early on a rapid repeat tap or when the login check fails.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
        // trim() makes whitespace-only input count as empty, so "   " becomes "" and gets the
        // toast.
        content = mEtReportContent.getText().toString().trim();
        if (TextUtils.isEmpty(content) || "".equals(content)) {
            ToastUtil.showShort(mActivity, "请输入举报内容！");
            return;
        } else {
            HashMap<String, String> params = new HashMap<>(4);
            params.put("content", content);
            params.put("supplyId", supplyId);
            params.put("type", reportType);
            OkHttpUtils.post()
                    .url(InterfaceUrl.getInterfaceUrl("/supply/complain/add"))
                    .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                    .params(params)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Failure of the request itself: shows a long toast, logs the
                            // exception and keeps the screen open.
                            ToastUtil.showLong(mActivity, "供应发布失败");
                            LogUtils.i(e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Only code "000" shows the server's message and closes the screen.
                            // Any other code leaves the screen open and shows nothing.
                            LogUtils.i(response);
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if ("000".equals(baseBean.getCode())) {
                                ToastUtil.showShort(mActivity, baseBean.getMessage());
                                finish();
                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's left image is handled here, and it closes the screen.
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
        }
    }
}
