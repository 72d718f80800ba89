/*
 * Shows a list of receipt and payment records (obj_recive) as RecyclerView rows and provides the
 * actions on each row. onBindViewHolder fills a row with its signed amount, counterpart, dates,
 * cheque status, bank card and category. The holder's click listener and onBindViewHolder share
 * expandPost: a click records which single row is expanded, and the rebind animates that row open
 * and every other row closed. A popup menu and the row's own tap targets lead to editing,
 * deleting, changing cheque status and sharing. Delete and cheque status changes write through
 * DBAdapter and also change mValues, the list the caller passed in, so the caller sees those
 * changes.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.github.florent37.viewanimator.ViewAnimator;

import ir.pelrotro.wave.AccountingPart.activity.SrchRecivesActivity;
import ir.pelrotro.wave.AccountingPart.activity.adds.AddReciveActivity;
import ir.pelrotro.wave.InvoicePart.Activity.InvoiceRecivesActivity;
import ir.pelrotro.wave.InvoicePart.Activity.ShowAll.Rprt_PriodProfitActivity;
import ir.pelrotro.wave.InvoicePart.Activity.SpendCheckActivity;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.ExtraMthd;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.util.List;
import java.util.Objects;

public class ReciveAdapter extends RecyclerView.Adapter<ReciveAdapter.ViewHolder> {

    /**
     * Used to inflate rows, build dialogs, open DBAdapter and start activities; delete also checks
     * whether it is an InvoiceRecivesActivity.
     */
    private final Context CONtext;
    /**
     * The caller's own list, not a copy: delete removes entries from it and the status dialog
     * changes its elements in place.
     */
    private final List<obj_recive> mValues;
    /**
     * Row colours indexed by cheque status, read with the same index as chk_statuss.
     */
    private final TypedArray chk_colors ;
    /**
     * Status labels indexed by ststus; the status dialog lists the same R.array.chk_status, so the
     * choice index it returns matches this array.
     */
    private final String[] chk_statuss;
    /**
     * Position of the single expanded row, or -1 when every row is collapsed.
     */
    private int expandPost = -1;
    /**
     * Position that was expanded before the latest click, kept so that row can be rebound and
     * collapse.
     */
    private int perExpandPost = -1;
    private final Setting setting ;

    public ReciveAdapter(Context c, List<obj_recive> items) {
        mValues = items;
        CONtext = c;
        chk_colors= c.getResources().obtainTypedArray(R.array.chk_status_colors);
        chk_statuss= c.getResources().getStringArray(R.array.chk_status);
       setting =new Setting(c);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; parent is still
        // passed so the row gets its layout params.
        View view = LayoutInflater.from(CONtext)
                .inflate(R.layout.item_revice, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Keeps the id of the record this holder currently shows.
        holder.mBoundID = mValues.get(position).id;

        obj_recive item = mValues.get(position);

        // A comment of only whitespace counts as empty and is replaced by a fixed placeholder
        // text.
        holder.dtl.setText(item.Comment.trim().length() == 0 ? "بدون توضیحات" : item.Comment);
        // isDaryafti 1 means received money: "+" and green; any other value gives "-" and red. For
        // example, a received amount of 1500 shows "+ " followed by the digit-grouped amount.
        holder.price.setText((item.isDaryafti == 1 ? "+" : "-") + " " + Extra.seRaghmBandi(item.getAmount()));
        holder.price.setTextColor(holder.mView.getContext().getResources().getColor(
                item.isDaryafti == 1 ? R.color.main_green : R.color.main_red));

        String strCustomer;

        // The customer's showName is used first. Without it, FactorRef -1 gives an empty string,
        // and any other FactorRef gives a fixed label.
        if (item.customer.showName != null)
            strCustomer = item.customer.showName;
        else strCustomer = item.FactorRef == -1 ? "" : "فاکتور نسخه قدیمی برنامه";

        // A non-empty name gets a from/to prefix that depends on isDaryafti; an empty one is
        // replaced by a fixed label.
        strCustomer = strCustomer.trim().length() > 0 ? (item.isDaryafti == 1 ? "از: " : "به: ") + strCustomer : "بدون طرف حساب";

        holder.customerName.setText(strCustomer);

        String recDate;
        String inputDate;
        // recType 2 marks a cheque. For a cheque, date shows AddedDate and Recdate shows the due
        // date RecCheckDate. For other records, Recdate shows AddedDate and date is blank and
        // hidden.
        if (item.recType == 2) {
            recDate = Extra.Milady2Persian(item.AddedDate);
            holder.fr_chk_status.setVisibility(View.VISIBLE);
            // Status 5 has its own label instead of an array entry; every other status indexes
            // chk_statuss directly.
            holder.chk_status.setText(item.ststus == 5 ? "خرج شده" : chk_statuss[item.ststus]);
            holder.chk_status_bg.setColorFilter(chk_colors.getColor(item.ststus, Color.BLACK));
            inputDate = Extra.Milady2Persian(item.RecCheckDate);
            holder.date.setVisibility(View.VISIBLE);
            holder.ll_chk_number.setVisibility(View.VISIBLE);
            holder.chkNumber.setText(""+item.CheckNo);
        }
        else {
            inputDate = Extra.Milady2Persian(item.AddedDate);
            recDate="";
            holder.fr_chk_status.setVisibility(View.GONE);
            holder.date.setVisibility(View.GONE);
            holder.ll_chk_number.setVisibility(View.GONE);
        }

        // Both texts are set after the branch, so each branch only has to choose the strings.
        holder.date.setText(recDate);
        holder.Recdate.setText(inputDate);

        // Bank views are filled only when a card is attached; otherwise the row is hidden just
        // below.
        if (item.card != null) {
            holder.bank_name.setText(item.card.name);
            int BankColor = Extra.getColorBankResoruce(item.card.bankName, holder.itemView.getContext());

            Glide.with(CONtext)
                    .load(Extra.getImageBank(item.card.bankName, R.drawable.creditcard, true))
                    .into(holder.bank_icon);
            holder.bank_bg.setColorFilter(BankColor);
        }


        // INVISIBLE rather than GONE keeps the bank area's space in the row layout.
        holder.ll_bank.setVisibility(item.card == null ? View.INVISIBLE : View.VISIBLE);

        // The category icon is looked up by drawable name at runtime; getIdentifier returns 0 when
        // no drawable has that name.
        if (item.category != null && item.category.icon_name != null) {
            int resId = CONtext.getResources().getIdentifier(item.category.icon_name, "drawable", CONtext.getPackageName());

            Glide.with(CONtext).load(resId).into(holder.cat_icon);

            holder.cat_bg.setColorFilter(item.category.icon_color);
            holder.cat_name.setText(item.category.name);
            holder.ll_cat.setVisibility(View.VISIBLE);
        } else {

            holder.ll_cat.setVisibility(View.GONE);
        }


        // Every bind animates. A row that is not expanded shrinks date and ll_desc from their
        // current height to 0 and fades the category out, so a row that was just expanded closes
        // smoothly.
        if (expandPost != position) {
            ViewAnimator
                    .animate(holder.date)
                    .height(holder.date.getHeight(), 0)
                    .andAnimate(holder.ll_desc)
                    .height(holder.ll_desc.getHeight(), 0)
                    .andAnimate(holder.ll_cat)
                    .alpha(0)
                    .duration(150)
                    .start();
        } else {
            // measure the collapsed views to know the target heights of the expand animation
            holder.date.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            int height = holder.date.getMeasuredHeight();
            // ll_desc is measured at most as wide as the row, with unbounded height, so wrapped
            // text gives its full natural height.
            int width = View.MeasureSpec.makeMeasureSpec(holder.mView.getWidth(), View.MeasureSpec.AT_MOST);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            holder.ll_desc.measure(width, heightMeasureSpec);
            int height1 = holder.ll_desc.getMeasuredHeight();

            // The description block grows to height plus height1, the sum of both measured
            // heights. For example, date 40 px and description 120 px make ll_desc animate from 0
            // to 160. The 100 ms delay lets the collapse of the previous row start first.
            ViewAnimator
                    .animate(holder.date)
                    .height(0, height)
                    .andAnimate(holder.ll_desc)
                    .height(0, height + height1)
                    .andAnimate(holder.ll_cat)
                    .alpha(1)
                    .duration(150)
                    .startDelay(100)

                    .start();
        }
    }

    /**
     * Opens a single-choice dialog preselected with the record's current status. It also offers a
     * neutral button that leads to spending the cheque.
     */
    private void alrtChkStatus(final int post) {
        final obj_recive r = mValues.get(post);
        new MaterialDialog.Builder(CONtext)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("تغییر وضعیت چک")
                .items(R.array.chk_status)
                .itemsCallbackSingleChoice(r.ststus, (dialog, view, which, text) -> {

                    // which is the chosen index in R.array.chk_status. It is stored on the list
                    // element itself, so the rebind reads the new value.
                    r.ststus = which;

                    // The database is opened, updated by record id and closed for each change.
                    DBAdapter oDB = new DBAdapter(CONtext);
                    oDB.open();
                    oDB.updateRecive(r, r.id);
                    oDB.close();
                    // Rebinding the row refreshes its status label and colour.
                    notifyItemChanged(post);
                    return true;

                })
                .neutralText(r.isDaryafti == 1 && r.ststus == 0 ? "خرج چک" : "")
                .onNeutral((dialog, which) -> {

                    // Hands the record id to SpendCheckActivity under the key "RCV_ID".
                    Intent I = new Intent(CONtext, SpendCheckActivity.class);
                    I.putExtra("RCV_ID", r.id);
                    CONtext.startActivity(I);

                })
                .positiveText("ثبت")
                .show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    @Override
    public int getItemCount() {
        // The count reads mValues live, so delete must remove the element before it notifies the
        // adapter.
        return mValues.size();
    }

    /**
     * Static, so any screen can share a record with just a Context. It shows a dialog in which the
     * user picks text, image or print, chooses optional lines and presses done.
     */
    public static void share(Context context, final obj_recive rcv) {

        final Setting setting = new Setting(context);

        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .customView(R.layout.alrt_share_receipt, true)
                .show();
        // requireNonNull fails fast if the shown dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

        final TextView text = dialog.findViewById(R.id.text);
        final TextView shopName = dialog.findViewById(R.id.shopName);
        final RadioButton rdImage = dialog.findViewById(R.id.rd_Image);
        final RadioButton rdText = dialog.findViewById(R.id.rd_txt);
        final TextView tv_desc = dialog.findViewById(R.id.txt_desc);
        final TextView tv_bedehi = dialog.findViewById(R.id.txt_bedehi);
        final CheckBox ch_desc = dialog.findViewById(R.id.chk_showDesc);
        final CheckBox ch_bedehi = dialog.findViewById(R.id.chk_showBedehi);


        shopName.setText(setting.getShopName());


        // The summary sentence holds the receipt type, the amount grouped and turned into Persian
        // digits, the money unit, and the counterpart (only when showName exists). It ends with
        // the added date and, for cheques, a second line with the cheque number and due date.
        String tmp = getreceiptdesc(rcv) + " به مبلغ " + Extra.changeEn2FaNumber(Extra.seRaghmBandi(rcv.getAmount()))
                + " "

                + setting.getMoneyUnitText()

                + (rcv.customer.showName != null ? ((rcv.isDaryafti == 1 ? " از " : " به ") + Extra.changeEn2FaNumber(rcv.customer.showName)) : "")
                + " در تاریخ " + Extra.changeEn2FaNumber(Extra.Milady2Persian(rcv.AddedDate))
                + (rcv.recType == 2 ? ("\n( شماره چک: " + Extra.changeEn2FaNumber(rcv.CheckNo) + " تاریخ سررسید: " + Extra.changeEn2FaNumber(Extra.Milady2Persian(rcv.RecCheckDate)) + ")") : "");

        // The balance stays empty unless the customer has a positive id. It is then the first
        // element of calculateSellBuy's result, followed by the money unit.
        String bedehi = "";

        if (rcv.customer != null && rcv.customer.id > 0) {
            bedehi = "مانده حساب :" + Extra.changeEn2FaNumber(Extra.seRaghmBandi("" + Rprt_PriodProfitActivity.calculateSellBuy(context, rcv.customer.id)[0]))
                    + setting.getMoneyUnitText();

        }

        // Without a valid customer, the balance checkbox is unchecked and hidden, so neither the
        // text nor the print path includes a balance.
        if (rcv.customer == null || rcv.customer.id <= 0) {
            ch_bedehi.setChecked(false);
            ch_bedehi.setVisibility(View.GONE);
            tv_bedehi.setVisibility(View.GONE);
        }


        tv_desc.setText(rcv.Comment);
        tv_bedehi.setText(bedehi);
        // bedehi is reassigned above and so cannot be captured by the done lambda; this final copy
        // can.
        final String finalBedehi = bedehi;

        // These checkboxes toggle only the preview; the done handler reads their checked state
        // again to decide what to include.
        ch_desc.setOnCheckedChangeListener((buttonView, isChecked) -> tv_desc.setVisibility(isChecked ? View.VISIBLE : View.GONE));

        ch_bedehi.setOnCheckedChangeListener((buttonView, isChecked) -> tv_bedehi.setVisibility(isChecked ? View.VISIBLE : View.GONE));

        text.setText(tmp);

        // The signature options show only when neither image nor text is chosen, that is, for
        // printing. Each listener also reads the other button, so the result is right whichever
        // button's callback fires during a switch.
        rdImage.setOnCheckedChangeListener((buttonView, isChecked) -> {
            dialog.findViewById(R.id.card_showSign).setVisibility((isChecked||rdText.isChecked()) ? View.GONE : View.VISIBLE);
            dialog.findViewById(R.id.txt_showSign).setVisibility((isChecked||rdText.isChecked()) ? View.GONE : View.VISIBLE);
        });

        rdText.setOnCheckedChangeListener((buttonView, isChecked) -> {
            dialog.findViewById(R.id.card_showSign).setVisibility((isChecked||rdImage.isChecked()) ? View.GONE : View.VISIBLE);
            dialog.findViewById(R.id.txt_showSign).setVisibility((isChecked||rdImage.isChecked()) ? View.GONE : View.VISIBLE);
        });

        // Reads the optional "for" text and then acts on the chosen format. Any exception is shown
        // in an error dialog, and the share dialog is dismissed in every case.
        dialog.findViewById(R.id.btn_done).setOnClickListener(v -> {

            EditText etFOr = dialog.findViewById(R.id.et_For);
            String Babat = etFOr.getText().toString().trim();
            try {
                // Before the screenshot of card_desc, an empty "for" row is hidden or a filled one
                // is made read-only. Both are restored after the share call.
                if (rdImage.isChecked()) {

                    if (Babat.length() == 0)
                        dialog.findViewById(R.id.ll_for).setVisibility(View.GONE);
                    else etFOr.setEnabled(false);

                    ExtraMthd.shareImage(
                            ExtraMthd.screenShot((CardView) dialog.findViewById(R.id.card_desc), "rcpt_tmp")
                            , v.getContext());

                    if (Babat.length() == 0)
                        dialog.findViewById(R.id.ll_for).setVisibility(View.VISIBLE);
                    else etFOr.setEnabled(true);
                }
                else if (rdText.isChecked()) {

                    // The shop name and summary always come first. The "for", description and
                    // balance lines follow only when given or checked.
                    String Txt = setting.getShopName() + "\n" + text.getText().toString()
                            + (Babat.length() == 0 ? "" : "\nبابت " + Babat)
                            + (ch_desc.isChecked() ? "\n" + tv_desc.getText().toString() : "")
                            + (ch_bedehi.isChecked() ? "\n" + tv_bedehi.getText().toString() : "");

                    // A plain-text ACTION_SEND wrapped in a chooser lets the user pick the target
                    // app.
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, Txt);
                    v.getContext().startActivity(Intent.createChooser(sendIntent, "اشتراک گذاری ..."));

                } else {
                    // Print path. A sign place is shown unless "don't sign" is chosen, and the
                    // user's own signature only with "also my sign". Every printer except the
                    // normal one is treated as a receipt printer.
                    RadioButton rdDontSign = dialog.findViewById(R.id.rd_dontSign);
                    RadioButton rdalsoSign = dialog.findViewById(R.id.rd_alsoMySign);
                    RadioButton rdPNormal = dialog.findViewById(R.id.rd_pNormal);
                    RadioButton rdPRongta = dialog.findViewById(R.id.rd_pRongta);
                    RadioButton rdPBixolon = dialog.findViewById(R.id.rd_pBixolon);
                    RadioButton rdPGprinter = dialog.findViewById(R.id.rd_pGprinter);


                    String strHTML = getHtmlPrint(rcv, Babat, v.getContext(), ch_desc.isChecked(), !rdDontSign.isChecked(), rdalsoSign.isChecked(), !rdPNormal.isChecked(), ch_bedehi.isChecked(), finalBedehi);
                    // The normal printer also gets a name built from the receipt type and the
                    // customer name. Mobile printers map to Rongta, Bixolon or Gprinter, and
                    // anything else falls to Urovo.
                    if (rdPNormal.isChecked()) {
                        Extra.NormalPrinter(strHTML, v.getContext(), getreceiptdesc(rcv) + "_" + (rcv.customer.showName == null ? "" : Extra.changeEn2FaNumber(rcv.customer.showName)), true);
                    } else
                        Extra.onMobilePrintClick((rdPRongta.isChecked() ? KEYS.PT_RONGTA : (rdPBixolon.isChecked() ? KEYS.PT_BIXOLON : (rdPGprinter.isChecked()? KEYS.PT_GPRINTER:KEYS.PT_Urovo))), strHTML, v.getContext());
                }


            }catch (Exception e) {
                // The message from any failure in the three paths is shown to the user, and
                // control then reaches dismiss as usual.
                e.printStackTrace();
                Objects.requireNonNull(new MaterialDialog.Builder(v.getContext())
                        .title("خطایی رخ داد")
                        .content(e.getMessage())
                        .positiveText("بستن")
                        .show().getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            }
            dialog.dismiss();


        });


    }


    /**
     * Loads the HTML template from assets and fills its **name** placeholders. String.replace
     * replaces every occurrence of a placeholder. Any exception from reading the asset goes to the
     * caller.
     */
    private static String getHtmlPrint(obj_recive r, String Babat, Context context, boolean showDesc, boolean showSignPlace, boolean showUserSign, boolean fishPrinter, boolean showBedehi, String bedehi) throws Exception {
        Setting setting = new Setting(context);
        String moneyUnitText = setting.getMoneyUnitText();

        String S = Extra.readFromAssets(context, "rec_pay_receipt_temp.html");

        // The logo is loaded by file URL from the logo folder that Extra returns, under the fixed
        // name logo.png.
        S = S.replace("**factorImage**", "file://" + Extra.getLogoImgAdrs(context) + "logo.png");

        // The style placeholders get "display: none;" to hide a section: the signature table
        // without a sign place, the description when unchecked, and the "for" table when Babat is
        // blank.
        S = S.replace("**shopName**", Extra.changeEn2FaNumber(setting.getShopName()))

                .replace("**recOrPay**", r.isDaryafti == 1 ? "دریافت " : "پرداخت ")
                .replace("**recType**", getreceiptdesc(r))

                .replace("**priceWUnit**", Extra.changeEn2FaNumber(Extra.seRaghmBandi(r.getAmount()) + " " + moneyUnitText))
                .replace("**customerName**", r.customer.showName != null ? ("توسط " + Extra.changeEn2FaNumber(r.customer.showName)) : "           ")
                .replace("**for**", Babat)
                .replace("**inDate**", Extra.changeEn2FaNumber(Extra.Milady2Persian(r.AddedDate)))
                .replace("**tb_emza_style**", showSignPlace ? "" : "display: none;")
                .replace("**p_desc_style**", showDesc ? "" : "display: none;")
                .replace("**tb_for_style**", Babat.trim().length() == 0 ? "display: none;" : "")
                .replace("**factorBothDesc**", r.Comment)
                .replace("**bedehi**", showBedehi ? bedehi : "");

        // Cheques fill in the due date and number; for other records the cheque table is hidden
        // instead.
        if (r.recType == 2)
            S = S.replace("**recDate**", Extra.changeEn2FaNumber(Extra.Milady2Persian(r.RecCheckDate)))
                    .replace("**chkNumb**", Extra.changeEn2FaNumber(Extra.changeEn2FaNumber(r.CheckNo)));
        else S = S.replace("**tb_chk_style**", "display: none;");

        // The signature image replaces the receiver's marker for received money and the payer's
        // marker otherwise. The text with three br tags must match the template exactly, or
        // nothing is replaced.
        if (showUserSign) {
            String signatureUri = Extra.getSignaturStampImgAdrs(context, true);
            String imgTag = "<img src=\"file://" + signatureUri + "\"  alt=\" \" style=\"width:100%;max-width: 150px; \"> ";
            S = S.replace((r.isDaryafti == 1 ? "<br><br><br><!--s_recer-->" : "<br><br><br><!--s_payer-->"), imgTag);
        }

        // Receipt printers get 4px borders, a 40px font and a 40% image. The normal printer uses
        // the font size from settings, 1px borders and a 15% image. Both take the margin from
        // settings.
        return S.replace("**BORDERSIZE**", fishPrinter ? "4px" : "1px")
                .replace("**FontSize**", fishPrinter ? "40px" : setting.getPrintSize() + "px")
                .replace("**marginSize**", setting.getPrintMargin() + "px")
                .replace("**ImgSize**", fishPrinter ? "40%" : "15%");
    }

    /**
     * Three words: receipt, then received or paid by isDaryafti, then cheque for recType 2 or cash
     * otherwise. For example, isDaryafti 1 with recType 2 gives the received-cheque wording.
     */
    private static String getreceiptdesc(obj_recive r) {
        return "رسید " + (r.isDaryafti == 1 ? "دریافت " : "پرداخت ") + (r.recType == 2 ? "چک" : "وجه");
    }

    /**
     * Asks for confirmation before deleting the row at index; nothing changes if the user backs
     * out.
     */
    private void delete(final int index) {

        Objects.requireNonNull(new MaterialDialog.Builder(CONtext)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("هشدار")
                .content(" قصد حذف آیتم انتخابی را دارید؟")
                .positiveText("بله")
                .neutralText("بیخیال")
                .positiveColor(CONtext.getResources().getColor(R.color.colorDangerButton))
                .neutralColor(CONtext.getResources().getColor(R.color.colorPrimary))
                .onPositive((dialog, which) -> {

                    DBAdapter oDB = new DBAdapter(CONtext);
                    oDB.open();
                    oDB.deleteRecive(mValues.get(index).id);
                    oDB.close();
                    // The database row is deleted before the list entry, and the list entry before
                    // the notify calls, because getItemCount reads the list. The range rebind
                    // refreshes the rows after index.
                    mValues.remove(index);
                    notifyItemRemoved(index);
                    notifyItemRangeChanged(index, getItemCount());


                    // Only an InvoiceRecivesActivity host is told about the deletion, through
                    // chkNoResultSHow.
                    if (CONtext instanceof InvoiceRecivesActivity)
                        ((InvoiceRecivesActivity) CONtext).chkNoResultSHow();
                })
                .show().getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    /**
     * An inner class, so its listeners can reach mValues, expandPost and the adapter's notify
     * methods. Positions are read with getAdapterPosition at event time, not at bind time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public ImageView more;
        public TextView cat_name;
        public ImageView cat_icon;
        public View ll_cat;
        public ImageView cat_bg;
        public View ll_bank;
        public View ll_chk_number;
        public TextView bank_name;
        public ImageView bank_icon;
        public ImageView bank_bg;
        public TextView date;
        public TextView customerName;
        public TextView Recdate;
        public TextView chk_status;
        public ImageView chk_status_bg;
        public View fr_chk_status;
        public TextView dtl;
        public View ll_desc;
        public TextView price;
        public TextView chkNumber;
        public long mBoundID;

        public ViewHolder(final View view) {
            super(view);
            mView = view;
            more = view.findViewById(R.id.more);
            cat_name = view.findViewById(R.id.cat_name);
            cat_icon = view.findViewById(R.id.cat_icon);
            ll_cat = view.findViewById(R.id.ll_cat);
            cat_bg = view.findViewById(R.id.cat_bg);
            ll_bank = view.findViewById(R.id.ll_bank);
            ll_chk_number = view.findViewById(R.id.ll_chk_number);
            bank_name = view.findViewById(R.id.bank_name);
            bank_icon = view.findViewById(R.id.bank_icon);
            bank_bg = view.findViewById(R.id.bank_bg);
            date = view.findViewById(R.id.date);
            customerName = view.findViewById(R.id.customerName);
            Recdate = view.findViewById(R.id.Recdate);
            chk_status = view.findViewById(R.id.chk_status);
            chk_status_bg = view.findViewById(R.id.chk_status_bg);
            fr_chk_status = view.findViewById(R.id.fr_chk_status);
            dtl = view.findViewById(R.id.dtl);
            ll_desc = view.findViewById(R.id.ll_desc);
            price = view.findViewById(R.id.price);
            chkNumber = view.findViewById(R.id.chkNumber);

            // A long press opens the same menu as the more button; returning false leaves the
            // event unconsumed.
            mView.setOnLongClickListener(v -> {
                onMore(v);
                return false;
            });

            // Toggles expansion. For example, with row 3 expanded, tapping row 5 sets
            // perExpandPost to 3 and expandPost to 5, and both rows rebind. Tapping row 5 again
            // sets expandPost to -1, and row 5 rebinds closed.
            mView.setOnClickListener(v -> {

                perExpandPost = expandPost;
                expandPost = expandPost == getAdapterPosition()
                        ? -1
                        : getAdapterPosition();
                if (perExpandPost != -1)
                    notifyItemChanged(perExpandPost);
                notifyItemChanged(getAdapterPosition());


            });

            // The status label opens the status dialog only for cheques.
            chk_status.setOnClickListener(v -> {

                if (mValues.get(getAdapterPosition()).recType == 2)
                    alrtChkStatus(getAdapterPosition());


            });


            more.setOnClickListener(v -> onMore(v));

            // The category opens a search only while its row is expanded; collapsed rows ignore
            // the tap. The search gets recType -1 and the category id.
            ll_cat.setOnClickListener(v -> {


                if (expandPost == getAdapterPosition()) {

                    Intent I = new Intent(v.getContext(), SrchRecivesActivity.class);
                    I.putExtra("recType", -1);
                    I.putExtra("catID", mValues.get(getAdapterPosition()).category.id);
                    v.getContext().startActivity(I);
                }

            });


            // The bank area opens a search filtered by card_id, whether or not the row is
            // expanded.
            ll_bank.setOnClickListener(v -> {

                Intent I = new Intent(v.getContext(), SrchRecivesActivity.class);
                I.putExtra("recType", -1);
                I.putExtra("card_id", mValues.get(getAdapterPosition()).card.id);
                v.getContext().startActivity(I);


            });


        }

        /**
         * Builds the row's popup menu, in which the status item is visible only for cheques. Each
         * action reads the row's position when the item is picked.
         */
        private void onMore(View v) {
            PopupMenu popup = new PopupMenu(v.getContext(), v);
            popup.inflate(R.menu.popup_recive);
            popup.getMenu().findItem(R.id.ch_status).setVisible(mValues.get(getAdapterPosition()).recType == 2);
            popup.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.edit:

                        Intent i = new Intent(CONtext, AddReciveActivity.class);
                        i.putExtra("isnew", false);
                        // The record itself goes under "objrcv" with isnew false, so
                        // AddReciveActivity opens it for editing.
                        i.putExtra("objrcv", mValues.get(getAdapterPosition()));
                        CONtext.startActivity(i);
                        return true;


                    case R.id.delete:

                        delete(getAdapterPosition());
                        return true;

                    case R.id.ch_status:

                        alrtChkStatus(getAdapterPosition());
                        return true;

                    case R.id.share:

                        share(v.getContext(), mValues.get(getAdapterPosition()));

                        return true;
                }
                // Returning false for any other item leaves it unhandled.
                return false;
            });


            popup.show();
        }

        @Override
        public String toString() {
            // Adds the bound bank name to the default text for debugging output.
            return super.toString() + " '" + bank_name.getText();
        }
    }
}
