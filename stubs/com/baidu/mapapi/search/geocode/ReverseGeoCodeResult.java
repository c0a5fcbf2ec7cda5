// Stand-in for the Baidu Map SDK's ReverseGeoCodeResult: the place a point lies in.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    public static class AddressComponent {
        public String city;
    }

    private AddressComponent mAddressDetail;

    public AddressComponent getAddressDetail() {
        return mAddressDetail;
    }

    void setAddressDetail(AddressComponent addressDetail) {
        mAddressDetail = addressDetail;
    }
}
