/*
 * Collects the action name strings that tag and match app events: payment results, live start,
 * restart and stop, pause and loading view changes, red point updates and auction updates. Each
 * value is a distinct dotted name under the app's package, so a sender and a receiver match only
 * when both use the same constant.
 */
package com.lantanor.exchange.constant;

public class Action {
    //微信支付action
    public static final String PAY_SUCCESS_ACTION = "com.lantanor.exchange.pay.success.Action";
    public static final String PAY_ERROR_ACTION = "com.lantanor.exchange.pay.error.Action";
    public static final String LIVE_START = "com.lantanor.exchange.live.start";//开始直播
    public static final String LIVE_RESTART = "com.lantanor.exchange.live.restart";//重新直播
    public static final String LIVE_STOP = "com.lantanor.exchange.live.stop";//停止播放
    /**
     * Judging by their values, these three control the pause view and loading view of the live
     * screen.
     */
    public static final String PAUSEVIEW_HIDE = "com.lantanor.exchange.live.pauseview.hide";
    public static final String LOADING_VIEW_SHOW = "com.lantanor.exchange.live.loadview.show";
    public static final String LOADING_VIEW_HIDE = "com.lantanor.exchange.live.loadview.hide";
    /**
     * REDPOINT_ACTION and MEREDPOINT_ACTION are separate values, so a receiver that matches one
     * will not match the other.
     */
    public static final String REDPOINT_ACTION = "com.lantanor.exchange.redpoint.Action";
    public static final String ALPHA_ACTION = "com.lantanor.exchange.alpha.Action";
    public static final String AUCTION_REFRESHALL = "com.lantanor.exchange.auction.refreshall";//重新拉取所有
    public static final String AUCTION_STOP = "com.lantanor.exchange.auction.stop";//停止拍卖
    public static final String AUCTION_ADD = "com.lantanor.exchange.auction.add";//添加宠物
    public static final String AUCTION_REFRESHNUM = "com.lantanor.exchange.auction.refreshnum";//拍卖人数
    public static final String AUCTION_DEPOSIT = "com.lantanor.exchange.auction.deposit";//保证金
    public static final String AUCTION_BID = "com.lantanor.exchange.auction.bid";//竞拍
    public static final String MEREDPOINT_ACTION = "com.lantanor.exchange.meredpoint.Action";
}
