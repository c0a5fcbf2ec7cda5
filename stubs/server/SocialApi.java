// Stand-in for the app's backend server: dynamics, comments, likes, follows, blacklists and user lists.
package server;

final class SocialApi extends Api {

    SocialApi(Store store) {
        super(store);
    }
}
