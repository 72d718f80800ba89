/*
 * Deprecated screen that shows a two-column grid of shortcuts from ShortcutAdapter inside a
 * dialog, and finishes when the dialog is dismissed. When a result for request code 2235 comes
 * back OK, it builds a "spsfcCustomer:<id>" string from the "customerID" extra and returns it to
 * its own caller as "sh_type".
 */
package ir.pelrotro.wave.AccountingPart.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.obj_adapter.ShortcutAdapter;
import ir.pelrotro.wave.R;

@Deprecated
public class ShorCutSlctorActivity extends AppCompatActivity {

    RecyclerView grid;
    ShortcutAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shor_cut_slctor);
        // The grid is looked up in the dialog's custom view, not the activity layout. The dismiss
        // listener ties the activity's lifetime to the dialog.
        grid = new MaterialDialog.Builder(this)
                .customView(R.layout.alrt_slct_shortcut, false)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("انتخاب میانبر")
                .positiveText("بستن")
                .dismissListener(di -> finish())
                .show()
                .findViewById(R.id.grid);
        adapter = new ShortcutAdapter(this);
        grid.setLayoutManager(new GridLayoutManager(this, 2));
        grid.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_spcf));
        grid.setAdapter(adapter);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context makes views inflated here pass through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    //سفارش سریع برای این مشتری
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2235 && resultCode == RESULT_OK) {
            // A missing customerID falls back to -1, giving "spsfcCustomer:-1"; id 42 gives
            // "spsfcCustomer:42".
            String s = "spsfcCustomer:"+data.getIntExtra("customerID", -1) ;
            Intent intent = new Intent();
            intent.putExtra("sh_type",s);
            setResult(RESULT_OK,intent);
            finish();
        }
    }
}
