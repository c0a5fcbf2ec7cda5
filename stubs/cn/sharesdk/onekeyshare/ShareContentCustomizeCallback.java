// Stand-in for MobTech OnekeyShare's ShareContentCustomizeCallback: sets the fields per platform.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
