/*
 * Adapts a list of day groups, each holding that day's transactions, to an expandable
 * RecyclerView. Each group row shows the day's Persian date and signed total, and each child row
 * shows one transaction whose sign, color and label are chosen from its type string. Tapping a
 * child opens an editor or dialog picked by the same type tests. When selection is enabled, child
 * checkboxes write the chkd flag on the model objects, and chkActionMode starts or finishes a
 * contextual action mode whose menu deletes or shares the checked items. Deletion removes rows
 * from the day lists in place, rewrites each affected day's sum string and refreshes the adapter.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import com.afollestad.materialdialogs.MaterialDialog;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import ir.pelrotro.wave.AccountingPart.activity.adds.AddReciveActivity;
import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllTransActivity;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.compose.activity.MainComposeActivity;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TransActionAdapter extends AbstractExpandableItemAdapter<TransActionAdapter.MyGroupViewHolder , TransActionAdapter.MyChildViewHolder> {

    /**
     * Backing data shared with the caller; deletion removes children from these lists in place,
     * and the chkd flags on the children are the only place selection is kept.
     */
    private final List<obj_trans_date> itms;
    private final Context c;
    private final Setting setting;
    /**
     * Opened and closed around each lookup in the click handlers, and around the delete and share
     * passes.
     */
    private final DBAdapter db;
    private final Typeface fontBold;
    /**
     * When false, child checkboxes are hidden and no check listener is attached, so rows cannot
     * start action mode.
     */
    private final boolean selectableItms;
    /**
     * Non-null while the contextual bar is shown; onDestroyActionMode sets it back to null, which
     * lets chkActionMode start a fresh one later.
     */
    private ActionMode actionMode;

    public TransActionAdapter(List<obj_trans_date> PricesList, Context context, boolean selectableItms) {
        itms = PricesList;
        c = context;
        setting = new Setting(context);
        db = new DBAdapter(context);
        this.selectableItms = selectableItms;
        // Loaded once here and applied in the MyChildViewHolder constructor, which can read it
        // because that holder is an inner class.
        fontBold = Typeface.createFromAsset(context.getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
    }

    @Override
    public int getGroupCount() {
        return itms.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // The child count is the size of that day's list, so a day with an empty list still shows
        // its header.
        return itms.get(groupPosition).thisDayTrans.size();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Each child's id is the id field of its transaction object.
        return itms.get(groupPosition).thisDayTrans.get(childPosition).id;
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        return 0;
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids come from position, so group 2 gets 99992; they shift when groups before it
        // are added or removed.
        return groupPosition + 99990;
    }

    @Override
    public MyGroupViewHolder onCreateGroupViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.itm_hdr_trans, viewGroup, false);
        return new MyGroupViewHolder(view);
    }

    @Override
    public MyChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.itm_transaction, viewGroup, false);
        return new MyChildViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(MyGroupViewHolder holder, int gr_post, int viewType) {
        final TextView txt = holder.mView.findViewById(R.id.itm_txt);
        TextView sum = holder.mView.findViewById(R.id.itm_sum);
        final ImageView arrow = holder.mView.findViewById(R.id.neshan);
        final View line = holder.mView.findViewById(R.id.hdr_line);
        // With the pivot at the top, scaling Y to 0 collapses the divider toward the header
        // instead of around its center.
        line.setPivotY(0);

        try {
            // Wrapped in try so a failing date conversion or a null sum only logs, and the
            // expand-state handling below still runs.
            txt.setText(Extra.Milady2Persian(itms.get(gr_post).miladyDate));
            sum.setText(itms.get(gr_post).sumThisDay);
            // Any '-' in the formatted sum, such as '-12,000', picks the danger color; every other
            // sum is green.
            sum.setTextColor(c.getResources().getColor(itms.get(gr_post).sumThisDay.contains("-") ? R.color.colorDangerButton : R.color.greenDarkColor));

        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.itemView.setClickable(true) ;

        final int expandState = holder.getExpandStateFlags();

        // Acts only when the library marks the flags as updated; otherwise the arrow and line keep
        // whatever rotation and scale the recycled view already had.
        if ((expandState & Expandable.STATE_FLAG_IS_UPDATED) != 0) {
            boolean isExpanded;
            boolean animateIndicator = ((expandState & Expandable.STATE_FLAG_HAS_EXPANDED_STATE_CHANGED) != 0);

            isExpanded = (expandState & Expandable.STATE_FLAG_IS_EXPANDED) != 0;

            // Animates only when the expanded state actually changed, so rebinding an unchanged
            // group does not replay the motion; expanded means arrow at 270 degrees and line at
            // full height, collapsed means 180 degrees and zero height.
            if (animateIndicator) {
                arrow.animate()
                        .rotation(isExpanded? 270f : 180f)
                        .setDuration(200)
                        .start();
                line.animate()
                        .scaleY(isExpanded? 1f : 0f)
                        .setDuration(200)
                        .start();
            } else {
                arrow.setRotation(isExpanded? 270f : 180f);
                line.setScaleY(isExpanded? 1f : 0f);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindChildViewHolder(final MyChildViewHolder holder, final int section, final int relativePost, int absolutePost) {
        // section is the group index and relativePost the index within that day's list;
        // absolutePost is not used.
        obj_allEventTrans trans = itms.get(section).thisDayTrans.get(relativePost);
        String price = trans.price;
        // The price is digit-grouped here, before any sign is prepended by the branches below.
        price = Extra.seRaghmBandi("" + price);
        // A null type becomes empty, which matches none of the tests below and falls to the final
        // else.
        String type = trans.type == null ? "" : trans.type;
        String descText = trans.u_desc;
//       if moadi
        if (type.contains("trans")) {
            String feq_type = type.replace("trans", "");

            if (feq_type.equals("+")) {
                holder.price.setText("+" + price);
                holder.price.setTextColor(c.getResources().getColor(R.color.greenDarkColor));

            } else if (feq_type.contains("FROM:")) {
                descText = "انتقال به کارت" + " - " + trans.u_desc;
                holder.price.setText("+" + price);
                holder.price.setTextColor(c.getResources().getColor(R.color.blueEndColor));

            } else if (feq_type.equals("-")) {
                holder.price.setText("-" + price);
                holder.price.setTextColor(c.getResources().getColor(R.color.colorDangerButton));

            } else if (feq_type.contains("TO:")) {
                descText = "انتقال از کارت" + " - " + trans.u_desc;
                holder.price.setText("-" + price);
                holder.price.setTextColor(c.getResources().getColor(R.color.blueEndColor));
            }

            // Only 'trans' rows show the time in the date view; every other branch puts a category
            // label there instead.
            holder.date.setText(trans.time);
        }
        //       if installment
        else if (type.startsWith("installment-")) {
            holder.price.setText("-" + price);
            holder.price.setTextColor(c.getResources().getColor(R.color.colorDangerButton));
            holder.date.setText("قسط");

          } else if (type.contains("rcv")) {

            // For rcv types a '2' anywhere marks a cheque and otherwise cash; a '-' anywhere makes
            // the row paid with a minus sign, otherwise received with a plus sign.
            if (type.contains("2"))
                holder.date.setText("چک " + (!type.contains("-") ? "دریافتی" : "پرداختی"));
            else
                holder.date.setText((!type.contains("-") ? "دریافتی" : "پرداختی") + " نقد ");

            holder.price.setText((!type.contains("-") ? "+" : "-") + price);
            holder.price.setTextColor(c.getResources().getColor(!type.contains("+") ? R.color.colorDangerButton : R.color.greenDarkColor));
        }
          else if (type.startsWith("loan")) {
            holder.price.setText("+" + price);
            holder.price.setTextColor(c.getResources().getColor(R.color.greenDarkColor));
            holder.date.setText("وام");
          } else if (type.startsWith("pinstallment")) {
                // These two kinds show '+' and green only when the type contains '+'; otherwise
                // they show '-' and red.
                holder.price.setText((type.contains("+") ? "+" : "-") + price);
                holder.price.setTextColor(c.getResources().getColor(!type.contains("+") ? R.color.colorDangerButton : R.color.greenDarkColor));
                holder.date.setText("قسط قرض");

        } else if (type.startsWith("ploan")) {
                holder.price.setText((type.contains("+") ? "+" : "-") + price);
                holder.price.setTextColor(c.getResources().getColor(!type.contains("+") ? R.color.colorDangerButton : R.color.greenDarkColor));
                holder.date.setText("قرض");
            } else {
            // Fallback shows the raw type before a '?', so type 'xyz' with price '1,000' reads
            // 'xyz?1,000' in black.
            holder.price.setText(type + "?" + price);
            holder.price.setTextColor(Color.BLACK);
        }

        // A null icon name falls back to a fixed drawable name; getIdentifier returns 0 when no
        // drawable of that name exists.
        String dbIconName = trans.cat_icon == null ? "cat_ic_3_1248" : trans.cat_icon;
        int resID = c.getResources().getIdentifier(dbIconName, "drawable", c.getPackageName());
        // A cat_color of 0 counts as unset and is replaced by the primary color.
        int color = trans.cat_color != 0 ? trans.cat_color : c.getResources().getColor(R.color.colorPrimary);
        holder.icon.setImageResource(resID);
        holder.circlebg.setColorFilter(color);

        // Null, empty or whitespace-only descriptions show a placeholder text instead.
        if (descText == null || descText.trim().length() == 0)
            holder.desc.setText(" بدون توضیح");
        else
            holder.desc.setText(descText);
        // Final copy captured by the click listener, so the transfer dialog shows the same
        // prefixed text the row shows.
        final String dialogDesc = descText;

        holder.bankIcon.setImageResource(Extra.getImageBank(trans.bankName, R.mipmap.creditcard_c, false));
        // Card name, followed by ' - ' and the category name only when the category is non-blank;
        // 'Card A' and 'Food' give 'Card A - Food', while a blank category gives just 'Card A'.
        holder.saat_bank.setText(String.format("%s%s", trans.cardName, trans.cat_name != null && trans.cat_name.trim().length() != 0 ? " - " + trans.cat_name : ""));


        // The click handler repeats the type dispatch with its own order: loan is tested before
        // ploan, and ploan before pinstallment.
        holder.view.setOnClickListener(view -> {

            if (type.contains("trans")) {
                // trans.type cannot be null here, because a null type became the empty string
                // above and would not contain 'trans'.
                String feq_type = trans.type.replace("trans", "");
                // Plain income or expense rows open the editor; transfer rows only get a read-only
                // dialog with the description.
                if (feq_type.equals("+") || feq_type.equals("-")) {
                    MainComposeActivity.Companion.addEditPTrans(c,trans.id);
                } else {
                    @SuppressWarnings("ConstantConditions")
                    MaterialDialog dialog = new MaterialDialog.Builder(view.getContext())
                            .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                            .title("توضیحات انتقال وجه :")
                            .content(dialogDesc + "\n\n\n" + "⚠️امکان ویرایش انتقالها وجود ندارد.")
                            .positiveText("بستن")
                                                .show();

                    // Set after show(), once the dialog's window has been created, to give it the
                    // rounded background.
                    dialog.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

                }

            } else if (type.startsWith("installment-")) {
                MainComposeActivity.Companion.editInstallment(c,trans.id);
            } else if (type.contains("rcv")) {
                // The receipt editor takes the full record loaded by id, passed as an extra with
                // isnew set to false.
                db.open();
                obj_recive recive = db.getRecive(trans.id);
                db.close();
                Intent redt = new Intent(c, AddReciveActivity.class);

                redt.putExtra("isnew", false);
                redt.putExtra("objrcv", recive);
                c.startActivity(redt);

            } else if (type.startsWith("loan")) {
                MainComposeActivity.Companion.addEditLoan(c,trans.id);
            } else if (type.startsWith("ploan")) {
                MainComposeActivity.Companion.addEditPLoan(c,trans.id);
            } else if (type.startsWith("pinstallment")) {
                // The installment editor also needs the id of its parent record, read from the
                // installment before launching.
                db.open();
                long ploanId = db.getPInstallment(trans.id).ploanID;
                db.close();
                MainComposeActivity.Companion.addEditPInstallment(c,trans.id,ploanId);
            } else {
                // Unknown types only report the type in a snackbar; nothing is opened.
                Extra.Snack(c, view, type + "نوع تعریف نشده!");
            }

        });

        if (selectableItms) {
            // The listener is cleared before setChecked so restoring a recycled row's state does
            // not fire the previous row's listener and change another transaction's flag.
            holder.chk_slct.setOnCheckedChangeListener(null);
            holder.chk_slct.setChecked(trans.chkd);
            holder.chk_slct.setOnCheckedChangeListener((compoundButton, chkd) -> {

                // The flag is written to the model so it survives view recycling, then action mode
                // is re-evaluated from all flags.
                trans.chkd = chkd;
                chkActionMode();

            });
        }
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(MyGroupViewHolder holder, int gr_post, int x, int y, boolean expand) {
        return true;
    }

    private void chkActionMode() {

        // Starts action mode only when the context is an AppCompatActivity, something is checked
        // and no mode is active; finishes it once nothing is checked. Finishing leads to
        // onDestroyActionMode, which clears all flags and nulls the field.
        if (c instanceof AppCompatActivity && isSlctdItms() && actionMode == null) {
            actionMode = (((AppCompatActivity) c).startSupportActionMode(new AcMode()));
        } else if (actionMode != null && !isSlctdItms()) {
            actionMode.finish();
        }
    }

    /**
     * Return TRUE If have Selected something
     */
    private boolean isSlctdItms() {
        // Counts checked children across every day; true when at least one is checked.
        int i = 0;

        for (obj_trans_date p : itms) {
            for (obj_allEventTrans ip : p.thisDayTrans) {
                i = ip.chkd ? i + 1 : i;
            }
        }

        return i > 0;
    }

    private void deSlctItms() {

        for (obj_trans_date p : itms) {
            for (obj_allEventTrans ip : p.thisDayTrans) {
                // Clears every checked flag: true becomes false and false stays false, then all
                // rows are rebound.
                ip.chkd = ip.chkd ? !ip.chkd : ip.chkd;
            }
        }
        notifyDataSetChanged();

    }

    public void toggleSlctdItms() {
        // chk stays true only if every child is checked, which also holds when there are none. All
        // flags are then set to its inverse, so a full selection is cleared and any partial or
        // empty selection becomes full; with 2 of 5 checked, all 5 end up checked.
        boolean chk = true;

        for (obj_trans_date p : itms) {
            for (obj_allEventTrans ip : p.thisDayTrans) {
                if (!ip.chkd) chk = false;
            }
        }

        for (obj_trans_date p : itms) {
            for (obj_allEventTrans ip : p.thisDayTrans) {
                ip.chkd = !chk;
            }
        }

        notifyDataSetChanged();
        // Called after the flags change, so selecting all starts the bar and clearing all finishes
        // it.
        chkActionMode();
        Toast.makeText(c, chk ? "موارد انتخاب شده، از حالت انتخاب خارج شدند." : "همه مواد انتخاب شدند.", Toast.LENGTH_SHORT).show();
    }

    /**
     * created to intercept ActionBar Events!
     */
    class AcMode implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Inflates the delete, change and share actions handled in onActionItemClicked.
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.alltransact_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false reports that the menu was not changed on prepare.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            List<obj_trans_date> itms_copy = new ArrayList<>(itms);
            switch (item.getItemId()) {
                case R.id.item_delete: {
                    // Only opens the confirmation dialog; the mode stays open until a confirmed
                    // delete finishes it.
                    onDeleteClick();
                }
                break;
                case R.id.item_changeBank: {
                    Toast.makeText(c, "خطای ۰۲۹۳۰۲ به پشتیبانی اطلاع بدید", Toast.LENGTH_SHORT).show();

                }
                break;
                case R.id.item_changeCat: {
                    Toast.makeText(c, "خطای ۰۲۹۳۰۳ به پشتیبانی اطلاع بدید", Toast.LENGTH_SHORT).show();
                }
                break;
                case R.id.item_share: {
                    shareSelectedTrans();
                    // Finishing after the chooser is launched clears the selection through
                    // onDestroyActionMode.
                    mode.finish();
                }
                break;
            }

            return true;
        }
        @SuppressLint("SetTextI18n")
        @SuppressWarnings("deprecation")
        private void shareSelectedTrans() {
            db.open();

            // Builds one block per checked transaction: formatted price followed by its sign, the
            // money unit and a type label, then card and category, an optional description, the
            // time and the Persian date, ending with a '****' separator. The sign follows the
            // price here, as in '1,000+', unlike the row, which puts it first.
            String trns = "";
            for (obj_trans_date p : itms) {
                for (int i = 0; i < p.thisDayTrans.size(); i++) {
                    obj_allEventTrans ip = p.thisDayTrans.get(i);
                    if (ip.chkd) {
                        trns = trns + Extra.seRaghmBandi(ip.price);
                        String Type = "";

                        if (ip.type != null) {
                            if (ip.type.contains("trans")) {
                                String feq_type = ip.type.replace("trans", "");
                                Type = "(تراکنش)";

                                if (feq_type.equals("+")) {
                                    trns = trns + "+";
                                } else if (feq_type.contains("FROM:")) {
                                    trns = trns + "+";
                                    Type = "(انتقال به کارت)";
                                } else if (feq_type.equals("-")) {
                                    trns = trns + "-";
                                } else if (feq_type.contains("TO:")) {
                                    trns = trns + "-";
                                    Type = "(انتقال از کارت)";
                                }

                            } else if (ip.type.startsWith("installment-")) {
                                trns = trns + "-";
                                Type = "(قسط)";

                            } else if (ip.type.startsWith("loan+")) {
                                trns = trns + "+";
                                Type = "(وام)";

                            } else if (ip.type.contains("rcv")) {
                                trns = trns + (ip.type.contains("-") ? "-" : "+");
                                Type = ip.type.contains("2") ? "(چک)" : "(نقد)";
                            } else if (ip.type.startsWith("pinstallment")) {
                                trns = trns + (ip.type.contains("+") ? "+" : "-");
                                Type = "(قسط قرض)";
                            } else if (ip.type.startsWith("ploan")) {
                                trns = trns + (ip.type.contains("+") ? "+" : "-");
                                Type = "(قرض)";
                            }

                        }

                        // The type label is appended directly after the unit with no space; a type
                        // matching no branch leaves the label empty.
                        trns = trns + " " + setting.getMoneyUnitText() + Type + "\n";

                        trns = trns + ip.cardName + " - " + ip.cat_name;
                        if (ip.u_desc != null && ip.u_desc.trim().length() > 0) {
                            trns = trns + "\n" + ip.u_desc;
                        }
                        trns = trns + "\n" + ip.time;

                        // The date comes from f_date, converted to the Persian calendar.
                        trns = trns + "  " + Extra.Milady2Persian(ip.f_date, false, true);

                        trns = trns + "\n****\n";
                    }
                }
            }

            // Sent as plain text through a system chooser, with a fixed subject.
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "حسابداری شخصی موج ");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, trns);
            c.startActivity(Intent.createChooser(sharingIntent, "اشتراک گذاری تراکنشها"));
            db.close();
        }

        private void onDeleteClick() {

            // Counts all children and checked ones so the warning can state the share selected,
            // for example 3 of 10.
            int all = 0 , checked = 0;
            for (obj_trans_date p : itms) {
                for (int i = 0; i < p.thisDayTrans.size(); i++) {
                    all++;
                    obj_allEventTrans trans = p.thisDayTrans.get(i);
                    if (trans.chkd) checked++;
                }
            }
            String a = "";
            // if selected all!
            if (checked == all){
                a = "(شما همه تراکنشها را انتخاب کرده اید!)\n";
            }else {
                a =  "(شما " + checked + " تراکنش از " + all+" تراکنش را انتخاب کرده اید!)\n";
            }

            @SuppressWarnings("ConstantConditions")
            MaterialDialog dialog = new MaterialDialog.Builder(c)
                    .title("هشدار")
                    .content("تراکنش ها و چک های  انتخاب شده حذف شوند؟" +
                            "\n " +
                            "نکته: امکان حذف وام،قرض و اقساط آنها از این طریق وجود ندارد!" +
                            "\n"+a)

                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .positiveText("بله")
                    .positiveColor(Color.parseColor("#c41411"))
                    .negativeText("خیر")
                    .onPositive((dialog1, which) -> {
                        // On confirm, walks every day list; only trans and rcv types are deleted
                        // from the database and the list, while other checked types stay in place.
                        db.open();

                        for (obj_trans_date p : itms) {
                            for (int i = 0; i < p.thisDayTrans.size(); i++) {
                                obj_allEventTrans trans = p.thisDayTrans.get(i);
                                if (trans.chkd && trans.type != null) {
                                    boolean remvFlg = false;
                                    if (trans.type.contains("trans")) {
                                        obj_transaction dlt_trn = db.getTransaction(trans.id);
                                        // The transaction record is fetched first and deleted only
                                        // if found, but the row is removed from the list either
                                        // way.
                                        if (dlt_trn != null) db.deleteTrans(dlt_trn);
                                        // remove(i--) steps the index back so the next iteration
                                        // reads the same index, which now holds the following
                                        // item; without it the item right after each deleted one
                                        // would be skipped.
                                        p.thisDayTrans.remove(i--);
                                        remvFlg = true;

                                    } else if (trans.type.contains("rcv")) {
                                        db.deleteRecive(trans.id);
                                        p.thisDayTrans.remove(i--);
                                        remvFlg = true;

                                    } else if (trans.type.contains("loan")) {

                                    }

                                    if (remvFlg) {
                                        // subtract the removed item from the day's sum
                                        p.sumThisDay = p.sumThisDay.replaceAll(",", "");
                                        p.sumThisDay += "-(";
                                        p.sumThisDay += (trans.type.contains("+") || trans.type.contains("FROM:")) ? "+" : "-";
                                        p.sumThisDay += (trans.price) + ")";
                                        p.sumThisDay = Extra.CalculatorString(p.sumThisDay);
                                        p.sumThisDay = Extra.seRaghmBandi(p.sumThisDay,false);
                                    }
                                }
                            }
                        }

                        db.close();
                        // Rows are rebound, the chart is recalculated when the host is
                        // AllTransActivity, and finishing the mode clears any flags left on the
                        // rows that were not removed.
                        notifyDataSetChanged();
                        if (c instanceof AllTransActivity) {
                            ((AllTransActivity) c).calculateCHart();

                        }
                        if (actionMode != null) actionMode.finish();

                    })
                    .show();

            // Same rounded background as the transfer dialog, applied after show().
            dialog.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs whenever the bar closes, including when the user dismisses it; clearing all
            // flags unchecks every row, and nulling the field lets a later check start a new mode.
            deSlctItms();
            actionMode = null;
        }


    }

    /**
     * Holds only the root view; onBindGroupViewHolder looks up the header's child views on every
     * bind.
     */
    public static class MyGroupViewHolder extends AbstractExpandableItemViewHolder {

        public final View mView;

        public MyGroupViewHolder(View v) {
            super(v);
            mView = v;
        }
    }

    /**
     * Non-static so its constructor can read fontBold and selectableItms from the adapter.
     */
    public class MyChildViewHolder extends AbstractExpandableItemViewHolder{
        public View view;
        TextView price;
        TextView saat_bank;
        TextView desc;
        TextView date;
        ImageView icon;
        ImageView bankIcon;
        ImageView circlebg;
        CheckBox chk_slct;
        RelativeLayout circleIconRl;

        MyChildViewHolder(View view) {
            super(view);
            this.view = view;
            chk_slct = view.findViewById(R.id.chk_slct);
            price = view.findViewById(R.id.price);
            saat_bank = view.findViewById(R.id.saat_bank);
            date = view.findViewById(R.id.date);
            desc = view.findViewById(R.id.desc);
            date.setTypeface(fontBold);
            desc.setTypeface(fontBold);
            circlebg = view.findViewById(R.id.circlebg);
            icon = view.findViewById(R.id.icon);
            bankIcon = view.findViewById(R.id.bankIcon);
            circleIconRl = view.findViewById(R.id.circleIconRl);

            // When selection is off, the checkbox is hidden and the icon block is aligned to the
            // parent's right edge.
            if (!selectableItms) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) circleIconRl.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                circleIconRl.setLayoutParams(params);
                chk_slct.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Private alias that lets onBindGroupViewHolder write the library's state flags as
     * Expandable.STATE_FLAG_ constants.
     */
    private interface Expandable extends ExpandableItemConstants{}

}
