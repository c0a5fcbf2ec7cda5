/*
 * Shows one page of up to four goods categories, and tapping a category opens its goods list. When
 * the lazy view is first created, the page index is read from the arguments and the view fields
 * are bound. The full category list is then requested from the server, and each JSON entry is
 * parsed into a TypeList. putData slices the current page out of that list and fills four fixed
 * slots with a title, a description and a Glide-loaded image. Each filled slot gets a click
 * listener that opens GoodsListActivity with the slot's category id and name.
 */
package com.lantanor.exchange.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.shizhefei.fragment.LazyFragment;
import com.lantanor.exchange.R;
import com.lantanor.exchange.activity.GoodsListActivity;
import com.lantanor.exchange.activity.LoginRegActivity;
import com.lantanor.exchange.model.TypeList;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodTypeFragment extends LazyFragment {

    /**
     * Zero-based page index: page n covers entries 4n to 4n+3 of typeList.
     */
    private int page;

    /**
     * Complete category list from the server, cleared and rebuilt on every successful response.
     */
    private List<TypeList> typeList = new ArrayList<>();
    /**
     * The at most four categories of this page, replaced by each putData call; click listeners
     * read it when tapped, so they use the latest list.
     */
    List<TypeList> dataList = new ArrayList<>();

    /**
     * Slots 1 to 4 show dataList entries 0 to 3 in that order.
     */
    private LinearLayout typell1,typell2,typell3,typell4;
    private TextView type1,type2,type3,type4,typedes1,typedes2,typedes3,typedes4;
    private ImageView typeimage1,typeimage2,typeimage3,typeimage4;

    /**
     * @param page 这是fragment是第几个页面
     */
    public static GoodTypeFragment newInstance(int page) {
        // The page index travels in the arguments bundle, so onCreateViewLazy can read it back
        // under the "page" key when the fragment is created.
        GoodTypeFragment fragment = new GoodTypeFragment();
        Bundle args = new Bundle();
        args.putInt("page", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_good_type);
        // Relies on the fragment having been built by newInstance, which is what puts the "page"
        // argument in place.
        page = getArguments().getInt("page");
        // The views must be bound before initData, because the response callback's putData writes
        // straight into these fields.
        initUI();
        initData();
    }

    private void initUI() {
        typell1 = (LinearLayout) findViewById(R.id.item_goodstype_ll1);
        type1 = (TextView) findViewById(R.id.item_goodstype_type1);
        typedes1 = (TextView) findViewById(R.id.item_goodstype_des1);
        typeimage1 = (ImageView) findViewById(R.id.item_goodstype_img1);

        typell2 = (LinearLayout) findViewById(R.id.item_goodstype_ll2);
        type2 = (TextView) findViewById(R.id.item_goodstype_type2);
        typedes2 = (TextView) findViewById(R.id.item_goodstype_des2);
        typeimage2 = (ImageView) findViewById(R.id.item_goodstype_img2);

        typell3 = (LinearLayout) findViewById(R.id.item_goodstype_ll3);
        type3 = (TextView) findViewById(R.id.item_goodstype_type3);
        typedes3 = (TextView) findViewById(R.id.item_goodstype_des3);
        typeimage3 = (ImageView) findViewById(R.id.item_goodstype_img3);

        typell4 = (LinearLayout) findViewById(R.id.item_goodstype_ll4);
        type4 = (TextView) findViewById(R.id.item_goodstype_type4);
        typedes4 = (TextView) findViewById(R.id.item_goodstype_des4);
        typeimage4 = (ImageView) findViewById(R.id.item_goodstype_img4);


    }

    private void initData() {
        RequestManager.getInstance(getActivity()).getGoodsType(new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject jsonObject) {
                // A response that arrives after the fragment has left its activity is dropped,
                // since toasts, Glide and intents all need the activity as context.
                if (jsonObject != null && getActivity() != null) {
                    String msg = jsonObject.optString("msg");
                    // A "msg" of "0" marks success; any other value is shown to the user as the
                    // toast text.
                    if (msg.equals("0")) {
                        JSONArray reJA = jsonObject.optJSONArray("typeList");
                        // Clearing first means a repeated response replaces the list instead of
                        // appending duplicates.
                        typeList.clear();
                        for (int i = 0; i < reJA.length(); i++) {
                            TypeList list = new TypeList();
                            list.parse(reJA.optJSONObject(i));
                            typeList.add(list);
                        }
                        // Runs only after every entry is parsed, because the page slice needs the
                        // full list size for its bounds check.
                        putData();
                    } else {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                // Ignored once detached, for the same context reason as onResult.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                // A session problem sends the user to the login screen after the toast.
                Intent intent = new Intent(getActivity(), LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    private void putData() {
        // A fresh list per call, so categories of an earlier response never remain in this page's
        // slots.
        dataList = new ArrayList<>();
        for (int i=0;i<4;i++){
            // For example, page 2 gives positions 8, 9, 10 and 11; with 10 categories only 8 and 9
            // exist, so dataList ends with 2 entries.
            int position = page*4+i;
            // The bounds check lets the last page hold fewer than four entries. A page past the
            // end gets an empty dataList, no branch below matches, and the slots keep whatever
            // state they already had.
            if (position < typeList.size()){
                dataList.add(typeList.get(position));
            }
        }

        // Exactly one branch runs per count. The first n slots are filled and the rest are set
        // INVISIBLE, which keeps their layout space so the filled slots do not shift.
        if (dataList.size() == 1){
            typell1.setVisibility(View.VISIBLE);
            typell2.setVisibility(View.INVISIBLE);
            typell3.setVisibility(View.INVISIBLE);
            typell4.setVisibility(View.INVISIBLE);

            // The listener reads dataList when tapped, not when set, so it always opens the entry
            // currently shown in slot 1.
            typell1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                    // "loadInfo" picks how GoodsListActivity loads its goods; here it is "type",
                    // the same key HomeFragment sets to "search" for text searches.
                    intent.putExtra("loadInfo","type");
                    intent.putExtra("typeId",dataList.get(0).getId());
                    intent.putExtra("type",dataList.get(0).getType());
                    startActivity(intent);
                }
            });

            type1.setText(dataList.get(0).getType());
            typedes1.setText(dataList.get(0).getContent());
            // The image address is a fixed server base plus the entry's relative imgurl. The
            // placeholder shows until loading finishes, and dontAnimate turns off the fade-in.
            Glide.with(getActivity())
                    .load("http://203.0.113.10:8080/shop/"+dataList.get(0).getImgurl())
                    .dontAnimate()
                    .placeholder(R.drawable.defaultimg1_1)
                    .into(typeimage1);
        }
        // Two categories: slots 1 and 2 are filled and slots 3 and 4 are hidden.
        if (dataList.size() == 2){
            typell1.setVisibility(View.VISIBLE);
            typell2.setVisibility(View.VISIBLE);
            typell3.setVisibility(View.INVISIBLE);
            typell4.setVisibility(View.INVISIBLE);

            typell1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                    intent.putExtra("loadInfo","type");
                    intent.putExtra("typeId",dataList.get(0).getId());
                    intent.putExtra("type",dataList.get(0).getType());
                    startActivity(intent);
                }
            });
            // Slot 2 maps to dataList index 1; the index in each listener must match its slot.
            typell2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                    intent.putExtra("loadInfo","type");
                    intent.putExtra("typeId",dataList.get(1).getId());
                    intent.putExtra("type",dataList.get(1).getType());
                    startActivity(intent);
                }
            });

            type1.setText(dataList.get(0).getType());
            typedes1.setText(dataList.get(0).getContent());
            Glide.with(getActivity())
                    .load("http://203.0.113.10:8080/shop/"+dataList.get(0).getImgurl())
                    .dontAnimate()
                    .placeholder(R.drawable.defaultimg1_1)
                    .into(typeimage1);

            type2.setText(dataList.get(1).getType());
            typedes2.setText(dataList.get(1).getContent());
            Glide.with(getActivity())
                    .load("http://203.0.113.10:8080/shop/"+dataList.get(1).getImgurl())
                    .dontAnimate()
                    .placeholder(R.drawable.defaultimg1_1)
                    .into(typeimage2);
        }

        // Three categories: slots 1 to 3 are filled and slot 4 is hidden.
        if (dataList.size() == 3){
            typell1.setVisibility(View.VISIBLE);
            typell2.setVisibility(View.VISIBLE);
            typell3.setVisibility(View.VISIBLE);
            typell4.setVisibility(View.INVISIBLE);

            typell1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                    intent.putExtra("loadInfo","type");
                    intent.putExtra("typeId",dataList.get(0).getId());
                    intent.putExtra("type",dataList.get(0).getType());
                    startActivity(intent);
                }
            });
            typell2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                    intent.putExtra("loadInfo","type");
                    intent.putExtra("typeId",dataList.get(1).getId());
                    intent.putExtra("type",dataList.get(1).getType());
                    startActivity(intent);
                }
            });
            typell3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                    intent.putExtra("loadInfo","type");
                    intent.putExtra("typeId",dataList.get(2).getId());
                    intent.putExtra("type",dataList.get(2).getType());
                    startActivity(intent);
                }
            });

            type1.setText(dataList.get(0).getType());
            typedes1.setText(dataList.get(0).getContent());
            Glide.with(getActivity())
                    .load("http://203.0.113.10:8080/shop/"+dataList.get(0).getImgurl())
                    .dontAnimate()
                    .placeholder(R.drawable.defaultimg1_1)
                    .into(typeimage1);

            type2.setText(dataList.get(1).getType());
            typedes2.setText(dataList.get(1).getContent());
            Glide.with(getActivity())
                    .load("http://203.0.113.10:8080/shop/"+dataList.get(1).getImgurl())
                    .dontAnimate()
                    .placeholder(R.drawable.defaultimg1_1)
                    .into(typeimage2);

            type3.setText(dataList.get(2).getType());
            typedes3.setText(dataList.get(2).getContent());
            Glide.with(getActivity())
                    .load("http://203.0.113.10:8080/shop/"+dataList.get(2).getImgurl())
                    .dontAnimate()
                    .placeholder(R.drawable.defaultimg1_1)
                    .into(typeimage3);
        }

        // A full page: all four slots are visible, each bound to the entry at its own index.
        if (dataList.size() == 4){
            typell1.setVisibility(View.VISIBLE);
            typell2.setVisibility(View.VISIBLE);
            typell3.setVisibility(View.VISIBLE);
            typell4.setVisibility(View.VISIBLE);

            typell1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                    intent.putExtra("loadInfo","type");
                    intent.putExtra("typeId",dataList.get(0).getId());
                    intent.putExtra("type",dataList.get(0).getType());
                    startActivity(intent);
                }
            });
            typell2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                    intent.putExtra("loadInfo","type");
                    intent.putExtra("typeId",dataList.get(1).getId());
                    intent.putExtra("type",dataList.get(1).getType());
                    startActivity(intent);
                }
            });
            typell3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                    intent.putExtra("loadInfo","type");
                    intent.putExtra("typeId",dataList.get(2).getId());
                    intent.putExtra("type",dataList.get(2).getType());
                    startActivity(intent);
                }
            });
            // Slot 4 only ever gets a listener in this four-entry branch.
            typell4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                    intent.putExtra("loadInfo","type");
                    intent.putExtra("typeId",dataList.get(3).getId());
                    intent.putExtra("type",dataList.get(3).getType());
                    startActivity(intent);
                }
            });

            type1.setText(dataList.get(0).getType());
            typedes1.setText(dataList.get(0).getContent());
            Glide.with(getActivity())
                    .load("http://203.0.113.10:8080/shop/"+dataList.get(0).getImgurl())
                    .dontAnimate()
                    .placeholder(R.drawable.defaultimg1_1)
                    .into(typeimage1);

            type2.setText(dataList.get(1).getType());
            typedes2.setText(dataList.get(1).getContent());
            Glide.with(getActivity())
                    .load("http://203.0.113.10:8080/shop/"+dataList.get(1).getImgurl())
                    .dontAnimate()
                    .placeholder(R.drawable.defaultimg1_1)
                    .into(typeimage2);

            type3.setText(dataList.get(2).getType());
            typedes3.setText(dataList.get(2).getContent());
            Glide.with(getActivity())
                    .load("http://203.0.113.10:8080/shop/"+dataList.get(2).getImgurl())
                    .dontAnimate()
                    .placeholder(R.drawable.defaultimg1_1)
                    .into(typeimage3);

            // Slot 4's texts and image are likewise set only when the page has four categories.
            type4.setText(dataList.get(3).getType());
            typedes4.setText(dataList.get(3).getContent());
            Glide.with(getActivity())
                    .load("http://203.0.113.10:8080/shop/"+dataList.get(3).getImgurl())
                    .dontAnimate()
                    .placeholder(R.drawable.defaultimg1_1)
                    .into(typeimage4);
        }
    }

}
