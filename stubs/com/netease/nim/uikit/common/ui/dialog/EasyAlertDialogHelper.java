// Stands in for NetEase NIM UIKit's EasyAlertDialogHelper (com.netease.nim.uikit.common.ui.dialog).
package com.netease.nim.uikit.common.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Makes the app's alert dialogs. Each button closes the dialog after telling the caller.
 */
public class EasyAlertDialogHelper {

    /**
     * A dialog with an OK and a cancel button; the caller shows it.
     */
    public static EasyAlertDialog createOkCancelDiolag(Context context, String title, String message,
                                                       String okStr, String cancelStr, boolean cancelable,
                                                       final OnDialogActionListener listener) {
        EasyAlertDialog dialog = new EasyAlertDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, okStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                listener.doOkAction();
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                listener.doCancelAction();
            }
        });
        return dialog;
    }

    /**
     * Shows a dialog with one button; its tap is passed to the listener with the button view.
     */
    public static EasyAlertDialog showOneButtonDiolag(Context context, String title, String message,
                                                      String buttonText, boolean cancelable,
                                                      final View.OnClickListener listener) {
        final EasyAlertDialog dialog = new EasyAlertDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                listener.onClick(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            }
        });
        dialog.show();
        return dialog;
    }

    public interface OnDialogActionListener {
        void doCancelAction();

        void doOkAction();
    }
}
