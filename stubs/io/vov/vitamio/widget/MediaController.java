/*
 * Stand-in for the Vitamio player library, which no registry serves: Android's own media controls.
 */
package io.vov.vitamio.widget;

import android.content.Context;

public class MediaController extends android.widget.MediaController {

	public MediaController(Context context) {
		super(context);
	}
}
