/*
 * Hands customer locations to a separate companion map app and passes back the point it returns.
 * onCreate first checks that the app is installed. If it is not, a dialog that cannot be cancelled
 * offers a store download and closes the activity either way. Otherwise it forwards showMode plus
 * either an incoming mapPost or a JSON array of customers read from DBAdapter, then starts the app
 * for a result. onActivityResult copies a returned mapPost into this activity's own result and
 * finishes, so the screen only passes data through.
 */
package ir.pelrotro.wave.InvoicePart.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.util.ArrayList;

public class CustomersOnMapActivity extends AppCompatActivity {

    DBAdapter db;
    /**
     * Request code that onActivityResult checks, so only the map app's reply is passed back.
     */
    private final int REQ_MAP = 1429;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_customers_on_map);
        db = new DBAdapter(this);

        if (!Extra.isPackageInstalled("ir.pelrotro.wave_map", this)) {
            new MaterialDialog.Builder(CustomersOnMapActivity.this)
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .title("نصب ابزار لازم")
                    .content("برای استفاده از نقشه باید، برنامه واسط را نصب نمایید. ")
                    .positiveText("دانلود از بازار")
                    .negativeText("بستن").onPositive((dialog, which) -> {
                        // bz is set just before the store intent is built and launched, so the
                        // failure toast names the store when startActivity throws.
                        String bz = "";
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            bz = "بازار";
                            intent.setData(Uri.parse("bazaar://details?id=" + "ir.pelrotro.wave_map"));
                            intent.setPackage("com.farsitel.bazaar");
                            startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(this, bz + " نصب نیست!", Toast.LENGTH_SHORT).show();
                        }
                        // Finishes whether or not the store launch worked, since nothing can be
                        // shown without the map app.
                        finish();
                    }).onNegative((dialog, which) -> {
                        finish();
                    }).show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

            // Ends onCreate here, so the map intent below is never built while the dialog is
            // showing.
            return;

        } else {
            if (getIntent().getExtras() != null) {
                Intent intent = new Intent();
                intent.setClassName("ir.pelrotro.wave_map", "ir.pelrotro.wave_map.MainActivity");

                boolean showmode = getIntent().hasExtra("showMode") && getIntent().getExtras().getBoolean("showMode");

                intent.putExtra("showMode", showmode);
                // An incoming mapPost is forwarded as is and takes priority, so no customers are
                // read from the database in that case.
                if (getIntent().hasExtra("mapPost")) {
                    intent.putExtra("mapPost", getIntent().getExtras().getString("mapPost"));
                } else {
                    db.open();
                    ArrayList<obj_customer> clients_all = new ArrayList<>();
                    // A customerID wins over showMode. With neither, the list stays empty and the
                    // map app receives "[]".
                    if (getIntent().hasExtra("customerID")) {
                        clients_all.add(db.getCustomer(getIntent().getExtras().getInt("customerID")));
                    } else if (showmode) {
                        // Show mode loads every customer matched by an empty search, in the sort
                        // order saved in Setting.
                        clients_all = db.findCustomers("", new Setting(this).getOrderCustomer(), true, true, true);
                    }
                    db.close();
                    intent.putExtra("Customers", toJsonArray(clients_all).toString());
                }

                startActivityForResult(intent, REQ_MAP);
                return;
            } else {
                // A launch with no extras at all is treated as a data error and closes the screen.
                Toast.makeText(this, "خطای داده!", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

        }

    }

    /**
     * Builds the JSON array the map app reads from the Customers extra. Null entries are skipped,
     * so a null from the single-customer lookup yields an empty array rather than a null element.
     */
    private static JsonArray toJsonArray(ArrayList<obj_customer> clients) {

        JsonArray jsonArray = new JsonArray();

        for (obj_customer cl : clients) {

            if (cl != null) {
                JsonObject obj = new JsonObject();
                obj.addProperty("c_id", cl.id);
                obj.addProperty("shopName", cl.shopName);
                obj.addProperty("name", cl.name);
                obj.addProperty("showName", cl.showName);
                obj.addProperty("tel1", cl.tel1);
                obj.addProperty("tel2", cl.tel2);
                obj.addProperty("adrs1", cl.adrs1);
                obj.addProperty("adrs2", cl.adrs2);

                // loc1 and loc2 are left out when null or only whitespace. For example, a loc1 of
                // "  " produces an object with no loc1 key.
                if (cl.loc1 != null && !cl.loc1.trim().isEmpty())
                    obj.addProperty("loc1", cl.loc1);
                if (cl.loc2 != null && !cl.loc2.trim().isEmpty())
                    obj.addProperty("loc2", cl.loc2);

                jsonArray.add(obj);

            }

        }

        return jsonArray;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For any result other than RESULT_OK, no result is set here and the caller gets the
        // default cancelled result.
        if (requestCode == REQ_MAP && resultCode == RESULT_OK) {
            if (data != null && data.getExtras() != null && data.hasExtra("mapPost")) {
                Intent intent = new Intent();
                intent.putExtra("mapPost", data.getExtras().getString("mapPost"));
                setResult(RESULT_OK, intent);
            }
        }

        finish();
    }
}
