/*
 * Supplies list rows for a ChannelGroup array given through setCategories. Each row shows the
 * group's name, while groups with no channels get their row's main layout hidden rather than being
 * removed from the count.
 */
package com.ralberen.livetv.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.letsfriend.livetv2g.R;

public final class CategoryAdapter extends ArrayAdapter {
	ChannelGroup[] categories;
    private LayoutInflater inflater;

    /**
     * The resource id 0 is unused because getView inflates list_element itself.
     */
    public CategoryAdapter(Context context) {
        super(context, 0);
        inflater = LayoutInflater.from(context);
    }
    
	public final ChannelGroup getCategory(int index) {
		return categories[index];
	}
    
    public final void setCategories(ChannelGroup[] newCategories) {
        categories = newCategories;
    }

    public final int getCount() {
        // A null array, before setCategories is called, reports zero rows so the list draws
        // nothing.
        return categories != null ? categories.length : 0;
    }

    public final Object getItem(int position) {
        return categories[position];
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Reuses a recycled row when given; otherwise inflates one without attaching it to the
        // parent.
        if (convertView == null) {
            view = inflater.inflate(R.layout.list_element, parent, false);
        } else {
            view = convertView;
        }
        ChannelGroup category = categories[position];
        
        final View layout = view.findViewById(R.id.category_list_main);
        // Recycled rows may carry the other visibility, so both branches set it explicitly; empty
        // groups collapse to GONE.
        if(category.getChannels().size()>0)
	        {
	        	if(layout.getVisibility()!=View.VISIBLE)
	        	{
	        		layout.setVisibility(View.VISIBLE);
	        	}
	    	
	        	 TextView count = (TextView) view.findViewById(R.id.txt_view_name);
	 			 
	 			 if(category != null && category.getName() != null)
	 			 {
	 				 count.setText(category.getName());
	 			 }
	        }
        else
        {
        	if(layout.getVisibility()!=View.GONE)
        	{
        		layout.setVisibility(View.GONE);
        	}
        }

        
        return view;
    }

}
