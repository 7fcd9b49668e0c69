/*
 * Asks the user to confirm before opening the phone dialer with a given number; the two overloads
 * differ only in the prompt text.
 */
package com.callevo.inverter.utlis;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.radish.framelibrary.widget.GeneralDialog;

public class CallPhoneUtils {

	public static void dialPhone(Context context, String phone) {
		final GeneralDialog generalDialog = new GeneralDialog(context, android.R.style.Theme_InputMethod);
		generalDialog.setContentTxt("是否拨打电话");
		generalDialog.setYesTxt("确定");
		generalDialog.setCureTxt("取消");
		// Confirm dismisses the dialog and starts ACTION_DIAL with a tel: URI, which opens the
		// dialer with the number filled in rather than placing the call; cancel only dismisses.
		generalDialog.setOnSureButtonClickListener(dialog -> {
			dialog.dismiss();
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
			context.startActivity(intent);
		});
		generalDialog.setOnCureButtonClickListener(Dialog::dismiss);
		generalDialog.show();
	}

	/**
	 * Same flow as the two-argument form, but the caller supplies the prompt shown in the dialog.
	 */
	public static void dialPhone(Context context, String phone, String contentText) {
		final GeneralDialog generalDialog = new GeneralDialog(context, android.R.style.Theme_InputMethod);
		generalDialog.setContentTxt(contentText);
		generalDialog.setYesTxt("确定");
		generalDialog.setCureTxt("取消");
		generalDialog.setOnSureButtonClickListener(dialog -> {
			dialog.dismiss();
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
			context.startActivity(intent);
		});
		generalDialog.setOnCureButtonClickListener(Dialog::dismiss);
		generalDialog.show();
	}

}
