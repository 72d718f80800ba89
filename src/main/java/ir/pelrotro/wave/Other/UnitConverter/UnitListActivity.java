/*
 * Builds a menu of category tiles and starts UnitConvertActivity with the category the user taps.
 * initShortCut gives fourteen tiles a label, an icon and tint colors, and makes this activity
 * their click listener. All fifteen tile views then start hidden and slide in one after another.
 * onClick turns the tapped tile's view id into a category number and passes it as the "uid" extra,
 * which UnitConvertActivity uses to load that category's units.
 */
package ir.pelrotro.wave.Other.UnitConverter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.github.florent37.viewanimator.ViewAnimator;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.R;

public class UnitListActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_unit_list);

        // Each tile view has to contain txt_short, img_short and img_short_bg children, because
        // initShortCut looks them up inside it. onClick maps tiles 1 to 14 in order to category
        // numbers 0 to 13, so the labels set here and that mapping must stay in step.
        initShortCut(R.string.area, findViewById(R.id.ll_short1), R.drawable.ic_area, R.color.main_blue, R.color.main_blue_alpha);
        initShortCut(R.string.cooking, findViewById(R.id.ll_short2), R.drawable.ic_cooking, R.color.main_orange, R.color.main_orange_alpha);
        initShortCut(R.string.storage, findViewById(R.id.ll_short3), R.drawable.ic_storage, R.color.main_blue_dark, R.color.main_blue_dark_alpha);
        initShortCut(R.string.energy, findViewById(R.id.ll_short4), R.drawable.ic_energy, R.color.main_red, R.color.main_red_alpha);
        initShortCut(R.string.fuel_consumption, findViewById(R.id.ll_short5), R.drawable.ic_fuel, R.color.main_purple, R.color.main_purple_alpha);
        initShortCut(R.string.length, findViewById(R.id.ll_short6), R.drawable.ic_length, R.color.main_blue, R.color.main_blue_alpha);
        initShortCut(R.string.mass, findViewById(R.id.ll_short7), R.drawable.ic_mass, R.color.main_orange, R.color.main_orange_alpha);
        initShortCut(R.string.power, findViewById(R.id.ll_short8), R.drawable.ic_power, R.color.main_red, R.color.main_red_alpha);
        initShortCut(R.string.pressure, findViewById(R.id.ll_short9), R.drawable.ic_pressure, R.color.main_orange, R.color.main_orange_alpha);
        initShortCut(R.string.speed, findViewById(R.id.ll_short10), R.drawable.ic_speed, R.color.main_purple, R.color.main_purple_alpha);
        initShortCut(R.string.temperature, findViewById(R.id.ll_short11), R.drawable.ic_temperature, R.color.main_orange, R.color.main_orange_alpha);
        initShortCut(R.string.time, findViewById(R.id.ll_short12), R.drawable.ic_time_svg, R.color.main_blue_dark, R.color.main_blue_dark_alpha);
        initShortCut(R.string.torque, findViewById(R.id.ll_short13), R.drawable.ic_torque, R.color.main_blue, R.color.main_blue_alpha);
        initShortCut(R.string.volume, findViewById(R.id.ll_short14), R.drawable.ic_volume, R.color.main_orange, R.color.main_orange_alpha);

        // Alpha starts at 0 so each tile stays hidden until its slide-in animation fades it in.
        // Without this, the tiles would show briefly in place before sliding.
        findViewById(R.id.ll_short1).setAlpha(0f);
        findViewById(R.id.ll_short2).setAlpha(0f);
        findViewById(R.id.ll_short3).setAlpha(0f);
        findViewById(R.id.ll_short4).setAlpha(0f);
        findViewById(R.id.ll_short5).setAlpha(0f);
        findViewById(R.id.ll_short6).setAlpha(0f);
        findViewById(R.id.ll_short7).setAlpha(0f);
        findViewById(R.id.ll_short8).setAlpha(0f);
        findViewById(R.id.ll_short9).setAlpha(0f);
        findViewById(R.id.ll_short10).setAlpha(0f);
        findViewById(R.id.ll_short11).setAlpha(0f);
        findViewById(R.id.ll_short12).setAlpha(0f);
        findViewById(R.id.ll_short13).setAlpha(0f);
        findViewById(R.id.ll_short14).setAlpha(0f);
        findViewById(R.id.ll_short15).setAlpha(0f);

        // Each tile starts 100 ms after the one before it, from 150 ms for tile 1 to 950 ms for
        // tile 9. Tiles 10 to 15 run from 1150 ms to 1650 ms, so the last one ends at 1650 + 300 =
        // 1950 ms.
        ViewAnimator.animate(findViewById(R.id.ll_short1)).slideLeftIn().duration(300).startDelay(150).start();
        ViewAnimator.animate(findViewById(R.id.ll_short2)).slideLeftIn().duration(300).startDelay(250).start();
        ViewAnimator.animate(findViewById(R.id.ll_short3)).slideLeftIn().duration(300).startDelay(350).start();
        ViewAnimator.animate(findViewById(R.id.ll_short4)).slideLeftIn().duration(300).startDelay(450).start();
        ViewAnimator.animate(findViewById(R.id.ll_short5)).slideLeftIn().duration(300).startDelay(550).start();
        ViewAnimator.animate(findViewById(R.id.ll_short6)).slideLeftIn().duration(300).startDelay(650).start();
        ViewAnimator.animate(findViewById(R.id.ll_short7)).slideLeftIn().duration(300).startDelay(750).start();
        ViewAnimator.animate(findViewById(R.id.ll_short8)).slideLeftIn().duration(300).startDelay(850).start();
        ViewAnimator.animate(findViewById(R.id.ll_short9)).slideLeftIn().duration(300).startDelay(950).start();
        ViewAnimator.animate(findViewById(R.id.ll_short10)).slideLeftIn().duration(300).startDelay(1150).start();
        ViewAnimator.animate(findViewById(R.id.ll_short11)).slideLeftIn().duration(300).startDelay(1250).start();
        ViewAnimator.animate(findViewById(R.id.ll_short12)).slideLeftIn().duration(300).startDelay(1350).start();
        ViewAnimator.animate(findViewById(R.id.ll_short13)).slideLeftIn().duration(300).startDelay(1450).start();
        ViewAnimator.animate(findViewById(R.id.ll_short14)).slideLeftIn().duration(300).startDelay(1550).start();
        ViewAnimator.animate(findViewById(R.id.ll_short15)).slideLeftIn().duration(300).startDelay(1650).start();
    }

    /**
     * txt and imgRes are resource ids for the label and the icon. iconColor tints the icon through
     * a color filter, and bgColor tints the background image; both are resolved from color
     * resources. Registering this activity as the listener routes clicks on every initialized tile
     * to onClick.
     */
    private void initShortCut(int txt, View v_item, int imgRes, int iconColor, int bgColor) {
        TextView mTxtShort = v_item.findViewById(R.id.txt_short);
        ImageView mImageShort = v_item.findViewById(R.id.img_short);

        mTxtShort.setText(txt);
        mImageShort.setImageResource(imgRes);
        v_item.setOnClickListener(this);

        ((AppCompatImageView) v_item.findViewById(R.id.img_short_bg)).setSupportBackgroundTintList(ColorStateList.valueOf(getResources().getColor(bgColor)));
        ((ImageView) v_item.findViewById(R.id.img_short)).setColorFilter(getResources().getColor(iconColor));
    }

    @Override
    public void onClick(View view) {
        // The switch below maps the tapped view's id to a category number. For tiles 1 to 14 it is
        // the tile number minus one; for example, ll_short11 gives 10, which UnitConvertActivity
        // sends to its temperature conversion. ll_short15 gives -1, and an unmatched id keeps the
        // initial 0.
        Intent intent = new Intent(this, UnitConvertActivity.class);
        int uid = 0;

        //set uid for each conversion

        switch (view.getId()) {
            case R.id.ll_short1:
                uid = 0;
                break;
            case R.id.ll_short2:
                uid = 1;
                break;
            case R.id.ll_short3:
                uid = 2;
                break;
            case R.id.ll_short4:
                uid = 3;
                break;
            case R.id.ll_short5:
                uid = 4;
                break;
            case R.id.ll_short6:
                uid = 5;
                break;
            case R.id.ll_short7:
                uid = 6;
                break;
            case R.id.ll_short8:
                uid = 7;
                break;
            case R.id.ll_short9:
                uid = 8;
                break;
            case R.id.ll_short10:
                uid = 9;
                break;
            case R.id.ll_short11:
                uid = 10;
                break;
            case R.id.ll_short12:
                uid = 11;
                break;
            case R.id.ll_short13:
                uid = 12;
                break;
            case R.id.ll_short14:
                uid = 13;
                break;
            case R.id.ll_short15:
                uid = -1;
                break;
            default:
                break;
        }
        // UnitConvertActivity reads this with getInt("uid", 0) and passes it to
        // Conversions.getById to pick the unit list.
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept the views this activity inflates, the
        // same as in UnitConvertActivity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Takes a View so it matches the click-handler signature; it closes this screen and returns to
     * the one before it.
     */
    public void onBack(View v) {
        finish();
    }
}
