/*
 * Stores a purchased flag for each product id in a private preferences file. setPurchased and
 * clearAll write the flags, and isPromoPurchased and isPurchased read them back.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

public final class PurchaseStore {

    private final SharedPreferences preferences;

    public PurchaseStore(final Context context) {

        // MODE_PRIVATE limits the file to this app, and every key below lives in this one file.
        preferences = context.getSharedPreferences("inappbilling_pref", Context.MODE_PRIVATE);

        int count = preferences.getAll().size();
        if (count == 0) {
            final SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.apply();
        }
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after this call already sees the new value.
     */
    public void setPurchased(final String productId, boolean state) {

        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(statusKey(productId), state);
        editor.apply();
    }

    /**
     * Prefixes the id with a fixed tag and an underscore; for example, an id "abc" gives the key
     * "status_purchase_productid_abc".
     */
    private String statusKey(final String productId) {
        return String.format("%s_%s", "status_purchase_productid", productId);
    }

    private String promoKey() {
        return statusKey(ProductIds.idOf(ProductIds.Product.PROMO));
    }

    /**
     * Writes false for every id from ProductIds instead of removing the keys, so later reads give
     * false, the same as for a key that was never stored.
     */
    public void clearAll() {

        for (final String productId : ProductIds.getAllProductIds()) {
            setPurchased(productId, false);
        }
    }

    /**
     * True if the promo flag is stored, or if isRestored and isSubscribed both report true.
     */
    public boolean isPurchased() {
        return isPromoPurchased()
                || (isRestored() & isSubscribed());
    }

    public boolean isSubscribed() {
        return false;
    }

    /**
     * Returns false until a true value has been stored for the promo product's key.
     */
    public boolean isPromoPurchased() {
        return preferences.getBoolean(promoKey(), false);
    }

    public boolean isRestored() {
        return false;
    }
}
