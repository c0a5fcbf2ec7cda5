/*
 * Lets the user search for other users by name and follow them from the result list. The search
 * term can arrive as a userName intent extra or from the search key on the text field. Either way
 * it lands in the userName field, and findFriend() sends it through RequestManager and replaces
 * the adapter's data with the parsed results. onResume() repeats the search whenever userName is
 * non-empty, so the list is rebuilt on first show and on each return to this screen. Taps on a
 * row's avatar or name open PersonalActivity, and a tap on follow sends a follow request for a
 * user not yet followed.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserSearchActivity extends AppCompatActivity {
    @BindView(R.id.usersearch_back)
    ImageView usersearchBack;
    @BindView(R.id.usersearch_list)
    RecyclerView usersearchList;
    @BindView(R.id.usersearch_search)
    EditText usersearchSearch;
    /**
     * Passed to the adapter once at creation and never changed here, so rows are built with
     * showdistance false.
     */
    private boolean showdistance = false;
    private String userName;
    private PersonListAdapter personAdapter;
    /**
     * mData receives every parsed person from every search and is not cleared in this class.
     * personList holds only the latest result set, which the adapter shows.
     */
    private List<Person> mData = new ArrayList<>();
    private List<Person> personList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_search);
        ButterKnife.bind(this);
        // A prefilled name is put in the field with the cursor at its end. The search itself is
        // left to onResume, which runs after onCreate.
        userName = getIntent().getStringExtra("userName");
        if (userName != null && userName.length() > 0) {
            usersearchSearch.setText(userName);
            usersearchSearch.setSelection(userName.length());
        }
        // Both the adapter and the layout manager are in place before onResume triggers the first
        // search.
        initAdapter();
        usersearchSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. It copies the current text into
                // userName, hides the keyboard, then searches. Returning false for other actions
                // leaves them unhandled here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    userName = usersearchSearch.getText().toString();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(usersearchSearch.getWindowToken(), 0);
                    findFriend();
                    return true;
                }
                return false;
            }
        });
        // Fixed size tells RecyclerView that changes to the adapter's contents do not change the
        // list's own size.
        usersearchList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        usersearchList.setLayoutManager(layoutManager);
    }

    //初始化适配器
    private void initAdapter() {
        // The adapter starts empty, and findFriend() fills it later through setNewData.
        personAdapter = new PersonListAdapter(new ArrayList<Person>(), showdistance);
        personAdapter.openLoadAnimation();
        usersearchList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The person is looked up by position in the adapter's current data, so it is the
                // object from the latest search's personList.
                final Person person = (Person) adapter.getData().get(position);
                if (view.getId() == R.id.item_personlist_avater || view.getId() == R.id.item_personlist_namecity) {
                    Intent intent = new Intent(UserSearchActivity.this, PersonalActivity.class);
                    intent.putExtra("userId", person.getUserId());
                    intent.putExtra("userName", person.getUserName());
                    intent.putExtra("face", person.getFace());
                    startActivity(intent);
                }
                // A follow request is sent only while getIsFriend() is 0. For any other value the
                // tap does nothing.
                if (view.getId() == R.id.item_personlist_follow) {
                    if (person.getIsFriend() == 0) {
                        RequestManager.getInstance(UserSearchActivity.this).follow(person.getUserId(),
                                new RequestCallBack<JSONObject>() {
                                    @Override
                                    public void onResult(JSONObject jsonObject) {
                                        if (jsonObject != null) {
                                            String msg = jsonObject.optString("msg");
                                            // msg "0" means success: the person's isFriend becomes
                                            // 1 and the whole list is redrawn, which also stops a
                                            // second follow for that row. Any other msg is shown
                                            // to the user as it is.
                                            if (msg.equals("0")) {
                                                Toast.makeText(UserSearchActivity.this, "关注成功", Toast.LENGTH_SHORT).show();
                                                person.setIsFriend(1);
                                                personAdapter.notifyDataSetChanged();
                                            } else {
                                                Toast.makeText(UserSearchActivity.this, msg, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError() {
                                        Toast.makeText(UserSearchActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onReLogin() {
                                        Toast.makeText(UserSearchActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(UserSearchActivity.this, LoginRegActivity.class);
                                        startActivity(intent);
                                    }
                                });
                    }
                }
            }
        });
        usersearchList.setAdapter(personAdapter);
    }

    /**
     * Sends the current userName and rebuilds the result list on success. If the response is null,
     * the request fails, or the reply has no userList array, the list shown stays as it was.
     */
    private void findFriend() {
        RequestManager.getInstance(UserSearchActivity.this).findFriend(userName,
                new RequestCallBack<JSONObject>() {
                    @Override
                    public void onResult(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            String msg = jsonObject.optString("msg");
                            if (msg.equals("0")) {
                                JSONArray array = jsonObject.optJSONArray("userList");
                                if (array != null) {
                                    // A fresh list is built each time, so results replace earlier
                                    // ones. A reply with two users leaves exactly two rows, even
                                    // if the previous search showed five.
                                    personList = new ArrayList<>();
                                    for (int i = 0; i < array.length(); i++) {
                                        Person person = new Person();
                                        JSONObject object1 = array.optJSONObject(i);
                                        person.parse(object1);
                                        // Each result is marked to show its follow button before
                                        // it is added.
                                        person.setShowfollow(true);
                                        personList.add(person);
                                        mData.add(person);
                                    }
                                    personAdapter.setNewData(personList);
                                }
                            } else {
                                Toast.makeText(UserSearchActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(UserSearchActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onReLogin() {
                        Toast.makeText(UserSearchActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(UserSearchActivity.this, LoginRegActivity.class);
                        startActivity(intent);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the last search on every resume, which reloads the results when coming back, for
        // example from PersonalActivity.
        if (userName != null && userName.length() > 0) {
            findFriend();
        }
    }

    @OnClick(R.id.usersearch_back)
    public void onViewClicked() {
        finish();
    }
}
