package io.nn.neun;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public final class DialogUtils {
    /** Shows the message with an OK and a Cancel button, which answer through the listener. */
    public static void showConfirmationDialog(Activity activity, String message, DialogListeners.ConfirmationListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onPositive((Dialog) dialog))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onNegative((Dialog) dialog))
                .show();
    }
}
