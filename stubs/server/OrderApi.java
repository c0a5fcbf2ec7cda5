// Stand-in for the app's backend server: orders, delivery addresses, evaluations, published goods and payment tickets.
package server;

final class OrderApi extends Api {

    OrderApi(Store store) {
        super(store);
    }
}
