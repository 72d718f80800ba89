/*
 * Launches a separate map app, chosen by explicit package and class name, with either a prepared
 * mapPost string or a JSON list of customers read from the Room repository. A mapPost string
 * returned by that app is passed back to this activity's own caller. When the map app is not
 * installed, a store link is offered and the activity ends. onActivityResult always finishes, so
 * the activity lives only for one round trip.
 */
package ir.pelrotro.wave.compose.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.compose.di.AppModule;
import ir.pelrotro.wave.compose.model.common.Customer;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Deprecated
public class CustomersOnMapActivity extends AppCompatActivity {
    /**
     * Request code matched in onActivityResult to recognise the map app's reply.
     */
    private final int REQ_MAP = 1429;

    /**
     * Builds one JSON object per customer with fixed keys; null entries, such as a customer id
     * that was not found, are skipped. Text fields are always written, with Gson storing a null
     * getter value as JSON null, while loc1 and loc2 are written only when non-blank, so a
     * customer whose loc1 is "  " gets no loc1 key at all.
     */
    private static JsonArray toJsonArray(List<Customer> list) {
        JsonArray rst = new JsonArray();
        for (Customer cs : list)
            if (cs != null) {
                JsonObject obj = new JsonObject();
                obj.addProperty("c_id", cs.getId());
                obj.addProperty("shopName", cs.getShopName());
                obj.addProperty("name", cs.getName());
                obj.addProperty("showName", cs.getShowName());
                obj.addProperty("tel1", cs.getTel1());
                obj.addProperty("tel2", cs.getTel2());

                obj.addProperty("adrs1", cs.getAdrs1());
                obj.addProperty("adrs2", cs.getAdrs2());

                if (cs.getLoc1() != null && !cs.getLoc1().trim().isEmpty())
                    obj.addProperty("loc1", cs.getLoc1());
                if (cs.getLoc2() != null && !cs.getLoc2().trim().isEmpty())
                    obj.addProperty("loc2", cs.getLoc2());

                rst.add(obj);
            }
        return rst;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_customers_on_map);

        // Without the map app nothing else can run, so the dialog cannot be cancelled and both
        // buttons finish the activity; the early return keeps the rest of onCreate from executing.
        if (!Extra.isPackageInstalled("ir.pelrotro.wave_map", this)) {
            Objects.requireNonNull(new MaterialDialog.Builder(this)
                            .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                            .cancelable(false)
                            .canceledOnTouchOutside(false)
                            .title("نصب ابزار لازم")
                            .content("برای استفاده از نقشه باید" + "، برنامه واسط را نصب نمایید. ")
                            .positiveText("دانلود از بازار")
                            .negativeText("بستن")
                            .onPositive((dialog, which) -> {
                                // Set before startActivity so the toast can name the store when
                                // the store app is missing and the launch throws.
                                String Method = "";
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    Method = "بازار";
                                    intent.setData(Uri.parse("bazaar://details?id=ir.pelrotro.wave_map"));
                                    intent.setPackage("com.farsitel.bazaar");
                                    startActivity(intent);
                                } catch (Exception ignored) {
                                    Toast.makeText(this, Method + " نصب نیست!", Toast.LENGTH_SHORT).show();
                                }
                                finish();
                            })
                            .onNegative((dialog, which) -> finish())
                            .show()
                            .getWindow())
                    .getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            return;
        }
        // All later reads go through getExtras(), so a launch without extras is rejected here.
        if (getIntent().getExtras() == null) {
            Toast.makeText(this, "خطای داده!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        CustomerRepository cr = new CustomerRepository(this, AppModule.INSTANCE.provideAppDatabase(this).customerDao());

        Intent intent = new Intent();
        intent.setClassName("ir.pelrotro.wave_map", "ir.pelrotro.wave_map.MainActivity");
        // A missing showMode extra counts as false.
        boolean showMode = getIntent().hasExtra("showMode") && getIntent().getExtras().getBoolean("showMode");
        intent.putExtra("showMode", showMode);

        // A ready "mapPost" is handed to the map app in place of a customer list.
        if (getIntent().hasExtra("mapPost")) {
            intent.putExtra("mapPost", getIntent().getExtras().getString("mapPost"));
            startActivityForResult(intent, REQ_MAP);
        } else {
            List<Customer> csLst = new ArrayList<>();
            // With customerID only that customer is sent. Otherwise showMode sends the result of
            // findCustomersStatic, which is passed true when getOrderCustomer() is 0. With neither
            // extra, the list stays empty and the map app receives "[]".
            if (getIntent().hasExtra("customerID")) {
                csLst.add(cr.getCustomerById(getIntent().getExtras().getInt("customerID")));
            } else if (showMode) {
                csLst = cr.findCustomersStatic(new Setting(this).getOrderCustomer() == 0);
            }

            intent.putExtra("Customers", toJsonArray(csLst).toString());
            startActivityForResult(intent, REQ_MAP);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply that carries mapPost is forwarded; in every other case no result
        // is set, so the caller sees RESULT_CANCELED.
        if (requestCode == REQ_MAP && resultCode == RESULT_OK && data != null && data.getExtras() != null && data.hasExtra("mapPost")) {
            Intent ret = new Intent();
            ret.putExtra("mapPost", data.getExtras().getString("mapPost"));
            setResult(RESULT_OK, ret);
        }
        finish();

    }


}
