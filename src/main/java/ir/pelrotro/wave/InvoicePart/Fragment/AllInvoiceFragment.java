/*
 * Shows a paged, searchable list of invoices read through DBAdapter, filtered by a pay-status
 * radio button, the sell flag from the arguments, an optional customer id and the search text.
 * onCreateView binds every view first and then clicks the first radio button, so onCheckedChanged
 * sets whichPayStatus and calls rfrsh for the first load. Every query appends to or refills the
 * one `factors` list, which the allInvoiceAdapter shows directly, so each change is followed by a
 * notify call. Checked rows drive a bulk bar that deletes them or changes their status, and the
 * sum line is computed on a background thread.
 */
package ir.pelrotro.wave.InvoicePart.Fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.Activity.ShowAll.AllInvoicesActivity;
import ir.pelrotro.wave.InvoicePart.obj_adapter.allInvoiceAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.List;

public class AllInvoiceFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {


    /**
     * Request code that updateData treats as an edit of the invoice already at f_pos.
     */
    public static final int KEY_BACK_FROM_FACTOR = 45002;
    public static final String KEY_ISSELLFACTOR = "ISSELLFACTOR";
    /**
     * Request code that updateData treats as a newly saved invoice to put at the top.
     */
    public static final int KEY_ADD_FACTOR = 172;
    int mainCOlor;
    int main_purple_alpha;
    int colorPrimary;
    int main_gray;
    List<obj_invoice> factors;

    DBAdapter db;
    EditText et_srch;
    Setting setting;
    TextView sumFactors;
    ImageView rfrsh_sum;
    View prg_cal_sumFctrs;
    RecyclerView rc;
    RadioButton tb_bedehakr, tb_bestankar, tb_tasview, tb_psihfactor;

    View rootView;
    TextView txt_nosrch;
    View rl_srch;
    View incnoresult;

    LinearLayoutManager mLayoutManager;

    View ll_ch_status, ll_chk_itms;
    View dltGr;

    allInvoiceAdapter adapter;


    int visibleItemCount;
    int totalItemCount;
    int pastVisiblesItems;
    /**
     * Page size: each query returns at most this many rows, starting at the given offset.
     */
    final int LoadLIMIT=100;


    /**
     * Sell flag from the arguments; passed to every query and compared with each reloaded
     * invoice's isSell_factor.
     */
    public int isFactorSell;
    final int AnimDur = 300;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_all_factor, container, false);
        setting= new Setting(getActivity());
        factors = new ArrayList<>();
        db = new DBAdapter(getActivity());


        main_gray = getContext().getResources().getColor(R.color.main_gray);
        main_purple_alpha = getContext().getResources().getColor(R.color.main_purple_alpha);
        colorPrimary = getContext().getResources().getColor(R.color.colorPrimary);

        // Needs non-null arguments: an explicit "key_color" wins, otherwise the invoice color
        // comes from Setting for the sell flag (equal to 1) or the other kind.
        if (getArguments().containsKey("key_color"))
            mainCOlor = getArguments().getInt("key_color");
        else
            mainCOlor = setting.getInvoiceColor(getArguments().getInt(KEY_ISSELLFACTOR) == 1);

        // Without this argument customerID keeps its field default of -1, and that value is passed
        // to the queries as it is.
        if(getArguments().containsKey("customerID"))
            customerID = getArguments().getInt("customerID");

        if (!(getActivity() instanceof AllInvoicesActivity))
            rootView.findViewById(R.id.orderby).setVisibility(View.GONE);

        isFactorSell = getArguments().getInt(KEY_ISSELLFACTOR);

        incnoresult = rootView.findViewById(R.id.incnoresult);
        txt_nosrch = incnoresult.findViewById(R.id.txt_nosrch);

        sumFactors = rootView.findViewById(R.id.sumFactors);
        prg_cal_sumFctrs = rootView.findViewById(R.id.prg_cal_sumFctrs);
        rfrsh_sum = rootView.findViewById(R.id.rfrsh_sum);

        tb_bedehakr = rootView.findViewById(R.id.tb_bedehakr);
        tb_bestankar = rootView.findViewById(R.id.tb_bestankar);
        tb_tasview = rootView.findViewById(R.id.tb_tasview);
        tb_psihfactor = rootView.findViewById(R.id.tb_psihfactor);
        tb_bedehakr.setOnCheckedChangeListener(this);
        tb_tasview.setOnCheckedChangeListener(this);
        tb_bestankar.setOnCheckedChangeListener(this);
        tb_psihfactor.setOnCheckedChangeListener(this);


        rc = rootView.findViewById(R.id.rcm);
        et_srch = rootView.findViewById(R.id.et_srch);
        rl_srch = rootView.findViewById(R.id.rl_srch);
        dltGr = rootView.findViewById(R.id.dltGr);
        ll_ch_status= rootView.findViewById(R.id.ll_ch_status);
        ll_chk_itms= rootView.findViewById(R.id.ll_chk_itms);

        initSrch();

        if (!(getActivity() instanceof AllInvoicesActivity)) {
            rl_srch.setVisibility(View.GONE);
            et_srch.setHint("جستجو شماره فاکتور");
            et_srch.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // Clearing the text fires the TextWatcher, which reloads the list without a filter.
        rootView.findViewById(R.id.close_icon).setOnClickListener(view -> {
            if (et_srch.getText().toString().length() > 0) {
                et_srch.setText("");
            }
        });

        ImageView imageView = incnoresult.findViewById(R.id.noresult);
        imageView.setImageResource(R.drawable.err_no_factor);

        rootView.findViewById(R.id.ll_sum).setOnClickListener(view -> rfrshSumTotal());

        // Must run last: it fires onCheckedChanged, whose rfrsh needs the views above to be bound.
        tb_bedehakr.performClick();
        return rootView;
    }

    private void initSrch() {
        et_srch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke reloads from the first page, so the search always restarts at
                // offset 0.
                rfrsh();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void rfrsh() {
        rfrsh(false );
    }

    /**
     * With load false the list is cleared and the first page reloaded; with load true the next
     * page is added at offset factors.size(). For example, with 100 rows shown a load fetches up
     * to 100 more from offset 100. Does nothing until et_srch is bound.
     */
    public void rfrsh(boolean load ) {

        if (et_srch != null) {

            String from = et_srch.getText().toString();

            if(db == null)
                db = new DBAdapter(getActivity());
            db.open();
            int offset=0;
            int size = -1;
            if(load){
                size =factors.size();
                if(size != 0 )
                    offset = size;
            }
            if(!load)
                factors.clear();
            factors.addAll(db.findFactor(from, whichPayStatus, isFactorSell, customerID, offset, LoadLIMIT , setting.getInvoiceOrder()));
            db.close();
            // The adapter and scroll listener are built once, on the first call, around the shared
            // `factors` list; later calls only notify it.
            if (adapter == null) {

                mLayoutManager = new LinearLayoutManager(getActivity());
                rc.setLayoutManager(mLayoutManager);
                adapter = new allInvoiceAdapter(getActivity(), factors, isFactorSell, this , null);
                rc.setAdapter(adapter);
                toggleChkdInvoiceItems();

                rc.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Only downward scrolls count. With 100 items, first visible 92 and 8 on
                        // screen, 92 + 8 >= 100 asks for the next page.
                        if (dy > 0) {
                            visibleItemCount = mLayoutManager.getChildCount();
                            totalItemCount = mLayoutManager.getItemCount();
                            pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                            if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount  ) {
                                rfrsh(true);
                            }
                        }
                    }
                });

            } else {
                adapter.notifyDataSetChanged();
            }
            chkNoResultSHow();
            toggleChkdInvoiceItems();
            rfrshFactorCount();
        }
    }

    /**
     * Syncs one invoice after a factor screen returns, reading it again by f_id; f_pos must be a
     * valid index in `factors`. If db was never made, the given activity is just finished.
     */
    public   void updateData(int requestCode,int f_pos,int f_id,Activity activity) {
        if (db == null) {
            activity.finish();
            return;
        }
        db.open();
        obj_invoice factor= db.getFactor(f_id);
        db.close();

        // An invoice of the other sell type never belongs in this list.
        if(factor.isSell_factor != isFactorSell)
            return;

        if(requestCode==KEY_BACK_FROM_FACTOR) {
            factors.remove(f_pos);
            // The edited row stays (as the fresh copy) only if it still matches the tab;
            // pre-invoices also match the ISINVOICE tab. Otherwise it is dropped and later
            // positions are rebound.
            if ( factor.pay_status == whichPayStatus || (whichPayStatus == obj_invoice.ISINVOICE && factor.isPreInvoice == 1) ) {
                factors.add(f_pos, factor);
                adapter.notifyItemChanged(f_pos);
            } else {
                adapter.notifyItemRemoved(f_pos);
                adapter.notifyItemRangeChanged(f_pos, factors.size());
            }
        }else if(requestCode==KEY_ADD_FACTOR) {
            // A new invoice shows at the top only when it matches the current tab, and the list
            // scrolls to it.
            if (factor.pay_status == whichPayStatus || (whichPayStatus == obj_invoice.ISINVOICE && factor.isPreInvoice == 1)) {
                factors.add(0, factor);
                adapter.notifyItemInserted(0);
                rc.scrollToPosition(0);
            }
        }
        chkNoResultSHow();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from the first page, so any extra pages loaded by scrolling are
        // dropped.
        rfrsh();
    }

    public void chkNoResultSHow() {
        int v = factors.size() > 0 ? View.GONE : View.VISIBLE;
        // Animates only when the empty view must change state. The fade-out sets GONE only once
        // the animation stops, so the view stays visible while it fades.
        if(v != incnoresult.getVisibility()) {
            if (v == View.GONE)
                ViewAnimator.animate(incnoresult).alpha(1, 0).duration(200).onStop(() ->
                        incnoresult.setVisibility(View.GONE)).start();
            else {
                incnoresult.setVisibility(View.VISIBLE);
                ViewAnimator.animate(incnoresult).alpha(0, 1).duration(200).start();
            }
            // The empty message depends on whether a search text is present.
            if (et_srch.getText().toString().length() > 0) {
                txt_nosrch.setText("فاکتوری پیدا نشد.");
            } else {
                txt_nosrch.setText("فاکتوری ثبت نشده!");
            }
        }
    }

    public void rfrshFactorCount(){
        // The count refresh is delegated only when the host is AllInvoicesActivity.
        if (getActivity() instanceof AllInvoicesActivity) {
            ((AllInvoicesActivity) getActivity()).rfrshFactorsCount();
        }
    }

    public void rfrshSumTotal() {

        if (et_srch != null) {

            // Search text and status are read on the main thread before the work moves to a new
            // thread, so later edits or tab switches do not change this sum.
            String srchText = et_srch.getText().toString();
            int payStatus = whichPayStatus;
            Observable.create((ObservableOnSubscribe<String>) emitter -> {

                Activity activity = getActivity();
                if (activity == null)
                    return;

                if (!emitter.isDisposed()) {
                    // Uses its own DBAdapter instead of the shared db, and the finally block
                    // closes it even when the query throws.
                    DBAdapter sumDb = new DBAdapter(activity);
                    sumDb.open();
                    try {
                        emitter.onNext(sumDb.sumFindsFactor(srchText, isFactorSell,customerID ,payStatus) + setting.getMoneyUnitText());
                    } finally {
                        sumDb.close();
                    }
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {

                @Override
                public void onSubscribe(Disposable d) {
                    // Called when subscribe() is invoked, on the main thread here: shows the
                    // spinner and hides the refresh icon until onError or onComplete.
                    prg_cal_sumFctrs.setVisibility(View.VISIBLE);
                    rfrsh_sum.setVisibility(View.GONE);
                    sumFactors.setText("در حال محاسبه...");
                }

                @Override
                public void onNext(String sum) {
                    sumFactors.setText(sum);
                }

                @Override
                public void onError(Throwable e) {
                    prg_cal_sumFctrs.setVisibility(View.GONE);
                    rfrsh_sum.setVisibility(View.VISIBLE);
                }

                @Override
                public void onComplete() {
                    prg_cal_sumFctrs.setVisibility(View.GONE);
                    rfrsh_sum.setVisibility(View.VISIBLE);
                }
            });

        }
    }


    /**
     * Requires the adapter to exist, so it is only called after rfrsh has built it. It shows or
     * hides the bulk bar, binds both bulk buttons again on every call, and sets the sum text.
     */
    public void toggleChkdInvoiceItems() {
        List<obj_invoice> chkdItems = adapter.getChkdItems();
        if (chkdItems.size() > 0)
            ll_chk_itms.setVisibility(View.VISIBLE);
        else
            ll_chk_itms.setVisibility(View.GONE);

        dltGr.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // The selection is checked again on click because it may have been emptied since
                // the bar was shown; the bar is then hidden again.
                if(adapter.getChkdItems().size() == 0){
                    Snackbar.make(rootView,"فاکتوری انتخاب نشده!",Snackbar.LENGTH_SHORT).show();
                    toggleChkdInvoiceItems();
                    return;
                }

                new MaterialDialog.Builder(v.getContext())
                        .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                        .title("هشدار")
                        .content("از حذف فاکتورهای انتخابی مطمئنید؟")
                        .positiveText("فقط فاکتورها").positiveColor(Color.RED)
                        .onPositive((dialog, which) -> {
                                // The positive choice deletes only the invoices; the negative one
                                // also calls deleteReciveWFactorID for each.
                                _deleteFactor(false);
                        })
                        .negativeText("فاکتورها و " + (isFactorSell==1 ? "دریافتیها" : "پرداختیها")).negativeColor(Color.RED)
                        .onNegative((dialog, which) -> {
                            _deleteFactor(true);
                        })
                        .neutralText("بیخیال")
                        .neutralColor(getResources().getColor(R.color.colorPrimary))
                        .show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            }

            public void _deleteFactor(boolean rmvRecives){

                List<obj_invoice> chkdItems = adapter.getChkdItems();
                // The count is taken before deleting so the message can report it.
                int size = chkdItems.size();

                db.open();
                for (obj_invoice item : chkdItems) {
                    db.deleteFactor(item.id);
                    if(rmvRecives)
                        db.deleteReciveWFactorID(item.id);
                }
                db.close();
                Snackbar.make(rootView, size + " فاکتور حذف شد!", Snackbar.LENGTH_SHORT).show();
                // Reloading removes the deleted rows and refreshes the bar and the empty state.
                rfrsh();
            }
        });

        ll_ch_status.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                    if(adapter.getChkdItems().size() == 0){
                        Snackbar.make(rootView,"فاکتوری انتخاب نشده!",Snackbar.LENGTH_SHORT).show();
                        toggleChkdInvoiceItems();
                        return;
                    }

                    String[] itms = {"بدهکار","بستانکار","تسویه شده"};
                    // Single choice preset to index 2. With autoDismiss off, both the positive and
                    // neutral handlers must dismiss the dialog themselves.
                    new MaterialDialog.Builder(v.getContext())
                            .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                            .title("تغییر وضعیت فاکتورها")
                            .content("تغییر وضعیت فاکتورهای انتخاب شده به")
                            .positiveText("تبدیل")
                            .items(itms)
                            .itemsCallbackSingleChoice(2, (dialog, itemView, which, text) -> {
                                return false;
                            })
                            .onPositive((dialog, which) -> {

                                int status;
                                // Index 0 maps to BEDEHKAR and index 1 to BESTANKAR; index 2 and
                                // anything else map to TASVIYESHODE.
                                switch (dialog.getSelectedIndex()) {
                                    case 0:
                                        status = obj_invoice.BEDEHKAR;
                                        break;
                                    case 1:
                                        status = obj_invoice.BESTANKAR;
                                        break;
                                    case 2:
                                    default:
                                        status = obj_invoice.TASVIYESHODE;
                                        break;

                                }

                                _changeStatus(status, itms[dialog.getSelectedIndex()]);
                                dialog.dismiss();
                            })
                            .autoDismiss(false)
                            .neutralText("بیخیال")
                            .onNeutral((dialog, act) -> {
                                dialog.dismiss();
                            })
                            .show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            }

            public void _changeStatus(int status, String statusTitle) {
                List<obj_invoice> chkdItems = adapter.getChkdItems();

                db.open();
                // Changes pay_status on the adapter's own checked objects and saves each one;
                // rfrsh then drops the rows that no longer match the tab.
                for (obj_invoice item : chkdItems) {
                    item.pay_status = status;
                    db.updateFactor(item, item.id);
                }
                db.close();

                Snackbar.make(rootView,"\uD83D\uDCE4 فاکتور ها به وضعیت "+statusTitle+" منتقل شدند.",Snackbar.LENGTH_SHORT).show();
                rfrsh();
            }
        });

        // Builds an expression such as "0+1500+2000" from each checked item's bedehkar and
        // evaluates it with Extra.CalculatorString. The leading 0 gives the first term a left
        // operand, and the result goes through Extra.seRaghmBandi before the unit text is added.
        if (chkdItems.size() > 0) {
            String sumSigns = "0";
            for (obj_invoice item : chkdItems) {
                sumSigns += ("+" + item.bedehkar);
            }
            sumFactors.setText( Extra.seRaghmBandi(Extra.CalculatorString(sumSigns))+" "+setting.getMoneyUnitText());
        } else {
            sumFactors.setText("کلیک برای مشاهده جمع فاکتورها");
        }
    }


    /**
     * Current status filter, set by onCheckedChanged and read by every query, by updateData and by
     * the sum.
     */
    int whichPayStatus = 1;
    int customerID = -1;

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {

        // The event for the button being unchecked is ignored, so each tab switch triggers a
        // single reload.
        if(!isChecked)
            return;

        // An unknown id leaves whichPayStatus unchanged, but the list still reloads from the first
        // page.
        switch (v.getId()) {
            case R.id.tb_bedehakr:
                whichPayStatus = obj_invoice.BEDEHKAR;
                break;
            case R.id.tb_bestankar:
                whichPayStatus = obj_invoice.BESTANKAR;
                break;
            case R.id.tb_tasview:
                whichPayStatus = obj_invoice.TASVIYESHODE;
                break;
            case R.id.tb_psihfactor:
                whichPayStatus = obj_invoice.ISINVOICE;
                break;
        }
        rfrsh();
    }

}
