/*
 * Shows an action panel for one customer whose id comes from the arguments bundle. onResume
 * reloads that customer from DBAdapter each time the fragment resumes, and the click handlers
 * wired in onCreateView read the loaded record. Each handler does one of three things: it calls a
 * static helper or the host's fragment switch on CustomerManageActivity, starts another activity
 * with the customer id as an extra, or calls a MainComposeActivity companion helper. The contact,
 * docs and info headers and cards start transparent and slide in one pair after another.
 */
package ir.pelrotro.wave.InvoicePart.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.github.florent37.viewanimator.ViewAnimator;

import ir.pelrotro.wave.AccountingPart.activity.SrchRecivesActivity;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddCustomerActivity;
import ir.pelrotro.wave.InvoicePart.Activity.CustomerManageActivity;
import ir.pelrotro.wave.InvoicePart.Activity.ShowAll.Rprt_PriodProfitActivity;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.compose.activity.MainComposeActivity;

public class CustomerFragment extends Fragment {


    /**
     * Set in onResume and only when arguments exist. The click handlers dereference it, so they
     * depend on onResume having run first, which the fragment lifecycle ensures before the user
     * can tap anything.
     */
    obj_customer thisCustomer;


    /**
     * Stores the id under "customerId", the same key onResume reads it back with.
     */
    public static CustomerFragment newInstance(int customerId) {
        CustomerFragment fragment = new CustomerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("customerId", customerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The database is opened and closed around the single lookup. Reloading on every resume
        // picks up changes made while the fragment was paused.
        DBAdapter db = new DBAdapter(getContext());
        db.open();
        if (getArguments() != null) {
            thisCustomer = db.getCustomer(getArguments().getInt("customerId"));
        }
        db.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_customer, container, false);

        v.findViewById(R.id.ll_call).setOnClickListener(this::callCustomer);
        v.findViewById(R.id.ll_sms).setOnClickListener(this::smsCustomer);
        v.findViewById(R.id.ll_site).setOnClickListener(this::siteCustomer);
        v.findViewById(R.id.ll_mail).setOnClickListener(this::mailCustomer);
        v.findViewById(R.id.ll_buyfactors).setOnClickListener(this::buyInvoice);
        v.findViewById(R.id.ll_sellfactors).setOnClickListener(this::sellInvoice);
        v.findViewById(R.id.ll_rcvs).setOnClickListener(this::rcvs);
        v.findViewById(R.id.ll_loans).setOnClickListener(this::loans);
        v.findViewById(R.id.ll_ploans).setOnClickListener(this::ploans);
        v.findViewById(R.id.ll_notes).setOnClickListener(this::notes);
        v.findViewById(R.id.ll_moeen).setOnClickListener(this::moeen);
        v.findViewById(R.id.ll_amalkard).setOnClickListener(this::amalkard);
        v.findViewById(R.id.ll_info).setOnClickListener(this::info);
        v.findViewById(R.id.ll_in_map).setOnClickListener(this::onMap);
        View txt_contact = v.findViewById(R.id.txt_cntct);
        View card_contact = v.findViewById(R.id.card_cntct);
        View txt_docs = v.findViewById(R.id.txt_docs);
        View card_docs = v.findViewById(R.id.card_docs);
        View txt_info = v.findViewById(R.id.txt_info);
        View card_info = v.findViewById(R.id.card_info);
        // Alpha is zeroed first so these views don't show at full opacity before their slide-in
        // begins.
        txt_contact.setAlpha(0);
        card_contact.setAlpha(0);
        txt_docs.setAlpha(0);
        card_docs.setAlpha(0);
        txt_info.setAlpha(0);
        card_info.setAlpha(0);
        // thenAnimate waits for the previous group to finish, and andAnimate runs alongside it.
        // The contact pair therefore slides in first, with startDelay(400) set on that group. The
        // docs pair follows, then the info pair, each taking 300 ms.
        ViewAnimator
                .animate(txt_contact)
                .slideRightIn().duration(300)
                .andAnimate(card_contact)
                .slideRightIn().duration(300)
                .startDelay(400)
                .thenAnimate(txt_docs)
                .slideRightIn()
                .duration(300)
                .andAnimate(card_docs)
                .slideRightIn()
                .duration(300)
                .thenAnimate(txt_info)
                .slideRightIn()
                .duration(300)
                .andAnimate(card_info)
                .slideRightIn()
                .duration(300)
                .start();

        return v;
    }

    private void onMap(View view) {
        CustomerManageActivity.showOnMap(thisCustomer, view);
    }

    /**
     * The cast requires the host to be CustomerManageActivity; any other host throws
     * ClassCastException. Sell passes 1 and buy passes 0.
     */
    private void sellInvoice(View view) {
        ((CustomerManageActivity) getActivity()).GoToFragPost(1);
    }

    private void buyInvoice(View view) {
        ((CustomerManageActivity) getActivity()).GoToFragPost(0);
    }

    private void rcvs(View view) {
        Intent loans = new Intent(getContext(), SrchRecivesActivity.class);
        // Passes -1 as recType together with the customer id under "customerID", with a capital
        // ID, unlike this fragment's own "customerId" key.
        loans.putExtra("recType", -1);
        loans.putExtra("customerID", thisCustomer.id);
        startActivity(loans);

    }

    private void ploans(View view) {
        // The id is widened to long because the companion helpers take long ids.
        MainComposeActivity.Companion.allPLoan(getContext(), (long) thisCustomer.id);
    }

    private void loans(View view) {
        MainComposeActivity.Companion.allLoan(getContext(), (long) thisCustomer.id, null);
    }

    private void notes(View view) {
        MainComposeActivity.Companion.allNote(getContext(), (long) thisCustomer.id);
    }

    private void mailCustomer(View view) {
        // An empty address shows a snackbar and returns before any intent is built.
        if (thisCustomer.mail.length() == 0) {
            Extra.Snack(view.getContext(), view, "ایمیلی برای این طرف حساب تعریف نشده");
            return;
        }
        try{
            // Views a mailto URI. If no app can handle it, startActivity throws, and the catch
            // below shows a snackbar instead of crashing.
            Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + thisCustomer.mail));
            startActivity(emailIntent);
        }catch (Exception e){
            Extra.Snack(view.getContext(), view, "آدرس به درستی وارد نشده یا برنامه ایمیل ندارید");
            e.printStackTrace();
        }
    }

    private void siteCustomer(View view) {
        if (thisCustomer.website.length() == 0) {
            Extra.Snack(view.getContext(), view, "وبسایتی برای این طرف حساب تعریف نشده");
            return;
        }
        try {
            Intent siteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse((thisCustomer.website.startsWith("http") ? "" : "http://") + thisCustomer.website));
            startActivity(siteIntent);
        } catch (Exception e) {
            Extra.Snack(view.getContext(), view, "آدرس به درستی وارد نشده");
            e.printStackTrace();
        }
    }

    private void smsCustomer(View view) {
        CustomerManageActivity.SmsToCustomer(thisCustomer, view);
    }

    public void callCustomer(View view) {
        CustomerManageActivity.CallCustomer(thisCustomer, view);
    }


    public void info(View view) {
        Intent intent = new Intent(view.getContext(), AddCustomerActivity.class);
        // Sends the whole customer object, with the "VIEW MODE" extra set to "viewmode_showonly"
        // for the opened screen.
        intent.putExtra(KEYS.SndCustomer, thisCustomer);
        intent.putExtra("VIEW MODE", "viewmode_showonly");
        startActivity(intent);
    }


    private void amalkard(View view) {
        Intent rep = new Intent(getContext(), Rprt_PriodProfitActivity.class);
        rep.putExtra("customerID", thisCustomer.id);
        startActivity(rep);
    }

    private void moeen(View view) {
        MainComposeActivity.Companion.reportMoeen(getContext(), (long) thisCustomer.id);
    }


}
