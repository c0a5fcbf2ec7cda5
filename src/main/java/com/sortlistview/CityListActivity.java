package com.sortlistview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lantanor.exchange.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Cities grouped under their pinyin initial; a tapped city is the result (code 2, extra city).
 */
public class CityListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        findViewById(R.id.citylist_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Each row is an initial (no city) or a city under the initial before it.
        List<String> rows = new ArrayList<>();
        final List<String> cities = new ArrayList<>();
        String letter = "";
        for (String item : getResources().getStringArray(R.array.cities)) {
            if (!item.substring(0, 1).equals(letter)) {
                letter = item.substring(0, 1);
                rows.add(letter);
                cities.add(null);
            }
            rows.add(item.substring(2));
            cities.add(item.substring(2));
        }
        ListView citylistList = (ListView) findViewById(R.id.citylist_list);
        citylistList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        citylistList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (cities.get(position) != null) {
                    setResult(2, new Intent().putExtra("city", cities.get(position)));
                    finish();
                }
            }
        });
    }
}
