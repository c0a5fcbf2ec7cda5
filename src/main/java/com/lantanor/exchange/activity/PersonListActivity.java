/*
 * Shows one of several lists of users in a RecyclerView, chosen by the "loadInfo" string extra.
 * onCreate reads that mode and its extras into fields and sets the title bar, then builds the
 * adapter and starts the first load. initData dispatches on loadInfo to one of six fetch methods.
 * Each fetch callback parses the reply into Person objects and either replaces the adapter's data
 * (page 1) or appends to it. The fields page, size and totalPage are shared between those
 * callbacks and onLoadMoreRequested, which advances page until it reaches totalPage, while
 * onResume resets to page 1 and reloads.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lantanor.exchange.R;
import com.lantanor.exchange.adapter.PersonListAdapter;
import com.lantanor.exchange.model.Person;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the adapter's load-more listener, so the adapter calls onLoadMoreRequested when the
 * list is scrolled near its end.
 */
public class PersonListActivity extends AppCompatActivity implements BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * The five view fields are assigned directly by PersonListActivity_ViewBinding when
     * ButterKnife.bind(this) runs, which is why they are package-visible rather than private.
     */
    @BindView(R.id.personlist_iv_back)
    ImageView personlistIvBack;
    @BindView(R.id.personlist_title)
    TextView personlistTitle;
    @BindView(R.id.personlist_rtext)
    TextView personlistRtext;
    @BindView(R.id.personlist_recy)
    RecyclerView personlistRecy;
    @BindView(R.id.personlist_add)
    ImageView personlistAdd;
    /**
     * Created once in initAdapter. Every fetch callback writes into this adapter, so it must exist
     * before any request is sent.
     */
    private PersonListAdapter personAdapter;
    /**
     * Mode string from the intent. It is read by onCreate, by initData to pick the fetch method,
     * and by the row click listener to flag blacklist entries.
     */
    private String loadInfo;
    /**
     * Endpoint path handed to getPersonList. It also decides which label getPersonList sets on
     * each person.
     */
    private String InfoUrl;
    /**
     * Coordinates passed through from the intent as strings and sent unchanged to nearPop.
     */
    private String lat;
    private String lng;
    /**
     * True only in "nearperson" mode. It is passed to the adapter constructor, so it must be set
     * before initAdapter runs, as onCreate does.
     */
    private boolean showdistance = false;
    /**
     * One-based page to request. onLoadMoreRequested increments it, failed paged requests
     * decrement it, and onResume resets it to 1.
     */
    private int page = 1;
    /**
     * Rows per page for the paged requests; it is also passed to setAutoLoadMoreSize.
     */
    private int size = 10;
    /**
     * In most modes this is the signed-in user's id from shared preferences, with 0 when none is
     * stored. In the two "puser" modes it comes from the "userId" extra. Only getPersonList sends
     * it.
     */
    private int userId;
    /**
     * dId, goodsId and aid come from int extras and default to 0 when the extra is missing.
     */
    private int dId;
    private int goodsId;
    private int aid;
    /**
     * Every parsed Person from every successful reply is appended here, across pages and reloads.
     */
    private List<Person> mData = new ArrayList<>();
    /**
     * Replaced with a fresh list on each successful reply and then handed to the adapter.
     */
    private List<Person> personList = new ArrayList<>();
    /**
     * Page count from the last successful reply, and single-page endpoints set it to 1. It starts
     * at 0, so a load-more request before any reply ends loading because page 1 >= 0.
     */
    private int totalPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.activity_person_list);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        loadInfo = intent.getStringExtra("loadInfo"); //根据参数判断加载规则
        // Each branch sets the title and the fields that the matching fetch method in initData
        // reads. A value matching no branch still reaches getPersonList through initData's last
        // branch.
        if(loadInfo.equals("nearperson")){ //附近的人
            userId = SharedPreferenceUtil.getSharedIntData(this,"sp_user_id",0);
            personlistTitle.setText("附近的人");
            personlistRtext.setText("");
            // Set here, ahead of initAdapter in this method, so the adapter is built with distance
            // display on.
            showdistance = true;
            lat = intent.getStringExtra("lat");
            lng = intent.getStringExtra("lng");
        }else if(loadInfo.equals("follow")){ //我关注的人
            userId = SharedPreferenceUtil.getSharedIntData(this,"sp_user_id",0);
            personlistTitle.setText("我关注的人");
            personlistRtext.setVisibility(View.GONE);
            // Only "follow" mode shows the add button, which opens UserSearchActivity.
            personlistAdd.setVisibility(View.VISIBLE);
            personlistAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(PersonListActivity.this,UserSearchActivity.class);
                    startActivity(intent);
                }
            });
            InfoUrl = "user/myFriendList";
        }else if(loadInfo.equals("befollow")){  //关注我的人
            userId = SharedPreferenceUtil.getSharedIntData(this,"sp_user_id",0);
            personlistTitle.setText("关注我的人");
            personlistRtext.setText("");
            InfoUrl = "user/friendMeList";
        }else if(loadInfo.equals("friend")){  //我的好友
            userId = SharedPreferenceUtil.getSharedIntData(this,"sp_user_id",0);
            personlistTitle.setText("我的好友");
            personlistRtext.setText("");
            InfoUrl = "user/friendList";
        }else if(loadInfo.equals("black")){  //黑名单
            userId = SharedPreferenceUtil.getSharedIntData(this,"sp_user_id",0);
            personlistTitle.setText("黑名单");
            personlistRtext.setText("");
            InfoUrl = "user/blackList";
        }else if(loadInfo.equals("dynamiczan")){  //点赞用户
            userId = SharedPreferenceUtil.getSharedIntData(this,"sp_user_id",0);
            personlistTitle.setText("点赞用户");
            personlistRtext.setText("");
            // Read by getZanList as the id whose likers are listed.
            dId = intent.getIntExtra("dId",0);
        }else if(loadInfo.equals("goodsCollect")){  //宝贝收藏用户
            userId = SharedPreferenceUtil.getSharedIntData(this,"sp_user_id",0);
            personlistTitle.setText("收藏列表");
            personlistRtext.setText("");
            goodsId = intent.getIntExtra("goodsId",0);
            InfoUrl = "user/nearPop";
        }else if(loadInfo.equals("join")){   //活动参与用户
            userId = SharedPreferenceUtil.getSharedIntData(this,"sp_user_id",0);
            personlistTitle.setText("参与的人");
            personlistRtext.setText("");
            // Read by getJoinList to fetch the activity's participant list.
            aid = intent.getIntExtra("aid",0);
        }else if(loadInfo.equals("puserfollow")){ //他人关注
            // Taking the id from the intent lets the same endpoints as "follow" and "befollow"
            // list another user's relations.
            userId = intent.getIntExtra("userId",0);
            personlistTitle.setText("Ta关注的人");
            personlistRtext.setText("");
            InfoUrl = "user/myFriendList";
        }else if(loadInfo.equals("puserbefollow")){ //关注Ta的人
            userId = intent.getIntExtra("userId",0);
            personlistTitle.setText("关注Ta的人");
            personlistRtext.setText("");
            InfoUrl = "user/friendMeList";
        }

        personlistRecy.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        personlistRecy.setLayoutManager(layoutManager);
        // initAdapter must run before initData, because the fetch callbacks write into
        // personAdapter.
        initAdapter();
        initData();
    }

    /**
     * Starts the adapter with an empty list; the first successful reply fills it through
     * setNewData.
     */
    private void initAdapter() {
        List<Person> pList = new ArrayList<>();
        personAdapter = new PersonListAdapter(pList,showdistance);
        personAdapter.openLoadAnimation();   //加载效果
        personAdapter.setAutoLoadMoreSize(size); //一页多少条
        // The listener is attached to the RecyclerView and reacts to clicks on child views inside
        // rows. Only the avatar and the name/city views open a profile.
        personlistRecy.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is whatever setNewData or
                // addData last produced.
                Person person = (Person) adapter.getData().get(position);
                if(view.getId() == R.id.item_personlist_avater || view.getId() == R.id.item_personlist_namecity){
                    Intent intent = new Intent(PersonListActivity.this,PersonalActivity.class);
                    intent.putExtra("userId",person.getUserId());
                    intent.putExtra("userName",person.getUserName());
                    intent.putExtra("face",person.getFace());
                    // Marks the profile as opened from the blacklist so PersonalActivity receives
                    // the extra "black" set to 1.
                    if(loadInfo.equals("black")){
                        intent.putExtra("black",1);
                    }
                    startActivity(intent);
                }
            }
        });
        // Registers this activity's onLoadMoreRequested with the adapter for this RecyclerView.
        personAdapter.setOnLoadMoreListener(this, personlistRecy); //实现监听接口
        personlistRecy.setAdapter(personAdapter);
    }

    /**
     * Called from onCreate, onResume and onLoadMoreRequested. "follow", "befollow", "friend" and
     * both "puser" modes all end in getPersonList, told apart only by InfoUrl and userId.
     */
    private void initData(){
        // Returns without sending a request when no mode was given.
        if(loadInfo == null){
            return;
        }else if(loadInfo.equals("nearperson")){
            getNearPop();
        }else if(loadInfo.equals("dynamiczan")){ //动态点赞列表
            getZanList();
        }else if(loadInfo.equals("goodsCollect")){  //宝贝收藏列表
            getCollectList();
        }else if(loadInfo.equals("join")){ //参与列表
            getJoinList();
        }else if(loadInfo.equals("black")){ //黑名单列表
            getBlackList();
        }else{
            getPersonList();
        }
    }

    //黑名单列表
    private void getBlackList() {
        // The request carries no page number, so the reply is treated as the only page and
        // load-more ends after it.
        RequestManager.getInstance(this).blackList(new RequestCallBack<JSONObject>() {
            // As in every handler here, msg "0" marks success and any other msg is shown as a
            // toast. A null reply is ignored.
            @Override
            public void onResult(JSONObject data) {
                if(data != null){
                    String msg = data.optString("msg");
                    if(msg.equals("0")){
                        // A page count of 1 makes the next load-more request end loading, since
                        // page 1 >= 1.
                        totalPage = 1;
                        JSONArray jsonArray = data.optJSONArray("list");
                        if(jsonArray != null){
                            personList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Person person = new Person();
                                person.parse(jsonArray.optJSONObject(i));
                                // Only blacklist entries get this flag set on the Person before
                                // display.
                                person.setShowoutblack(true);
                                personList.add(person);
                                mData.add(person);
                            }
                            // Replacing on page 1 keeps a reload from onResume from stacking
                            // duplicate rows in the adapter.
                            if(page == 1){
                                personAdapter.setNewData(personList);
                            }else{
                                personAdapter.addData(personList);
                                personAdapter.loadMoreComplete();
                            }
                        }
                    }else {
                        Toast.makeText(PersonListActivity.this,msg,Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(PersonListActivity.this,"网络请求失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(PersonListActivity.this,"账户状态异常，请重新登录",Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(PersonListActivity.this,LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    //参加列表
    private void getJoinList() {
        // Only aid is sent here, with no page or size, so the participant list is treated as the
        // only page.
        RequestManager.getInstance(this).getActivityInfo(aid, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject data) {
                if(data != null){
                    String msg = data.optString("msg");
                    if(msg.equals("0")){
                        totalPage = 1;
                        // The participants sit one level down, under activity.userList, not at the
                        // top level like the other lists.
                        JSONArray jsonArray = data.optJSONObject("activity").optJSONArray("userList");
                        if(jsonArray != null){
                            personList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Person person = new Person();
                                person.parse(jsonArray.optJSONObject(i));
                                personList.add(person);
                                mData.add(person);
                            }
                            if(page == 1){
                                personAdapter.setNewData(personList);
                            }else{
                                personAdapter.addData(personList);
                                personAdapter.loadMoreComplete();
                            }
                        }
                    }else {
                        Toast.makeText(PersonListActivity.this,msg,Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(PersonListActivity.this,"网络请求失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(PersonListActivity.this,"账户状态异常，请重新登录",Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(PersonListActivity.this,LoginRegActivity.class);
                startActivity(intent);
            }
        });

    }

    //个人列表
    private void getPersonList(){
     // The request carries only InfoUrl and userId, with no page, so the reply is treated as
     // the only page.
     RequestManager.getInstance(this).personList(InfoUrl, userId, new RequestCallBack<JSONObject>() {
         @Override
         public void onResult(JSONObject data) {
             if(data != null){
                 String msg = data.optString("msg");
                 if(msg.equals("0")){
                     // Pinned to one page, so page never passes 1 and the addData branch below is
                     // not reached for this request.
                     totalPage = 1;
                     JSONArray jsonArray = data.optJSONArray("list");
                     if(jsonArray != null){
                         personList = new ArrayList<>();
                         for (int i = 0; i < jsonArray.length(); i++) {
                             Person person = new Person();
                             person.parse(jsonArray.optJSONObject(i));
                             // Uses one label for the user/myFriendList endpoint and another for
                             // every other endpoint.
                             if(InfoUrl.equals("user/myFriendList")){
                                 person.setCommenttext("共同关注");
                             }else{
                                 person.setCommenttext("共同粉丝");
                             }
                             personList.add(person);
                             mData.add(person);
                         }
                         if(page == 1){
                             personAdapter.setNewData(personList);
                         }else{
                             personAdapter.addData(personList);
                             personAdapter.loadMoreComplete();
                         }
                     }
                 }else {
                     Toast.makeText(PersonListActivity.this,msg,Toast.LENGTH_SHORT).show();
                 }
             }
         }

         @Override
         public void onError() {
             Toast.makeText(PersonListActivity.this,"网络请求失败",Toast.LENGTH_SHORT).show();
         }

         @Override
         public void onReLogin() {
             Toast.makeText(PersonListActivity.this,"账户状态异常，请重新登录",Toast.LENGTH_SHORT).show();
             Intent intent = new Intent(PersonListActivity.this,LoginRegActivity.class);
             startActivity(intent);
         }
     });
    }

    //附近的人
    private void getNearPop() {
        // Paged request that sends the current page and size; the reply carries its own totalPage.
        RequestManager.getInstance(this).nearPop(""+lat, ""+lng, page, size, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject data) {
                if(data != null){
                    String msg = data.optString("msg");
                    if(msg.equals("0")){
                        // optInt returns 0 when the key is missing, which makes the next load-more
                        // request end loading.
                        totalPage = data.optInt("totalPage");
                        JSONArray jsonArray = data.optJSONArray("list");
                        if(jsonArray != null){
                            personList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Person person = new Person();
                                person.parse(jsonArray.optJSONObject(i));
                                personList.add(person);
                                mData.add(person);
                            }
                            if(page == 1){
                                personAdapter.setNewData(personList);
                            }else{
                                personAdapter.addData(personList);
                                personAdapter.loadMoreComplete();
                            }
                        }
                    }else {
                        // Rolls the page back so a retry asks for the same page. For example, if
                        // page 3 fails, page returns to 2 and loadMoreFail lets the user retry,
                        // which increments it to 3 again. A failed first page has nothing to roll
                        // back.
                        if(page > 1){
                            page--;
                            personAdapter.loadMoreFail();
                        }
                        Toast.makeText(PersonListActivity.this,msg,Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                // Same rollback on a network failure. A page 1 failure only shows the toast.
                if(page > 1){
                    page--;
                    personAdapter.loadMoreFail();
                }
                Toast.makeText(PersonListActivity.this,"网络请求失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(PersonListActivity.this,"账户状态异常，请重新登录",Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(PersonListActivity.this,LoginRegActivity.class);
                startActivity(intent);
            }
        });

    }

    //动态点赞用户
    private void getZanList(){
        // Same paged pattern as getNearPop, keyed by dId, with the rows read from "followList".
        RequestManager.getInstance(this).getFollowList(dId, page, size, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject data) {
                if(data != null){
                    String msg = data.optString("msg");
                    if(msg.equals("0")){
                        totalPage = data.optInt("totalPage");
                        JSONArray jsonArray = data.optJSONArray("followList");
                        if(jsonArray != null){
                            personList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Person person = new Person();
                                person.parse(jsonArray.optJSONObject(i));
                                personList.add(person);
                                mData.add(person);
                            }
                            if(page == 1){
                                personAdapter.setNewData(personList);
                            }else{
                                personAdapter.addData(personList);
                                personAdapter.loadMoreComplete();
                            }
                        }
                    }else {
                        if(page > 1){
                            page--;
                            personAdapter.loadMoreFail();
                        }
                        Toast.makeText(PersonListActivity.this,msg,Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                if(page > 1){
                    page--;
                    personAdapter.loadMoreFail();
                }
                Toast.makeText(PersonListActivity.this,"网络请求失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(PersonListActivity.this,"账户状态异常，请重新登录",Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(PersonListActivity.this,LoginRegActivity.class);
                startActivity(intent);
            }

        });
    }

    //宝贝收藏列表
    private void getCollectList(){
        // Same paged pattern, keyed by goodsId. It reads "followList" from a different request
        // than getZanList.
        RequestManager.getInstance(this).getGoodFollowList(goodsId, page, size, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject data) {
                if(data != null){
                    String msg = data.optString("msg");
                    if(msg.equals("0")){
                        totalPage = data.optInt("totalPage");
                        JSONArray jsonArray = data.optJSONArray("followList");
                        if(jsonArray != null){
                            personList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Person person = new Person();
                                person.parse(jsonArray.optJSONObject(i));
                                personList.add(person);
                                mData.add(person);
                            }
                            if(page == 1){
                                personAdapter.setNewData(personList);
                            }else{
                                personAdapter.addData(personList);
                                personAdapter.loadMoreComplete();
                            }
                        }
                    }else {
                        if(page > 1){
                            page--;
                            personAdapter.loadMoreFail();
                        }
                        Toast.makeText(PersonListActivity.this,msg,Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                if(page > 1){
                    page--;
                    personAdapter.loadMoreFail();
                }
                Toast.makeText(PersonListActivity.this,"网络请求失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(PersonListActivity.this,"账户状态异常，请重新登录",Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(PersonListActivity.this,LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The page check runs 2000 ms after the request, on the RecyclerView's message queue.
        personlistRecy.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With totalPage 3, the first request loads page 2 and the next loads page 3. The
                // one after that finds 3 >= 3 and calls loadMoreEnd.
                if (page >= totalPage) {
                    personAdapter.loadMoreEnd();
                } else {
                    page++;
                    initData();
                }
            }
        },2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen starts over from page 1. The page-1 branch in every handler
        // then replaces the adapter's data instead of appending.
        page = 1;
        size = 10;
        initData();
    }

    /**
     * Called through the click listener set in PersonListActivity_ViewBinding. Only the back
     * button is bound, and it closes the screen.
     */
    @OnClick(R.id.personlist_iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personlist_iv_back:
                finish();
                break;
        }
    }
}
