// Stand-in for the app's backend server: the wallet: ledger lists, transfers, recharge and withdrawal.
package server;

final class WalletApi extends Api {

    WalletApi(Store store) {
        super(store);
    }
}
