/*
 * Builds a popup whose content is a white ListView of section names, taken from each map's "name"
 * entry in order. List positions therefore match positions in the given sections list.
 */
package com.galvovex.hegang.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** A drop-down list of the e-paper's sections (each item's "name"); a tap goes to the listener. */
public class SectionPopupWindow extends PopupWindow {

    public SectionPopupWindow(Activity activity, AdapterView.OnItemClickListener listener, int width, int y,
                              List<HashMap<String, String>> sections) {
        // The height follows the list's content, and the width is the caller's.
        super(new ListView(activity), width, ViewGroup.LayoutParams.WRAP_CONTENT);
        List<String> names = new ArrayList<>();
        for (HashMap<String, String> section : sections) {
            names.add(section.get("name"));
        }
        ListView list = (ListView) getContentView();
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(listener);
        list.setBackgroundColor(0xffffffff);
        // The background drawable is transparent, so the white colour that shows comes from the
        // list itself.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }
}
