/*
 * Lists the channels of one category handed over by the launching intent. The intent carries a
 * serialized ChannelGroup and an ad flag. The group's channels feed a ChannelAdapter bound to the
 * list, and its name becomes the header. Each tap goes to AppUtils along with the flag read at
 * creation.
 */
package com.ralberen.livetv;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralberen.livetv.support.ChannelGroup;
import com.letsfriend.livetv2g.R;

public class CategoryActivity extends Activity implements AdapterView.OnItemClickListener {

    private ChannelAdapter adapter;
    private boolean showAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        // The extra must be present, since a null category makes the getChannels call below throw.
        ChannelGroup category = (ChannelGroup) getIntent().getSerializableExtra("category_contents");
        showAd = getIntent().getBooleanExtra("isShowAd", false);
        ListView lv = (ListView) findViewById(R.id.content_list);
        adapter = new ChannelAdapter(this);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        // Channels are handed to the adapter first, and then its filter is started with an empty
        // query.
        adapter.setChannels(category.getChannels());
        adapter.getFilter().filter("");
        ((TextView) findViewById(R.id.link_headers)).setText(category.getName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_category, menu);
        return true;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The flag read in onCreate is passed on, and it is false when the intent lacks it.
        AppUtils.onItemClicked(parent, position, this, showAd);
    }
}
