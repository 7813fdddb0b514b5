/*
 * Confirmation dialog for closing an activity: the exit button sets bool_thoat to true, finishes
 * the given activity when it is not null and dismisses; the cancel button sets it to false and
 * only dismisses.
 */
package com.zalvanix.haidv.weblink;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;

public class DialogExit extends Dialog {
	public boolean bool_thoat=false;
	public DialogExit(Context context, final Activity activity) {
		super(context);
		setTitle(Html.fromHtml("<b> "+"Báo Việt"+" </b>"));
		this.setContentView(R.layout.dialog_exit);

		Button exit = (Button) findViewById(R.id.cmdExit);
		exit.setOnClickListener(	new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				bool_thoat=true;
				if (activity!=null)
					activity.finish();
				dismiss();
			}
		});
		
		Button no = (Button) findViewById(R.id.cmdCancel);
		no.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				bool_thoat=false;
				dismiss();

			}		
		});
	}
}
