/*
 * Lets a user report a supply/demand entry: the entry id arrives as the intent extra "supplyId", a
 * list chooses the report type, and an EditText holds the text. Tapping the submit button checks
 * for a double tap and login, rejects blank text, then posts content, supplyId and type as a form
 * to /supply/complain/add with the access token in the Authorization header. A response with code
 * "000" closes the screen; the title's back image also closes it through onClick.
 */
package com.callevo.inverter.ui.activity.Frequency;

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
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 功    能：供求举报
 */
public class FrequencyReportActivity extends MyBaseActivity implements View.OnClickListener{

    @BindView(R.id.id_et_remark)
    EditText mEtReportContent;
    @BindView(R.id.id_list_view_report)
    ListView mReportLv;

    /**
     * Report type sent as the "type" parameter; starts at "1" and is replaced by the tag of each
     * tapped row.
     */
    private String reportType = "1";
    private String content;
    private String supplyId;
    private CircleReportAdapter reportAdapter;
    @Override
    protected void initView() {
        // Read once from the launching intent and used only in the submit request.
        supplyId = getIntent().getStringExtra("supplyId");
    }

    @Override
    protected void initTitle() {
        // Passing this as the left listener is what routes the back image to onClick below.
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(this)
                .setMiddleTitleText("供求举报");
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initData() {
        reportAdapter = new CircleReportAdapter(this);
        mReportLv.setAdapter(reportAdapter);
        // Highlights row 0 before any tap; reportType starts as its tag.
        reportAdapter.setSelectedPosition(0);
    }

    @Override
    protected void initListener() {
        // Each tap moves the highlight, redraws the list so the old row loses it, and takes the
        // tapped row view's tag as the new type, so the adapter's row views must carry a tag.
        mReportLv.setOnItemClickListener((parent, view, position, id) -> {
            reportAdapter.setSelectedPosition(position);
            reportAdapter.notifyDataSetChanged();
            reportType=view.getTag().toString();
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_report;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
                default:break;
        }
    }

    @OnClick(R.id.id_btn_confirm_submission)
    public void onViewClicked() {
        // Order matters: quick repeated taps are dropped here before the login check can open a
        // dialog or any input is read.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
        content = mEtReportContent.getText().toString().trim();
        // Because content is trimmed first, whitespace-only text counts as empty and shows the
        // prompt instead of sending.
        if (TextUtils.isEmpty(content) || "".equals(content)) {
            ToastUtil.showShort(mActivity, "请输入举报内容！");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("supplyId", supplyId);
        params.put("type", reportType);

        // Header value is "bearer" followed directly by the current access token from
        // JGApplication.
        PostFormBuilder builder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/supply/complain/add"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        builder.params(params).build().execute(new StringCallback() {
            // A failed request shows a toast and logs the exception; the screen stays open so the
            // text can be submitted again.
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(mActivity, "供应发布失败");
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                // The body is parsed into BaseBean; only its code and message are used.
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                // Only code "000" shows the server message and closes the screen. Any other code
                // shows the message and leaves the screen open.
                if ("000".equals(bean.getCode())) {
                    ToastUtil.showShort(mActivity, bean.getMessage());
                    FrequencyReportActivity.this.finish();
                } else {
                    ToastUtil.showShort(mActivity, bean.getMessage());
                }
            }
        });
    }

    /**
     * Empty override; this screen does nothing when pointer capture changes.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
