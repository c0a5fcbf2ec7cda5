// Stand-in for the app's backend server: notices (user/interactList, readInteract, readType).
package server;

final class NotifyApi extends Api {

    NotifyApi(Store store) {
        super(store);
    }
}
