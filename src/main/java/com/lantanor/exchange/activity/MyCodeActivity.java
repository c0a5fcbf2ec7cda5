/*
 * Asks RequestManager.myCode for the codes and lists them vertically in a RecyclerView. The
 * adapter starts out empty and is filled with setNewData when a reply with msg "0" arrives. Other
 * replies, network errors and relogin demands end in a toast, and a relogin also opens the login
 * screen.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantanor.exchange.R;
import com.lantanor.exchange.adapter.CodeAdapter;
import com.lantanor.exchange.model.CodeList;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The draw codes one user holds in one draw (extras yid and userId).
 */
public class MyCodeActivity extends AppCompatActivity {

    @BindView(R.id.mycode_iv_back)
    ImageView mycodeIvBack;
    @BindView(R.id.mycode_recy)
    RecyclerView mycodeRecy;
    private CodeAdapter codeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_code);
        ButterKnife.bind(this);
        // A missing extra reads as 0, and that 0 is sent to the server unchanged.
        int yid = getIntent().getIntExtra("yid", 0);
        int userId = getIntent().getIntExtra("userId", 0);
        mycodeRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // An empty adapter is attached first, so the list has an adapter before any data arrives;
        // the reply then supplies the data.
        codeAdapter = new CodeAdapter(new ArrayList<CodeList>());
        mycodeRecy.setAdapter(codeAdapter);
        getMyCode(yid, userId);
    }

    private void getMyCode(int yid, int userId) {
        RequestManager.getInstance(this).myCode(yid, userId, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject data) {
                // A null reply is ignored and shows no message.
                if (data != null) {
                    String msg = data.optString("msg");
                    if (msg.equals("0")) {
                        List<CodeList> codeList = new ArrayList<>();
                        JSONArray jsonArray = data.optJSONArray("list");
                        // A missing list array gives an empty list, which is still passed to
                        // setNewData.
                        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                            CodeList code = new CodeList();
                            // Elements are parsed in index order, so the list keeps the server's
                            // order.
                            code.parse(jsonArray.optJSONObject(i));
                            codeList.add(code);
                        }
                        codeAdapter.setNewData(codeList);
                    } else {
                        Toast.makeText(MyCodeActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(MyCodeActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(MyCodeActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(MyCodeActivity.this, LoginRegActivity.class));
            }
        });
    }

    @OnClick(R.id.mycode_iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
