package ir.pelrotro.wave.pay_util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The purchases the market holds for the user, by SKU. */
public class Inventory {
    private final Map<String, Purchase> mPurchaseMap = new HashMap<>();

    public boolean hasPurchase(String sku) {
        return mPurchaseMap.containsKey(sku);
    }

    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }

    public void erasePurchase(String sku) {
        mPurchaseMap.remove(sku);
    }

    /** Every purchase, by SKU. */
    public Map<String, Purchase> allPurchase() {
        // Returns a copy, so changes to the returned map leave the inventory untouched.
        return new HashMap<>(mPurchaseMap);
    }

    public List<Purchase> getAllPurchases() {
        return new ArrayList<>(mPurchaseMap.values());
    }

    void addPurchase(Purchase p) {
        // A second purchase of the same SKU replaces the first, so the map holds at most one
        // purchase per SKU.
        mPurchaseMap.put(p.getSku(), p);
    }
}
