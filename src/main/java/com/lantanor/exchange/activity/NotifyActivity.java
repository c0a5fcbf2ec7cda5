/*
 * Shows the user's notifications in three tabs, chosen by an integer type that is sent to the
 * server. Types 1 and 2 use the extended item layout, and 3 uses the plain one; 3 is also the
 * default when no "type" extra arrives. onCreate or a tab click sets type, resets page to 1,
 * builds a fresh adapter and calls initData. initData asks RequestManager for one page and either
 * replaces the list (page 1, after which readAll marks that type read) or appends to it. Scrolling
 * to the end calls onLoadMoreRequested, which raises page until totalPage is reached. Tapping an
 * item sends readNotify and, without waiting for the answer, opens a screen picked by the
 * notification's type.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantanor.exchange.R;
import com.lantanor.exchange.adapter.NotifyAdapter;
import com.lantanor.exchange.adapter.NotifyExAdapter;
import com.lantanor.exchange.model.Notify;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the load-more listener for whichever adapter is current, so both adapter builders
 * register this same instance.
 */
public class NotifyActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.notify_iv_back)
    ImageView notifyIvBack;
    @BindView(R.id.notify_recy)
    RecyclerView notifyRecy;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.notify_systemline)
    View notifySystemline;
    @BindView(R.id.notify_system)
    LinearLayout notifySystem;
    @BindView(R.id.notify_likeline)
    View notifyLikeline;
    @BindView(R.id.notify_like)
    LinearLayout notifyLike;
    @BindView(R.id.notify_commentline)
    View notifyCommentline;
    @BindView(R.id.notify_comment)
    LinearLayout notifyComment;

    /**
     * One-based number of the page most recently requested; it is rolled back by one when a later
     * page fails, so a retry asks for the same page again.
     */
    private int page = 1;
    /**
     * Page size sent with every request and also handed to the adapter as its auto-load-more size.
     */
    private int size = 10;
    /**
     * Page count reported by the last successful response; onLoadMoreRequested compares page with
     * it to decide whether more can load.
     */
    private int totalPage;
    /**
     * Reassigned to a new list on each parsed response, so it holds only the most recent page, not
     * everything on screen.
     */
    private List<Notify> notifyList = new ArrayList<>();
    /**
     * Raw BaseQuickAdapter type so that either NotifyAdapter or NotifyExAdapter can sit here; it
     * is replaced on every tab change.
     */
    private BaseQuickAdapter adapter;
    /**
     * Notification category sent to the server: 1 and 2 show the extended layout, and any other
     * value shows the plain layout (tab clicks set 3 for it).
     */
    private int type;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_notify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to 3, which selects the system tab below.
        type = getIntent().getIntExtra("type", 3);

        // The RecyclerView's own size does not depend on its items, so item changes need not
        // trigger a relayout of the list itself.
        notifyRecy.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        notifyRecy.setLayoutManager(layoutManager);

        // Tab state and the adapter must be set up before initData, because its callback writes
        // into the adapter field; each branch selects one tab, shows only its underline and hides
        // the other two.
        if (type == 1) {
            notifyLike.setSelected(true);
            notifyComment.setSelected(false);
            notifySystem.setSelected(false);
            notifyLikeline.setVisibility(View.VISIBLE);
            notifyCommentline.setVisibility(View.INVISIBLE);
            notifySystemline.setVisibility(View.INVISIBLE);
            // Types 1 and 2 share the extended adapter; only the data the server returns for them
            // differs.
            initAdapterEx();
        } else if (type == 2) {
            notifyLike.setSelected(false);
            notifyComment.setSelected(true);
            notifySystem.setSelected(false);
            notifyLikeline.setVisibility(View.INVISIBLE);
            notifyCommentline.setVisibility(View.VISIBLE);
            notifySystemline.setVisibility(View.INVISIBLE);
            initAdapterEx();
        } else {
            notifyLike.setSelected(false);
            notifyComment.setSelected(false);
            notifySystem.setSelected(true);
            notifyLikeline.setVisibility(View.INVISIBLE);
            notifyCommentline.setVisibility(View.INVISIBLE);
            notifySystemline.setVisibility(View.VISIBLE);
            initAdapter();
        }

        initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(topView)
                .statusBarDarkFont(true, .2f)
                .init();
    }

    /**
     * Builds the plain adapter used by the system tab, starting empty; items arrive later through
     * setNewData in initData. Setting it on the RecyclerView drops any earlier adapter and its
     * items.
     */
    private void initAdapter() {
        adapter = new NotifyAdapter(new ArrayList<>());
        adapter.openLoadAnimation();
        adapter.setAutoLoadMoreSize(size);
        // Only taps on the item row (item_notify_ll) do anything; other child views that report
        // clicks are ignored.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter parameter shadows the field, so this reads from the adapter that was
                // clicked.
                Notify not = (Notify) adapter.getData().get(position);
                if (view.getId() == R.id.item_notify_ll) {
                    // Marks this one notification read on the server. On msg "0" the row at the
                    // same position is flagged read and the list is redrawn; any other msg is
                    // shown as a toast, and a null response is ignored.
                    RequestManager.getInstance(NotifyActivity.this).readNotify(not
                            .getId(), new RequestCallBack<JSONObject>() {
                        @Override
                        public void onResult(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                String msg = jsonObject.optString("msg");
                                if (msg.equals("0")) {
                                    ((Notify) adapter.getData().get(position)).setIsRead(1);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(NotifyActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            Toast.makeText(NotifyActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onReLogin() {
                            // The server rejected the session: a toast asks the user to log in
                            // again and the login screen opens on top of this one.
                            Toast.makeText(NotifyActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(NotifyActivity.this, LoginRegActivity.class);
                            startActivity(intent);
                        }
                    });


                    // Navigation runs right after the read request is sent, not in its callback,
                    // so the next screen opens whether or not the read succeeds. 1 and 10 open the
                    // dynamic by getIId, 3 the goods by getIId, 5 and 25 the shop of getUserId, 9,
                    // 12, 24 and 26 the wallet, 11 GetCoinActivity, and 22 and 23 MyGoodsActivity;
                    // any other type opens nothing.
                    if (not.getType() == 1) {
                        int dId = not.getIId();
                        Intent intent = new Intent(NotifyActivity.this, DynamicDetailActivity.class);
                        intent.putExtra("dId", dId);
                        startActivity(intent);
                    } else if (not.getType() == 2) {
                        // For type 2, a cId of 0 sends the user to the dynamic itself; any other
                        // cId opens the comment screen for that cId with type "dynamic".
                        if (not.getCId() == 0) {
                            int dId = not.getIId();
                            Intent intent = new Intent(NotifyActivity.this, DynamicDetailActivity.class);
                            intent.putExtra("dId", dId);
                            startActivity(intent);
                        } else {
                            int cId = not.getCId();
                            Intent intent = new Intent(NotifyActivity.this, CommentDetailActivity.class);
                            intent.putExtra("cId", cId);
                            intent.putExtra("type", "dynamic");
                            startActivity(intent);
                        }
                    } else if (not.getType() == 3) {
                        int gId = not.getIId();
                        Intent intent = new Intent(NotifyActivity.this, GoodsDetailActivity.class);
                        intent.putExtra("goodsId", gId);
                        startActivity(intent);
                    } else if (not.getType() == 4) {
                        // Same split as type 2 but for goods: cId 0 opens the goods page,
                        // otherwise the comment screen opens with type "goods".
                        if (not.getCId() == 0) {
                            int gId = not.getIId();
                            Intent intent = new Intent(NotifyActivity.this, GoodsDetailActivity.class);
                            intent.putExtra("goodsId", gId);
                            startActivity(intent);
                        } else {
                            int cId = not.getCId();
                            Intent intent = new Intent(NotifyActivity.this, CommentDetailActivity.class);
                            intent.putExtra("cId", cId);
                            intent.putExtra("type", "goods");
                            startActivity(intent);
                        }
                    } else if (not.getType() == 5) {
                        int userId = not.getUserId();
                        Intent intent = new Intent(NotifyActivity.this, ShopHomepageActivity.class);
                        intent.putExtra("userId", userId);
                        startActivity(intent);
                    }else if (not.getType() == 9) {
                        Intent intent = new Intent(NotifyActivity.this, MyWalletActivity.class);
                        startActivity(intent);
                    } else if (not.getType() == 10) {
                        Intent intent = new Intent(NotifyActivity.this, DynamicDetailActivity.class);
                        intent.putExtra("dId", not.getIId());
                        startActivity(intent);
                    } else if (not.getType() == 11) {
                        int id = not.getIId();
                        Intent intent = new Intent(NotifyActivity.this, GetCoinActivity.class);
                        intent.putExtra("id", id);
                        // isRunning is passed as 0 for every notification opened from here.
                        intent.putExtra("isRunning", 0);
                        startActivity(intent);
                    }else if (not.getType() == 12) {
                        Intent intent = new Intent(NotifyActivity.this, MyWalletActivity.class);
                        startActivity(intent);
                    }else if (not.getType() == 22) {
                        Intent intent = new Intent(NotifyActivity.this, MyGoodsActivity.class);
                        Bundle bundle = new Bundle();
                        // MyGoodsActivity gets type 1 for notification 22 and type 0 for 23; the
                        // Bundle's values end up in the same extras as putExtra would.
                        bundle.putInt("type", 1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else if (not.getType() == 23) {
                        Intent intent = new Intent(NotifyActivity.this, MyGoodsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 0);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else if (not.getType() == 24) {
                        Intent intent = new Intent(NotifyActivity.this, MyWalletActivity.class);
                        startActivity(intent);
                    }else if (not.getType() == 25) {
                        int userId = not.getUserId();
                        Intent intent = new Intent(NotifyActivity.this, ShopHomepageActivity.class);
                        intent.putExtra("userId", userId);
                        startActivity(intent);
                    }else if (not.getType() == 26) {
                        Intent intent = new Intent(NotifyActivity.this, MyWalletActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        // Registers this activity for load-more on the new adapter, tied to notifyRecy, before the
        // adapter is attached.
        adapter.setOnLoadMoreListener(this, notifyRecy);
        notifyRecy.setAdapter(adapter);

    }

    /**
     * Builds the extended adapter used by the like (1) and comment (2) tabs. Its row handling
     * matches initAdapter for types 1 to 12 but has no branches for 22 to 26, and it also reacts
     * to taps on the user avatar.
     */
    private void initAdapterEx() {
        adapter = new NotifyExAdapter(new ArrayList<>());
        adapter.openLoadAnimation();
        adapter.setAutoLoadMoreSize(size);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Notify not = (Notify) adapter.getData().get(position);

                // Avatar taps open the poster's personal page by getUserId and send no read
                // request.
                if (view.getId() == R.id.item_notifyex_useravatar) {
                    Intent intent = new Intent(NotifyActivity.this, PersonalActivity.class);
                    intent.putExtra("userId",not.getUserId());
                    startActivity(intent);
                }

                if (view.getId() == R.id.item_notifyex_ll) {
                    // Same read-then-navigate flow as in initAdapter: the read result only updates
                    // the isRead flag, while the screen opened depends on the type alone.
                    RequestManager.getInstance(NotifyActivity.this).readNotify(not
                            .getId(), new RequestCallBack<JSONObject>() {
                        @Override
                        public void onResult(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                String msg = jsonObject.optString("msg");
                                if (msg.equals("0")) {
                                    ((Notify) adapter.getData().get(position)).setIsRead(1);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(NotifyActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            Toast.makeText(NotifyActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onReLogin() {
                            Toast.makeText(NotifyActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(NotifyActivity.this, LoginRegActivity.class);
                            startActivity(intent);
                        }
                    });


                    if (not.getType() == 1) {
                        int dId = not.getIId();
                        Intent intent = new Intent(NotifyActivity.this, DynamicDetailActivity.class);
                        intent.putExtra("dId", dId);
                        startActivity(intent);
                    } else if (not.getType() == 2) {
                        if (not.getCId() == 0) {
                            int dId = not.getIId();
                            Intent intent = new Intent(NotifyActivity.this, DynamicDetailActivity.class);
                            intent.putExtra("dId", dId);
                            startActivity(intent);
                        } else {
                            int cId = not.getCId();
                            Intent intent = new Intent(NotifyActivity.this, CommentDetailActivity.class);
                            intent.putExtra("cId", cId);
                            intent.putExtra("type", "dynamic");
                            startActivity(intent);
                        }
                    } else if (not.getType() == 3) {
                        int gId = not.getIId();
                        Intent intent = new Intent(NotifyActivity.this, GoodsDetailActivity.class);
                        intent.putExtra("goodsId", gId);
                        startActivity(intent);
                    } else if (not.getType() == 4) {
                        if (not.getCId() == 0) {
                            int gId = not.getIId();
                            Intent intent = new Intent(NotifyActivity.this, GoodsDetailActivity.class);
                            intent.putExtra("goodsId", gId);
                            startActivity(intent);
                        } else {
                            int cId = not.getCId();
                            Intent intent = new Intent(NotifyActivity.this, CommentDetailActivity.class);
                            intent.putExtra("cId", cId);
                            intent.putExtra("type", "goods");
                            startActivity(intent);
                        }
                    } else if (not.getType() == 5) {
                        int userId = not.getUserId();
                        Intent intent = new Intent(NotifyActivity.this, ShopHomepageActivity.class);
                        intent.putExtra("userId", userId);
                        startActivity(intent);
                    }else if (not.getType() == 9) {
                        Intent intent = new Intent(NotifyActivity.this, MyWalletActivity.class);
                        startActivity(intent);
                    } else if (not.getType() == 10) {
                        Intent intent = new Intent(NotifyActivity.this, DynamicDetailActivity.class);
                        intent.putExtra("dId", not.getIId());
                        startActivity(intent);
                    } else if (not.getType() == 11) {
                        int id = not.getIId();
                        Intent intent = new Intent(NotifyActivity.this, GetCoinActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("isRunning", 0);
                        startActivity(intent);
                    }else if (not.getType() == 12) {
                        Intent intent = new Intent(NotifyActivity.this, MyWalletActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        adapter.setOnLoadMoreListener(this, notifyRecy);
        notifyRecy.setAdapter(adapter);

    }

    /**
     * Requests the current page for the current type. On msg "0" the list array is parsed into
     * Notify objects; page 1 replaces the adapter's data and triggers readAll, and later pages are
     * appended before the load-more footer is reset. If the list key is absent, the adapter is
     * left unchanged although totalPage is still updated.
     */
    private void initData() {
        RequestManager.getInstance(NotifyActivity.this).getNotify(type,page, size, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject jsonObject) {
                if (jsonObject != null) {
                    String msg = jsonObject.optString("msg");
                    if (msg.equals("0")) {
                        // Stored before parsing so onLoadMoreRequested can stop at the last page;
                        // optInt gives 0 when the key is missing, which makes page >= totalPage
                        // true at once.
                        totalPage = jsonObject.optInt("totalPage");
                        JSONArray array = jsonObject.optJSONArray("list");
                        if (array != null) {
                            notifyList = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                Notify notify = new Notify();
                                // Each array element becomes a new Notify filled by its own parse
                                // method.
                                notify.parse(array.optJSONObject(i));
                                notifyList.add(notify);
                            }
                            // Example with size 10: on page 1 the ten items replace the list and
                            // all notifications of this type are marked read; on page 2 the next
                            // ten are appended below them.
                            if (page == 1) {
                                adapter.setNewData(notifyList);
                                readAll();
                            } else {
                                adapter.addData(notifyList);
                                adapter.loadMoreComplete();
                            }
                        }
                    } else {
                        // A server-side error on a later page steps page back and marks the
                        // load-more as failed, so the footer offers a retry.
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                        Toast.makeText(NotifyActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                // On a network failure page is rolled back only past the first page, e.g. a failed
                // request for page 3 leaves page at 2, so the next load-more asks for 3 again.
                if (page > 1) {
                    page--;
                }
                adapter.loadMoreFail();
                Toast.makeText(NotifyActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(NotifyActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(NotifyActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Tells the server to mark every notification of the current type read. Only failures surface,
     * as toasts; success changes nothing on screen, and the isRead flags of loaded items are not
     * touched here.
     */
    private void readAll() {
        RequestManager.getInstance(this).readAll(type,new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject jsonObject) {
                if (jsonObject != null) {
                    String msg = jsonObject.optString("msg");
                    if (!msg.equals("0")) {
                        Toast.makeText(NotifyActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(NotifyActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(NotifyActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(NotifyActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Each tab case mirrors a branch of onCreate, then sets type, resets page to 1 and rebuilds
     * the adapter before initData, so the page-1 response lands in an empty list. Clicking the tab
     * that is already selected reloads it the same way.
     */
    @OnClick({R.id.notify_iv_back, R.id.notify_system, R.id.notify_like, R.id.notify_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.notify_iv_back:
                // Back closes the screen without setting a result.
                finish();
                break;
            case R.id.notify_system:
                notifyLike.setSelected(false);
                notifyComment.setSelected(false);
                notifySystem.setSelected(true);
                notifyLikeline.setVisibility(View.INVISIBLE);
                notifyCommentline.setVisibility(View.INVISIBLE);
                notifySystemline.setVisibility(View.VISIBLE);
                type = 3;
                page = 1;
                initAdapter();
                initData();
                break;
            case R.id.notify_like:
                notifyLike.setSelected(true);
                notifyComment.setSelected(false);
                notifySystem.setSelected(false);
                notifyLikeline.setVisibility(View.VISIBLE);
                notifyCommentline.setVisibility(View.INVISIBLE);
                notifySystemline.setVisibility(View.INVISIBLE);
                type = 1;
                page = 1;
                initAdapterEx();
                initData();
                break;
            case R.id.notify_comment:
                notifyLike.setSelected(false);
                notifyComment.setSelected(true);
                notifySystem.setSelected(false);
                notifyLikeline.setVisibility(View.INVISIBLE);
                notifyCommentline.setVisibility(View.VISIBLE);
                notifySystemline.setVisibility(View.INVISIBLE);
                type = 2;
                page = 1;
                initAdapterEx();
                initData();
                break;

        }
    }

    /**
     * The adapter calls this when it triggers load-more. The check is posted to notifyRecy so that
     * it runs on a later turn of the main thread rather than inside the adapter's own callback.
     */
    @Override
    public void onLoadMoreRequested() {
        notifyRecy.post(new Runnable() {
            @Override
            public void run() {
                // With totalPage 3: at page 3 the footer shows its end state and nothing loads; at
                // page 2 page becomes 3 and initData fetches it.
                if (page >= totalPage) {
                    adapter.loadMoreEnd();
                } else {
                    page++;
                    initData();
                }
            }
        });
    }
}
