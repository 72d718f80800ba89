/*
 * Shows the stored measurement units in a list that can be reordered by dragging, and lets the
 * user add or rename units through an input dialog. The units list is read once in onCreate and
 * that same list object is given to UnitsAdapter; EditAdd inserts into it, and onPause writes each
 * unit's position in it back as its sort value. The database is opened and closed around each use.
 * A help panel stays visible until it is dismissed, and a preference remembers the dismissal.
 */
package ir.pelrotro.wave.InvoicePart.Activity.ShowAll;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.UnitsAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_unit;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.util.List;
import java.util.Objects;

public class UnitsManageActivity extends AppCompatActivity {
    RecyclerView rc;
    DBAdapter db;
    /**
     * Same list instance the adapter shows, so insertions here and the order saved in onPause both
     * use the on-screen order.
     */
    List<obj_unit> units;
    Setting setting;
    View rl_hlp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_units);
        setting = new Setting(this);

        db = new DBAdapter(this);
        db.open();
        units = db.getAllUnits();
        db.close();

        rc = (RecyclerView) findViewById(R.id.rc);
        RecyclerViewDragDropManager mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();
        // Dragging starts only on a long press, so ordinary touches and scrolling do not start a
        // drag.
        mRecyclerViewDragDropManager.setInitiateOnMove(false);
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true);
        // setup dragging item effects
        mRecyclerViewDragDropManager.setDraggingItemRotation(-3.0f);
        mRecyclerViewDragDropManager.setDraggingItemAlpha(0.7f);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rc.setLayoutManager(layoutManager);
        RecyclerView.Adapter mAdapter = new UnitsAdapter(units, this);
        // The RecyclerView holds the wrapper, so rc.getAdapter() in EditAdd returns the wrapper
        // and its notify calls go through it.
        rc.setAdapter(mRecyclerViewDragDropManager.createWrappedAdapter(mAdapter));
        mRecyclerViewDragDropManager.attachRecyclerView(rc);
        rc.setItemAnimator(null);

        rl_hlp = findViewById(R.id.rl_hlp);
        // onHlpClick clears the same "unitsManager" key, so once dismissed the panel starts
        // hidden.
        rl_hlp.setVisibility(setting.getShowHelp("unitsManager") ? View.VISIBLE : View.GONE);
        ((TextView)rl_hlp.findViewById(R.id.hlp_txt)).setText(getResources().getString(R.string.hlp_mngUnits));

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    public void onHlpClick(View view) {
        // The preference is saved before the fade starts, so the result does not depend on the
        // animation finishing.
        setting.setShowHelp("unitsManager", false);
        rl_hlp.animate().alpha(0f).setDuration(200).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rl_hlp.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    public void fabAddClick(View view) {
        // A null unit selects add mode, and position 0 puts the new unit at the top of the list.
        EditAdd(null, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // persist the current (possibly dragged) order of units
        for (int i = 0; i < units.size(); i++) {
            db.open();
            units.get(i).sortUnit = i;
            db.updateUnit(units.get(i));
            db.close();
        }
    }

    /**
     * With edtUnit null a new unit is inserted at position post; otherwise the unit at position
     * post is renamed.
     */
    public void EditAdd(final obj_unit edtUnit, final int post) {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .autoDismiss(false)
                .title((edtUnit == null ? "افزودن" : "ویرایش ") + " واحد")
                .positiveText("ثبت")
                .negativeText("انصراف")

                .inputRange(2, -1)
                .input("نام واحد", edtUnit == null ? null : edtUnit.name, (dialog1, sequence) -> {
                    db.open();
                    int countUnit = db.getCountUnit(sequence.toString());
                    // Add mode rejects any existing match. Renaming to the same name rejects only
                    // a count above one, since the unit matches itself. Renaming to a different
                    // name rejects any match. For example, renaming "kg" to "kg" with count 1
                    // passes, while renaming it to "box" with count 1 fails.
                    if ((edtUnit == null && countUnit > 0) || (edtUnit != null && countUnit > 1 && edtUnit.name.equals(sequence.toString()))|| (edtUnit != null && countUnit >= 1 && !edtUnit.name.equals(sequence.toString()))) {
                        Extra.Snack(this, dialog1.getView(), "نام واحد تکراری است.");
                    } else {
                        if (edtUnit == null) {
                            obj_unit obj_unit_ = new obj_unit();
                            obj_unit_.name = sequence.toString();
                            // The 0 is temporary, because onPause rewrites sortUnit from the list
                            // index.
                            obj_unit_.sortUnit = 0;
                            db.insertUnit(obj_unit_);
                            units.add(post, obj_unit_);
                            rc.getAdapter().notifyItemInserted(post);
                            // Positions after the insertion shift by one, so the following rows
                            // are also rebound.
                            rc.getAdapter().notifyItemRangeChanged(post, rc.getAdapter().getItemCount());
                            rc.scrollToPosition(0);
                        } else {
                            edtUnit.name = sequence.toString();
                            db.updateUnit(edtUnit);
                            rc.getAdapter().notifyItemChanged(post);
                        }
                        dialog1.dismiss();
                    }
                    // Runs on both branches, so the database is closed even when a duplicate keeps
                    // the dialog open.
                    db.close();
                })
                .onNegative((dialog12, which) -> dialog12.dismiss())
                .show();
        // Throws if the dialog has no window. Otherwise it replaces the window background with the
        // rounded dialog drawable.
        Objects.requireNonNull(dialog.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);


    }

    public void onBack(View view) {
        onBackPressed();
    }
}
