/*
 * Fills a spinner whose entries pair a text with an optional icon, both taken at the same position
 * from two parallel arrays. The open dropdown list and the closed spinner both inflate the same
 * row layout; the closed view only adds a spinner background behind the row. Texts containing "<a"
 * are rendered as HTML, while others appear as given, and a null icon hides the image view.
 */
package com.bradaza.cmswsplayer.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.text.HtmlCompat;

import com.bradaza.cmswsplayer.R;

public class BrowserSpAdapter extends ArrayAdapter<String> {

    private final Context context;
    private final String[] packageNameArray;
    /**
     * Must be at least as long as packageNameArray, since each row indexes both arrays at the same
     * position; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    private final Drawable[] imageArray;

    public BrowserSpAdapter(Context context, int ResourceId, String[] packageNameArray, Drawable[] imageArray) {
        // The base adapter gets the fixed row layout and its text view id, and counts entries from
        // packageNameArray.
        super(context, R.layout.img_list_item, R.id.text, packageNameArray);
        this.context = context;
        this.packageNameArray = packageNameArray;
        this.imageArray = imageArray;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Dropdown rows use the variant without the spinner background.
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed spinner shows the variant that adds the spinner background.
        return getCustomView1(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        // The cast requires the adapter to be built with an Activity context; any other Context
        // throws ClassCastException here.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        // A new row is inflated on every call and convertView is not reused, which is why the
        // ViewHolder lint is suppressed.
        @SuppressLint({"ViewHolder", "InflateParams"})
        View row = inflater.inflate(R.layout.img_list_item, parent, false);
        TextView textView = row.findViewById(R.id.text);
        ImageView imageView = row.findViewById(R.id.app_icon);
        // Only texts containing an opening anchor tag are parsed as HTML; for example "<a
        // href=...>Name</a>" shows just the link text "Name".
        if (packageNameArray[position].contains("<a")) {
            textView.setText(HtmlCompat.fromHtml(packageNameArray[position], HtmlCompat.FROM_HTML_MODE_LEGACY));
        }else{
            textView.setText(packageNameArray[position]);
        }

        // GONE rather than INVISIBLE, so a row without an icon reserves no space for it.
        if (imageArray[position] == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(imageArray[position]);
        }

        return row;
    }

    public View getCustomView1(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        @SuppressLint({"ViewHolder", "InflateParams"})
        View row = inflater.inflate(R.layout.img_list_item, parent, false);
        // The only step that differs from getCustomView.
        row.setBackground(AppCompatResources.getDrawable(context , R.drawable.spinner_background));
        TextView textView = row.findViewById(R.id.text);
        ImageView imageView = row.findViewById(R.id.app_icon);
        if (packageNameArray[position].contains("<a")) {
            textView.setText(HtmlCompat.fromHtml(packageNameArray[position], HtmlCompat.FROM_HTML_MODE_LEGACY));
        }else{
            textView.setText(packageNameArray[position]);
        }

        if (imageArray[position] == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(imageArray[position]);
        }

        return row;
    }
}
