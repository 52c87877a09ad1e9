/*
 * Click listener that closes the dialog the click came from, whichever button was pressed.
 */
package com.ellano.app.listener;

import android.content.DialogInterface;

/**
 *	点击后关闭对话框的OnClickListener
 */

public class AlertDialogListener implements DialogInterface.OnClickListener{

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
	}

}
