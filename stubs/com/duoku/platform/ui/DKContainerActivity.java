// Stand-in for the Duoku SDK's login screen (function_code 1001).
package com.duoku.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.duoku.platform.DkPlatform;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

public class DKContainerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText name = new EditText(this);
        Button login = new Button(this);
        login.setText("登录");
        login.setOnClickListener(v -> {
            String n = name.getText().toString();
            if (n.isEmpty()) {
                name.setError("请输入用户名");
            } else {
                answer(Map.of("state_code", 1021, "user_name", n, "user_id", "" + n.hashCode(),
                        "user_sessionid", UUID.randomUUID().toString()));
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.addView(name);
        root.addView(login);
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        answer(Map.of("state_code", 1004));
    }

    private void answer(Map<String, Object> res) {
        DkPlatform.callBack.onResponse(new JSONObject(res).toString());
        finish();
    }
}
