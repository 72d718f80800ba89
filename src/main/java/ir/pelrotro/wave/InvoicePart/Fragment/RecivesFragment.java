/*
 * Lists receive records that match filters taken from the fragment arguments. onCreateView reads
 * each filter into a field, falling back to a default when the key is missing. On every resume,
 * StartSrch runs DBAdapter.findRecives on an AsyncTask. The background step fills the shared
 * fields itms and summAll. The UI step then binds a new ReciveAdapter, toggles the empty-state
 * view and shows or hides the totals bar.
 */
package ir.pelrotro.wave.InvoicePart.Fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.ReciveAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_recive;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

import java.util.List;
import java.util.Objects;

public class RecivesFragment extends Fragment {


    private DBAdapter db;
    private RecyclerView rc;
    private List<obj_recive> itms;
    /**
     * When absent from the arguments, customerId and cardId default to -1. isDaryafti and recType
     * default to 0 through getInt, replacing recType's -1 initializer.
     */
    private int customerId, cardId, isDaryafti, recType = -1;
    private ReciveAdapter adapter;
    private View incnoresult;
    private ProgressBar prg;
    private String fromDate, toDate, ChkStatus, minPrice, maxPrice, srchWord, catIds;
    private TextView sumRecive;
    /**
     * Three totals that findRecives writes into. They are displayed in index order after their
     * labels.
     */
    private String[] summAll;
    private View llSumRecive;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_customer_recives, container, false);
        db = new DBAdapter(getActivity());
        prg = v.findViewById(R.id.prg);
        prg.setVisibility(View.GONE);
        rc = (RecyclerView) v.findViewById(R.id.rc);
        rc.setLayoutManager(new LinearLayoutManager(getActivity()));
        // No item animator, so no item animations run when a fresh adapter replaces the old one on
        // each refresh.
        rc.setItemAnimator(null);
        incnoresult = v.findViewById(R.id.incnoresult);
        TextView txt = incnoresult.findViewById(R.id.txt_nosrch);
        sumRecive = v.findViewById(R.id.sumRecive);
        llSumRecive = v.findViewById(R.id.llSumRecive);
        View warnIcon = v.findViewById(R.id.warnIcon);
        // Kept hidden until a search returns items with a total.
        llSumRecive.setVisibility(View.GONE);
        txt.setText("به نظر میاد هنوز پرداختی یا دریافتی برای این مورد ثبت نکردید.");

        // The fragment must be created with an arguments bundle. A "fromToDate" array holds the
        // start date at index 0 and the end date at index 1; without it, a wide fixed range is
        // used.
        if (getArguments().containsKey("fromToDate")) {
            String[] fromToDate = getArguments().getStringArray("fromToDate");
            fromDate = fromToDate[0];
            toDate = fromToDate[1];
        } else {
            fromDate = "2000-01-01";
            toDate = "2123-12-29";
        }
        customerId = getArguments().getInt("customerID", -1);
        cardId = getArguments().getInt("card_id", -1);
        isDaryafti = getArguments().getInt("isDaryafti");
        recType = getArguments().getInt("recType");
        // Missing keys give catIds "-1", an empty search word, and null status and price bounds.
        // All of these are passed unchanged to findRecives.
        catIds = getArguments().containsKey("catsID") ? getArguments().getString("catsID") : "-1";
        srchWord = getArguments().containsKey("srchWords") ? getArguments().getString("srchWords") : "";
        ChkStatus = getArguments().containsKey("ChkStatus") ? getArguments().getString("ChkStatus") : null;
        minPrice = getArguments().containsKey("minPrice") ? getArguments().getString("minPrice") : null;
        maxPrice = getArguments().containsKey("maxPrice") ? getArguments().getString("maxPrice") : null;
        warnIcon.setOnClickListener(v1 -> {
            MaterialDialog dlg = new MaterialDialog.Builder(v1.getContext())
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .title("نکته")
                    .content(getResources().getString(R.string.hlp_sumRecives))
                    .positiveText("خواندم")
                    .show();
            // requireNonNull fails fast if the dialog has no window, before the rounded background
            // is applied.
            Objects.requireNonNull(dlg.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        rfrsh();
    }

    public void rfrsh() {
        StartSrch();
    }


    public void StartSrch() {
        // onPreExecute and onPostExecute run on the UI thread, and only doInBackground touches the
        // database.
        new AsyncTask<Boolean, Integer, Boolean>() {
            @Override
            protected void onPreExecute() {
                prg.setVisibility(View.VISIBLE);
                rc.setVisibility(View.GONE);
                incnoresult.setVisibility(View.GONE);
                super.onPreExecute();
            }

            @Override
            protected Boolean doInBackground(Boolean... params) {
                db.open();
                // A fresh array on each run keeps totals from an earlier search from being shown.
                // If findRecives leaves slot 0 null, the totals text is cleared and the bar
                // hidden.
                summAll = new String[3];
                itms = db.findRecives(srchWord,
                        minPrice,
                        maxPrice,
                        customerId,
                        fromDate, toDate, ChkStatus,
                        isDaryafti,
                        recType,
                        cardId,
                        catIds, summAll
                );
                db.close();
                return null;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                // The fragment may have been detached while the query ran. In that case the UI
                // update is skipped, since getActivity() is null.
                if (getActivity() == null)
                    return;
                adapter = new ReciveAdapter(getActivity(), itms);
                rc.setAdapter(adapter);
                chkNoResultSHow();
                prg.setVisibility(View.GONE);
                rc.setVisibility(View.VISIBLE);
                if (summAll[0] != null)
                    sumRecive.setText("جمع: " + Extra.seRaghmBandi(summAll[0])
                            + " " + "چک: " + Extra.seRaghmBandi(summAll[1])
                            + " " + "نقد: " + Extra.seRaghmBandi(summAll[2]));
                else
                    sumRecive.setText("");
                // Visible only when there is at least one item and a total. With 0 items the bar
                // stays hidden even if summAll[0] is set.
                llSumRecive.setVisibility(itms.size() == 0 || summAll[0] == null ? View.GONE : View.VISIBLE);
            }
        }.execute();
    }


    /**
     * Shows the empty-state view when the list is empty and hides it otherwise. setVisibility is
     * called only when the state actually changes; for example, 0 items while it is GONE makes it
     * VISIBLE.
     */
    public void chkNoResultSHow() {
        int v = itms.size() > 0 ? View.GONE : View.VISIBLE;
        if (v != incnoresult.getVisibility()) {
            if (v == View.VISIBLE)
                incnoresult.setVisibility(View.VISIBLE);
            else
                incnoresult.setVisibility(View.GONE);
        }
    }

}
