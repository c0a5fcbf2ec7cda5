// Stand-in for the app's backend server: goods, types, likes, collections, comments and shops (user/goods/...).
package server;

final class GoodsApi extends Api {

    GoodsApi(Store store) {
        super(store);
    }
}
