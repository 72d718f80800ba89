/*
 * Shows one customer: a header with avatar, name and shop name, and a three-page ViewPager2 with
 * buy invoices, sell invoices and a customer page. onCreate loads the customer through
 * initCustomer, builds the three fragments around the customer's id, and opens on the customer
 * page. The back action, the delete button and onActivityResult all depend on the current page and
 * on the fragments built in onCreate. Static helpers call, text or map a customer from any view
 * and need no instance of this activity.
 */
package ir.pelrotro.wave.InvoicePart.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.activity.adds.AddReciveActivity;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_recive;
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddCustomerActivity;
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddInvoiceActivity;
import ir.pelrotro.wave.InvoicePart.Fragment.AllInvoiceFragment;
import ir.pelrotro.wave.InvoicePart.Fragment.CustomerFragment;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

import java.io.File;
import java.util.Calendar;
import java.util.Objects;

public class CustomerManageActivity extends AppCompatActivity {

    /**
     * Page positions used by TabsAdapter, the back handling and the delete guard. shrtcutFragPost
     * is the customer page and also the last page.
     */
    public static final int buyFrgPost = 0,
            sellFrgPost = 1,
            shrtcutFragPost = 2;

    Toolbar toolbar;
    ViewPager2 viewPager;
    DBAdapter db;
    AppBarLayout appbarLayout;
    private ImageView circlebg,icon,rmv;
    TextView SubTitle, CustomerName;
    /**
     * Set by initCustomer. Every fragment argument and every action below reads its id.
     */
    obj_customer thisCustomer;

    AllInvoiceFragment allBuyFragment;
    AllInvoiceFragment allSellFragment;
    CustomerFragment customerFragment;


// static functions
    public static void CallCustomer( obj_customer customer ,View v){
        Context context = v.getContext();
        if (customer.tel1.length() == 0 && customer.tel2.length() == 0) Extra.Snack(context, v, "شماره تلفنی برای این طرف حساب تعریف نشده");
        else if (customer.tel1.length() != 0 && customer.tel2.length() != 0){
            PopupMenu popupMenu = new PopupMenu(context, v);
            popupMenu.inflate(R.menu.popup_show_phone);
            popupMenu.getMenu().findItem(R.id.i_tel1).setTitle(customer.tel1);
            popupMenu.getMenu().findItem(R.id.i_tel2).setTitle(customer.tel2);
            // Returning false for unknown item ids lets the menu handle them. Returning true marks
            // the click as consumed.
            popupMenu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.i_tel1:
                        Call(customer.tel1,context);
                        break;
                    case R.id.i_tel2:
                        Call(customer.tel2,context);
                        break;
                    default:
                        return false;
                }
                return true;
            });
            popupMenu.show();
        } else {
            String sndNum = customer.tel1.length() != 0 ? customer.tel1 : customer.tel2;
            Call(sndNum,context);
        }

    }
    /**
     * Builds a tel: URI with Uri.encode so characters such as '+' or '#' survive parsing.
     * FLAG_ACTIVITY_NEW_TASK is needed because the context comes from a view and may not be an
     * Activity.
     */
    private static void Call(String sendNum , Context s) {
        Intent call = new Intent(Intent.ACTION_VIEW);
        String p = "tel:" + Uri.encode(sendNum);
        call.setData(Uri.parse(p));
        call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        s.startActivity(call);
    }
    /**
     * Picks a number the same way as CallCustomer, then opens an ACTION_VIEW intent on an sms: URI
     * built with Uri.fromParts.
     */
    public static void SmsToCustomer (obj_customer thisCustomer, View v){
        Context context = v.getContext();
        String sndNum = "";
        if (thisCustomer.tel1.length() == 0 && thisCustomer.tel2.length() == 0) Extra.Snack(context, v, "شماره تلفنی برای این طرف حساب تعریف نشده");
        else if (thisCustomer.tel1.length() != 0 && thisCustomer.tel2.length() != 0){
            PopupMenu popupMenu = new PopupMenu(context, v);
            popupMenu.inflate(R.menu.popup_show_phone);
            popupMenu.getMenu().findItem(R.id.i_tel1).setTitle(thisCustomer.tel1);
            popupMenu.getMenu().findItem(R.id.i_tel2).setTitle(thisCustomer.tel2);
            popupMenu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.i_tel1:
                        v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", thisCustomer.tel1, null)));
                        break;
                    case R.id.i_tel2:
                        v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", thisCustomer.tel2, null)));
                        break;
                    default:
                        return false;
                }
                return true;
            });
            popupMenu.show();
        } else {
            sndNum = (thisCustomer.tel1.length() != 0) ? thisCustomer.tel1 : thisCustomer.tel2;
            v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", sndNum, null)));
        }

    }
    /**
     * Opens the map screen in show mode for this customer only when loc1 or loc2 holds non-blank
     * text. Otherwise it shows a snackbar.
     */
    public static void showOnMap(obj_customer cntct, View view) {
        Intent showM = new Intent(view.getContext(), CustomersOnMapActivity.class);
        showM.putExtra("showMode", true);
        showM.putExtra("customerID", cntct.id);
        if ((cntct.loc1 != null && cntct.loc1.trim().length() > 0) || (cntct.loc2 != null && cntct.loc2.trim().length() > 0))
            view.getContext().startActivity(showM);
        else Extra.Snack(view.getContext(), view, "مشخصات نقشه برای این طرف حساب تعریف نشده");
    }
    // main things

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_manage);

        db = new DBAdapter(this);
        toolbar = (Toolbar) findViewById(R.id.materialup_toolbar);
        viewPager = (ViewPager2) findViewById(R.id.materialup_viewpager);
        appbarLayout = findViewById(R.id.materialup_appbar);
        circlebg = findViewById(R.id.circlebg);
        icon = findViewById(R.id.icon);
        SubTitle = findViewById(R.id.SubTitle);
        CustomerName = findViewById(R.id.CustomerName);
        rmv = findViewById(R.id.materialup_rmv);

        // When the customer cannot be loaded, initCustomer has already called finish(), so setup
        // stops here.
        if (!initCustomer())
            return;


        allBuyFragment =  new AllInvoiceFragment();
        Bundle bndl = new Bundle();
        // The ISSELLFACTOR argument is 0 for the buy page and 1 for the sell page. Both pages are
        // filtered by the same customer id.
        bndl.putInt("ISSELLFACTOR", 0);
        bndl.putInt("customerID",thisCustomer.id);
        allBuyFragment.setArguments(bndl);

        bndl = new Bundle();
        bndl.putInt("ISSELLFACTOR", 1);
        bndl.putInt("customerID",thisCustomer.id);
        allSellFragment = new AllInvoiceFragment();
        allSellFragment.setArguments(bndl);

        customerFragment = CustomerFragment.newInstance(thisCustomer.id);

        viewPager.setAdapter(new TabsAdapter(this));
        // The item count is 3, so this opens page 2 (shrtcutFragPost, the customer page) without
        // animation.
        viewPager.setCurrentItem(Objects.requireNonNull(viewPager.getAdapter()).getItemCount() - 1,false);
        // A limit of 5 exceeds the page count, which keeps all three fragments alive while
        // swiping.
        viewPager.setOffscreenPageLimit(5);

        // The result carries this customer's id as fromCustomerDtl. It is set up front, so the
        // caller receives it however this screen closes, unless it is set again later.
        Intent intent = new Intent();
        intent.putExtra("fromCustomerDtl", thisCustomer.id);
        setResult(android.app.Activity.RESULT_OK, intent);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The delete button is visible only on the customer page, matching the guard in
                // DeleteCustomer.
                rmv.setVisibility(position == shrtcutFragPost ? View.VISIBLE : View.GONE);
            }
        });
    }
    public void GoToFragPost(int post){
        viewPager.setCurrentItem(post);
    }
    @Override
    public void onBackPressed() {
        // Back from a buy or sell page first returns to the customer page. Only back from the
        // customer page closes the activity.
        if (viewPager.getCurrentItem() != shrtcutFragPost) viewPager.setCurrentItem(shrtcutFragPost);
        else super.onBackPressed();
    }

    /**
     * Reads customerID from the intent extras, defaulting to 1 when absent, and loads that
     * customer with the database opened and closed around the query. Returns false and finishes on
     * a null result. Otherwise it fills the avatar and the name, and hides the subtitle when the
     * shop name is null or blank. It also runs after a successful edit to refresh the header.
     */
    private Boolean initCustomer(){
        Bundle data = getIntent().getExtras();
        int customer_id = data.getInt("customerID", 1);

        // ===== get customer =====//
        db.open();
        thisCustomer = db.getCustomer(customer_id);
        db.close();
        if (thisCustomer == null) {
            Toast.makeText(this, "طرف حساب پیدا نشد.", Toast.LENGTH_SHORT).show();
            finish();
            return false;
        }

        int redColor = getResources().getColor(R.color.iconPurple);
        Extra.showCustomerAvatar(circlebg, icon, redColor, thisCustomer, this);

        CustomerName.setText(thisCustomer.name);
        if (thisCustomer.shopName == null || thisCustomer.shopName.trim().length() == 0) SubTitle.setVisibility(View.GONE);
        else SubTitle.setVisibility(View.VISIBLE);
        SubTitle.setText(thisCustomer.shopName);

        return true;
    }
    public void EditCustomer(View view) {
        Intent editCustomerIntent = new Intent(this, AddCustomerActivity.class);
        editCustomerIntent.putExtra(KEYS.SndCustomer, thisCustomer);
        // Request code 12 is matched in onActivityResult to reload the edited customer.
        startActivityForResult(editCustomerIntent, 12);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other results, including failed edits, go to both invoice fragments so they can react to
        // invoices added or changed from their screens.
        if (requestCode == 12 && resultCode == RESULT_OK) initCustomer();
        else {
            allBuyFragment.onActivityResult(requestCode, resultCode, data);
            allSellFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
    public void AddFactorClick(View view) {
        PopupMenu popupMenu= new PopupMenu(this,view);
        // The item ids 1 to 4 drive the switch below.
        popupMenu.getMenu().add(1,1,1,"فاکتور خرید");
        popupMenu.getMenu().add(2,2,2,"فاکتور فروش");
        popupMenu.getMenu().add(3,3,3,"پرداختی");
        popupMenu.getMenu().add(4,4,4,"دریافتی");
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case 1:
                case 2:

                    Intent addFctr = new Intent(this, AddInvoiceActivity.class);
                    // 1->sell , 0->buy
                    addFctr.putExtra("issellfactor", menuItem.getItemId() == 1 ? 0 : 1);
                    addFctr.putExtra("isnew", true);
                    addFctr.putExtra("customer_id_factor", thisCustomer.id);

                    // Request code 172 is not 12, so its result goes to both invoice fragments in
                    // onActivityResult.
                    startActivityForResult(addFctr, 172);
                    break;
                case 3:
                case 4:
                    // Prefills a record for this customer with an empty amount and FactorRef -1.
                    // Id 3 sets isDaryafti to 0 and id 4 sets it to 1.
                    obj_recive rcv = new obj_recive();
                    rcv.customer = thisCustomer;
                    rcv.setAmount ("");
                    rcv.isDaryafti = menuItem.getItemId() == 3 ? 0 :1 ;
                    rcv.FactorRef=-1;
                    Calendar c = Calendar.getInstance();
                    // Values below 10 get a leading zero so the date string has fixed-width
                    // fields, for example 5 becomes "05".
                    String month = (c.get(Calendar.MONTH) > 9 ?  c.get(Calendar.MONTH)+"" :
                            "0"+c.get(Calendar.MONTH) );
                    String day = (c.get(Calendar.DAY_OF_MONTH) > 9 ?  c.get(Calendar.DAY_OF_MONTH)+"" :
                            "0"+c.get(Calendar.DAY_OF_MONTH) );
                    rcv.AddedDate = c.get(Calendar.YEAR) + "-"+ month+ "-" + day;


                    Intent add = new Intent(this, AddReciveActivity.class);
                    add.putExtra("isnew", true);
                    add.putExtra("ChnkAndNaghd", true);
                    add.putExtra("objrcv", rcv);

                    startActivity(add);
                    break;
                default:
                    return false;
            }
            return true;
        });

        popupMenu.show();
    }


    public void onImageClick(View view) {
        // The image dialog opens only when the customer's picture file exists on disk. Otherwise
        // the tap does nothing.
        File profilePic = new File(Extra.getCustomerImgAdrs(this,false, thisCustomer.id));
        if (!profilePic.exists()) return;
        Extra.showImageInDialog(this, Extra.getCustomerImgAdrs(this,false, thisCustomer.id));
    }
    public void onBack(View view) {
        onBackPressed();
    }
    public void DeleteCustomer(View view) {
        // Deletion runs only from the customer page.
        if (viewPager.getCurrentItem() != shrtcutFragPost) {
            Toast.makeText(this, "برای حذف طرف حساب به صفحه طرف حساب بازگردید.", Toast.LENGTH_SHORT).show();
            return;
        }
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("هشدار حذف طرف حساب")
                .content("با حذف طرف حساب تمامی فاکتورها، وامها، قرضها، اقساط و یادداشتهای مربوط به این طرف حساب نیز حذف می شود. ادامه می دهید؟")
                .positiveText("حذف")
                .neutralText("بیخیال")
                .positiveColor(getResources().getColor(R.color.colorDangerButton))
                .neutralColor(getResources().getColor(R.color.colorPrimary))
                .onPositive((dialog1, which) -> {
                    db.open();
                    db.deleteCustomer(CustomerManageActivity.this, thisCustomer.id);
                    db.close();
                    finish();
                });
        MaterialDialog custDtail = dialog.show();
        // The dialog window exists once show() returns, so its background can be replaced here.
        Objects.requireNonNull(custDtail.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

    }

    /**
     * Returns the fragments built in onCreate rather than new ones, so onActivityResult can reach
     * the same instances. Any position outside 0 to 2 falls back to the customer fragment.
     */
    private class TabsAdapter extends FragmentStateAdapter {
        private static final int TAB_COUNT = 3;

        public TabsAdapter( FragmentActivity ft) {
            super(ft);
        }

        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case shrtcutFragPost:
                    return customerFragment;
                case buyFrgPost:
                    return allBuyFragment;
                case sellFrgPost:
                    return allSellFragment;
                default:
                    return customerFragment;
            }
        }

        @Override
        public int getItemCount() {
            return TAB_COUNT;
        }


    }



}
