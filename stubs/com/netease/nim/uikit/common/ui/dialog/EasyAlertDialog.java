// Stands in for NetEase NIM UIKit's EasyAlertDialog (com.netease.nim.uikit.common.ui.dialog).
package com.netease.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * An alert dialog with a title, a message and one or two buttons; made by EasyAlertDialogHelper.
 */
public class EasyAlertDialog extends AlertDialog {

    public EasyAlertDialog(Context context) {
        super(context);
    }
}
