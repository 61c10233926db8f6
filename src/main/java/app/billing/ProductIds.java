/*
 * Maps each product in the enum to its store product id string and lists all of those ids in enum
 * declaration order.
 */
package app.billing;

import java.util.ArrayList;
import java.util.List;

public abstract class ProductIds {

    /**
     * Each constant carries the product id string it was built with, and getId returns it
     * unchanged.
     */
    public enum Product {

        PROMO("com_example_holidays_disable_ads_promo");

        private final String productId;

        Product(final String productId) {
            this.productId = productId;
        }

        public String getId() {
            return productId;
        }
    }

    public static String idOf(final Product product) {
        return product.getId();
    }

    /**
     * Builds a new list on every call, sized to the number of constants, so callers can change it
     * without affecting anything else.
     */
    public static List<String> getAllProductIds() {

        final List<String> productIds = new ArrayList<>(Product.values().length);

        for (final Product product : Product.values()) {
            productIds.add(product.getId());
        }

        return productIds;
    }
}
