/*
 * Keeps the "preload is purchased" flag and the "preload token" in shared settings in line with
 * the device's Google Play subscriptions. checkPurchase first requires a Google account on the
 * device, and otherwise runs the no-account callback and stops. With an account, it builds a
 * billing client, connects asynchronously, and queries subscription purchases once setup finishes.
 * It then updates the stored values, runs the callback and ends the connection. The client sits in
 * a static field that the listeners read when they fire. testCheckPurchase sets the flag directly
 * without any query.
 */
package com.bradaza.cmswsplayer.tools;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.Arrays;
import java.util.List;

public class PurchaseUtils {
    /**
     * Replaced by each checkPurchase call that passes the account check; the connection and query
     * listeners use whichever client is stored here when they run.
     */
    private static BillingClient billingClient;
    /**
     * Marks the subscription as purchased and runs the callback at once, without contacting
     * billing.
     */
    public static void testCheckPurchase(BillingCallback callback) {
        SettingSharePreManager.write("preload is purchased", true);
        callback.run();
    }
    /**
     * Returns before the query completes; callback runs only from the purchases response, not on
     * the no-account path or on disconnect.
     */
    public static void checkPurchase(Context context, BillingCallback callback, WithoutGoogleAccount withoutGoogleAccount) {
        if (!isGoogleAccountLoggedIn(context)) {
            // Exceptions from the no-account callback are logged and swallowed, so checkPurchase
            // still returns normally.
            try {
                withoutGoogleAccount.run();
            } catch (Exception e) {
                Debug.log("error: " + e.getMessage());
            }
            return;
        }

        // Purchase updates are not handled here; only existing purchases are queried
        PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {

        };

        billingClient = BillingClient.newBuilder(context)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        // Setup is asynchronous, so the purchase query is issued only inside
        // onBillingSetupFinished.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect just closes the client; no query is made and callback is not run.
                billingClient.endConnection();
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Debug.log("onBillingSetupFinished");
                // Restricts the query to subscriptions, so one-time purchases never affect the
                // stored flag.
                QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build();

                billingClient.queryPurchasesAsync(
                        queryPurchasesParams,
                        new PurchasesResponseListener() {
                            @Override
                            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                                // Stored values change only on an OK response; on any other code
                                // they keep their previous state, but callback still runs below.
                                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    // An empty result clears the purchased flag and removes any
                                    // saved token.
                                    if (purchases.isEmpty()) {
                                        Debug.log("no purchases");
                                        SettingSharePreManager.write("preload is purchased", false);
                                        SettingSharePreManager.remove("preload token");
                                    }
                                    // A purchase counts only if it is PURCHASED and its product
                                    // list text contains "subscription", for example
                                    // [preload_subscription]. If none match, the stored values
                                    // stay unchanged. If several match, the last one's token is
                                    // kept.
                                    for (Purchase p: purchases) {
                                        Debug.log("Products = " + p.getProducts());
                                        if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                                                && p.getProducts().toString().contains("subscription")) {
                                            SettingSharePreManager.write("preload is purchased", true);
                                            SettingSharePreManager.write("preload token", p.getPurchaseToken());
                                        }
                                    }
                                }
                                // Runs after the settings are written so the callback sees the
                                // updated flag; only then is the client disconnected.
                                callback.run();
                                billingClient.endConnection();
                            }
                        });
            }
        });

    }

    /**
     * True when at least one account of type "com.google" is registered on the device; the found
     * accounts are logged.
     */
    public static boolean isGoogleAccountLoggedIn(Context context) {
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");

        Debug.log("accounts: " + Arrays.toString(accounts));

        return accounts.length > 0;
    }

    public interface BillingCallback {
        void run();
    }
    public interface WithoutGoogleAccount {
        void run();
    }
}
