/*
 * Lists the StreamLink entries of one channel group for MediaIntermediateScreen, one row per link,
 * each showing the link's name.
 */
package com.ralberen.livetv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralberen.livetv.support.StreamLink;
import com.letsfriend.livetv2g.R;

import java.util.List;

final class IntermediateAdapter  extends ArrayAdapter {
    final MediaIntermediateScreen screen;
    private LayoutInflater inflater;
    public IntermediateAdapter(final MediaIntermediateScreen screen,final Context context,final List items){
        // The resource and text view ids are 0 because getView inflates list_element itself. The
        // base class is used only to hold the items.
        super(context,0,0,items);
        this.screen=screen;
        this.inflater=LayoutInflater.from(context);
    }
    /**
     * Reuses convertView when given one. When the link or its name is null, the row keeps its
     * previous text.
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = this.inflater.inflate(R.layout.list_element,
					parent, false);
		}
		TextView textView = (TextView) view.findViewById(R.id.txt_view_name);
		StreamLink link = (StreamLink)getItem(position);
		if (link != null && link.getName() != null) {
			textView.setText(link.getName());
		}
		return view;
	}
}
