/*
 * Lists the stream links of the ChannelItem passed as the serializable "data" extra and starts the
 * player with the URL of the tapped link.
 */
package com.ralberen.livetv;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralberen.livetv.support.StreamLink;
import com.letsfriend.livetv2g.R;

public class MediaIntermediateScreen extends Activity implements
		AdapterView.OnItemClickListener {

	private boolean isSelectable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ChannelItem item = (ChannelItem) getIntent().getSerializableExtra(
				"data");
		setContentView(R.layout.media_intermediate);
		ListView lv = (ListView) findViewById(R.id.media_contents);
		// Without the extra, the list gets no adapter and stays empty.
		if (item != null) {
			((TextView) findViewById(R.id.link_headers)).setText(item.getTitle());
			lv.setAdapter(new IntermediateAdapter(this, this,item.getChannels()));
			isSelectable = item.isSelectable();
		}
		lv.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Adapter adapter = parent.getAdapter();
		// The instanceof check means a tap only launches the player when the list is backed by an
		// IntermediateAdapter.
		if (adapter instanceof IntermediateAdapter) {
			String url = ((StreamLink) ((IntermediateAdapter) adapter).getItem(position)).getUrl();
			AppUtils.launchPlayer(parent.getContext(), url);
		}
	}
}
