/*
 * Shows an icon picker inside a dialog over an otherwise bare activity, and closes the activity
 * whenever the dialog is dismissed. A 4-column grid is filled by IconAdapter, and a row of
 * circular color swatches is built in code beneath it. Tapping a swatch passes that swatch's color
 * to the adapter through setColor, lights that swatch at full opacity and dims the one tapped
 * before. perColor is the only selection state.
 */
package ir.pelrotro.wave.AccountingPart.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.pelrotro.wave.AccountingPart.obj_adapter.IconAdapter;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

import java.util.Objects;

public class IconSlctorActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView grid;
    IconAdapter adapter;
    LinearLayout colorContainer;
    View perColor;
    /**
     * Opacity of swatches that are not the current pick.
     */
    final float noSlctAplha = .5F;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icon_slctor);
        // The visible UI lives in this dialog; dismissListener ties its lifetime to the activity,
        // so closing the dialog also ends the activity.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.alrt_slct_icon, false)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("انتخاب نمادک")
                .positiveText("بستن")
                .dismissListener(dialog1 -> finish())
                .show();
        Objects.requireNonNull(dialog.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        // grid and ll_colors are looked up in the dialog's custom view, not the activity layout.
        grid = dialog.findViewById(R.id.grid);
        colorContainer = dialog.findViewById(R.id.ll_colors);
        adapter = new IconAdapter(this);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        grid.setAdapter(adapter);

        intColorCircle();
    }

    private void intColorCircle() {
        int[] colors = new int[]{
                Color.parseColor("#2E007C"),
                Color.parseColor("#4050B5"),
                Color.parseColor("#F44336"),
                Color.parseColor("#E91E63"),
                Color.parseColor("#9C27B0"),
                Color.parseColor("#673AB7"),
                Color.parseColor("#3F51B5"),
                Color.parseColor("#2196F3"),
                Color.parseColor("#03A9F4"),
                Color.parseColor("#00BCD4"),
                Color.parseColor("#009688"),
                Color.parseColor("#4CAF50"),
                Color.parseColor("#8BC34A"),
                Color.parseColor("#FFC107"),
                Color.parseColor("#FF9800"),
                Color.parseColor("#FF5722"),
                Color.parseColor("#795548"),
                Color.parseColor("#575050"),
                Color.parseColor("#607D8B"),
        };

        // Each swatch is a 40 dp square with 4 dp on every side, converted to pixels for the
        // current display density.
        int sizeInPx = Extra.convertDpToPixel(40, this);
        int marginInPx = Extra.convertDpToPixel(4, this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(sizeInPx, sizeInPx);
        params.setMargins(marginInPx, marginInPx, marginInPx, marginInPx);
        // Creates one oval swatch per color, 19 in all. The color int is stored as the view tag so
        // onClick can read it back.
        for (int color : colors) {
            RoundedImageView cir = new RoundedImageView(this);
            cir.setOval(true);
            cir.setLayoutParams(params);
            cir.setImageDrawable(new ColorDrawable(color));
            cir.setTag(color);
            cir.setOnClickListener(this);
            colorContainer.addView(cir);
            cir.setAlpha(noSlctAplha);
        }
    }

    @Override
    public void onClick(View view) {
        // Only swatches carry a color tag, so other views are ignored before the cast.
        if (view instanceof RoundedImageView) {
            adapter.setColor((int) view.getTag());
            view.setAlpha(1);
            if (perColor != null) {
                perColor.setAlpha(noSlctAplha);
            }
            // Remembers this swatch so the next tap dims it.
            perColor = view;
        }
    }
}
