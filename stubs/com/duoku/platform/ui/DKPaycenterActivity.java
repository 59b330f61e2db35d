// Stand-in for the Duoku SDK's pay center (function_code 2001).
package com.duoku.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duoku.platform.DkPlatform;

import org.json.JSONObject;

import java.util.Map;

public class DKPaycenterActivity extends Activity {
    // unpaid (-1) unless a test sets this
    public static boolean paid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle b = getIntent().getExtras();
        TextView info = new TextView(this);
        info.setText(b.getString("cp_amount") + "元 " + b.getString("cp_gamebi_name"));
        Button pay = new Button(this);
        pay.setText("支付");
        pay.setOnClickListener(v -> {
            DkPlatform.callBack.onResponse(new JSONObject(Map.of("state_code", paid ? 0 : -1,
                    "cp_order_id", b.getString("cp_order_id"), "message", paid ? "paid" : "unpaid")).toString());
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.addView(info);
        root.addView(pay);
        setContentView(root);
    }
}
