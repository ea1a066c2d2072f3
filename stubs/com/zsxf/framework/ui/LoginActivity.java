// Stand-in for the maker's com.zsxf.framework (not served): the sign-in service. A plain stand-in:
// a name typed here is signed in at the server replacement, and the token it gives comes back
// as the result under the extra named by "resultKey".
package com.zsxf.framework.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collections;

import okhttp3.Call;

public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText name = new EditText(this);
        name.setHint("用户名");
        Button login = new Button(this);
        login.setText("登录");
        layout.addView(name);
        layout.addView(login);
        setContentView(layout);
        login.setOnClickListener(v -> OkHttpUtils.postJson("/api/user/login",
                Collections.singletonMap("userName", name.getText().toString()), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject json = new Gson().fromJson(response, JsonObject.class);
                        if (!"0".equals(json.get("code").getAsString())) {
                            Toast.makeText(LoginActivity.this, json.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String key = getIntent().getStringExtra("resultKey");
                        setResult(RESULT_OK, new Intent().putExtra(key == null ? "resultKey" : key,
                                json.getAsJsonObject("data").get("token").getAsString()));
                        finish();
                    }
                }));
    }
}
