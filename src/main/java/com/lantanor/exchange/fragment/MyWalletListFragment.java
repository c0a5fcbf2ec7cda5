/*
 * Lists a user's wallet records. When the lazy view is created, type chooses the request path: 0
 * gives "user/userGoldList", 1 gives "user/userCreditList", and any other value keeps the first.
 * getUserGoldList fetches the records. Each entry, together with its nested "goldbean" object, is
 * parsed into a GoldBeanList and handed to WalletAdapter. Failures show a toast and mark the
 * adapter's load-more as failed, and a session problem opens the login screen.
 */
package com.lantanor.exchange.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.shizhefei.fragment.LazyFragment;
import com.lantanor.exchange.R;
import com.lantanor.exchange.activity.LoginRegActivity;
import com.lantanor.exchange.adapter.WalletAdapter;
import com.lantanor.exchange.model.GoldBeanList;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyWalletListFragment extends LazyFragment {

    RecyclerView mywalletlistRecy;
    private WalletAdapter adapter;
    private int notifyid, isread;

    /**
     * Must be set by the creator before the lazy view is created, because it is read only there.
     */
    public int type = 0;
    private List<GoldBeanList> goldBeanList = new ArrayList<>();
    /**
     * Request path passed to getUserGoldList; the default applies to any type other than 0 or 1.
     */
    private String url = "user/userGoldList";

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet_list);

        mywalletlistRecy = (RecyclerView) findViewById(R.id.mywalletlist_recy);
        mywalletlistRecy.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mywalletlistRecy.setLayoutManager(linearLayoutManager);

        if (type == 0){
            url = "user/userGoldList";
        }else if (type == 1){
            url = "user/userCreditList";
        }

        // The adapter is attached before the request starts, so the callbacks always have one to
        // update.
        initAdapter();
        initData();

    }


    private void initAdapter() {
        // Starts empty and is filled by setNewData when the response arrives.
        adapter = new WalletAdapter(new ArrayList<GoldBeanList>());
        adapter.openLoadAnimation();
        mywalletlistRecy.setAdapter(adapter);
    }

    private void initData() {
        RequestManager.getInstance(getActivity()).getUserGoldList(url, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject jsonObject) {
                if (jsonObject != null) {
                    String msg = jsonObject.optString("msg");
                    // A "msg" of "0" is success; any other value is shown as the toast text.
                    if (msg.equals("0")) {
                        JSONArray listJA = jsonObject.optJSONArray("list");
                        goldBeanList.clear();
                        // If the response has no "list" array, the loop does nothing and the
                        // adapter receives an empty list.
                        for (int i = 0; listJA != null && i < listJA.length(); i++) {
                            GoldBeanList list = new GoldBeanList();
                            list.parse(listJA.optJSONObject(i));

                            // The nested "goldbean" object is parsed separately and attached to
                            // its record.
                            GoldBeanList.GoldbeanBean goldbeanBean = new GoldBeanList.GoldbeanBean();
                            goldbeanBean.parse(listJA.optJSONObject(i).optJSONObject("goldbean"));
                            list.setGoldbean(goldbeanBean);

                            goldBeanList.add(list);
                        }
                        adapter.setNewData(goldBeanList);
                        adapter.loadMoreComplete();
                    } else {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                // Marked as failed before the detach check, so the adapter leaves its loading
                // state even without a toast.
                adapter.loadMoreFail();
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getActivity(), LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }


}
