/*
 * Handles taps on position-list advertisements by posting a click record and then acting by ad
 * type, with the same four actions as AdClickUtils. It also holds the card-detail request both ad
 * helpers use: it checks login and userId, fetches the advertiser's card with the stored access
 * token, and opens the card screen only on code "000". Every request is asynchronous, so no step
 * waits for another.
 */
package com.callevo.inverter.utlis;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.BaseBean;
import com.callevo.inverter.entity.advertisement.AdvertisementPositionListBean;
import com.callevo.inverter.entity.businesscard.CardDetailBean;
import com.callevo.inverter.ui.activity.businesscard.BusinessCardDetailsActivity;
import com.callevo.inverter.ui.activity.businesscard.PopularCompanyDetailsActivity;
import com.callevo.inverter.ui.activity.other.AdClickActivity;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Ad click handling for AdvertisementPositionListBean.DataBean items. Unlike AdClickUtils, it records the
 * click for every ad type before acting.
 */
public class PositionAdClickUtils {
	//广告跳转   1拨打号码2点击链接3H5页面4名片地址
	public static void handleClick(Activity activity, AdvertisementPositionListBean.DataBean bean) {
		// The record is sent without waiting, so for type 2 the card request below runs alongside
		// it rather than after it.
		addClickRecord(activity, bean.getId());
		LogUtils.i("adType="+bean.getAdType());
		int adType = bean.getAdType();
		switch (adType) {
			case 1://拨打号码
				CallPhoneUtils.dialPhone(activity, bean.getMemberPhone());
				break;
			case 2: {//点击链接
				getBusinessCardDetails(activity,bean.getUserId());
			}
			break;
			case 3://H5页面
				Bundle bundle = new Bundle();
				bundle.putString("url", bean.getUrl());
				bundle.putString("name", "广告详情");
				UiManager.startActivity(activity, AdClickActivity.class, bundle);
				break;
			case 4: {//名片地址
				Bundle bundle1 = new Bundle();
				bundle1.putString("userId", bean.getUserId());
				UiManager.startActivity(activity, PopularCompanyDetailsActivity.class, bundle1);
				break;
			}

		}
	}

	public static void addClickRecord(Activity activity, String id) {
		HashMap<String, String> map = new HashMap<>();
		final String userId = (String) SPUtils.get(activity, "userId", "");
		if (StringUtils.isNotEmpty(userId)) {
			map.put("userId", userId);
		}
		map.put("adId", id);
		OkHttpUtils.post()
				.url(InterfaceUrl.getInterfaceUrl("/ad/addClickRecord"))
				.params(map).build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						LogUtils.i(e.toString());
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtils.i("点击记录" + response);
						// The code is parsed but nothing acts on it; a failed record is only
						// logged and never blocks the ad's action.
						JSON.parseObject(response, BaseBean.class).getCode();
					}
				});
	}

	//获取名片详情
	static void getBusinessCardDetails(Activity mActivity,String userId) {
		// Package-private so AdClickUtils can reach it. Returns without any request when
		// againJudgeLogin returns false or userId is empty.
		if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
			return;
		}
		if (StringUtils.isEmpty(userId)) {
			return;
		}
		HashMap<String, String> map = new HashMap<>();
		map.put("userId", userId);
		// The Authorization header is the text bearer followed by the token from JGApplication,
		// read when the request is built.
		OkHttpUtils.post()
				.url(InterfaceUrl.getInterfaceUrl("/card/getAdDetail"))
				.addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
				.params(map)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						LogUtils.i(e.toString());
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtils.i(response);
						CardDetailBean bean = JSON.parseObject(response, CardDetailBean.class);
						// On "000" the parsed bean goes to BusinessCardDetailsActivity as a
						// Serializable extra along with userId; any other code or an error is only
						// logged.
						if ("000".equals(bean.getCode())) {
							Bundle bundle = new Bundle();
							bundle.putString("userId", userId);
							bundle.putSerializable("cardDetailBean", bean);
							UiManager.startActivity(mActivity, BusinessCardDetailsActivity.class, bundle);
						}
					}
				});
	}


}
