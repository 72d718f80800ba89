/*
 * Loads the cheque named in the intent and closes the screen unless it qualifies; otherwise it
 * fills the form and wires the pickers. The customer launcher and the invoice picker store their
 * choices in slctdCustomer and slctdInvoice. Each choice or checkbox change reruns updateDesc,
 * which rewrites the description field. save checks that a checked option has its selection and
 * inserts the new paid record. Only when that insert succeeds does it mark the original cheque
 * spent.
 */
package ir.pelrotro.wave.InvoicePart.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.alirezaafkar.sundatepicker.DatePicker;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_recive;
import ir.pelrotro.wave.InvoicePart.Activity.ShowAll.AllCustomersActivity;
import ir.pelrotro.wave.InvoicePart.InvoicePicker;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.databinding.ActivitySpendCheckBinding;

/**
 * Spends a received cheque that is still pending: a paid cheque record (same number, amount and
 * due date, status "spent") is added, optionally given to a customer or attached to a purchase
 * invoice, and the received cheque itself is marked spent. Started with the receive id in the
 * "RCV_ID" extra; the result is RESULT_OK once both records are written.
 */
public class SpendCheckActivity extends AppCompatActivity {

    ActivitySpendCheckBinding binding;
    DBAdapter db;
    /**
     * The received cheque loaded in onCreate. updateDesc and save both read it, so it must be
     * non-null before the form is wired.
     */
    obj_recive orgRcv;
    /**
     * Stays null until the customer list returns a choice. Unchecking the option does not clear
     * it.
     */
    obj_customer slctdCustomer;
    obj_invoice slctdInvoice;
    /** {Persian, stored} date the cheque is spent on; today by default. */
    String[] addDate = Extra.Today();

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as
     * registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> onCustomerRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            // A missing extra gives -1, which is passed to getCustomer unchanged.
            int customerID = result.getData().getIntExtra("customerID", -1);
            db.open();
            slctdCustomer = db.getCustomer(customerID);
            db.close();
            Extra.initBuyer(binding.slctCustomer.getRoot(), slctdCustomer);
            updateDesc();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySpendCheckBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        db = new DBAdapter(this);

        // A missing extra gives -1. If getRecive returns null for it, the check below closes the
        // activity.
        int id = getIntent().getIntExtra("RCV_ID", -1);
        db.open();
        orgRcv = db.getRecive(id);
        db.close();
        // Only a received cheque still in progress (status 0) can be spent, as the lists offer it.
        if (orgRcv == null || orgRcv.recType != obj_recive.TYPE_CHEQUE || orgRcv.isDaryafti != 1
                || orgRcv.ststus != 0) {
            // Returning here skips all view setup, so no listener can touch a null or unsuitable
            // orgRcv.
            finish();
            return;
        }

        binding.toolbarTitle.setText("خرج چک");
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.rcvDtl.setText("چک شماره " + orgRcv.CheckNo + " به مبلغ " + Extra.seRaghmBandi(orgRcv.getAmount())
                + (orgRcv.customer != null && orgRcv.customer.showName != null ? " از طرف " + orgRcv.customer.showName : ""));
        binding.txtExpireDate.setText(Extra.Milady2Persian(orgRcv.RecCheckDate));
        binding.btnExpireDate.setText(Extra.Milady2Persian(orgRcv.RecCheckDate));
        // The due date is copied from the original cheque and cannot be changed here.
        binding.btnExpireDate.setEnabled(false);
        binding.btnAddDate.setText(addDate[0]);
        binding.btnAddDate.setOnClickListener(v -> new DatePicker.Builder()
                .minDate(1380, 1, 1)
                .build((picker, calendar, day, month, year) -> {
                    // Index 0 holds the displayed form and index 1 the stored form, which save
                    // writes. For example, year 1402, month 5, day 9 shows "1402/5/9", with no
                    // zero padding.
                    addDate = new String[]{year + "/" + month + "/" + day, Extra.toStoredDate(calendar)};
                    binding.btnAddDate.setText(addDate[0]);
                }).show(getSupportFragmentManager(), ""));

        // Passing null shows the customer slot with nothing chosen.
        Extra.initBuyer(binding.slctCustomer.getRoot(), null);
        binding.slctCustomer.getRoot().setOnClickListener(v -> {
            Intent bb = new Intent(this, AllCustomersActivity.class);
            bb.putExtra("getcustomer", true);
            onCustomerRslt.launch(bb);
        });
        // A new pick replaces the earlier invoice, and updateDesc then names it in the
        // description.
        binding.slctFactor.setOnClickListener(v -> new InvoicePicker().pick(this, 0, factor -> {
            slctdInvoice = factor;
            binding.slctFactor.setText("فاکتور خرید شماره " + factor.factor_number
                    + (factor.customer != null && factor.customer.showName != null ? " _ " + factor.customer.showName : ""));
            updateDesc();
        }));

        // "to a customer" and "for a purchase invoice" exclude each other; neither is allowed too.
        binding.chkDarvajh.setOnCheckedChangeListener((b, checked) -> {
            // Unchecking the other box fires that box's own listener, which hides its panel and
            // reruns updateDesc.
            if (checked) binding.chkInvoice.setChecked(false);
            binding.llDarvajh.setVisibility(checked ? View.VISIBLE : View.GONE);
            updateDesc();
        });
        binding.chkInvoice.setOnCheckedChangeListener((b, checked) -> {
            if (checked) binding.chkDarvajh.setChecked(false);
            binding.llInvoice.setVisibility(checked ? View.VISIBLE : View.GONE);
            updateDesc();
        });
        // setChecked(false) on a box that is already unchecked fires no listener, so both panels
        // are also hidden explicitly below.
        binding.chkDarvajh.setChecked(false);
        binding.chkInvoice.setChecked(false);
        binding.llDarvajh.setVisibility(View.GONE);
        binding.llInvoice.setVisibility(View.GONE);
        updateDesc();

        binding.alrtSave.setOnClickListener(v -> save());
    }

    /** Rebuilds the description from the cheque's origin and the chosen purchase invoice. */
    private void updateDesc() {
        // The description is rebuilt from scratch, so text the user typed is lost whenever a
        // checkbox or selection changes.
        String str = orgRcv.customer == null || orgRcv.customer.showName == null ? "" :
                " اصل چک از طرف " + orgRcv.customer.showName + " بوده است.";
        if (binding.chkInvoice.isChecked() && slctdInvoice != null)
            str = str + "\nبرای فاکتور خرید شماره " + slctdInvoice.factor_number
                    + (slctdInvoice.customer != null && slctdInvoice.customer.showName != null ? " _ " + slctdInvoice.customer.showName : "")
                    + " خرج شده است.";
        // trim drops the leading space, or the leading line break when the cheque has no named
        // origin.
        binding.etDesc.setText(str.trim());
    }

    private void save() {
        // The listeners keep the two boxes exclusive, so at most one of these is true.
        boolean forCustomer = binding.chkDarvajh.isChecked(), forInvoice = binding.chkInvoice.isChecked();
        if (forCustomer && slctdCustomer == null) {
            Extra.Snack(this, binding.etDesc, "یک طرف‌حساب انتخاب نمایید یا گزینه آن را بردارید!");
            return;
        }
        if (forInvoice && slctdInvoice == null) {
            Extra.Snack(this, binding.etDesc, "یک فاکتور خرید انتخاب نمایید یا گزینه آن را بردارید!");
            return;
        }
        // The new record is a paid cheque marked spent. It copies the number, amount, due date and
        // time, and category from the original.
        obj_recive spent = new obj_recive();
        spent.recType = obj_recive.TYPE_CHEQUE;
        spent.isDaryafti = 0;
        spent.ststus = obj_recive.STATUS_KHARJ_SHODE;
        spent.CheckNo = orgRcv.CheckNo;
        spent.setAmount(orgRcv.getAmount());
        spent.AddedDate = addDate[1];
        spent.RecCheckDate = orgRcv.RecCheckDate;
        spent.RecCheckTime = orgRcv.RecCheckTime;
        spent.Comment = binding.etDesc.getText().toString();
        spent.category = orgRcv.category;
        spent.card = null;
        // Only one branch applies because the options exclude each other. An invoice also supplies
        // the invoice's customer and links the record through FactorRef.
        if (forInvoice) {
            spent.FactorRef = slctdInvoice.id;
            spent.customer = slctdInvoice.customer;
        } else if (forCustomer)
            spent.customer = slctdCustomer;
        else
            spent.customer = null;

        db.open();
        // The original is marked spent only after a positive insert id, so a failed insert leaves
        // the received cheque pending.
        long id = db.insertRecive(spent);
        if (id > 0) {
            orgRcv.ststus = obj_recive.STATUS_KHARJ_SHODE;
            db.updateRecive(orgRcv, orgRcv.id);
        }
        db.close();
        // On failure the screen stays open with the form intact, so saving can be tried again.
        if (id <= 0) {
            Extra.Snack(this, binding.etDesc, "خطا در ثبت!");
            return;
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so views inflated by this activity pass through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
