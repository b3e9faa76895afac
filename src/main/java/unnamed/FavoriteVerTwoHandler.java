package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavia.activity.FavoriteVerTwoActivity;

public class FavoriteVerTwoHandler extends Handler {
	final FavoriteVerTwoActivity activity;

	public FavoriteVerTwoHandler(FavoriteVerTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// No message code has its own branch, so every message is passed over.
		switch (msg.what) {
		default:
			break;
		}
	}
}
