/*
 * Handles the Cancel button of the logout confirmation dialog built by LogoutClickListener.
 * onClick does nothing, so the user stays logged in.
 */
package unnamed;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener {
	final LogoutClickListener logoutClickListener;
	LogoutCancelListener(LogoutClickListener curLogoutClickListener){
		logoutClickListener=curLogoutClickListener;		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {}
	
}
