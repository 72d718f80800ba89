package ir.pelrotro.wave.PayWebPart.obj_adapter;

/**
 * A discount code as the server sends it (Gson target; the field names are the JSON keys).
 * d_value is the percentage off and d_end_time the end of validity in Unix seconds, as text.
 */
public class obj_discount {
    public int d_id;
    public String d_code;
    /**
     * Field names are the JSON keys, so renaming one breaks parsing.
     */
    public int d_value;
    public String d_start_time;
    public String d_end_time;
}
