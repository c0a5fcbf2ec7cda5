// Stand-in for MobTech ShareSDK's PlatformDb: the signed-in account of a Platform. No account is
// ever authorised here, so there is no user id.
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserId() {
        return null;
    }
}
