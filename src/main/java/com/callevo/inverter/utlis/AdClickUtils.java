/*
 * Turns a tap on an advertisement into an action chosen by its ad type. Only the link type records
 * the click here, and its card request starts solely from that record's success callback, so a
 * failed record means no card.
 */
package com.callevo.inverter.utlis;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.entity.BaseBean;
import com.callevo.inverter.entity.advertisement.AdvertisementBean;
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

public class AdClickUtils {
	//广告跳转   1拨打号码2点击链接3H5页面4名片地址
	public static void handleClick(Activity activity, AdvertisementBean bean) {
		int adType = bean.getAdType();
		// Types outside 1 to 4 match no case and do nothing.
		switch (adType) {
			case 1://拨打号码
				CallPhoneUtils.dialPhone(activity, bean.getMemberPhone());
				break;
			case 2: {//点击链接
				// Type 2 sends the click record; its "000" answer then fetches the advertiser's
				// card, as PositionAdClickUtils does.
				addClickRecord(activity, bean.getId(), bean.getUserId());
			}
			break;
			case 3://H5页面
				// Passes the ad url and a fixed title to AdClickActivity under the keys url and
				// name.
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

	/**
	 * The stored userId defaults to an empty string and is sent only when non-empty, so a
	 * signed-out click carries just adId. The call returns before any answer arrives.
	 */
	public static void addClickRecord(Activity activity, String id, String adUserId) {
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
						BaseBean bean = JSON.parseObject(response, BaseBean.class);
						// Only code "000" goes on to the advertiser's card.
						if ("000".equals(bean.getCode())) {
							PositionAdClickUtils.getBusinessCardDetails(activity, adUserId);
						}
					}
				});
	}


}
