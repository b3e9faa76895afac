/*
 * Lets a user collect prescription photos, show a thumbnail of each in a PhotoGridHelper table,
 * and upload them. A photo arrives either at a preset photoUri (REQUEST_PICK) or as a uri in the
 * result intent (REQUEST_CAPTURE). Click listeners and upload callbacks live in separate classes
 * and reach private state only through the static bridge methods at the end. uploadPhoto sends one
 * file per call. onPhotoUploaded tallies each report against photoPaths; once every photo has
 * answered and at least one succeeded, it creates a Prescription holding the returned urls for the
 * current user.
 */
package com.meltavia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import com.meltavia.R;
import com.meltavia.domain.Prescription;
import com.meltavia.domain.User;
import com.meltavia.service.ApiService;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit.mime.TypedFile;

import unnamed.UploadCloseClickListener;
import unnamed.PickClickListener;
import unnamed.CaptureClickListener;
import unnamed.UploadClickListener;
import unnamed.UploadPhotoCallback;
import unnamed.DeletePhotoConfirmListener;
import unnamed.CreatePrescriptionCallback;
import unnamed.PhotoGridHelper;
import unnamed.AvatarLoader;
import unnamed.PreferenceStore;
import unnamed.MediaScanner;

public class PrescriptionUploadActivity extends Activity {

	protected static final String TAG = PrescriptionUploadActivity.class
			.getSimpleName();

	/**
	 * 照片保存在 photoUri 时的请求码
	 */
	private static final int REQUEST_PICK = 100;
	/**
	 * 通过返回的 Uri 查询图片路径时的请求码
	 */
	private static final int REQUEST_CAPTURE = 200;

	/**
	 * Read from the stored user in onCreate; sent with every photo upload and set as the id of the
	 * User attached to the created Prescription.
	 */
	private String userId;
	private String token;
	/**
	 * A REQUEST_PICK result reads its path, so setPhotoUri must have stored it before that result
	 * arrives; a REQUEST_CAPTURE result replaces it with the returned uri. scanMediaFile
	 * broadcasts whatever it holds.
	 */
	private Uri photoUri;
	/**
	 * The file addPhotoThumbnail decodes; the REQUEST_CAPTURE branch sets it from the media query,
	 * otherwise it keeps what setPhotoPath last stored.
	 */
	private String photoPath;
	private TableLayout layoutTable;
	private TableRow layoutPhotos;
	private TableRow layoutPhotos1;
	private TableRow layoutPhotos2;

	/**
	 * Built in initViews; every thumbnail and add-photo tile is placed through it.
	 */
	private PhotoGridHelper photoGrid;

	/**
	 * Urls of the uploads that succeeded in the current round.
	 */
	private List<String> uploadedUrls = new ArrayList<String>();
	/**
	 * One filesystem path per chosen photo, in the order chosen; its size is the number of upload
	 * reports that closes a round in onPhotoUploaded.
	 */
	private List<String> photoPaths = new ArrayList<String>();

	/**
	 * Failed upload reports in the current round; reset together with uploadedUrls.
	 */
	private int failCount = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.prescription_upload);
		// The stored user must exist here; its token and id are read once per screen.
		token = PreferenceStore.getUser(PrescriptionUploadActivity.this).getToken();
		userId = PreferenceStore.getUser(PrescriptionUploadActivity.this).getId();

		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the call in onPause so the analytics agent records time spent on this
		// screen.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initViews() {
		((ImageView) findViewById(R.id.close))
				.setOnClickListener(new UploadCloseClickListener(this));
		LayoutInflater inflater = LayoutInflater.from(PrescriptionUploadActivity.this);
		layoutTable = (TableLayout) findViewById(R.id.layout_table);
		layoutPhotos = (TableRow) findViewById(R.id.layout_photos);
		layoutPhotos1 = (TableRow) findViewById(R.id.layout_photos1);
		layoutPhotos2 = (TableRow) findViewById(R.id.layout_photos2);

		// Hands over the table and its three rows; tile placement goes through this helper from
		// here on.
		photoGrid = new PhotoGridHelper(layoutTable, 2, layoutPhotos,
				layoutPhotos1, layoutPhotos2);
		// initViews runs only from onCreate, while photoPaths is still the empty list from its
		// initializer, so this branch places the first add-photo tile.
		if (photoPaths.size() == 0) {
			LinearLayout layout = (LinearLayout) inflater.inflate(
					R.layout.add_prescription_photo, null);
			photoGrid.addView(layout);

		} else if (photoPaths.size() == 4) {
			photoGrid.clear();
		}

		((LinearLayout) findViewById(R.id.layout_pick))
				.setOnClickListener(new PickClickListener(this));
		((LinearLayout) findViewById(R.id.layout_capture))
				.setOnClickListener(new CaptureClickListener(this));
		((LinearLayout) findViewById(R.id.layout_upload))
				.setOnClickListener(new UploadClickListener(this));

	}

	/**
	 * Resolves path through AvatarLoader, wraps the file as a TypedFile of type "jpg" and sends it
	 * under the "prescription" category with userId; the outcome goes to an UploadPhotoCallback
	 * built with this activity and the file.
	 */
	private void uploadPhoto(String path, final Bitmap bitmap) {
		final File file = new File(AvatarLoader.resolvePath(path));
		ApiService.ApiServiceFactory.createService(getApplication()).uploadPhoto(
				new TypedFile("jpg", file), "prescription",userId,
				new UploadPhotoCallback(this, file));
	}

	/**
	 * 按返回碼進行相應操作
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results and request codes other than the two below change nothing.
		if (resultCode == RESULT_OK) {
			// 判定操作是選取還是拍照
			if (requestCode == REQUEST_PICK) {
				// 設定路徑
				photoPaths.add(photoUri.getPath());
				// Decodes the photoPath field, not the uri path just stored, so both must name the
				// same file.
				addPhotoThumbnail();
				// notify system（告诉系统这个文件我创建啦，快去更新你的媒体库，希望你能认识它）
				scanMediaFile();
			} else if (requestCode == REQUEST_CAPTURE) {
				// The uri's own path is only a placeholder; the real file path is read from the
				// DATA column of a content-resolver query on that uri.
				photoUri = data.getData();
				String photoPath = photoUri.getPath();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };// 从系统表中查询指定Uri对应的照片,"MediaStrore.Images.Media.DATA"是字符串常量
				Cursor cursor = getContentResolver().query(photoUri,
						filePathColumn, null, null, null);
				int columnIndex = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);// 获得用户选择的图片的索引值
				cursor.moveToFirst();// 将光标移至开头 ，这个很重要，不小心很容易引起越界
				// 最后根据索引值获取图片路径
				photoPath = cursor.getString(columnIndex);
				// Stored in the field so addPhotoThumbnail decodes this file; the local of the
				// same name shadows the field.
				this.photoPath = photoPath;
				photoPaths.add(photoPath);

				addPhotoThumbnail();

				cursor.close();
			}
		}
	}

	public void addPhotoView(View view) {
		Toast.makeText(getApplicationContext(), R.string.image_toast_add,
				Toast.LENGTH_LONG).show();
	}

	/**
	 * Asks for confirmation first: only the positive button hands the tapped view to
	 * DeletePhotoConfirmListener, and the negative button's null listener just dismisses the
	 * dialog.
	 */
	public void deletePhotoView(View view) {
		new AlertDialog.Builder(this)
				.setTitle(R.string.image_confirm_title)
				.setMessage(R.string.image_confirm_massage)
				.setPositiveButton(R.string.image_confirm_btn_y,
						new DeletePhotoConfirmListener(this, view))
				.setNegativeButton(R.string.image_confirm_btn_n, null).show();
	}

	private void addPhotoThumbnail() {
		// 選取完成後，動態加一個元件顯示這個圖片
		LayoutInflater inflater = LayoutInflater.from(PrescriptionUploadActivity.this);
		// The grid is cleared, then the new thumbnail and a fresh add-photo tile are added in that
		// order, so within this method the add tile comes after the newest photo.
		photoGrid.clear();
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.prescription_photo, null);
		photoGrid.addView(layout);
		ImageView photoUpload = (ImageView) layout.findViewById(R.id.photo);
		try {
			// The view was inflated just above and has not been laid out yet, so both sizes are
			// normally 0 and the default sample size of 8 stays.
			int targetWidth = photoUpload.getWidth();
			int targetHeight = photoUpload.getHeight();
			BitmapFactory.Options options = new BitmapFactory.Options();
			// First pass fills only outWidth and outHeight, without allocating pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(photoPath, options);
			int w = options.outWidth;
			int h = options.outHeight;
			int scale = 8;
			// Example: a 4000x3000 photo with both targets 0 keeps scale 8 and decodes to about
			// 500x375; a 400x300 target would give min(10, 10) = 10, which the decoder rounds down
			// to the power of two 8.
			if (targetWidth > 0 || targetHeight > 0) {
				scale = Math.min(w / targetWidth, h / targetHeight);
			}

			options.inJustDecodeBounds = false;
			options.inSampleSize = scale;

			Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
			photoUpload.setImageBitmap(bitmap);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		LinearLayout layout_delete = (LinearLayout) layout
				.findViewById(R.id.layout_delete);

		LinearLayout layout2 = (LinearLayout) inflater.inflate(
				R.layout.add_prescription_photo, null);
		photoGrid.addView(layout2);
	}

	private void scanMediaFile() {
		// The intent carries photoUri, so this must run after that field points at the new file.
		MediaScanner mediaScanner = MediaScanner.get(PrescriptionUploadActivity.this);
		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

		mediaScanIntent.setData(photoUri);
		mediaScanner.scan(mediaScanIntent);
	}

	/**
	 * Only successful urls are appended; uploadedUrls.size() plus failCount counts reports. Both are
	 * reset once every photo of the round has reported.
	 */
	private void onPhotoUploaded(boolean success, String url) {
		if (!success) {
			Toast.makeText(getApplicationContext(),
					R.string.image_toast_toomuch, Toast.LENGTH_LONG).show();
			failCount++;
		} else {
			uploadedUrls.add(url);
		}
		// Example with 3 paths: success, failure, success gives 2 + 1 = 3 and 3 != 1, so one
		// Prescription with the 2 urls is created; three failures give 0 + 3 = 3 but 3 ==
		// failCount, so none is created.
		if (uploadedUrls.size() + failCount == photoPaths.size()
				&& photoPaths.size() != failCount) {
			Prescription prescr = new Prescription();
			User doctor = new User();
			doctor.setId(userId);
			prescr.setUser(doctor);
			prescr.setPhotos(uploadedUrls);
			ApiService.ApiServiceFactory.createService(getApplication()).createPrescription(
					prescr, new CreatePrescriptionCallback(PrescriptionUploadActivity.this));

		}
		if (uploadedUrls.size() + failCount == photoPaths.size()) {
			// A new list is assigned instead of clearing, so the list already passed to setPhotos
			// is left as it was, and the next round counts from zero.
			uploadedUrls = new ArrayList<String>();
			failCount = 0;
		}
	}

	// 供监听器和回调类访问的方法
	public static Uri setPhotoUri(PrescriptionUploadActivity activity, Uri photoUri) {
		activity.photoUri = photoUri;
		return photoUri;
	}

	public static String setPhotoPath(PrescriptionUploadActivity activity, String photoPath) {
		activity.photoPath = photoPath;
		return photoPath;
	}

	/**
	 * Returns the live list, not a copy, so callers that add or remove paths change the count
	 * onPhotoUploaded compares against.
	 */
	public static List getPhotoPaths(PrescriptionUploadActivity activity) {
		return activity.photoPaths;
	}

	public static void uploadPhoto(PrescriptionUploadActivity activity, String path, Bitmap bitmap) {
		activity.uploadPhoto(path, bitmap);
	}

	public static void onPhotoUploaded(PrescriptionUploadActivity activity, boolean success, String url) {
		activity.onPhotoUploaded(success, url);
	}

	public static Uri getPhotoUri(PrescriptionUploadActivity activity) {
		return activity.photoUri;
	}

	public static PhotoGridHelper getPhotoGrid(PrescriptionUploadActivity activity) {
		return activity.photoGrid;
	}

}
