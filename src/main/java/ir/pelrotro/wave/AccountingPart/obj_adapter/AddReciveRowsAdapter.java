/*
 * Backs a RecyclerView list of editable entry rows, each holding an add date, an optional check
 * due date, an amount and a check number. Rows live in the caller's list, which the adapter
 * changes in place. addNewRow appends a row dated today. Each ViewHolder's listeners write user
 * edits straight back into the Row at its adapter position. setType switches every row between
 * check mode, which shows the due date and check number fields, and plain mode. The check-number
 * field looks up the card's last number through DBAdapter, so setCardId should be called before
 * the user types.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alirezaafkar.sundatepicker.DatePicker;

import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * {@link RecyclerView.Adapter} that can display a {@link Row}.
 */
@Deprecated
public class AddReciveRowsAdapter extends RecyclerView.Adapter<AddReciveRowsAdapter.ViewHolder> {

    /**
     * This is the same list object the constructor received, so rows added or removed here appear
     * in the caller's list, and getItems returns it too.
     */
    private final List<Row> mValues;

    AppCompatActivity act;
    /**
     * When true, every bound row shows its check-only views. It is changed only through setType,
     * which rebinds all rows.
     */
    boolean isCheck=true;
    DBAdapter db;
    /**
     * Card whose last check number seeds the suggestion; it stays 0 until setCardId is called.
     */
    int cardId;
    /**
     * Plain holder for one entry. Each date is kept twice, as a year-month-day Gregorian string
     * and as a year/month/day Persian string. price holds the digits without thousands commas.
     */
    public static class Row{
        public String addDateMilady;
        public String addDatePersian;
        public String expireDateMilady;
        public String expireDatePersian;
        public String price;
        public String chkNumber;

    }

    public  void addRow(Row r){
        mValues.add(r);
        // The row was appended, so its index is the size minus one.
        notifyItemInserted(getItemCount()-1);

    }
    public void setCardId(int CardId){this.cardId=CardId;}
    /**
     * Builds today's Gregorian date string and its Persian form, then appends the row. If the
     * conversion throws, the row is still added with null dates and an empty add-date button.
     */
    public  void addNewRow(){
        Row r=new Row();
        try {
            Calendar c = Calendar.getInstance();
            // Values 0 to 9 get a leading zero, so a Calendar.MONTH of 3 and a day of 5 give
            // YYYY-03-05; values above 9 are used as they are.
            String month = "0" + c.get(Calendar.MONTH);
            if (c.get(Calendar.MONTH) > 9) {
                month = c.get(Calendar.MONTH) + "";
            }

            String day = "0" + c.get(Calendar.DAY_OF_MONTH);
            if (c.get(Calendar.DAY_OF_MONTH) > 9) {
                day = "" + c.get(Calendar.DAY_OF_MONTH);
            }
            r.addDateMilady = c.get(Calendar.YEAR) + "-" + month + "-" + day;
            r.addDatePersian = Extra.Milady2Persian(r.addDateMilady);
        }catch (Exception e){
            e.printStackTrace();
        }
        mValues.add(r);
        notifyItemInserted(getItemCount()-1);
    }
    public List<Row> getItems(){return mValues;}

    public void setType(boolean isCheck){
        this.isCheck=isCheck;
        notifyDataSetChanged();
    }
    /**
     * The database is not opened here; DBAdapter is opened and closed around each lookup in the
     * check-number watcher.
     */
    public AddReciveRowsAdapter(List<Row> items, AppCompatActivity a) {
        act=a;
        mValues = items;
        db=new DBAdapter(a);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.itm_add_recive, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Row rw = mValues.get(position);
        // Labels are one-based, so position 0 shows _1.
        holder.rowNumber.setText( " _" + (position + 1) );
        holder.btn_AddDate.setText(rw.addDatePersian);

        // A placeholder label is shown until a due date is picked.
        holder.btn_expireDate.setText(rw.expireDatePersian ==null? "تاریخ رسید چک":rw.expireDatePersian);
        holder.et_amount.setText(rw.price);
        holder.et_chkNumber.setText(rw.chkNumber);

        holder.btn_expireDate.setVisibility(isCheck?View.VISIBLE:View.GONE);
        holder.et_chkNumber.setVisibility(isCheck?View.VISIBLE:View.GONE);
        holder.title_chkNumber.setVisibility(isCheck?View.VISIBLE:View.GONE);

        // The first row never shows its remove button, which matches the guard in the remove click
        // handler.
        holder.remove.setVisibility(position<=0?View.GONE:View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public TextView btn_expireDate,btn_AddDate;
        public final EditText et_amount;
        public final AutoCompleteTextView et_chkNumber;
        public final View title_chkNumber,remove;
        public TextView rowNumber;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            btn_expireDate=view.findViewById(R.id.btn_expireDate);
            btn_AddDate=view.findViewById(R.id.btn_AddDate);
            et_amount=view.findViewById(R.id.et_amount);
            et_chkNumber=view.findViewById(R.id.et_chkNumber);
            title_chkNumber=view.findViewById(R.id.title_chkNumber);
            remove=view.findViewById(R.id.remove);

            rowNumber=view.findViewById(R.id.rowNumber);
            et_amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // The comma-free text is stored in the row before formatting, so price never
                    // carries the separators.
                    Row rw = mValues.get(getAdapterPosition());
                    rw.price = charSequence.toString().replaceAll(",", "");
                    String o = Extra.seRaghmBandi(rw.price);
                    try {
                        // The listener is detached while the formatted text is set, because
                        // setText would fire onTextChanged again and recurse without end. It is
                        // reattached afterwards.
                        et_amount.removeTextChangedListener(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    et_amount.setText(o);
                    et_amount.addTextChangedListener(this);
                    try {
                        // Keeps the cursor at the end of the reformatted text, whose length
                        // differs from what was typed once commas are added.
                        et_amount.setSelection(o.length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            et_chkNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Each keystroke saves the raw check number and rebuilds a one-item suggestion
                    // list.
                    Row rw = mValues.get(getAdapterPosition());
                    rw.chkNumber=charSequence.toString();
                    try {
                        // suggest the number following the card's last check number
                        db.open();
                        String lastNumber=db.getLastChkNumber(cardId);
                        db.close();
                        String suggestChkNumber="";

                        // A number with a slash keeps the part before the first slash and
                        // increments the part after it, so 12/345 becomes 12/346. Text after a
                        // second slash is dropped. A non-numeric second part throws, is caught,
                        // and no suggestion is set.
                        if(lastNumber.contains("/")){
                            String[]parts=lastNumber.split("/");
                            suggestChkNumber=parts[0]+"/"+(Integer.parseInt(parts[1].trim())+1);
                        }else{
                            // Otherwise all non-digits are stripped and the number is incremented,
                            // so A-0099 gives 0099 and then 100, losing the letters and the
                            // leading zeros. If there are no digits, the last number itself is
                            // suggested.
                            String ONLY_Number=lastNumber.replaceAll("[^0-9]", "").trim();
                            if(ONLY_Number.length()>0){
                                suggestChkNumber=""+(Long.parseLong(ONLY_Number)+1);
                            }else{
                                suggestChkNumber=lastNumber;
                            }
                        }

                        ArrayList<String>sug=new ArrayList<>();
                        sug.add(suggestChkNumber);
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(act, android.R.layout.simple_spinner_dropdown_item,sug);
                        // A threshold of 1 lets the dropdown appear after a single typed
                        // character.
                        et_chkNumber.setThreshold(1);
                        et_chkNumber.setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        et_amount.setSelection(charSequence.length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
                @Override
                public void afterTextChanged(Editable editable) { }
            });
            btn_AddDate.setOnClickListener(v->{
                // Both pickers start at 1380/1/1 in the picker's own calendar. The callback fills
                // the Gregorian string from the returned Calendar with the same zero padding as
                // addNewRow. It fills the Persian string from year, month and day without padding,
                // then rebinds the row so the button shows the new date.
                new DatePicker.Builder()
                        .minDate(1380, 1, 1)
                        .build((picker, calendar, day, month1, year) -> {
                            String month="0"+calendar.get(Calendar.MONTH);
                            if(calendar.get(Calendar.MONTH)>9){month=calendar.get(Calendar.MONTH)+"";}

                            String day1="0"+calendar.get(Calendar.DAY_OF_MONTH);
                            if(calendar.get(Calendar.DAY_OF_MONTH)>9){day1=""+calendar.get(Calendar.DAY_OF_MONTH);}
                            mValues.get(getAdapterPosition()).addDateMilady=calendar.get(Calendar.YEAR)+"-"+month+"-"+day1;
                            mValues.get(getAdapterPosition()).addDatePersian=year+"/"+month1+"/"+day;

                            notifyItemChanged(getAdapterPosition());
                        }).show(act.getSupportFragmentManager(), "");

            });
            // Same flow as the add-date picker, but it writes the expire date fields instead.
            btn_expireDate.setOnClickListener(v->{
                new DatePicker.Builder()
                        .minDate(1380, 1, 1)
                        .build((picker, calendar, day, month1, year) -> {
                            String month="0"+calendar.get(Calendar.MONTH);
                            if(calendar.get(Calendar.MONTH)>9){month=calendar.get(Calendar.MONTH)+"";}

                            String day1="0"+calendar.get(Calendar.DAY_OF_MONTH);
                            if(calendar.get(Calendar.DAY_OF_MONTH)>9){day1=""+calendar.get(Calendar.DAY_OF_MONTH);}
                            mValues.get(getAdapterPosition()).expireDateMilady=calendar.get(Calendar.YEAR)+"-"+month+"-"+day1;
                            mValues.get(getAdapterPosition()).expireDatePersian=year+"/"+month1+"/"+day;
                            notifyItemChanged(getAdapterPosition());
                        }).show(act.getSupportFragmentManager(), "");


            });
            remove.setOnClickListener(r->{
                // Repeats the bind-time rule so the first row can never be removed.
                if(getAdapterPosition()==0){//Prevent Delete First Row
                    return;
                }
                Objects.requireNonNull(new MaterialDialog.Builder(r.getContext())
                        .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                        .title("حذف ردیف")
                        .titleColor(Color.RED)
                        .content("ردیف انتخابی حذف شود؟")
                        .positiveColor(Color.RED)
                        .positiveText("بله")
                        .negativeText("انصراف")
                        .onPositive((dialog, which) -> {
                            // Runs only after the user confirms in the dialog. The row is removed
                            // from the shared list, and the view is told which index disappeared.
                            mValues.remove(getAdapterPosition());
                            notifyItemRemoved(getAdapterPosition());
                        })
                        .show().getWindow())
                        .getDecorView()
                        .setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            });
        }


    }
}
