/*
 * Builds a titleless dialog whose list shows the given coupons through DiscountAdapter, with a
 * confirm button that only closes it.
 */
package com.callevo.inverter.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callevo.inverter.R;
import com.callevo.inverter.adapter.DiscountAdapter;
import com.callevo.inverter.entity.mine.DiscountBean;

import java.util.List;

/**
 * Shows the coupons the user has just received.
 */
public class GetDiscountDialog extends Dialog {

    public GetDiscountDialog(Activity activity, List<DiscountBean> list) {
        super(activity);
        // The no-title feature has to be requested before setContentView, because the platform
        // refuses feature requests once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_get_discount);
        RecyclerView recyclerView = findViewById(R.id.rv_get_discount);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        DiscountAdapter adapter = new DiscountAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setList(list);
        findViewById(R.id.tv_get_discount_confirm).setOnClickListener(v -> dismiss());
    }
}
