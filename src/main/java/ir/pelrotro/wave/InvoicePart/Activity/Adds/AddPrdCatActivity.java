/*
 * Shows a dialog for creating or editing a product category and saves its name, icon name and icon
 * colour through DBAdapter. When the launching intent carries catID, that category is loaded and
 * the done button updates it instead of inserting a new one; a catID of -1 instead shows a toast
 * and finishes. The icon picker returns its choice through onIconRslt, which repaints the preview
 * through initColoIcon. Removing a category first asks which remaining category should take over
 * its products, and any dismissal of the main dialog finishes the activity.
 */
package ir.pelrotro.wave.InvoicePart.Activity.Adds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.activity.IconSlctorActivity;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product_cat;
import ir.pelrotro.wave.R;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class AddPrdCatActivity extends AppCompatActivity {

    String IconName;
    int IconColor;
    ImageView nemadak;
    DBAdapter db;
    /**
     * Null means create mode. It is set in onCreate only when editing, and the done and remove
     * handlers read it to choose between update and insert, or whether deletion is possible.
     */
    obj_product_cat edtCat = null;
    /**
     * Registered in a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires. Only RESULT_OK replaces the icon name and colour; a cancelled
     * pick leaves the previous choice in place.
     */
    ActivityResultLauncher<Intent> onIconRslt = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    IconName = data.getExtras().getString("cat_icon_name");
                    IconColor = data.getExtras().getInt("cat_icon_color");
                    initColoIcon();
                }
            });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_prd_cat);
        db = new DBAdapter(this);
        // Without a catID extra, edtCat stays null and the dialog opens in create mode.
        if (getIntent().hasExtra("catID")) {
            int catID = getIntent().getExtras().getInt("catID");
            if (catID == -1) {
                Toast.makeText(this, "دسته پیشفرض قابل ویرایش نیست!", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                db.open();
                edtCat = db.getProductCat(catID);
                db.close();
            }
        }
        CatDialog();
    }

    private void CatDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.alrt_prd_cat, true)
                .dismissListener(d -> finish())
                .show();
        Objects.requireNonNull(dialog.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        nemadak = dialog.findViewById(R.id.nemadak);
        View remove = dialog.findViewById(R.id.btn_rmv);
        remove.setOnClickListener(this::onRmvClick);
        EditText et_grName = dialog.findViewById(R.id.et_grName);
        dialog.findViewById(R.id.nemadak).setOnClickListener(v -> {
            Intent it = new Intent(this, IconSlctorActivity.class);
            onIconRslt.launch(it);
        });
        dialog.findViewById(R.id.btn_done).setOnClickListener(view -> {
            // A new object is built from the current fields each time; its id matters only in edit
            // mode, where edtCat.pcat_id is passed to updateProductCat.
            obj_product_cat cat = new obj_product_cat();
            cat.pcat_color = IconColor;
            cat.pcat_icon = IconName;
            cat.pcat_name = et_grName.getText().toString();
            // A name of only spaces, such as "   ", counts as empty: a snackbar is shown and
            // nothing is written. A non-blank name is stored untrimmed.
            if (cat.pcat_name.trim().length() == 0) {
                Snackbar.make(dialog.getView(), "نام گروه را وارد کنید.", Snackbar.LENGTH_SHORT).show();
                return;
            }
            db.open();
            if (edtCat == null) {
                db.insertProductCat(cat);
            } else {
                db.updateProductCat(cat, edtCat.pcat_id);
            }
            db.close();
            dialog.dismiss();
        });
        // Defaults are set after the listeners but before initColoIcon, so the preview shows
        // either the default icon or the stored one. Remove is hidden in create mode because there
        // is nothing to delete yet.
        if (edtCat == null) {
            IconName = "ic_prds";
            IconColor = getResources().getColor(R.color.colorPrimary);
            remove.setVisibility(View.GONE);
        } else {
            IconName = edtCat.pcat_icon;
            IconColor = edtCat.pcat_color;
            et_grName.setText(edtCat.pcat_name);
            remove.setVisibility(View.VISIBLE);
        }

        initColoIcon();
    }

    private void initColoIcon() {
        // Returns early when there is no icon name or when the preview view has not been found
        // yet.
        if (IconName == null || nemadak == null) return;
        // Resolves the drawable by its name at runtime; a name with no matching drawable yields 0.
        int id = getResources().getIdentifier(IconName, "drawable", getPackageName());
        nemadak.setImageResource(id);
        nemadak.setColorFilter(IconColor);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump take part in view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void onRmvClick(View view) {
        if (edtCat == null) return;
        db.open();
        // The move targets are all categories except the one being deleted, so products cannot be
        // moved into the category that is being removed.
        List<obj_product_cat> drp = db.getAllCats();
        db.close();
        Iterator<obj_product_cat> iterator = drp.iterator();
        while (iterator.hasNext()) {
            obj_product_cat cat = iterator.next();
            if (cat.pcat_id == edtCat.pcat_id) {
                // The break right after the removal stops the loop, so the iterator is never
                // advanced after the list has changed.
                drp.remove(cat);
                break;
            }
        }
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("حذف دسته")
                .content("محصولات ذیل این گروه به کدام گروه منتقل شوند؟")
                .items(drp)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .itemsCallbackSingleChoice(0, (dialog1, view1, which, text) -> {
                    // -1 means no item is chosen; in that case the callback returns false and the
                    // database is not touched.
                    if (which == -1) {
                        return false;
                    }
                    db.open();
                    // The category is deleted and its products are then reassigned. For example,
                    // deleting id 5 with target id 2 moves every product from 5 to 2.
                    db.deleteProductCat(edtCat.pcat_id);
                    db.MoveProductsCat(edtCat.pcat_id, drp.get(which).pcat_id);
                    db.close();
                    finish();
                    return true;
                })
                .positiveText("انتخاب").show();
        Objects.requireNonNull(dialog.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

}
