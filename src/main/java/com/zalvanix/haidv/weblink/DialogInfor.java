/*
 * Sets a bold title from the appinfo string, fills dialog_infor's text with the app name and a
 * version line, and wires the close button to dismiss the dialog.
 */
package com.zalvanix.haidv.weblink;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * About the app: its name and version, with a button that closes the dialog.
 */
public class DialogInfor extends Dialog {
	public DialogInfor(Context context) {
		super(context);
		setTitle(Html.fromHtml("<b> "+context.getString(R.string.appinfo)+" </b>"));
		this.setContentView(R.layout.dialog_infor);

		String version = "";
		try {
			// If the package lookup throws, version stays the empty string, and the version line
			// is still formatted and shown with nothing in it.
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		TextView infor = (TextView) findViewById(R.id.txtInfor);
		infor.setText(context.getString(R.string.app_name) + "\n" + context.getString(R.string.version, version));

		Button close = (Button) findViewById(R.id.cmdClose);
		close.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
	}
}
