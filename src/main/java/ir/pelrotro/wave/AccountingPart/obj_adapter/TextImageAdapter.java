/*
 * Spinner adapter whose rows show a text and an icon on a coloured circle. The constructor takes
 * one colour per item from each icon's bitmap using Palette, so binding only applies a stored
 * value. The closed view and the drop-down rows are both built by init.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.palette.graphics.Palette;

import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.List;

public class TextImageAdapter extends ArrayAdapter {

    Context context;
    List<Sh_txt_img> itms;
    /**
     * One colour per entry of itms, with matching indexes, computed only in the constructor, so
     * later changes to the list get no colour.
     */
    List<Integer> itmColors;

    public TextImageAdapter(Context context, List<Sh_txt_img> objects) {
        super(context, android.R.layout.simple_spinner_item, objects);

        this.context = context;
        this.itms = objects;
        itmColors = new ArrayList<>();

        for (Sh_txt_img shO : itms) {
            // decodeResource returns null for a resource it cannot decode as a bitmap, and such
            // items get black.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), shO.imgRsrcID);
            if (bitmap != null && !bitmap.isRecycled()) {
                Palette palette = Palette.from(bitmap).generate();
                // Black serves as the "no swatch" value: muted is tried first, then light muted,
                // then vibrant, so an icon whose real muted colour is black also falls through to
                // the next choice.
                int colorCandidate = palette.getMutedColor(Color.BLACK);

                if (colorCandidate == Color.BLACK)
                    colorCandidate = palette.getLightMutedColor(Color.BLACK);
                if (colorCandidate == Color.BLACK)
                    colorCandidate = palette.getVibrantColor(Color.BLACK);

                itmColors.add(colorCandidate);
            } else {
                itmColors.add(Color.BLACK);
            }

        }
    }

    public List<Sh_txt_img> getItms() {
        return itms;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // The drop-down and the closed spinner share the same row layout and binding.
        v = init(position, v);

        return v;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        v = init(position, v);

        return v;
    }

    private View init(int position, View v) {
        // A recycled view is reused; only a missing one is inflated, without a parent.
        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(context);
            v = vi.inflate(R.layout.itm_txt_img, null);
        }

        TextView text = (TextView) v.findViewById(R.id.itm_txt);
        ImageView icon = (ImageView) v.findViewById(R.id.itm_img);
        ImageView circlebg = (ImageView) v.findViewById(R.id.circlebg);

        text.setText(itms.get(position).text);
        icon.setImageResource(itms.get(position).imgRsrcID);
        // The circle is tinted with the colour precomputed for this position.
        circlebg.setColorFilter(itmColors.get(position));
        return v;
    }

    public static class Sh_txt_img {

        public int imgRsrcID;
        public String text;

        public Sh_txt_img(String text, int img) {
            this.imgRsrcID = img;
            this.text = text;
        }
    }
}
