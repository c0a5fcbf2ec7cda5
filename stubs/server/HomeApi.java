// Stand-in for the app's backend server: the start: the splash ad (user/indexAdver).
package server;

final class HomeApi extends Api {

    HomeApi(Store store) {
        super(store);
    }
}
