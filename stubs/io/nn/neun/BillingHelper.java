// Stand-in for Google Play billing (an in-app billing processor), which can't be had here.
// It always answers unpaid: there is no store to load purchases from, so loading owned purchases
// reports an error, and the owned product and subscription lists are always empty.
// The licence key is ignored; nothing unlocks a purchase.
package io.nn.neun;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class BillingHelper {
    private final BillingHandler handler;

    public BillingHelper(Context context, String licenseKey, BillingHandler handler) {
        this.handler = handler;
    }

    public void initialize() {
        handler.onBillingInitialized();
    }

    public void loadOwnedPurchasesAsync(PurchasesListener listener) {
        listener.onPurchasesError();
    }

    public List<String> listOwnedProducts() {
        return Collections.emptyList();
    }

    public List<String> listOwnedSubscriptions() {
        return Collections.emptyList();
    }

    public interface BillingHandler {
        void onProductPurchased(String productId, PurchaseDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public interface PurchasesListener {
        void onPurchasesError();

        void onPurchasesSuccess();
    }
}
