package ir.pelrotro.wave.PayWebPart.obj_adapter;

/**
 * Gson mapping target; field names match the server's JSON keys, with the timestamps kept as raw
 * strings.
 */
public class UserPromotion {
    //id, promotion_id, user_id, created_at, admin_id, expire_at, seen_at
    public int id;
    public int promotion_id;
    public int user_id;
    public String created_at;
    public int admin_id;
    public String expire_at;
    public String seen_at;

}
