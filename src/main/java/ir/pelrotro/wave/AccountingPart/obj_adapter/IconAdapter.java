/*
 * Lists the category icons returned by Extra.getCatIcons, each row showing a 1-based number and
 * the icon, tinted with the current colour. Tapping a row returns the icon's name and the colour
 * to the calling Activity and finishes it. setColor re-tints every row.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.List;

public class IconAdapter extends RecyclerView.Adapter<IconAdapter.MyViewHolder> {

    private final List<Integer> icons;
    private final List<String> iconsName;
    private final Activity mContext;
    private int color;

    public IconAdapter(Activity context) {
        mContext = context;
        iconsName = new ArrayList<>();
        // getCatIcons fills iconsName while returning the resource ids, so both lists share
        // indexes and a position picks the matching pair.
        icons = Extra.getCatIcons(iconsName);
        color = context.getResources().getColor(R.color.colorPrimary);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.itm_cat_icon, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ImageView icon = (ImageView) holder.view.findViewById(R.id.img);
        TextView number = (TextView) holder.view.findViewById(R.id.number);

        // The number shown is the position plus one, so the first row shows 1 after conversion by
        // Extra.changeEn2FaNumber.
        number.setText(Extra.changeEn2FaNumber((position + 1) + ""));
        Glide.with(mContext).load(icons.get(position)).into(icon);
        // Tinting is skipped when color is -1.
        if (color != -1)
            icon.setColorFilter(color);

        // The position is captured at bind time, while color is read at click time, so a later
        // setColor changes the colour that is returned.
        holder.view.setOnClickListener(view -> {
            Intent i = new Intent();
            i.putExtra("cat_icon_name", iconsName.get(position));
            i.putExtra("cat_icon_color", color);
            mContext.setResult(Activity.RESULT_OK, i);
            mContext.finish();
        });
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }

    /**
     * The full refresh re-tints every visible icon.
     */
    public void setColor(int c) {
        color = c;
        notifyDataSetChanged();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        View view;

        MyViewHolder(View v) {
            super(v);
            view = v;
        }
    }

}
