/*
 * Copies text to the system clipboard and confirms with a short toast.
 */
package com.callevo.inverter.utlis;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.radish.framelibrary.utils.ToastUtil;

public class Utils {

    /**
     * Puts the text on the clipboard and says so.
     */
    public static void copy(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces any clip that was on the clipboard before.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.showShort(context, "已复制到剪贴板");
    }
}
