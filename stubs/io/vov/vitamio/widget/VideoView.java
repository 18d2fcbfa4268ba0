/*
 * Stand-in for the Vitamio player library, which no registry serves: a video view that hands the
 * stream and its request headers to Android's own VideoView and passes Android's player callbacks
 * on to the Vitamio-style listeners.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import io.vov.vitamio.MediaPlayer;

import java.util.Map;

public class VideoView extends android.widget.VideoView {
	private Map<String, String> headers;
	private MediaPlayer.OnBufferingUpdateListener bufferingListener;

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Sent with the next path given to setVideoPath. */
	public void setVideoHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	@Override
	public void setVideoPath(String path) {
		setVideoURI(Uri.parse(path), headers);
	}

	public void setOnPreparedListener(final MediaPlayer.OnPreparedListener listener) {
		super.setOnPreparedListener(mp -> {
			final MediaPlayer player = new MediaPlayer(mp);
			mp.setOnBufferingUpdateListener((p, percent) -> {
				if (bufferingListener != null) {
					bufferingListener.onBufferingUpdate(player, percent);
				}
			});
			listener.onPrepared(player);
		});
	}

	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
		bufferingListener = listener;
	}

	public void setOnInfoListener(final MediaPlayer.OnInfoListener listener) {
		super.setOnInfoListener((mp, what, extra) -> listener.onInfo(new MediaPlayer(mp), what, extra));
	}

	public void setOnErrorListener(final MediaPlayer.OnErrorListener listener) {
		super.setOnErrorListener((mp, what, extra) -> listener.onError(new MediaPlayer(mp), what, extra));
	}
}
