package ir.pelrotro.wave.PayWebPart.obj_adapter;

/**
 * A purchasable plan as the server sends it (Gson target; the field names are the JSON keys).
 * p_price is the price in rials as text; p_sku "freeSku" stands for the free mode, which the
 * client adds itself. discount is an older per-plan discount in percent, promotions a newer offer
 * that takes its place when present.
 */
public class obj_Plan {
    /**
     * Gson matches fields by name, so renaming one stops its JSON key from parsing. Missing keys
     * leave 0 or null.
     */
    public int p_id;
    public String p_name;
    public String p_sku;
    public String p_price;
    public String p_description;
    public int p_days;
    public obj_discount discount;
    public Promotion promotions;

    /**
     * An offer on a plan. type_id is one of PromotsValue (1 percent, 2 fixed amount, 3 gift) and
     * type_value the percent or the amount.
     */
    public static class Promotion {
        public int id;
        public String description;
        public int type_id;
        public int type_value;
        public UserPromotion user_promotion;
    }
}
