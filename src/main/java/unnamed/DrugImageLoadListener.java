package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

class DrugImageLoadListener implements aeb {
	final DrugSearchCallback parent;
	final Intent intent;

	DrugImageLoadListener(DrugSearchCallback parent, Intent intent) {
		this.parent = parent;
		this.intent = intent;
	}

	@Override
	public void a(String s, View view) {
	}

	@Override
	public void a(String s, View view, adc reason) {
		ToastHelper.show(parent.parent.activity, "药品图片加载失败!");
		parent.parent.activity.startActivity(intent);
	}

	@Override
	public void a(String s, View view, Bitmap bitmap) {
		intent.putExtra("bitmap", bitmap);
		parent.parent.activity.startActivity(intent);
	}

	@Override
	public void b(String s, View view) {
		ToastHelper.show(parent.parent.activity, "药品图片取消加载!");
		parent.parent.activity.startActivity(intent);
	}
}
