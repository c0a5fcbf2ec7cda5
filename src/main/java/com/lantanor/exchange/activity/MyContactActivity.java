/*
 * Loads the user's receiver name, contact and address into three EditTexts with userAddress when
 * the page is created, and sends whatever they hold with updateAddress when save is tapped. Both
 * requests follow one pattern: msg "0" means success, any other msg text is shown as a toast, a
 * network failure shows a fixed error and a relogin demand opens LoginRegActivity. A successful
 * save finishes the page.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lantanor.exchange.R;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;

import org.json.JSONObject;

/**
 * 收货地址：显示已保存的收货人、联系电话和地址，保存后关闭；打开它的页面在onResume里重新读取地址
 */
public class MyContactActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText mycontactName;
    private EditText mycontactContact;
    private EditText mycontactAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_contact);
        mycontactName = (EditText) findViewById(R.id.mycontact_name);
        mycontactContact = (EditText) findViewById(R.id.mycontact_contact);
        mycontactAddress = (EditText) findViewById(R.id.mycontact_address);
        // Back and save share this activity's onClick, which switches on the view id.
        findViewById(R.id.mycontact_back).setOnClickListener(this);
        findViewById(R.id.mycontact_save).setOnClickListener(this);
        getUserAddress();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mycontact_back:
                finish();
                break;
            case R.id.mycontact_save:
                updateAddress();
                break;
        }
    }

    private void getUserAddress() {
        RequestManager.getInstance(this).userAddress(new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                // A null result is dropped without any message.
                if (result != null) {
                    String msg = result.optString("msg");
                    if (msg.equals("0")) {
                        // optString yields an empty string for a missing key, so an absent field
                        // shows as blank instead of failing.
                        mycontactName.setText(result.optString("name"));
                        mycontactContact.setText(result.optString("contact"));
                        mycontactAddress.setText(result.optString("address"));
                    } else {
                        Toast.makeText(MyContactActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(MyContactActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(MyContactActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(MyContactActivity.this, LoginRegActivity.class));
            }
        });
    }

    private void updateAddress() {
        // The texts are taken exactly as typed, with no trimming or empty check, so blank fields
        // are sent as empty strings.
        String name = mycontactName.getText().toString();
        String contact = mycontactContact.getText().toString();
        String address = mycontactAddress.getText().toString();
        // Each tap sends a new request; nothing stops a second save while one is still pending.
        RequestManager.getInstance(this).updateAddress(name, contact, address, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                if (result != null) {
                    String msg = result.optString("msg");
                    if (msg.equals("0")) {
                        Toast.makeText(MyContactActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                        // The page closes only on success; on any other reply the typed values
                        // stay so the user can try again.
                        finish();
                    } else {
                        Toast.makeText(MyContactActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(MyContactActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                // The login screen opens on top, and this page is not finished.
                Toast.makeText(MyContactActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(MyContactActivity.this, LoginRegActivity.class));
            }
        });
    }
}
