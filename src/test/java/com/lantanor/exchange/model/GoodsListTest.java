/*
 * Checks GoodsList.parse on one JSON object. Scalar fields are read directly, imgList becomes
 * image entries in order, dictionary becomes attribute pairs, and userList becomes a single seller
 * whose lat stays a string.
 */
package com.lantanor.exchange.model;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsListTest {

    @Test
    public void parseFillsTheGoodsWithItsImagesAttributesAndSeller() throws Exception {
        GoodsList goods = new GoodsList();
        // userList here is a single object, not an array, and parse reads it as one seller.
        goods.parse(new JSONObject("{\"id\":7,\"title\":\"大米\",\"price\":12,\"isfollow\":1,"
                + "\"imgList\":[{\"imgurl\":\"a.jpg\"},{\"imgurl\":\"b.jpg\"}],"
                + "\"dictionary\":[{\"attrKey\":\"产地\",\"attrValue\":\"东北\"}],"
                + "\"userList\":{\"userId\":3,\"userName\":\"粮店\",\"lat\":\"36.1\",\"fensi\":5}}"));

        assertEquals(7, goods.getId());
        assertEquals(12, goods.getPrice());
        assertEquals(1, goods.getIsfollow());
        assertEquals(2, goods.getImgList().size());
        // Reading index 1 checks that the images keep their JSON order.
        assertEquals("b.jpg", goods.getImgList().get(1).getImgurl());
        assertEquals("东北", goods.getDictionary().get(0).getAttrValue());
        assertEquals(3, goods.getUserList().getUserId());
        assertEquals("36.1", goods.getUserList().getLat());
        // fensi comes from the nested seller object, showing that parse reaches into it beyond
        // userId.
        assertEquals(5, goods.getUserList().getFensi());
    }
}
