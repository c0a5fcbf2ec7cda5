// Stand-in for the app's backend server: the get-coin draws (user/yiyuan...).
package server;

final class DrawApi extends Api {

    DrawApi(Store store) {
        super(store);
    }
}
