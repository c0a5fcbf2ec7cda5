/*
 * Lets the user pick an address at the current position and returns the confirmed address with its
 * coordinates to the caller. onCreate wires the buttons, then creates the GeoCoder before starting
 * the LocationClient, because each fix delivered to onReceiveLocation stores lat and lng, shows
 * them, and immediately requests a reverse geocode. onGetReverseGeoCodeResult puts the result's
 * city into the address box only while the box is empty, so text the user typed is kept.
 * Confirming needs both a fix and a non-blank address.
 */
package com.gu.baidumaploc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lantanor.exchange.R;

/**
 * Picks an address at the current position: the place the location fix lies in fills the editable
 * address; confirming returns address, lat and lng (strings).
 */
public class LocationActivity extends AppCompatActivity implements BDLocationListener, OnGetGeoCoderResultListener {

    private LocationClient locationClient;
    private GeoCoder mSearch;
    private EditText locationAddress;
    private TextView locationLatlng;
    /**
     * Both stay null until the first fix arrives, and the confirm handler reads a null lat as "no
     * fix yet"; every later fix overwrites them.
     */
    private String lat, lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        locationAddress = (EditText) findViewById(R.id.location_address);
        locationLatlng = (TextView) findViewById(R.id.location_latlng);
        findViewById(R.id.location_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.location_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so an address of only spaces counts as empty.
                String address = locationAddress.getText().toString().trim();
                // The missing fix is checked first, so with no fix and an empty box only the wait
                // prompt appears.
                if (lat == null) {
                    Toast.makeText(LocationActivity.this, "正在定位，请稍候", Toast.LENGTH_SHORT).show();
                } else if (address.equals("")) {
                    Toast.makeText(LocationActivity.this, "请输入地址", Toast.LENGTH_SHORT).show();
                } else {
                    Intent data = new Intent();
                    data.putExtra("address", address);
                    data.putExtra("lat", lat);
                    data.putExtra("lng", lng);
                    // The back button finishes without setResult, so the caller then gets
                    // RESULT_CANCELED and no extras.
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
        // Created before the location client starts, because onReceiveLocation calls
        // mSearch.reverseGeoCode on every fix.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // The fix's coordinates go unchanged into the reverse geocode request, so both use the
        // bd09ll system set here.
        option.setCoorType("bd09ll");
        locationClient.setLocOption(option);
        locationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null fix is ignored, and lat and lng keep the values from any earlier fix.
        if (location == null) {
            return;
        }
        lat = String.valueOf(location.getLatitude());
        lng = String.valueOf(location.getLongitude());
        locationLatlng.setText("纬度 " + lat + "，经度 " + lng);
        // The request is asynchronous; its answer arrives in onGetReverseGeoCodeResult.
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(location.getLatitude(), location.getLongitude())));
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }

    /**
     * Only reverse geocoding is ever requested, so forward results never need handling.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null result or any error code shows a toast and leaves the address box as it is.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
        } else if (locationAddress.getText().length() == 0) {
            // Only the city of the address detail is used, not the street or district.
            locationAddress.setText(result.getAddressDetail().city);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the client so no further fixes reach this destroyed activity.
        locationClient.stop();
        super.onDestroy();
    }
}
