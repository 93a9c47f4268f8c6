/*
 * Holder class for dialog listener interfaces. Each confirmation callback receives the dialog it
 * came from.
 */
package io.nn.neun;

import android.app.Dialog;

public final class DialogListeners {
    /** The two answers of DialogUtils.showConfirmationDialog. */
    public interface ConfirmationListener {
        void onPositive(Dialog dialog);

        void onNegative(Dialog dialog);
    }
}
