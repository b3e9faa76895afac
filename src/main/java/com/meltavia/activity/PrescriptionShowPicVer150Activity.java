/*
 * Shows one prescription, chosen by the "id" intent extra, with its hospital, doctor, scores,
 * conditions, drugs, treatment guides, nearby pharmacies, photo and comment thread. The viewer can
 * favorite, share, review and comment on it. onCreate reads the login user and the ids and starts
 * device location. The first onResume looks up views, loads comments and the prescription through
 * ApiService, and each request is handed a callback object built with this activity. The public
 * static accessors let code holding the activity read and set its private fields and call
 * bindPrescription, bindComments and loadComments. bindPrescription must run after initViews and
 * with prescription set, and it ends by combining the stored scores into the recommendation stars
 * in updateRecommendRating.
 */
package com.meltavia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.IconTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.meltavia.R;
import com.meltavia.domain.Comment;
import com.meltavia.domain.CommentList;
import com.meltavia.domain.Favorite;
import com.meltavia.domain.Guide;
import com.meltavia.domain.Guide.GuideTreatment;
import com.meltavia.domain.Hit;
import com.meltavia.domain.Pharmacy;
import com.meltavia.domain.Prescription;
import com.meltavia.domain.Prescription.PrescriptionCondition;
import com.meltavia.domain.Prescription.PrescriptionDrug;
import com.meltavia.domain.Prescription.PrescriptionGuide;
import com.meltavia.domain.PrescriptionReview;
import com.meltavia.domain.PrescriptionReview.PrescriptionRating;
import com.meltavia.myView.ExtendedSlidingDrawer;
import com.meltavia.myView.MultiDirectionSlidingDrawer;
import com.meltavia.myView.RoundProgressBarNum;
import com.meltavia.myView.VerticalPager;
import com.meltavia.myView.XCRoundImageView;
import com.meltavia.service.ApiService;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apmem.tools.layouts.FlowLayout;

import unnamed.R2;
import unnamed.CommentReplyHandler;
import unnamed.FavoriteAddCallback;
import unnamed.PrescriptionFavoriteRemoveCallback;
import unnamed.DeleteFavoriteMenuCallback;
import unnamed.CheckSharedCallback;
import unnamed.FootPrintCallback;
import unnamed.FavCountCallback;
import unnamed.UpdateSharedCallback;
import unnamed.GetPrescriptionCallback;
import unnamed.GetCommentCallback;
import unnamed.ShareReviewCallback;
import unnamed.LocationUpdateListener;
import unnamed.SubmitReviewCallback;
import unnamed.PhotoClickListener;
import unnamed.LastClickListener;
import unnamed.FastClickListener;
import unnamed.SendCommentListener;
import unnamed.CommentCreateCallback;
import unnamed.HospitalNameClickListener;
import unnamed.HospitalLayoutClickListener;
import unnamed.DoctorNameClickListener;
import unnamed.DoctorLayoutClickListener;
import unnamed.LocationFallbackRunnable;
import unnamed.DoctorHospitalClickListener;
import unnamed.ConditionClickListener;
import unnamed.DrugClickListener;
import unnamed.HospitalClickListener;
import unnamed.PrescriptionDrugItemClickListener;
import unnamed.ExpandToggleListener;
import unnamed.GuideTreatmentClickListener;
import unnamed.DiseaseClickListener;
import unnamed.GuideTreatmentAltClickListener;
import unnamed.DiseaseAltClickListener;
import unnamed.ActivityHandler;
import unnamed.UrlCheckThread;
import unnamed.PharmacyQueryCallback;
import unnamed.PharmacyPhoneClickListener;
import unnamed.PharmacyDetailsClickListener;
import unnamed.LocationReceiverListener;
import unnamed.FavoriteCallback;
import unnamed.DoctorRatingCallback;
import unnamed.HospitalRatingCallback;
import unnamed.PrescriptionFavoriteAddCallback;
import unnamed.CommentAdapter;
import unnamed.PrescriptionConditionAdapter;
import unnamed.PharmacyListAdapter;
import unnamed.PrescriptionDrugAdapter2;
import unnamed.CommonUtils;
import unnamed.AvatarLoader;
import unnamed.PreferenceStore;
import unnamed.CacheStore;
import unnamed.ShareUtils;
import unnamed.AppUtils;
import unnamed.DoctorImageLoader;

/**
 * The activity keeps two coordinate pairs: latitude/longitude from Android's LocationManager and
 * lat/lon from the Baidu LocationClient. Within this class only lat/lon reach the pharmacy search
 * and the pharmacy list screen. Most view fields stay null until initViews or bindPrescription has
 * looked them up, so code reaching them through the static getters must run after those methods.
 */
public class PrescriptionShowPicVer150Activity extends Activity {
	/**
	 * Simple class name kept as a constant for other code, for example as a log tag or a key.
	 */
	public static final String simpleName = PrescriptionShowPicVer150Activity.class
			.getSimpleName();

	private ListView listView;

	private LinearLayout drugReadLayout;
	private LinearLayout conditionLayout;
	private LinearLayout favLayout;
	private LinearLayout photoLayout;

	private TextView              commentText;
	private LinearLayout  commentClickLayout;
	private LinearLayout        commentLayout;
	private RelativeLayout browseFavCommentLayout;
	private LinearLayout          buttonLayout;

	private ImageView favImage;
	private TextView  hospitalScoreComment;
	private TextView  hospitalName;
	private TextView  hospitalLevel;
	private RelativeLayout hospitalLayout;
	private RelativeLayout    moreLayout;
	private TextView doctorHospitalText;
	private TextView       doctorNameText;
	private TextView        doctorLevel;
	private TextView       doctorDepart;
	private ImageView      photoImage;

	private TextView    browseCount;
	private TextView      favCount;

	private LinearLayout userReviewLayout;
	private TextView            drugScoreText;

	private TextView                     lastText;
	private TextView                     fastText;
	private RelativeLayout		  noCommentLayout;
	private LinearLayout      commentListLayout;
	private ListView                commentList;
	private XCRoundImageView     commentUserImage;
	private TextView               commentUserName;
	private Button                 commentSendButton;
	private EditText               commentSendInput;
	/**
	 * Text taken from the comment box by submitComment, with any reply prefix already stripped. It
	 * is stored before the self-reply check, so it holds the text even when that reply is
	 * rejected.
	 */
	private String                 commentContent;

	private LocationManager               locationManager;
	/**
	 * Set from outside through setLocationBuffer. When it is non-null, startBaiduLocation logs
	 * characters 9–13 and 23–27 of it, so it must then hold at least 28 characters or substring
	 * throws.
	 */
	private StringBuffer                  locationBuffer;
	private LinearLayout             pharmacyLayout;
	private TextView                     commentNumText;//评论人数的文本

	private TextView                          updateTimeText;//分享时间
	private LocationClient                  locationClient;
	private PharmacyListAdapter          pharmacyListAdapter;
	private LinearLayout topLayout; // layout for share time & views count

	private TextView drugScoreComment;
	private TextView healthScoreText;
	private TextView healthScoreComment;
	private TextView hospitalScore;
	private TextView doctorScore;
	private TextView doctorScoreComment;

	private TextView userHospitalComment;
	private TextView userDoctorComment;
	private TextView userDrugComment;

	private ImageView userHospitalFace;
	private ImageView userDoctorFace;
	private ImageView userDrugFace;

	private ImageView bgImage;
	/**
	 * Copied from the prescription's drug score in bindPrescription; updateRecommendRating adds it
	 * into the total and also uses whether it is zero to pick the divisor.
	 */
	private int       drugScoreValue;
	/**
	 * Written only through setHealthValue and 0 until then; updateRecommendRating adds it into the
	 * recommendation total.
	 */
	private int     healthScoreValue;
	/**
	 * Written only through setUserHospitalRating and 0 until then; updateRecommendRating adds it
	 * into every formula it uses.
	 */
	private int      userHospitalRating;
	/**
	 * Average of the user's hospital, doctor and drug ratings, computed in bindPrescription.
	 * Whether it is zero changes the divisor in updateRecommendRating.
	 */
	private int        userOverallRating;

	private ScrollView                 scrollView;
	private VerticalPager           verticalPager;
	private ExtendedSlidingDrawer slidingDrawer;

	private View   contentView;

	/**
	 * Recreated on each checkPictureUrl call, so it is null until the first photo probe starts.
	 */
	private PictureHandler messageHandler;

	/**
	 * Both URLs are built from the first photo name in bindPrescription. photoUrl is the
	 * compressed picture and is probed first; thumbUrl is the thumbnail, used once that probe
	 * fails.
	 */
	private       String thumbUrl;
	private       String photoUrl;
	/**
	 * Becomes true after the first failed picture probe. From then on PictureHandler and
	 * openPictureViewer use thumbUrl, and a second failure ends the retries because this flag is
	 * already set.
	 */
	private boolean thumbFailed = false;

	private LinearLayout commentInputLayout;

	MultiDirectionSlidingDrawer multiDrawer;

	/**
	 * Login user id read in onCreate and sent with every favorite query, add and delete.
	 */
	private String userId;
	private String prescriptionId;
	private Prescription prescription;
	private CommentList commentData;
	/**
	 * Read by updateShareMenu for the icon color and by onOptionsItemSelected to request the
	 * opposite state; in this class it is written only through setShared.
	 */
	private boolean isShared; // 映射处方的分享状态
	/**
	 * Chooses between remove and add in btnFav_click and in the menu handler; in this class it is
	 * written only through setFavorite.
	 */
	private boolean isFavorite; // 映射是否被收藏的状态位
	/**
	 * Exposed through isPicLoaded and setPicLoaded; the class itself only initializes it.
	 */
	private boolean guidesExpanded = false;
	/**
	 * Read from the "typeId" extra in onCreate, or -1 when the extra is missing. bindPrescription
	 * has layouts for 2 and 1; any other value keeps the visibility set earlier in that method.
	 */
	private int typeId = 0;

	private LinearLayout pharmacyItemOne;
	private LinearLayout pharmacyItemTwo;
	private LinearLayout pharmacyItemThree;

	private ImageView userVerifiedImage;
	private ImageView doctorVerifiedImage;

	private RelativeLayout commentHintLayout;
	private RelativeLayout commentBodyLayout;

	private LinearLayout  pharmacyItemLayout;
	private LinearLayout pharmacyDetailLayout;
	private TextView             pharmacyNameText;
	private TextView          pharmacyAddressText;
	private TextView                 distanceText;

	private ImageView          recognisedImage;
	private ImageView         distributeImage;
	private ImageView          insuranceImage;
	private ImageView           unionPayImage;
	private ImageView             phoneImage;
	private ImageView           shopLowImage;
	private ImageView           pharmacyPhoto;

	/**
	 * Restored from the "HOMEFRAGMENT" cache on every resume. They are bound into the three
	 * pharmacy rows only when the viewer owns the prescription, and a null entry leaves its row
	 * unbound.
	 */
	private Pharmacy pharmacy1;
	private Pharmacy pharmacy2;
	private Pharmacy pharmacy3;
	private List<Pharmacy> pharmacyList;
	private List<Double>   distanceList;

	private AlertDialog.Builder dialogBuilder;
	private View dialogView;

	private LinearLayout guideLayout;
	private TextView directionText;
	private IconTextView directionIcon;
	private LinearLayout guidesLayout;
	private LinearLayout prescriptionLayout;

	private RoundProgressBarNum hospitalProgress;
	private RoundProgressBarNum doctorProgress;

	private RoundProgressBarNum healthProgress;
	private RoundProgressBarNum drugProgress;
	private RoundProgressBarNum userProgress;
	private RoundProgressBarNum userHospitalProgress;
	private RoundProgressBarNum userDoctorProgress;
	private RoundProgressBarNum userDrugProgress;

	private ListView conditionListView;
	private ListView        drugListView;

	/**
	 * True while the comment box is composing a reply. submitComment then reads the entry at
	 * replyIndex in commentData, so replyIndex must be a valid position whenever this is true; -1
	 * marks no target.
	 */
	private boolean isReply = false;
	private int replyIndex = -1;

	/**
	 * Device fix from Android's LocationManager. It is 0.0 until loadLastLocation, locateFallback
	 * or setLatitude/setLongitude writes it.
	 */
	private     double latitude = 0.0;
	private     double longitude = 0.0;

	/**
	 * Starts as an empty, non-null list; setHitsList can replace it.
	 */
	private List<Hit> hitsList = new ArrayList<Hit>();

	// 1: open the nearby pharmacy list once located, 2: located from onResume
	private int locateMode = 0;
	/**
	 * Baidu fix stored by BaiduLocationReceiver. searchNearbyPharmacy sends these values, so a
	 * search before the first fix sends 0.0.
	 */
	private double lon = 0.0;
	private double lat = 0.0;

	/**
	 * Guards the one-time setup in onResume; it is cleared after that setup, so later resumes skip
	 * it.
	 */
	private boolean firstResume = true;
	/**
	 * Handed to each CommentAdapter that bindComments creates.
	 */
	private Handler uiHandler = new CommentReplyHandler(this);

	/**
	 * Each static accessor from here to setLongitude takes the activity explicitly and reads or
	 * writes one private field, or calls one private method. The value-returning setters return
	 * what they stored.
	 */
	public static Prescription getPrescription(PrescriptionShowPicVer150Activity activity) {
		return activity.prescription;
	}

	public static Prescription setPrescription(PrescriptionShowPicVer150Activity activity, Prescription prescription) {
		activity.prescription = prescription;
		return prescription;
	}

	public static void bindPrescription(PrescriptionShowPicVer150Activity activity) {
		activity.bindPrescription();
	}

	public static void bindComments(PrescriptionShowPicVer150Activity activity) {
		activity.bindComments();
	}

	public static void loadComments(PrescriptionShowPicVer150Activity activity, String order) {
		activity.loadComments(order);
	}

	public static void loadLastLocation(PrescriptionShowPicVer150Activity activity) {
		activity.loadLastLocation();
	}

	public static void updateRecommendRating(PrescriptionShowPicVer150Activity activity) {
		activity.updateRecommendRating();
	}

	public static void checkFavorite(PrescriptionShowPicVer150Activity activity) {
		activity.checkFavorite();
	}

	public static boolean setFavorite(PrescriptionShowPicVer150Activity activity, boolean isFavorite) {
		activity.isFavorite = isFavorite;
		return isFavorite;
	}

	public static boolean setShared(PrescriptionShowPicVer150Activity activity, boolean isShared) {
		activity.isShared = isShared;
		return isShared;
	}

	public static CommentList getCommentData(PrescriptionShowPicVer150Activity activity) {
		return activity.commentData;
	}

	public static CommentList setCommentData(PrescriptionShowPicVer150Activity activity, CommentList commentData) {
		activity.commentData = commentData;
		return commentData;
	}

	public static EditText getCommentSendInput(PrescriptionShowPicVer150Activity activity) {
		return activity.commentSendInput;
	}

	public static String getCommentContent(PrescriptionShowPicVer150Activity activity) {
		return activity.commentContent;
	}

	public static boolean setReply(PrescriptionShowPicVer150Activity activity, boolean isReply) {
		activity.isReply = isReply;
		return isReply;
	}

	public static int setReplyIndex(PrescriptionShowPicVer150Activity activity, int replyIndex) {
		activity.replyIndex = replyIndex;
		return replyIndex;
	}

	public static TextView getLastText(PrescriptionShowPicVer150Activity activity) {
		return activity.lastText;
	}

	public static TextView getFastText(PrescriptionShowPicVer150Activity activity) {
		return activity.fastText;
	}

	public static TextView getBrowseCount(PrescriptionShowPicVer150Activity activity) {
		return activity.browseCount;
	}

	public static TextView getFavCount(PrescriptionShowPicVer150Activity activity) {
		return activity.favCount;
	}

	public static ImageView getFavImage(PrescriptionShowPicVer150Activity activity) {
		return activity.favImage;
	}

	public static TextView getHospitalName(PrescriptionShowPicVer150Activity activity) {
		return activity.hospitalName;
	}

	public static TextView getHospitalLevelText(PrescriptionShowPicVer150Activity activity) {
		return activity.hospitalLevel;
	}

	public static TextView getDoctorLevelText(PrescriptionShowPicVer150Activity activity) {
		return activity.doctorLevel;
	}

	public static TextView getHospitalScoreText(PrescriptionShowPicVer150Activity activity) {
		return activity.hospitalScore;
	}

	public static TextView getHospitalScoreComment(PrescriptionShowPicVer150Activity activity) {
		return activity.hospitalScoreComment;
	}

	public static TextView getDoctorScoreText(PrescriptionShowPicVer150Activity activity) {
		return activity.doctorScore;
	}

	public static TextView getDoctorScoreComment(PrescriptionShowPicVer150Activity activity) {
		return activity.doctorScoreComment;
	}

	public static int setHealthValue(PrescriptionShowPicVer150Activity activity, int healthScoreValue) {
		activity.healthScoreValue = healthScoreValue;
		return healthScoreValue;
	}

	public static int setUserHospitalRating(PrescriptionShowPicVer150Activity activity, int userHospitalRating) {
		activity.userHospitalRating = userHospitalRating;
		return userHospitalRating;
	}

	/**
	 * Returns the guidesExpanded flag.
	 */
	public static boolean isPicLoaded(PrescriptionShowPicVer150Activity activity) {
		return activity.guidesExpanded;
	}

	public static boolean setPicLoaded(PrescriptionShowPicVer150Activity activity, boolean guidesExpanded) {
		activity.guidesExpanded = guidesExpanded;
		return guidesExpanded;
	}

	public static LinearLayout getPrescriptionLayout(PrescriptionShowPicVer150Activity activity) {
		return activity.prescriptionLayout;
	}

	public static LinearLayout getGuidesLayout(PrescriptionShowPicVer150Activity activity) {
		return activity.guidesLayout;
	}

	public static LinearLayout getGuideLayout(PrescriptionShowPicVer150Activity activity) {
		return activity.guideLayout;
	}

	public static TextView getDirectionText(PrescriptionShowPicVer150Activity activity) {
		return activity.directionText;
	}

	public static IconTextView getDirectionIcon(PrescriptionShowPicVer150Activity activity) {
		return activity.directionIcon;
	}

	/**
	 * Null until checkPictureUrl has run once, and a different object after each later probe.
	 */
	public static PictureHandler getMessageHandler(PrescriptionShowPicVer150Activity activity) {
		return activity.messageHandler;
	}

	public static StringBuffer getLocationBuffer(PrescriptionShowPicVer150Activity activity) {
		return activity.locationBuffer;
	}

	public static StringBuffer setLocationBuffer(PrescriptionShowPicVer150Activity activity, StringBuffer locationBuffer) {
		activity.locationBuffer = locationBuffer;
		return locationBuffer;
	}

	public static AlertDialog.Builder getDialogBuilder(PrescriptionShowPicVer150Activity activity) {
		return activity.dialogBuilder;
	}

	public static AlertDialog.Builder setDialogBuilder(PrescriptionShowPicVer150Activity activity, AlertDialog.Builder dialogBuilder) {
		activity.dialogBuilder = dialogBuilder;
		return dialogBuilder;
	}

	public static View getDialogView(PrescriptionShowPicVer150Activity activity) {
		return activity.dialogView;
	}

	public static View setDialogView(PrescriptionShowPicVer150Activity activity, View dialogView) {
		activity.dialogView = dialogView;
		return dialogView;
	}

	public static ImageView getPhoneImage(PrescriptionShowPicVer150Activity activity) {
		return activity.phoneImage;
	}

	public static List<Hit> getHitsList(PrescriptionShowPicVer150Activity activity) {
		return activity.hitsList;
	}

	public static List<Hit> setHitsList(PrescriptionShowPicVer150Activity activity, List<Hit> hitsList) {
		activity.hitsList = hitsList;
		return hitsList;
	}

	public static PharmacyListAdapter getDrugAdapter(PrescriptionShowPicVer150Activity activity) {
		return activity.pharmacyListAdapter;
	}

	public static ListView getListView(PrescriptionShowPicVer150Activity activity) {
		return activity.listView;
	}

	public static void setLatitude(PrescriptionShowPicVer150Activity activity, double latitude) {
		activity.latitude = latitude;
	}

	public static void setLongitude(PrescriptionShowPicVer150Activity activity, double longitude) {
		activity.longitude = longitude;
	}

	// Sets the share icon to the current shared state, as CheckSharedCallback does.
	public static void updateShareMenu(PrescriptionShowPicVer150Activity activity, Context context, MenuItem item) {
		// Green marks a shared prescription and white an unshared one, drawn as the fa_share icon
		// at the text_large size.
		item.setIcon(new IconDrawable(context, Iconify.IconValue.fa_share)
				.colorRes(activity.isShared ? R.color.green : R.color.white)
				.sizeRes(R.dimen.text_large));
	}

	/**
	 * Takes the network provider's last fix without waiting. If there is none, it registers
	 * locationListener for GPS updates every 1000 ms with no minimum distance. The coordinates
	 * then keep their previous values (0.0 at first), which is what the log line shows.
	 */
	private void loadLastLocation() {
		Location loc = locationManager
				.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (loc != null) {
			latitude   = loc.getLatitude();
			longitude  = loc.getLongitude();
		} else {
			locationManager.requestLocationUpdates(
					LocationManager.GPS_PROVIDER, 1000, 0, locationListener);
		}
		Log.i("LocationDebug", "纬度：" + latitude + "\n" + "经度：" + longitude);
	}

	/**
	 * Sends the broadcast through a PendingIntent to the settings widget provider. Only if that
	 * send throws CanceledException does it fall back to network-provider updates plus the last
	 * network fix. A null last fix leaves the coordinates unchanged.
	 */
	private void locateFallback() {
		Intent intent = new Intent();
		intent.setClassName("com.android.settings",
				"com.android.settings.widget.SettingsAppWidgetProvider");
		intent.addCategory(Intent.CATEGORY_ALTERNATIVE);
		intent.setData(Uri.parse("custom:3"));

		try {
			// 尝试先打开GPS
			PendingIntent.getBroadcast(this, 0, intent, 0).send();
		} catch (PendingIntent.CanceledException e) {
			e.printStackTrace();
			// 尝试打开GPS失败，默认使用网络定位
			locationManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 1000, 0,
					locationListener);
			Location loc = locationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

			if (loc != null) {
				latitude  = loc.getLatitude();
				longitude = loc.getLongitude();
			}
		}
	}

	/**
	 * Created in a field initializer, so it already exists when onCreate calls initLocation and
	 * when onDestroy removes it.
	 */
	LocationListener             locationListener = new LocationUpdateListener(this);

	/**
	 * Picks the lookup by whether the GPS provider is enabled. The disabled path also posts a
	 * LocationFallbackRunnable on a new ActivityHandler to run 2000 ms after the broadcast is
	 * sent.
	 */
	public void initLocation() {
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		boolean gpsProviderEnable = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);

		if (gpsProviderEnable) {
			loadLastLocation();
		} else {
			locateFallback();
			// 打开GPS后延时回调
			ActivityHandler activityHandler = new ActivityHandler(PrescriptionShowPicVer150Activity.this);
			activityHandler.postDelayed(new LocationFallbackRunnable(this), 2000);
		}
	}

	/**
	 * Configures a Baidu client for GPS, bd09ll coordinates and a 5000 ms scan span, with a
	 * LocationReceiverListener. The client is a local variable, so the activity keeps no reference
	 * to it after this method returns.
	 */
	public void startBaiduLocation() {
		LocationClient client = new LocationClient(this);
		LocationClientOption option=new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(5000);
		client.setLocOption(option);
		client.registerLocationListener(new LocationReceiverListener(this));
		if (locationBuffer != null){
			Log.i("LocationDebug", "纬度：" + locationBuffer.substring(9, 14) + "\n" + "经度：" + locationBuffer.substring(23, 28));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters here: requestWindowFeature must be called before setContentView, and the
		// layout must be set before findViewById. initLocation runs here so locationManager is set
		// before onDestroy uses it.
		super.onCreate(savedInstanceState);
        // Removes title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Set the layout
		setContentView(R.layout.prescription_show_pic_ver150);

		initLocation();

		bgImage = (ImageView) findViewById(R.id.bg_img);

		// Get login user id
		userId = PreferenceStore.getUser(this).getId();
		// Both values come from the stored login user, so PreferenceStore.getUser must return a
		// user here.
		token = PreferenceStore.getUser(this).getToken();

		prescriptionId = getIntent().getStringExtra("id");
		PreferenceStore.setPrescriptionId(this, prescriptionId);

		// When the extra is missing, the -1 default matches neither branch in bindPrescription.
		typeId = getIntent().getIntExtra("typeId", -1);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	private String token;
	@Override
	public void onResume() {
		// Runs on every return to the screen and reloads the cached pharmacies each time. View
		// lookup, comment and prescription loading, the footprint and the favorite-count request
		// happen only on the first resume. The favorite state is rechecked on every resume.
		super.onResume();
		MobclickAgent.onResume(this);
		CacheStore.open(this, "HOMEFRAGMENT");
		// Each key is read twice, once to test and once to assign. A missing key keeps the
		// pharmacy loaded on an earlier resume.
		if(CacheStore.get("pharmacy1",Pharmacy.class) != null) {
			pharmacy1 = CacheStore.get("pharmacy1",Pharmacy.class);
		}
		if(CacheStore.get("pharmacy2",Pharmacy.class) != null) {
			pharmacy2 = CacheStore.get("pharmacy2",Pharmacy.class);
		}
		if(CacheStore.get("pharmacy3",Pharmacy.class) != null) {
			pharmacy3 = CacheStore.get("pharmacy3",Pharmacy.class);
		}

		// Looked up on every resume, before bindPrescription binds cached pharmacies into these
		// rows.
		pharmacyItemOne = (LinearLayout) findViewById(R.id.pharmacy_item_one);
		pharmacyItemTwo = (LinearLayout) findViewById(R.id.pharmacy_item_two);
		pharmacyItemThree = (LinearLayout) findViewById(R.id.pharmacy_item_three);

        //define the location client
		locationClient = new LocationClient(this);
		// A new LocationClient replaces the old one on each resume, together with its registered
		// receiver. Mode 2 marks a resume-triggered fix; BaiduLocationReceiver takes no extra
		// action for it and resets the mode to 0. This method does not start the client;
		// btnShowMorePharmacy does.
		locateMode = 2;
        //define receiver
		BaiduLocationReceiver baiduLocationReceiver = new BaiduLocationReceiver();
        //给客户端配置一个监听器
        locationClient.registerLocationListener(baiduLocationReceiver);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);//Open the GPS

		// Re-read from the activity's intent on each resume, so it matches onCreate's value unless
		// the intent was replaced.
		prescriptionId = getIntent().getStringExtra("id");
		//onResume执行多次，防止多次加载
		if(firstResume) {
			initViews();
			// Runs the click listener that initViews attached to lastText, so it must follow
			// initViews. It fires before the prescription request is sent.
			lastText.performClick();
			loadPrescription();
			recordFootPrint(this);
			recordFavoritePrint(this);
			firstResume = false;
		}
		//每次进入都查找是否已经收藏了这个处方
		checkFavorite();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// locationManager was set during onCreate, so the manager exists here. Removing the
		// listener ends the updates requested by loadLastLocation or locateFallback.
		locationManager.removeUpdates(locationListener);
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.prescription_show_actions, menu);
		// But here, its shared status needs some check
		MenuItem menuItem = menu.findItem(R.id.share);
		checkSharedStatus(this, menuItem); // 查看这个处方是否已经分享

		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Decides from the cached isFavorite, so a press before checkFavorite's answer arrives acts on
	 * the default false and tries to add.
	 */
	public void btnFav_click(View view) {
		if (isFavorite) {
			removeFavorite();
		} else {
			addFavorite();
		}
	}
	/**
	 * Shares a link built from a fixed prefix plus prescriptionId, with the title and text taken
	 * from string resources.
	 */
	public void btnSharePrescription_click(View view){
		ShareUtils.share(this, "http://share.rxshare.example/prescription/share/" + prescriptionId,
				(getResources().getString(R.string.share_prescription_content)), getResources().getString(R.string.share_prescription_title));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int itemId = item.getItemId();
		switch (itemId) {
		case R.id.share:
			if (isShared) { // 如果已经设置为已分享
				// updateSharedStatus receives the state to set, which is always the opposite of
				// isShared.
				updateSharedStatus(this, item, false); // 取消分享动作
			} else {
				updateSharedStatus(this, item, true);
			}
			break;
		case R.id.favorite_add:
			if (isFavorite) {
				removeFavoriteFromMenu(this, item);
			} else {
				addFavoriteFromMenu(this, item);
			}
			break;
		default:
			// If we got here, the user's action was not recognised.
			// Invoke the superclass to handle it.
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/**
	 * Queries by user, type "prescription" and this prescriptionId. onResume calls it each time,
	 * so the flag follows favorites changed on other screens.
	 */
	private void checkFavorite() {
		Map<String, String> options = new HashMap<String, String>();

		options.put("userId", userId);
		options.put("referenceType", "prescription");
		options.put("referenceId", prescriptionId);
		ApiService.ApiServiceFactory.createService(getApplication()).checkFavorite(
				options, new FavoriteCallback(this));
	}

	/**
	 * The hospital, department and doctor strings go into the query map unchanged, so the doctor
	 * is looked up by all three together.
	 */
	private void loadDoctorRating(String hospital, String department,
								  String doctor) {
		Map<String, String> options = new HashMap<String, String>();

		options.put("hospital", hospital);
		options.put("department", department);
		options.put("doctor", doctor);
		ApiService.ApiServiceFactory.createService(getApplication()).getPrescriptionDoctorRating(
				options, new DoctorRatingCallback(this));
	}

	private void loadHospitalRating(String hospital) {
		Map<String, String> options = new HashMap<String, String>();

		options.put("hospital", hospital);
		ApiService.ApiServiceFactory.createService(getApplication()).getPrescriptionHospitalRating(
				options, new HospitalRatingCallback(this));
	}

	/**
	 * The favorite record is keyed by user, the "prescription" type and prescriptionId.
	 * addFavoriteFromMenu, removeFavorite and removeFavoriteFromMenu build the same record; they
	 * differ only in the service call or the callback class.
	 */
	private void addFavorite() {
		Favorite favorite = new Favorite();
		favorite.setUserId(userId);
		favorite.setReferenceType("prescription");
		favorite.setReferenceId(prescriptionId);
		ApiService.ApiServiceFactory.createService(getApplication()).createFavorite(favorite,
				new PrescriptionFavoriteAddCallback(this));
	}

	private void addFavoriteFromMenu(Context context, final MenuItem item) {
		Favorite favorite = new Favorite();
		favorite.setUserId(userId);
		favorite.setReferenceType("prescription");
		favorite.setReferenceId(prescriptionId);
		ApiService.ApiServiceFactory.createService(getApplication()).createFavorite(favorite,
				new FavoriteAddCallback(this));
	}

	private void removeFavorite() {
		Favorite favorite = new Favorite();
		favorite.setUserId(userId);
		favorite.setReferenceType("prescription");
		favorite.setReferenceId(prescriptionId);
		ApiService.ApiServiceFactory.createService(getApplication()).deleteFavorite(favorite,
				new PrescriptionFavoriteRemoveCallback(this));
	}

	private void removeFavoriteFromMenu(Context context, MenuItem item) {
		Favorite favorite = new Favorite();
		favorite.setUserId(userId);
		favorite.setReferenceType("prescription");
		favorite.setReferenceId(prescriptionId);
		ApiService.ApiServiceFactory.createService(getApplication()).deleteFavorite(favorite,
				new DeleteFavoriteMenuCallback(this));
	}

	/**
	 * Asks only for the "shared" field of this prescription; CheckSharedCallback receives the menu
	 * item and context to update with the answer.
	 */
	private void checkSharedStatus(Context context, final MenuItem item){
		Map<String, String> options = new HashMap<String, String>();

		options.put("id", prescriptionId);
		options.put("field", "shared");

		ApiService.ApiServiceFactory.createService(getApplication()).checkPrescription(options,new CheckSharedCallback(this,item,context));
}

	/**
	 * Reports a visit to this prescription under resource type "prescription"; it is sent once per
	 * activity instance, from the first resume.
	 */
	private void recordFootPrint(Context context){
		Map<String, String> options = new HashMap<String, String>();
		options.put("resourceId",prescriptionId);
		options.put("resourceType","prescription");
		ApiService.ApiServiceFactory.createService(getApplication()).footPrint(options,new FootPrintCallback(this));
}

	/**
	 * Sends this prescription's reference to favoritePrint, and FavCountCallback handles the
	 * answer; it is sent once, from the first resume.
	 */
	private void recordFavoritePrint(Context context){
		Map<String, String> options = new HashMap<String, String>();
		options.put("referenceId", prescriptionId);
		options.put("referenceType","prescription");
		ApiService.ApiServiceFactory.createService(getApplication()).favoritePrint(options,new FavCountCallback(this));
}

	/**
	 * Sends a partial Prescription that carries only the id and the new shared flag. The callback
	 * receives !shared, the state before the change, together with the menu item. For example,
	 * when isShared is true, false is sent and the callback gets true.
	 */
	private void updateSharedStatus(Context context, final MenuItem item, final Boolean shared) {
		Prescription prescription = new Prescription();
		prescription.setId(prescriptionId);
		prescription.setShared(shared);
		ApiService.ApiServiceFactory.createService(getApplication()).updatePrescription(prescription,
				new UpdateSharedCallback(this, !shared, context, item));
	}

	/**
	 * Fetches the prescription by id. GetPrescriptionCallback receives the result, and
	 * bindPrescription can only run once that result has been stored in prescription.
	 */
	private void loadPrescription(){
		Map<String, String> options = new HashMap<String, String>();
		options.put("id", prescriptionId);
		ApiService.ApiServiceFactory.createService(getApplication()).getPrescription(options,
				new GetPrescriptionCallback(this));
	}

	/**
	 * Removes entries whose replyStatus is "delete" in place. After a removal, i steps back so the
	 * element that slid into position i is checked too. Example: statuses [delete, delete, ok]
	 * gives i=0 remove, i=-1, i=0 remove, then [ok]. Every entry needs a non-null replyStatus.
	 */
	private CommentList removeDeletedComments(CommentList commentList){
		for(int i = 0 ; i < commentList.getCommentList().size() ; i ++){
			if(commentList.getCommentList().get(i).getReplyStatus().equals("delete")){
				commentList.getCommentList().remove(i);
				i--;
			}
		}
		return commentList;
	}

	/**
	 * Passing Integer.MAX_VALUE (2147483647) as the page size requests every comment in one page.
	 * The caller's order string goes into "direction".
	 */
	private void loadComments(String order) {
		Map<String, String> options = new HashMap<String, String>();
		options.put("topicId", prescriptionId);
		options.put("direction", order);
		options.put("size", "2147483647");
		ApiService.ApiServiceFactory.createService(getApplication()).getCommentList(options,
				new GetCommentCallback(this));
	}

	/**
	 * Marks the prescription as shared, with a rating whose isReviewed is false and no review
	 * text. The prescription must already be loaded, because its id is read from it.
	 */
	private void submitShareReview() {
		PrescriptionReview prescriptionReview = new PrescriptionReview();
		prescriptionReview.setId(prescription.getId());
		PrescriptionRating prescriptionRating = new PrescriptionReview.PrescriptionRating();
		prescriptionRating.setIsReviewed(false);
		prescriptionReview.setPrescriptionRating(prescriptionRating);
		prescriptionReview.setShared(true);
		ApiService.ApiServiceFactory.createService(getApplication()).reviewSharePrescription(
				prescriptionReview, new ShareReviewCallback(this));
	}

	public void btnBack_click(View view) {
		finish();
	}

	/**
	 * Works like submitShareReview but sets isReviewed to true. The review text is attached only
	 * when the comment_edit box is non-empty, so an empty box sends a reviewed rating with no
	 * text.
	 */
	private void submitReview() {
		EditText reviewEdit = (EditText) findViewById(R.id.comment_edit);
		PrescriptionReview prescriptionReview = new PrescriptionReview();
		prescriptionReview.setId(prescription.getId());
		prescriptionReview.setPrescriptionRating(new PrescriptionRating());
		prescriptionReview.getPrescriptionRating().setIsReviewed(true);
		if (!reviewEdit.getText().toString().equals("")) {
			prescriptionReview.getPrescriptionRating().setReview(reviewEdit.getText().toString());
		}
		prescriptionReview.setShared(true);

		ApiService.ApiServiceFactory.createService(getApplication()).reviewSharePrescription(
				prescriptionReview, new SubmitReviewCallback(this));
	}

	public void btnShare_click(View view) {
		submitReview();
	}

	/**
	 * Must run before bindComments, bindPrescription and submitComment, which all use the fields
	 * it fills. It also hides the hospital and doctor score spinners. It attaches the listeners
	 * for the photo row, the two comment-order tabs and the send button.
	 */
	private void initViews() {
		commentHintLayout = (RelativeLayout) findViewById(R.id.rr_relatecomment_hint);
		commentBodyLayout = (RelativeLayout) findViewById(R.id.rr_relatecomment_body);
		userVerifiedImage = (ImageView) findViewById(R.id.comment_user_img_v);
		doctorVerifiedImage = (ImageView) findViewById(R.id.comment_doctor_img_v);

		browseCount = (TextView) findViewById(R.id.liulan_txt);
		favCount = (TextView) findViewById(R.id.shoucang_txt); // 浏览和收藏的次数
		topLayout   = (LinearLayout) findViewById(R.id.top_layout);
		commentNumText = (TextView) findViewById(R.id.comment_num_txt);
		favLayout = (LinearLayout) findViewById(R.id.ll_fav);
		photoLayout = (LinearLayout) findViewById(R.id.ll_photo);
		photoLayout.setOnClickListener(new PhotoClickListener(this));
		updateTimeText = (TextView) findViewById(R.id.update_time);

		commentText    = (TextView) findViewById(R.id.tt_comment);
		commentClickLayout = (LinearLayout) findViewById(R.id.ll_comment_click);
		commentLayout = (LinearLayout) findViewById(R.id.ll_comment);
		browseFavCommentLayout = (RelativeLayout) findViewById(R.id.rr_liulanshoucangcomment);
		buttonLayout = (LinearLayout) findViewById(R.id.ll_button);

		userReviewLayout = (LinearLayout) findViewById(R.id.ll_user_review);

		commentInputLayout = (LinearLayout) findViewById(R.id.comment_input_layout);

		userHospitalComment = (TextView) findViewById(R.id.UserHospitalCommentTxt);
		userDoctorComment   = (TextView) findViewById(R.id.UserDoctorCommentTxt);
		userDrugComment     = (TextView) findViewById(R.id.UserDrugCommentTxt);
		userHospitalFace    = (ImageView) findViewById(R.id.UserHospitalComment);
		userDoctorFace      = (ImageView) findViewById(R.id.UserDoctorComment);
		userDrugFace        = (ImageView) findViewById(R.id.UserDrugComment);

		favImage = (ImageView) findViewById(R.id.btn_fav);

		ProgressBar hospitalScoreProgressBar = (ProgressBar) findViewById(R.id.hospital_score_pb);
		hospitalScoreProgressBar.setVisibility(View.GONE);
		hospitalScore = (TextView) findViewById(R.id.hospital_score);
		hospitalScoreComment = (TextView) findViewById(R.id.hospital_score_comment);

		ProgressBar doctorScoreProgressBar = (ProgressBar) findViewById(R.id.doctor_score_pb);
		doctorScoreProgressBar.setVisibility(View.GONE);
		doctorScore = (TextView) findViewById(R.id.doctor_score);
		doctorScoreComment = (TextView) findViewById(R.id.doctor_score_comment);

		scrollView = (ScrollView) findViewById(R.id.icscrool);

		lastText = (TextView) findViewById(R.id.txt_last);
		fastText = (TextView) findViewById(R.id.txt_fast);
		lastText.setOnClickListener(new LastClickListener(this));
		fastText.setOnClickListener(new FastClickListener(this));

		noCommentLayout = (RelativeLayout) findViewById(R.id.rl_comment_no);
		commentListLayout = (LinearLayout) findViewById(R.id.rl_comment_list);
		commentList = (ListView) findViewById(R.id.comment_list);

		commentUserImage = (XCRoundImageView) findViewById(R.id.comment_user_img);
		commentUserName = (TextView) findViewById(R.id.comment_user_name);
		commentSendButton = (Button) findViewById(R.id.comment_send_btn);
		commentSendInput = (EditText) findViewById(R.id.comment_send_content);

		commentSendButton.setOnClickListener(new SendCommentListener(this));

	}

	/**
	 * Builds the comment from the stored login user and the loaded prescription, so prescription
	 * must be set. A reply also copies the target's content, nickname, avatar, avatar id, user id
	 * and id from commentData at replyIndex.
	 */
	public void submitComment() {
		String topic_typeId = "prescription";
		Comment comment = new Comment();
		comment.setUserId(PreferenceStore.getUser(this).getId());
		comment.setUserNickname(PreferenceStore.getUser(this).getNickname());
		comment.setAvatar(PreferenceStore.getUser(this).getAvatar());
		comment.setAvatarId(PreferenceStore.getUser(this).getAvatarId());
		comment.setTopicId(prescription.getId());
		comment.setTopicType(topic_typeId);
		commentContent = commentSendInput.getText().toString();
		// keep only the text after the first ':' (reply prefix)
		int find_symbol = commentContent.indexOf(":");
		// Only a reply is trimmed, and only at the first colon: "x:hi:there" becomes "hi:there". A
		// reply with no colon is sent whole, and a plain comment keeps its colons.
		if (isReply && find_symbol != -1){
			commentContent = commentContent.substring(find_symbol + 1);
		}
		comment.setContent(commentContent);
		if (!isReply){
			comment.setIsReply(false);
		}else if(isReply){
			// A reply whose target nickname equals the user's own nickname shows a toast and
			// returns without sending. The match is by nickname, not by user id.
			if (commentData.getCommentList().get(replyIndex).getUserNickname().equals(PreferenceStore.getUser(this).getNickname())){
				Toast.makeText(getApplicationContext(),getString(R.string.reply_to_myself_error),Toast.LENGTH_SHORT).show();
				return;
			}
			comment.setIsReply(true);
			comment.setReplyContent(commentData.getCommentList().get(replyIndex).getContent());
			comment.setReplyNickname(commentData.getCommentList().get(replyIndex).getUserNickname());
			comment.setReplyAvatar(commentData.getCommentList().get(replyIndex).getAvatar());
			comment.setReplyAvatarId(commentData.getCommentList().get(replyIndex).getAvatarId());
			comment.setReplyUserId(commentData.getCommentList().get(replyIndex).getUserId());
			comment.setReplyId(commentData.getCommentList().get(replyIndex).getId());
		}
		// The request is asynchronous; CommentCreateCallback handles the server's answer.
		ApiService.ApiServiceFactory.createService(getApplication()).commentCreate(comment,
				new CommentCreateCallback(this));
	}

	// Show comments in list if available
	private void bindComments() {
		// The count shown is the size of the list exactly as loaded, with no filtering applied
		// here.
		commentNumText.setText("" + commentData.getCommentList().size());
		if(commentData.getCommentList().size() == 0){
			// 没有评论时显示提示
			noCommentLayout.setVisibility(View.VISIBLE);
			commentListLayout.setVisibility(View.GONE);
		} else {
			noCommentLayout.setVisibility(View.GONE);
			commentListLayout.setVisibility(View.VISIBLE);
			// A new adapter is created on each call instead of updating the old one. AvatarLoader
			// then sizes the list from its child rows.
			CommentAdapter commentAdapter = new CommentAdapter(this, null, commentData.getCommentList());
			commentAdapter.setHandler(uiHandler);
			commentList.setAdapter(commentAdapter);
			AvatarLoader.setListViewHeightBasedOnChildren(commentList);
		}
	}

	/**
	 * Fills the whole detail screen from prescription. It requires non-null user, hospital,
	 * doctor, score, conditions and drugs, because several of them are read directly. Each run
	 * appends rows to the condition, drug and guide layouts.
	 */
	private void bindPrescription() {
		commentUserName.setText(prescription.getUser().getNickname());
		pharmacyLayout = (LinearLayout) findViewById(R.id.ll_pharmacy);

		// Ownership is decided by comparing user ids. The owner sees the cached pharmacies and the
		// photo row instead of the favorite button and the share-time bar.
		if (prescription.getUser().getId().equals(PreferenceStore.getUser(this).getId())) { // 如果是本人发布的处方, 加入三个门店
			pharmacyLayout.setVisibility(View.VISIBLE);
			if (pharmacy1 != null){
				bindPharmacy(pharmacyItemOne, pharmacy1);
			}
			if(pharmacy2 != null){
				bindPharmacy(pharmacyItemTwo,pharmacy2);
			}
			if(pharmacy3 != null){
				bindPharmacy(pharmacyItemThree,pharmacy3);
			}
			photoLayout.setVisibility(View.VISIBLE);
			favLayout.setVisibility(View.GONE);
			topLayout.setVisibility(View.GONE); // 把分享时间和浏览次数藏起来
		} else {
			pharmacyLayout.setVisibility(View.GONE);
			favLayout.setVisibility(View.VISIBLE);
			topLayout.setVisibility(View.VISIBLE); // 把分享的时间和浏览次数呈现出来
		}

		if (prescription.getShareAt() != null) { // 分享时间
			// The pattern has no time zone, so the text is read in the device's default zone. A
			// parse failure only prints the stack trace and leaves the time text as it was.
			SimpleDateFormat stf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			Date shareDate;
			try {
				shareDate = stf.parse(prescription.getShareAt());
				CommonUtils.setRelativeTime(this, updateTimeText, shareDate);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
		}
		// A recognised doctor identity replaces the nickname with the doctor's name. It prefers
		// the doctor's avatar URL, then a bundled avatar id. Other users fall back to their own
		// avatar URL, then their own avatar id.
		if(prescription.getUser() != null && prescription.getUser().getIdentity()!=null&&prescription.getUser().getIdentity().getIsRecognised() && prescription.getUser().getIdentity().getIdentityType().equals("doctor")){
			userVerifiedImage.setVisibility(View.VISIBLE);
			commentUserName.setText(prescription.getUser().getIdentity().getDoctorDetail().getName());
			if(prescription.getUser().getIdentity().getDoctorDetail().getAvatar() != null){
				String avatarUrl = prescription.getUser().getIdentity().getDoctorDetail().getAvatar();
				AvatarLoader.displayImage(avatarUrl, this, commentUserImage, 100, 100);
			} else if (prescription.getUser().getIdentity().getDoctorDetail().getAvatarId() != null){
				// Bundled avatars are looked up by field name, "user_avatars" plus the id, through
				// reflection on R2.Drawable.
				String picId = "user_avatars" + prescription.getUser().getIdentity().getDoctorDetail().getAvatarId();
				// rId stays 0 when no R2.Drawable field matches picId, and setImageResource is
				// still called with that 0.
				int rId = 0;
				try {
					Field field = R2.Drawable.class
							.getField(picId);
					// getInt on a static field ignores its argument, so passing the field name
					// works here like any other object would.
					rId = field.getInt(field.getName());
				} catch(Exception e) {
					Log.e("ERROR", "PICTURE NOT　FOUND！");
				}
				commentUserImage.setImageResource(rId);
			}
		} else if(prescription.getUser().getAvatar() != null){
			String avatarUrl = prescription.getUser().getAvatar();
			AvatarLoader.displayAvatar(avatarUrl, this, commentUserImage, 100, 100);
		}
		else if (prescription.getUser().getAvatarId() != null){
			String picId = "user_avatars" + prescription.getUser().getAvatarId();
			int rId = 0;
			try {
				Field field = R2.Drawable.class
						.getField(picId);
				rId = field.getInt(field.getName());
			} catch(Exception e) {
				Log.e("ERROR", "PICTURE NOT　FOUND！");
			}
			commentUserImage.setImageResource(rId);
		}
		// A null shared flag is handled like false: the comment input and the
		// browse/favorite/comment bar are hidden.
		if (prescription.getShared() != null) { // 本条处方有无被分享
			if (prescription.getShared()) { // 分享场景下
				commentInputLayout.setVisibility(View.VISIBLE);
				browseFavCommentLayout.setVisibility(View.VISIBLE);
			} else {
				commentInputLayout.setVisibility(View.GONE);
				browseFavCommentLayout.setVisibility(View.GONE);
			}
		} else {
			commentInputLayout.setVisibility(View.GONE);
			browseFavCommentLayout.setVisibility(View.GONE);
		}
		// For typeId 2, a reviewed prescription shows its review text, when present, and hides the
		// review prompt and buttons. A shared but unreviewed one hides the review widgets.
		// Anything else, including a missing rating, shows the prompt to review.
		if (typeId == 2) {
			if (prescription.getRating() != null
					&& prescription.getRating().getIsReviewed() != null) { // 处方是否被点评
				if (prescription.getRating().getIsReviewed()) { // 如果已经被点评
					if (prescription.getRating().getReview() != null) {
						commentText.setText(prescription.getRating().getReview());
						commentText.setVisibility(View.VISIBLE);
					} else {
						commentText.setVisibility(View.GONE);
					}
					commentClickLayout.setVisibility(View.GONE);
					commentLayout.setVisibility(View.GONE);
					buttonLayout.setVisibility(View.GONE);
				} else if (Boolean.TRUE.equals(prescription.getShared())
						&& !prescription.getRating().getIsReviewed()) { // 分享了但没有做点评
					// Shared without a review: the user review, review text, buttons and comment
					// layout are hidden, and commentClickLayout keeps its layout default.
					userReviewLayout.setVisibility(View.GONE);
					commentText.setVisibility(View.GONE);
					buttonLayout.setVisibility(View.GONE);
					commentLayout.setVisibility(View.GONE);
				} else {
					// Not shared and not reviewed: the click row, comment box and buttons are
					// shown so the user can write a review.
					userReviewLayout.setVisibility(View.GONE);
					commentText.setVisibility(View.GONE);
					commentClickLayout.setVisibility(View.VISIBLE);
					commentLayout.setVisibility(View.VISIBLE);
					buttonLayout.setVisibility(View.VISIBLE);
				}
			} else {
				// A missing rating or a null isReviewed gets the same prompt as an unreviewed
				// prescription.
				userReviewLayout.setVisibility(View.GONE);
				commentText.setVisibility(View.GONE);
				commentClickLayout.setVisibility(View.VISIBLE);
				commentLayout.setVisibility(View.VISIBLE);
				buttonLayout.setVisibility(View.VISIBLE);
			}

			// These two layouts are shown for typeId 2 whatever the rating state.
			commentHintLayout.setVisibility(View.VISIBLE);
			commentBodyLayout.setVisibility(View.VISIBLE);
		} else if (typeId == 1) {
			// For typeId 1, non-owners get the favorite button (ownership is again checked by user
			// id). The buttons are hidden, and the top bar is shown even for the owner, which
			// undoes the earlier hide.
			if (!prescription.getUser().getId().equals(PreferenceStore.getUser(this).getId())){
				favLayout.setVisibility(View.VISIBLE);
			}

			buttonLayout.setVisibility(View.GONE);
			topLayout.setVisibility(View.VISIBLE);

			if (prescription.getRating() != null
					&& prescription.getRating().getIsReviewed() != null) {
				// A reviewed rating shows the review text when it exists. An unreviewed or missing
				// rating hides both the user review and the text.
				if (prescription.getRating().getIsReviewed()) {
					if (prescription.getRating().getReview() != null) {
						commentText.setText(prescription.getRating()
								.getReview());
						commentText.setVisibility(View.VISIBLE);
					} else {
						commentText.setVisibility(View.GONE);
					}
				}
				else {
					userReviewLayout.setVisibility(View.GONE);
					commentText.setVisibility(View.GONE);
				}
			} else {
				userReviewLayout.setVisibility(View.GONE);
				commentText.setVisibility(View.GONE);
			}
			// For typeId 1 the comment layout is hidden in every rating state.
			commentLayout.setVisibility(View.GONE);
		}

		// 第一张图片的文件名用于拼出缩略图和压缩图地址
		if (prescription.getPhotos() != null) {
			if (prescription.getPhotos().size() != 0) {
				// Only the first photo is used. Its trimmed name gets "th-" for the thumbnail and
				// "ps-" for the compressed copy, under the base from the "meltavia.files" system
				// property or the built-in default. Example: " p1.jpg " gives base + "/th-p1.jpg"
				// and base + "/ps-p1.jpg", and the compressed copy is probed first.
				String picNameOld = prescription.getPhotos().get(0).toString();
				String picName = picNameOld.trim();
				String picUrlPrefex = System.getProperty("meltavia.files", "http://pic.rxshare.example") + "/th-";
				thumbUrl = picUrlPrefex + picName;//缩略图地址
				picUrlPrefex = System.getProperty("meltavia.files", "http://pic.rxshare.example") + "/ps-";
				String mediumUrl = picUrlPrefex + picName;//压缩图地址
				photoUrl = mediumUrl;
				checkPictureUrl(photoUrl);
			}
		}

		// Hospital card
		hospitalProgress = (RoundProgressBarNum) findViewById(R.id.roundProgressBarHospital);
		// The ring keeps its default when the hospital or its score is missing.
		if (prescription.getHospital() != null
				&& prescription.getHospital().getScore() != null) {
			int hospitalProgressValue = prescription.getHospital().getScore();
			hospitalProgress.setProgress(hospitalProgressValue);
		}
		// Needs a non-null hospital, whose name is passed to loadHospitalRating.
		loadHospitalRating(prescription.getHospital().getName());

		// Show hospital name
		hospitalName = (TextView) findViewById(R.id.hospital_name);
		hospitalName.setText(prescription.getHospital().getName());
		hospitalName.setOnClickListener(new HospitalNameClickListener(this));
		hospitalLayout = (RelativeLayout) findViewById(R.id.hospital_rl);
		hospitalLayout.setOnClickListener(new HospitalLayoutClickListener(this));
		hospitalLevel = (TextView) findViewById(R.id.hospital_level);
		if (prescription.getHospital() != null
				&& prescription.getHospital().getLevel() != null) {
			// Levels 1 to 6 each map to a string; any other value leaves the layout text.
			if (prescription.getHospital().getLevel() == 6) {
				hospitalLevel.setText(getResources().getString(
						R.string.hospital_level_6));
			} else if (prescription.getHospital().getLevel() == 5) {
				hospitalLevel.setText(getResources().getString(
						R.string.hospital_level_5));
			} else if (prescription.getHospital().getLevel() == 4) {
				hospitalLevel.setText(getResources().getString(
						R.string.hospital_level_4));
			} else if (prescription.getHospital().getLevel() == 3) {
				hospitalLevel.setText(getResources().getString(
						R.string.hospital_level_3));
			} else if (prescription.getHospital().getLevel() == 2) {
				hospitalLevel.setText(getResources().getString(
						R.string.hospital_level_2));
			} else if (prescription.getHospital().getLevel() == 1) {
				hospitalLevel.setText(getResources().getString(
						R.string.hospital_level_1));
			}
		}

		// Obtain doctor rating
		doctorProgress = (RoundProgressBarNum) findViewById(R.id.roundProgressBarDoctor);
		if (prescription.getDoctor() != null
				&& prescription.getDoctor().getScore() != null) {
			int doctorProgressValue = prescription.getDoctor().getScore();
			doctorProgress.setProgress(doctorProgressValue);
		}

		// Show doctor level
		doctorLevel = (TextView) findViewById(R.id.doctor_level);
		// The doctor must be non-null here. Medical levels 1 to 4 map to titles, and other values
		// leave the layout text.
		if (prescription.getDoctor().getMedicalLevel() != null) {
			if (prescription.getDoctor().getMedicalLevel() == 4) {
				doctorLevel.setText(getResources().getString(
						R.string.doctor_title_4));
			} else if (prescription.getDoctor().getMedicalLevel() == 3) {
				doctorLevel.setText(getResources().getString(
						R.string.doctor_title_3));
			} else if (prescription.getDoctor().getMedicalLevel() == 2) {
				doctorLevel.setText(getResources().getString(
						R.string.doctor_title_2));
			} else if (prescription.getDoctor().getMedicalLevel() == 1) {
				doctorLevel.setText(getResources().getString(
						R.string.doctor_title_1));
			}
		}

		// Show hospital
		doctorHospitalText = (TextView) findViewById(R.id.doctor_hospital);
		// The hospital name is wrapped in <u> so that Html.fromHtml renders it underlined.
		doctorHospitalText.setText(Html.fromHtml("<u>"
				+ prescription.getHospital().getName() + "</u>"));
		doctorDepart = (TextView) findViewById(R.id.doctor_depart);
		doctorDepart.setText(prescription.getDepartment());

		// Show doctor name
		String doctorName = prescription.getDoctor().getName();
		// The name text and both click listeners are set only for a non-empty name, so an unnamed
		// doctor's row does not react to taps.
		if (doctorName != null && !doctorName.isEmpty()) {
			TextView doctorNameView = (TextView) findViewById(R.id.doctor_name);
			doctorNameView.setText(doctorName);
			doctorNameView.setOnClickListener(new DoctorNameClickListener(this, doctorName));
			RelativeLayout doctorLayout = (RelativeLayout) findViewById(R.id.doctor_rl);
			doctorLayout.setOnClickListener(new DoctorLayoutClickListener(this,doctorName));
		}

		if(prescription.getDoctor().getAvatar() != null){
			ImageView doctorPhoto = (ImageView) findViewById(R.id.show_prescription_photo_doctor);
			String avatarUrl = prescription.getDoctor().getAvatar();
			AvatarLoader.displayImage(avatarUrl,this, doctorPhoto, 100, 100);
		}

		ImageView doctorRecognizeImg = (ImageView) findViewById(R.id.doctor_recognize_mark_img);
		// The recognise mark by the doctor photo is always hidden; a recognised doctor is instead
		// marked through doctorVerifiedImage.
		doctorRecognizeImg.setVisibility(View.GONE);
		if(prescription.getDoctor().getIsRecognised()){
			doctorVerifiedImage.setVisibility(View.VISIBLE);
		}

		doctorHospitalText
				.setOnClickListener(new DoctorHospitalClickListener(this));

        // The doctor rating is requested only when doctor, hospital and department are all
        // present.
        if(prescription.getDoctor() != null && prescription.getHospital() != null && prescription.getDepartment() != null) {
			loadDoctorRating(prescription.getHospital().getName(),
					prescription.getDepartment(), prescription.getDoctor().getName());
        }

		// Health score
		healthProgress = (RoundProgressBarNum) findViewById(R.id.roundProgressBarHealth);
		// Condition score bands: 91–100 and 81–90 blue, 61–80 green, 41–60 yellow, 21–40 and 1–20
		// red, each with its own comment. For example, 85 takes the second branch: blue with
		// health_comment_80. A score of 0 shows "-" in black, and values outside 0–100 keep the
		// default color and comment.
		int healthProgressValue = prescription.getScore().getCondition();
		healthProgress.setProgress(healthProgressValue);
		ProgressBar healthScoreProgressBar = (ProgressBar) findViewById(R.id.health_score_pb);
		healthScoreProgressBar.setVisibility(View.GONE);
		healthScoreText = (TextView) findViewById(R.id.health_score);
		healthScoreComment = (TextView) findViewById(R.id.health_score_comment);
		healthScoreText.setText(""+healthProgressValue);
		if(healthProgressValue > 90 && healthProgressValue <= 100){
			healthScoreText.setTextColor(getResources().getColor(R.color.prescription_blue));
			healthScoreComment.setText(getResources().getString(R.string.health_comment_90));
		}else if(healthProgressValue > 80 && healthProgressValue<= 90){
			healthScoreText.setTextColor(getResources().getColor(R.color.prescription_blue));
			healthScoreComment.setText(getResources().getString(R.string.health_comment_80));
		}else if(healthProgressValue > 60 && healthProgressValue<= 80){
			healthScoreText.setTextColor(getResources().getColor(R.color.prescription_green));
			healthScoreComment.setText(getResources().getString(R.string.health_comment_60));
		}else if(healthProgressValue > 40 && healthProgressValue <= 60){
			healthScoreText.setTextColor(getResources().getColor(R.color.prescription_yellow));
			healthScoreComment.setText(getResources().getString(R.string.health_comment_40));
		}else if(healthProgressValue > 20 && healthProgressValue <= 40){
			healthScoreText.setTextColor(getResources().getColor(R.color.prescription_red));
			healthScoreComment.setText(getResources().getString(R.string.health_comment_20));
		}else if(healthProgressValue > 0 && healthProgressValue <= 20){
			healthScoreText.setTextColor(getResources().getColor(R.color.prescription_red));
			healthScoreComment.setText(getResources().getString(R.string.health_comment_0));
		}else if(healthProgressValue == 0){
			healthScoreText.setText("-");
			healthScoreText.setTextColor(getResources().getColor(R.color.black));
			healthScoreComment.setText(getResources().getString(R.string.health_comment_no));
		}

		drugProgress = (RoundProgressBarNum) findViewById(R.id.roundProgressBarDrug);
		// The drug ring shows the stored drug score; the same value is also copied into
		// drugScoreValue further down.
		drugProgress.setProgress(prescription.getScore().getDrug());

		// 用户对医院、医生、药品的评分
		int hospitalScoreValue = 0;
		int doctorScoreValue   = 0;
		if(prescription.getHospital() != null && prescription.getHospital().getUserRating() != null){
			hospitalScoreValue = prescription.getHospital().getUserRating();
		}
		if(prescription.getDoctor() != null && prescription.getDoctor().getUserRating() != null){
			doctorScoreValue   = prescription.getDoctor().getUserRating();
		}
		int drugUserRatingSum = 0;
		int drugRatingValue    = 0;
		// Drugs with a null rating add 0 but still count in the divisor. Example: ratings 80, 70
		// and null give 150 / 3 = 50. An empty list keeps 0.
		if (prescription.getDrugs() != null){
			for(int a = 0 ; a < prescription.getDrugs().size() ; a ++){
				if(prescription.getDrugs().get(a).getUserRating() != null){
					drugUserRatingSum += prescription.getDrugs().get(a).getUserRating();
				}
			}
			if(prescription.getDrugs() != null && prescription.getDrugs().size() != 0) {
				drugRatingValue     = drugUserRatingSum / prescription.getDrugs().size();
			}
		}
		// Integer division truncates the result. Example: 70, 60 and 50 give 60, while 70, 65 and
		// 0 give 45.
		int totalUserRating    = (hospitalScoreValue + doctorScoreValue + drugRatingValue) / 3;

		userProgress = (RoundProgressBarNum) findViewById(R.id.roundProgressBarUser);
		userProgress.setProgress(totalUserRating); // 用户综合评分
		userHospitalProgress = (RoundProgressBarNum) findViewById(R.id.roundProgressBarUserHospital);
		userHospitalProgress.setProgress(hospitalScoreValue);
		userDoctorProgress   = (RoundProgressBarNum) findViewById(R.id.roundProgressBarUserDoctor);
		userDoctorProgress.setProgress(doctorScoreValue);

		// Bands: 0–30 sad, 31–60 neutral, 61–100 smiley, so 45 shows the neutral face. A value
		// outside 0–100 leaves the text and face unchanged; the same bands apply to the doctor and
		// drug ratings below.
		if(hospitalScoreValue >= 0 && hospitalScoreValue <= 30){
			userHospitalComment.setText(getResources().getString(R.string.user_comment_ng));
			userHospitalFace.setImageResource(R.drawable.yellow_sad_face);
		}else if(hospitalScoreValue > 30 && hospitalScoreValue <= 60){
			userHospitalComment.setText(getResources().getString(R.string.user_comment_middle));
			userHospitalFace.setImageResource(R.drawable.yellow_neutral_face);
		}else if(hospitalScoreValue > 60 && hospitalScoreValue <= 100){
			userHospitalComment.setText(getResources().getString(R.string.user_comment_good));
			userHospitalFace.setImageResource(R.drawable.yellow_smiley_face);
		}

		if(doctorScoreValue >= 0 && doctorScoreValue <= 30){
			userDoctorComment.setText(getResources().getString(R.string.user_comment_ng));
			userDoctorFace.setImageResource(R.drawable.yellow_sad_face);
		}else if(doctorScoreValue > 30 && doctorScoreValue <= 60){
			userDoctorComment.setText(getResources().getString(R.string.user_comment_middle));
			userDoctorFace.setImageResource(R.drawable.yellow_neutral_face);
		}else if(doctorScoreValue > 60 && doctorScoreValue <= 100){
			userDoctorComment.setText(getResources().getString(R.string.user_comment_good));
			userDoctorFace.setImageResource(R.drawable.yellow_smiley_face);
		}

		if(drugRatingValue >= 0 && drugRatingValue <= 30){
			userDrugComment.setText(getResources().getString(R.string.user_comment_ng));
			userDrugFace.setImageResource(R.drawable.yellow_sad_face);
		}else if(drugRatingValue > 30 && drugRatingValue <= 60){
			userDrugComment.setText(getResources().getString(R.string.user_comment_middle));
			userDrugFace.setImageResource(R.drawable.yellow_neutral_face);
		}else if(drugRatingValue > 60 && drugRatingValue <= 100){
			userDrugComment.setText(getResources().getString(R.string.user_comment_good));
			userDrugFace.setImageResource(R.drawable.yellow_smiley_face);
		}

		// Same formula as totalUserRating. It is stored for updateRecommendRating, where a zero
		// changes the divisor.
		userOverallRating = (hospitalScoreValue + doctorScoreValue + drugRatingValue) / 3;

		userDrugProgress = (RoundProgressBarNum) findViewById(R.id.roundProgressBarUserDrug);
		userDrugProgress.setProgress(drugRatingValue);

		int drugScore = prescription.getScore().getDrug();
		drugScoreValue = drugScore;
		ProgressBar drugScoreProgressBar = (ProgressBar) findViewById(R.id.drug_score_pb);
		drugScoreProgressBar.setVisibility(View.GONE);
		drugScoreText = (TextView) findViewById(R.id.drug_score);
		drugScoreText.setVisibility(View.VISIBLE);
		drugScoreComment = (TextView) findViewById(R.id.drug_score_comment);
		drugScoreText.setText("" + drugScore);
		// Drug score bands: 100 blue, 90–99 green, 80–89 and 69–79 yellow, 65–68 and below 65 red,
		// each with its own comment. For example, 67 gives red with drug_comment_65. A value above
		// 100 shows the number but keeps the default color and comment.
		if(drugScore == 100) {
			drugScoreText.setTextColor(getResources().getColor(R.color.prescription_blue));
			drugScoreComment.setText(getResources()
					.getString(R.string.drug_comment_100));
		} else if (drugScore>=90 && drugScore<=99){
			drugScoreText.setTextColor(getResources().getColor(R.color.prescription_green));
			drugScoreComment.setText(getResources()
					.getString(R.string.drug_comment_90));
		} else if (drugScore>=80 && drugScore<=89){
			drugScoreText.setTextColor(getResources().getColor(R.color.prescription_yellow));
			drugScoreComment.setText(getResources()
					.getString(R.string.drug_comment_80));
		} else if (drugScore>=69 && drugScore<=79){
			drugScoreText.setTextColor(getResources().getColor(R.color.prescription_yellow));
			drugScoreComment.setText(getResources()
					.getString(R.string.drug_comment_69));
		} else if (drugScore>=65 && drugScore<=68){
			drugScoreText.setTextColor(getResources().getColor(R.color.prescription_red));
			drugScoreComment.setText(getResources()
					.getString(R.string.drug_comment_65));
		} else if (drugScore<65){
			drugScoreText.setTextColor(getResources().getColor(R.color.prescription_red));
			drugScoreComment.setText(getResources()
					.getString(R.string.drug_comment_60));
		}

		// Show Illness list
		conditionLayout = (LinearLayout) findViewById(R.id.ll_illness_introduction);
		// Each condition gets an inflated row with name, prompt and click listener. A dashed
		// separator goes between neighbouring rows but not after the last one.
		for (int i = 0; i < prescription.getConditions().size(); i++) {
			View newIllness = View.inflate(this, R.layout.prescription_list_illness_item, null);

			PrescriptionCondition condition = prescription.getConditions().get(i);
			TextView conditionTitle = (TextView) newIllness.findViewById(R.id.conditions);
			conditionTitle.setText(condition.getName());

			TextView conditionPrompt = (TextView) newIllness.findViewById(R.id.condition_prompt);
			if(condition.getSymptomIntroduction() == null && condition.getDiseasePrompt() == null){
				LinearLayout promptLayout = (LinearLayout) newIllness.findViewById(R.id.ll_prompt);
				promptLayout.setVisibility(View.GONE);
			}else{
				// referenceType picks which text is shown. A null chosen text shows nothing.
				if(condition.getReferenceType().equals("symptom")){
					if(condition.getSymptomIntroduction() == null){
						conditionPrompt.setText(null);
					}else if(condition.getSymptomIntroduction().length() > 65) {
						String conditionPromptContent = condition.getSymptomIntroduction().substring(0, 65);
						conditionPrompt.setText(conditionPromptContent);
					}else{
						conditionPrompt.setText(condition.getSymptomIntroduction());
					}
				}else if(condition.getReferenceType().equals("disease")){
					if(condition.getDiseasePrompt() == null){
						conditionPrompt.setText(null);
					}else if(condition.getDiseasePrompt().length() > 65) {
						String conditionPromptContent = condition.getDiseasePrompt().substring(0, 64);
						conditionPrompt.setText(conditionPromptContent);
					}else{
						conditionPrompt.setText(condition.getDiseasePrompt());
					}
				}
			}
			conditionLayout.addView(newIllness);
			// 在两项之间加一行虚线
			if(i < prescription.getConditions().size() - 1) {
				LinearLayout editTextLayout = new LinearLayout(this);
				editTextLayout.setOrientation(LinearLayout.HORIZONTAL);
				int editHeight = AvatarLoader.dip2px(this, 10.0F);
				editTextLayout.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, editHeight));
				int layoutParmsWidth = AvatarLoader.getScreenWidth(this);
				TextView scaleStart = new TextView(this);
				scaleStart.setText(" -");
				scaleStart.setTextSize(TypedValue.COMPLEX_UNIT_PX,editHeight);
				scaleStart.measure(0, 0);
				int scaleStartlength = scaleStart.getMeasuredWidth();
				TextView scale = new TextView(this);
				scale.setText(" - ");
				scale.setTextSize(TypedValue.COMPLEX_UNIT_PX,editHeight);
				scale.measure(0, 0);
				int scaleLength = scale.getMeasuredWidth();//中间一段的宽度
				TextView scaleEnd = new TextView(this);
				scaleEnd.setText("- ");
				scaleEnd.setTextSize(TypedValue.COMPLEX_UNIT_PX,editHeight);
				scaleEnd.measure(0, 0);
				int scaleEndLength = scaleEnd.getMeasuredWidth();
				int fillCount = (int)(layoutParmsWidth - scaleStartlength - scaleEndLength)/scaleLength;//用于填充的中间段数目
				for (int j = 0; j < fillCount + 2; j++) {
					TextView textView = new TextView(this);
					if ( j == 0 )textView.setText(" -");
					else if ( j == (fillCount + 1))
						textView.setText("- ");
					else textView.setText(" - ");
					textView.setTextColor(getResources().getColor(R.color.gray_dark));
					textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, editHeight);
					editTextLayout.addView(textView);
				}
				editTextLayout.setGravity(Gravity.CENTER_VERTICAL);
				conditionLayout.addView(editTextLayout);
			}
			// The listener receives the condition object this row was built from.
			newIllness.setOnClickListener(new ConditionClickListener(this,condition));
		}
		new PrescriptionConditionAdapter(this,prescription.getConditions());

		// Show drug list
		drugReadLayout = (LinearLayout) findViewById(R.id.ll_prescription_drug_read);
		// Each drug gets an inflated row whose icon and description lines depend on its result and
		// diseases. A separator like the conditions' one follows every row except the last.
		for (int i = 0; i < prescription.getDrugs().size(); i++) {
			PrescriptionDrug drugs = prescription.getDrugs().get(i);
			new View(this);

			View newDrug = View.inflate(this, R.layout.prescription_list_drugs_item_ver150, null);
			ImageView drugImage = (ImageView) newDrug.findViewById(R.id.drug_photo);
			ImageView clickMarkImage = (ImageView) newDrug.findViewById(R.id.drug_click_mark);

			TextView name = (TextView) newDrug.findViewById(R.id.drug_name);// 药的名字
			TextView desc1 = (TextView) newDrug.findViewById(R.id.drug_describe1); // 药的描述1
			TextView desc2 = (TextView) newDrug.findViewById(R.id.drug_describe2); // 药的描述2
			TextView desc3 = (TextView) newDrug.findViewById(R.id.drug_describe3); // 药的描述3

			LinearLayout condition = (LinearLayout) newDrug.findViewById(R.id.ll_condition);

			TextView indicationText = (TextView) newDrug.findViewById(R.id.drug_indication);
			ImageView indicationImage = (ImageView) newDrug.findViewById(R.id.drug_indication_arrow);//显示箭头

			// The icon background is cleared first, so a result that matches no case below shows
			// no mark.
			drugImage.setBackground(null);
			name.setText(drugs.getName());
			// An indication longer than 63 characters is cut to 63. A null indication hides both
			// the text and its arrow.
			if(((PrescriptionDrug) drugs).getIndication() != null){
				String indicationContent = drugs.getIndication();
				if(indicationContent.length() > 63){
					indicationContent = indicationContent.substring(0,63);
					indicationText.setText(indicationContent);
				}else{
					indicationText.setText(indicationContent);
				}

			}else{
				indicationText.setVisibility(View.GONE);
				indicationImage.setVisibility(View.GONE);
			}
			if ((((PrescriptionDrug) drugs).getResult()) != null) {

				// The results right, injection, inspection and duplicate get the correct mark; any
				// other non-null result keeps a blank icon.
				if (((PrescriptionDrug) drugs).getResult().equals("right") || ((PrescriptionDrug) drugs).getResult().equals("injection")
						|| ((PrescriptionDrug) drugs).getResult().equals("inspection") || ((PrescriptionDrug) drugs).getResult().equals("duplicate"))
					 drugImage.setBackground(getResources().getDrawable(R.drawable.correct));

				// Disease names are joined with the pause_mark string, and a joined text over 20
				// characters is cut to 20 plus "...". The HTML colors the names blue between gray
				// lead-in and closing text. jlength is taken before the cut: under 10 characters
				// the line is set plainly, otherwise it also ellipsizes at the end.
				if (((PrescriptionDrug) drugs).getDisease() != null  && ((PrescriptionDrug) drugs).getDisease().size() != 0) {
					// 拼接药品的适应症
					String judgements = null;
					for (int j = 0; j < ((PrescriptionDrug) drugs).getDisease().size(); j++) {
						if (j == 0) {
							judgements = ((PrescriptionDrug) drugs).getDisease().get(j);
						} else {
							judgements = judgements + getResources().getString(R.string.pause_mark) + ((PrescriptionDrug) drugs).getDisease().get(j);
						}
					}
					desc2.setVisibility(View.GONE);
					desc3.setVisibility(View.GONE);
					int jlength = judgements.length();
					if (jlength > 20){
						judgements = judgements.substring(0, 20);
						judgements = judgements.concat("...");
					}
					String rightDrugContent = "<font color=\"#969696\">"
								+ (getResources().getString(R.string.drug_ok_describe1)) + "</font>"
								+ "<font color=\"#507dad\">" + judgements
								+ "</font>" + "<font color=\"#969696\">"
						+ (getResources().getString(R.string.drug_ok_describe2)) + "</font>";
					if( jlength < 10){
						desc1.setText(Html.fromHtml(rightDrugContent));
					}else{
						desc1.setEllipsize(TextUtils.TruncateAt.END);
						desc1.setText(Html.fromHtml(rightDrugContent));
					}
				} else if(((PrescriptionDrug) drugs).getResult().equals("injection")){
					// Injection and inspection without diseases show a gray hint line and hide the
					// other two descriptions.
					desc1.setText(Html.fromHtml("<font color=\"#969696\">"
							+ (getResources().getString(R.string.drug_ok_describe1)) + "</font>" + "<font color=\"#969696\">"
							+ (getResources().getString(R.string.injection_hint)) + "</font>"));
					desc2.setVisibility(View.GONE);
					desc3.setVisibility(View.GONE);
				}else if(((PrescriptionDrug) drugs).getResult().equals("inspection")){
					desc1.setText(Html.fromHtml("<font color=\"#969696\">"
							+ (getResources().getString(R.string.drug_ok_describe1)) + "</font>" + "<font color=\"#969696\">"
							+ (getResources().getString(R.string.inspection_hint)) + "</font>"));
					desc2.setVisibility(View.GONE);
					desc3.setVisibility(View.GONE);
				}else{
					// Any other non-null result without diseases hides the whole condition block
					// of the row.
					condition.setVisibility(View.GONE);
				}
			} else if ("wrong".equals(((PrescriptionDrug) drugs).getResult()))
			{
				drugImage.setBackground(getResources().getDrawable(R.drawable.error));
				desc1.setVisibility(View.GONE);
				desc2.setVisibility(View.GONE);
				desc3.setVisibility(View.GONE);
			} else {
				drugImage.setBackground(getResources().getDrawable(R.drawable.query));
				desc1.setText(getResources().getString(R.string.drug_ok_describe1));
				if ("adjuvant".equals(((PrescriptionDrug) drugs).getResult())){
					desc2.setText(getResources().getString(R.string.drug_ancillary));
				}
				desc3.setVisibility(View.GONE);
			}

			// The listener receives this row's drug object.
			newDrug.setOnClickListener(new DrugClickListener(this, drugs));

			drugReadLayout.addView(newDrug);

			if(i < prescription.getDrugs().size() - 1) {
				LinearLayout editTextLayout = new LinearLayout(this);
				editTextLayout.setOrientation(LinearLayout.HORIZONTAL);
				int editHeight = AvatarLoader.dip2px(this, 10.0F);
				editTextLayout.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, editHeight));
				int layoutParmsWidth = AvatarLoader.getScreenWidth(this);
				TextView scaleStart = new TextView(this);
				scaleStart.setText(" -");
				scaleStart.setTextSize(TypedValue.COMPLEX_UNIT_PX, editHeight);
				scaleStart.measure(0, 0);
				int scaleStartlength = scaleStart.getMeasuredWidth();
				TextView scale = new TextView(this);
				scale.setText(" - ");
				scale.setTextSize(TypedValue.COMPLEX_UNIT_PX, editHeight);
				scale.measure(0, 0);
				int scaleLength = scale.getMeasuredWidth();
				TextView scaleEnd = new TextView(this);
				scaleEnd.setText("- ");
				scaleEnd.setTextSize(TypedValue.COMPLEX_UNIT_PX, editHeight);
				scaleEnd.measure(0, 0);
				int scaleEndLength = scaleEnd.getMeasuredWidth();
				int fillCount = (int) (layoutParmsWidth - scaleStartlength - scaleEndLength) / scaleLength;
				for (int j = 0; j < fillCount + 2; j++) {
					TextView textView = new TextView(this);
					if (j == 0)
						textView.setText(" -");
					else if (j == (fillCount + 1))
						textView.setText("- ");
					else textView.setText(" - ");
					textView.setTextColor(getResources().getColor(R.color.gray_dark));
					textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, editHeight);
					editTextLayout.addView(textView);
				}
				editTextLayout.setGravity(Gravity.CENTER_VERTICAL);
				drugReadLayout.addView(editTextLayout);
			}
		}

		// Each info section reuses the list_header TextView from its included layout and sets its
		// own title.
		View info = findViewById(R.id.info);
		((TextView) info.findViewById(R.id.list_header))
				.setText(R.string.prescription_info_info);

		String gender = prescription.getGender();
		if(gender != null && !gender.isEmpty()) {
			String genderText = "";
			// "male" and "female" map to string resources; any other non-empty value shows empty
			// text.
			if(gender.equals("male")) {
				genderText = getString(R.string.male);
			} else if(gender.equals("female")) {
				genderText = getString(R.string.female);
			}
			((TextView) findViewById(R.id.gender)).setText(genderText);
		}

		Integer age = prescription.getAge();
		if(age != null) {
			((TextView) findViewById(R.id.age)).setText(String.valueOf(age));
		}

		String issueAt = prescription.getIssueAt();
		// The first 10 characters, the date part of the timestamp, are shown, so a non-empty value
		// needs at least 10 characters.
		if(issueAt != null && !issueAt.isEmpty()){
			((TextView) findViewById(R.id.issue_at))
					.setText(issueAt.substring(0, 10));
		}

		View doctor = findViewById(R.id.doctor_i);
		((TextView) doctor.findViewById(R.id.list_header))
				.setText(R.string.doctor);

		// The doctor's hospital text and its click listener are set only for a non-empty name.
		String docHospitalName = prescription.getHospital().getName();
		if (docHospitalName != null && !docHospitalName.isEmpty()) {
			TextView hospital = (TextView) findViewById(R.id.doc_hospital);
			hospital.setText(docHospitalName);
			hospital.setOnClickListener(new HospitalClickListener(this, docHospitalName));
		}

		if (prescription.getDoctor() != null
				&& prescription.getDoctor().getMedicalLevel() != null) {
			// The medical level is used directly as an index into doctor_medical_title, so it must
			// lie within that array. The doctor_level text above uses separate strings for 1 to 4.
			int medicalLevelIndex = prescription.getDoctor().getMedicalLevel();
			String[] medicalTitles = getResources().getStringArray(R.array.doctor_medical_title);

			((TextView) findViewById(R.id.doc_medical_title))
					.setText(medicalTitles[medicalLevelIndex]);
		}

		prescription.getDepartment();

		View condition = findViewById(R.id.condition_i);
		((TextView) condition.findViewById(R.id.list_header))
				.setText(R.string.condition);

		ListView conditionList = (ListView) findViewById(R.id.condition_listView);

		View drug = findViewById(R.id.drug_i);
		((TextView) drug.findViewById(R.id.list_header))
				.setText(R.string.drug);

		// Bind Drug List
		ListView drugsListView = (ListView) findViewById(R.id.drug_listView);
		// The drug list gets its own adapter over the same drugs, and
		// AvatarLoader.setListViewHeight is called with 0.
		List<PrescriptionDrug> drugList = prescription.getDrugs();
		PrescriptionDrugAdapter2 drugAdapter2 = new PrescriptionDrugAdapter2(this, drugList);
		drugsListView.setAdapter(drugAdapter2);
        AvatarLoader.setListViewHeight(drugsListView, 0);

		drugsListView.setOnItemClickListener(new PrescriptionDrugItemClickListener(this));

		// The count shows 0 for a null or empty guide list.
		int guidesSize = 0;
		List<PrescriptionGuide> guideList = prescription.getGuides();
		if(guideList != null && !guideList.isEmpty()) {
			guidesSize = guideList.size();
		}
		((TextView) findViewById(R.id.guide_size)).setText(String.valueOf(guidesSize));
		directionText = (TextView) findViewById(R.id.text_direction);
		directionIcon = (IconTextView) findViewById(R.id.icon_direction);

		guideLayout = (LinearLayout) findViewById(R.id.layout_guide_size);
		// guidesLayout is inflated with no parent and is not attached here. It is filled below and
		// exposed through getGuidesLayout, together with getPrescriptionLayout, getGuideLayout,
		// getDirectionText and getDirectionIcon.
		guidesLayout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.prescription_guides, null, false);
		prescriptionLayout = (LinearLayout) findViewById(R.id.layout_prescription);

		guideLayout.setOnClickListener(new ExpandToggleListener(this));

		if(guideList != null && !guideList.isEmpty()) {
			// Each guide gets a row with its disease, a domestic section, then a foreign section.
			// Both guides must be non-null, because their names are read directly.
			for(PrescriptionGuide guide : guideList) {
				String disease = guide.getDisease();
				Guide domesticGuide = guide.getDomesticGuide();
				Guide foreignGuide = guide.getForeignGuide();

				// This local shadows the guideLayout field, which keeps pointing at
				// layout_guide_size.
				LinearLayout guideLayout = (LinearLayout) View.inflate(this, R.layout.prescription_guide, null);

				((TextView)guideLayout.findViewById(R.id.disease)).setText(disease);

				// Domestic guide
				((TextView) guideLayout.findViewById(R.id.guide_name_domestic)).setText(domesticGuide.getName());

				LinearLayout treatmentsLayoutDomestic = (LinearLayout) guideLayout.findViewById(R.id.layout_treatments_domestic);
				List<GuideTreatment> domesticTreatments = domesticGuide.getTreatments();
				if(domesticTreatments != null) {
					for(GuideTreatment treatment : domesticTreatments) {
						LinearLayout treatmentLayout = (LinearLayout) View.inflate(this, R.layout.prescription_guide_treatment, null);

						String treatmentType = treatment.getTreatmentType();
						// The treatment type must be non-null. "drug" and "surgery" map to
						// strings, and anything else shows empty text.
						String treatmentTypeMeaning = treatmentType.equals("drug") ? getString(R.string.guide_treatment_type_drug) :
								treatmentType.equals("surgery") ? getString(R.string.guide_treatment_type_surgery) : "";

						((TextView) treatmentLayout.findViewById(R.id.treatment_type)).setText(treatmentTypeMeaning);

						TextView standardTreatment = (TextView) treatmentLayout.findViewById(R.id.standard_category);
						standardTreatment.setText(treatment.getStandardCategory());
						// Domestic treatments use GuideTreatmentClickListener and
						// DiseaseClickListener; the foreign section uses the Alt versions of both.
						standardTreatment.setOnClickListener(new GuideTreatmentClickListener(this, treatmentType, treatment));

						List<String> recommendations = treatment.getRecommendations();
						// Each recommendation becomes a clickable chip in the FlowLayout. A null
						// or empty list adds none.
						if((recommendations != null) && recommendations.size() > 0) {
							FlowLayout flowRecommendations = (FlowLayout) treatmentLayout.findViewById(R.id.recommendations);
							for(String recommendation : recommendations) {
								LinearLayout flowRecommendation =  (LinearLayout) View.inflate(this, R.layout.prescription_guide_treatment_recommendation, null);
								TextView textRecommendation = (TextView) flowRecommendation.findViewById(R.id.recommendation);
								textRecommendation.setText(recommendation);
								textRecommendation.setOnClickListener(new DiseaseClickListener(this, recommendation));
								flowRecommendations.addView(flowRecommendation);
							}
						}

						((TextView) treatmentLayout.findViewById(R.id.desc)).setText(treatment.getDesc());

						treatmentsLayoutDomestic.addView(treatmentLayout);
					}
				}

				// Foreign guide
				((TextView) guideLayout.findViewById(R.id.guide_name_foreign)).setText(foreignGuide.getName());

				LinearLayout treatmentsLayoutForeign = (LinearLayout) guideLayout.findViewById(R.id.layout_treatments_foreign);
				List<GuideTreatment> foreignTreatments = foreignGuide.getTreatments();
				if(foreignTreatments != null) {
					for(GuideTreatment treatment : foreignTreatments) {
						LinearLayout treatmentLayout = (LinearLayout) View.inflate(this, R.layout.prescription_guide_treatment, null);

						String treatmentType = treatment.getTreatmentType();
						String treatmentTypeMeaning = treatmentType.equals("drug") ? getString(R.string.guide_treatment_type_drug) :
								treatmentType.equals("surgery") ? getString(R.string.guide_treatment_type_surgery) : "";

						((TextView) treatmentLayout.findViewById(R.id.treatment_type)).setText(treatmentTypeMeaning);

						TextView standardTreatment = (TextView) treatmentLayout.findViewById(R.id.standard_category);
						standardTreatment.setText(treatment.getStandardCategory());
						// Same as the domestic treatment above, but with the Alt listener.
						standardTreatment.setOnClickListener(new GuideTreatmentAltClickListener(this, treatmentType, treatment));

						List<String> recommendations = treatment.getRecommendations();
						if((recommendations != null) && recommendations.size() > 0) {
							FlowLayout flowRecommendations = (FlowLayout) treatmentLayout.findViewById(R.id.recommendations);
							for(String recommendation : recommendations) {
								LinearLayout flowRecommendation =  (LinearLayout) View.inflate(this, R.layout.prescription_guide_treatment_recommendation, null);
								TextView textRecommendation = (TextView) flowRecommendation.findViewById(R.id.recommendation);
								textRecommendation.setText(recommendation);
								textRecommendation.setOnClickListener(new DiseaseAltClickListener(this, recommendation));
								flowRecommendations.addView(flowRecommendation);
							}
						}

						((TextView) treatmentLayout.findViewById(R.id.desc)).setText(treatment.getDesc());

						treatmentsLayoutForeign.addView(treatmentLayout);
					}
				}
				guidesLayout.addView(guideLayout);
			}
		}

		// Must come last, because it reads drugScoreValue and userOverallRating, which are set
		// earlier in this method.
		updateRecommendRating();
	}

	/**
	 * Opens ViewPic with photoUrl, or with thumbUrl once thumbFailed is set, under the
	 * "htImgFileUrl" key. Before bindPrescription has built the URLs, the value passed is null.
	 */
	public void openPictureViewer(){
		Intent intent = new Intent(this,ViewPic.class);
		Bundle bundle = new Bundle();
		if(thumbFailed == false) {
			bundle.putString("htImgFileUrl", photoUrl);
		} else{
			bundle.putString("htImgFileUrl",thumbUrl);
		}
		intent.putExtras(bundle);
		startActivity(intent);
	}
	public void btnShowPicture(View view) {
		openPictureViewer();
	}

	private void updateRecommendRating(){
		// The bar is reset to 0 first, so a total that matches no band leaves it empty.
		RatingBar ratingBar = (RatingBar) findViewById(R.id.recommendLevel);
		ratingBar.setRating(0);
		int ratingOptionCount = 3;
		// Divisor: 2 when drugScoreValue and userOverallRating are both 0, 4 when both are
		// non-zero, 3 when exactly one is 0.
		if((drugScoreValue == 0) && (userOverallRating == 0)){
			ratingOptionCount = 2;
		}else if((drugScoreValue != 0) && (userOverallRating != 0)){
			ratingOptionCount = 4;
		}else{
			ratingOptionCount = 3;
		}
		int recommendRatingTotal = 0;
		// The follow sentences are set for user review
		if(prescription.getRating() != null && prescription.getRating().getIsReviewed() != null){
			if(prescription.getRating().getIsReviewed() == false){
				recommendRatingTotal = (drugScoreValue + healthScoreValue + userHospitalRating)/ratingOptionCount;
			}else{
				recommendRatingTotal = (drugScoreValue + healthScoreValue + userHospitalRating + userOverallRating)/ratingOptionCount;
			}
		}else if(prescription.getRating() != null ){
			// With a rating but no isReviewed, the three-term formula is used only when there is
			// also no review. A review present with a null isReviewed, or no rating at all, leaves
			// the total at 0, which shows 1 star.
			if (prescription.getRating().getIsReviewed() == null) {
				if (prescription.getRating().getReview() == null) {
					recommendRatingTotal = (drugScoreValue + healthScoreValue + userHospitalRating)/ratingOptionCount;
				}
			}
		}
		// Stars: 90 and up gives 5, 70–89 gives 4, 50–69 gives 3, 30–49 gives 2, 0–29 gives 1. A
		// negative total keeps the reset 0.
		if(recommendRatingTotal >= 90 ){
			ratingBar.setRating((float)5);
		}else if((recommendRatingTotal >= 70) && (recommendRatingTotal <= 89)){
			ratingBar.setRating((float)4);
		}else if((recommendRatingTotal >= 50) && (recommendRatingTotal <= 69)){
			ratingBar.setRating((float)3);
		}else if((recommendRatingTotal >= 30) && (recommendRatingTotal <= 49)){
			ratingBar.setRating((float)2);
		}else if((recommendRatingTotal >= 0) && (recommendRatingTotal <= 29)){
			ratingBar.setRating((float)1);
		}
	}

	/**
	 * Probes the picture URL with a HEAD request on a background thread;
	 * the result is handled by messageHandler.
	 */
	private void checkPictureUrl(String photoUrl){
		// The handler is replaced before the thread starts, so it is already in place for anything
		// that reads it through getMessageHandler.
		messageHandler = new PictureHandler();
		Message vMessage = new Message();
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpHead httpRequest = new HttpHead(photoUrl);
		UrlCheckThread urlCheckThread = new UrlCheckThread(this,httpClient,httpRequest,vMessage);
		urlCheckThread.start();
	}

	/**
	 * Stores each Baidu fix into lat/lon. The action taken depends on locateMode, which is then
	 * reset to 0 and the client stopped.
	 */
	class BaiduLocationReceiver implements BDLocationListener{

		@Override
		public void onReceiveLocation(BDLocation bdLocation) {

			PrescriptionShowPicVer150Activity.this.lat = bdLocation.getLatitude();
			PrescriptionShowPicVer150Activity.this.lon = bdLocation.getLongitude();
            // Mode 1, set by btnShowMorePharmacy, records "mainActivity" as the pharmacy type and
            // opens PharmacyListActivity with the coordinates as strings under "long" and "lat".
            if(PrescriptionShowPicVer150Activity.this.locateMode == 1){
	            PreferenceStore.setPharmacyType(PrescriptionShowPicVer150Activity.this, "mainActivity");
                Intent intent = new Intent(getApplicationContext(), PharmacyListActivity.class);
                intent.putExtra("long",""+ PrescriptionShowPicVer150Activity.this.lon);
                intent.putExtra("lat",""+ PrescriptionShowPicVer150Activity.this.lat);
                startActivity(intent);
            }else if(PrescriptionShowPicVer150Activity.this.locateMode == 2){

            }
            // The reset means a later fix, if one still arrives, does not open the list again.
            PrescriptionShowPicVer150Activity.this.locateMode = 0;

			// Stops the activity's current client after the first fix it reports, so one start
			// gives one location.
			if(locationClient != null){
			    locationClient.stop();
			}
		}

		public void onLocationUpdate(BDLocation bdLocation) {

		}

	}

	// Shows the picture once it exists; falls back to the thumbnail on failure
	public class PictureHandler extends  Handler{
		 /**
		  * Code 200 shows bgImage and loads photoUrl, or thumbUrl once thumbFailed is set. Code -1
		  * or -2 on the first failure sets thumbFailed and probes thumbUrl; a failure after that
		  * is ignored, so no picture is shown. Other codes are ignored.
		  */
		 @Override
		 public void handleMessage(Message msg) {
			 switch(msg.what){
				 case 200:
					 if(thumbFailed == false) {
						 bgImage.setVisibility(View.VISIBLE);
						 AvatarLoader.loadImage(PrescriptionShowPicVer150Activity.this,photoUrl,bgImage);
					 }else{
						 bgImage.setVisibility(View.VISIBLE);
						 AvatarLoader.loadImage(PrescriptionShowPicVer150Activity.this,thumbUrl,bgImage);
					 }
					 break;
				 case -1:
				 case -2:
					 if(thumbFailed == false){
						 thumbFailed = true;
						 checkPictureUrl(thumbUrl);
					 }
					 break;
				 default:
					 break;
			 }
		 }
	 }

	/**
	 * Needs the locationClient created in onResume. It sets mode 1 and registers another receiver
	 * on that client. It applies GPS, bd09ll coordinates and a 1000 ms scan span, then starts it;
	 * the receiver opens the pharmacy list on the first fix.
	 */
	public void btnShowMorePharmacy(View view){
		locateMode = 1;
		BaiduLocationReceiver baiduLocationReceiver = new BaiduLocationReceiver();
		//给客户端配置一个监听器
		locationClient.registerLocationListener(baiduLocationReceiver);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");//设置坐标类型
		option.setScanSpan(1000); //时间间隔检测
		locationClient.setLocOption(option);
		locationClient.start();
	}

	/**
	 * Asks for the first page of 3 pharmacies within 2km, ordered by location ascending, around
	 * the Baidu lat/lon.
	 */
	private void searchNearbyPharmacy(String key){
		Map<String, String> options = new HashMap<String, String>();
		options.clear();
		options.put("page", "0");
		options.put("size", "3");
		options.put("distance", "2km");
		options.put("lat", "" + lat);
		options.put("lon", "" + lon);
		options.put("order", "location");
		options.put("direction", "asc");
		ApiService.ApiServiceFactory.createService(getApplication()).pharmacySearchDistance(options,new PharmacyQueryCallback(this));
	}

	/**
	 * Binds one pharmacy into a row. The view fields are shared, so after the three owner rows are
	 * bound they refer to the last row bound.
	 */
	private void bindPharmacy(LinearLayout item,Pharmacy pharmacy){
		distanceText = (TextView) item.findViewById(R.id.distance);
		pharmacyNameText = (TextView) item.findViewById(R.id.pharmacy_name);
		pharmacyAddressText = (TextView) item.findViewById(R.id.tt_pharmacy_address);
		phoneImage = (ImageView) item.findViewById(R.id.img_phone);
		distanceText = (TextView) item.findViewById(R.id.distance);
		shopLowImage = (ImageView) item.findViewById(R.id.shop_low);
		pharmacyPhoto = (ImageView) item.findViewById(R.id.pharmacy_photo);
		pharmacyItemLayout = (LinearLayout) item.findViewById(R.id.ll_pharmacy);

		// The sort value is divided by 1000, and the text is cut to at most 4 characters before
		// "km". Examples: 1234.0 gives "1.234" and then "1.23km"; 850.0 gives "0.85km"; 12000.0
		// gives "12.0km".
		double distanceValue = pharmacy.getSort();
		String distanceKm = "" + distanceValue / 1000.0;
		distanceText.setText(distanceKm.substring(0, Math.min(4, distanceKm.length())) + "km");

        pharmacyNameText.setText(pharmacy.getName());
        // The address must be non-null, because its detail text is read directly.
        pharmacyAddressText.setText(pharmacy.getAddress().getDetailAddress());
        // The store photo loads at 40 by 40 using the application context.
        DoctorImageLoader.loadStoreImage(pharmacy.getPhoto(), AppUtils.getAppContext(), pharmacyPhoto, 40, 40);
        // The phone icon uses the telephone image when there is a non-empty phone number and the
        // today image otherwise. The click listener is attached in both cases.
        if(pharmacy.getPhone() != null && !pharmacy.getPhone().isEmpty()){
            phoneImage.setBackgroundResource(R.drawable.telephone);
        }else{
            phoneImage.setBackgroundResource(R.drawable.today);
        }
        phoneImage.setOnClickListener(new PharmacyPhoneClickListener(this, pharmacy));

		recognisedImage = (ImageView) item.findViewById(R.id.tt_isrecognise);
		distributeImage = (ImageView) item.findViewById(R.id.tt_distribute);
		insuranceImage = (ImageView) item.findViewById(R.id.tt_insurance);
		unionPayImage = (ImageView) item.findViewById(R.id.tt_unionpay);

		// Each of the four badges is shown or hidden by its own flag from the pharmacy.
		if(pharmacy.getIsRecognised()){
			recognisedImage.setVisibility(View.VISIBLE);
		}else{
			recognisedImage.setVisibility(View.GONE);
		}
		if(pharmacy.getDistributionEnable()){
			distributeImage.setVisibility(View.VISIBLE);
		}else{
			distributeImage.setVisibility(View.GONE);
		}
		if(pharmacy.getInsuranceEnable()){
			insuranceImage.setVisibility(View.VISIBLE);
		}else{
			insuranceImage.setVisibility(View.GONE);
		}
		if(pharmacy.getBankcardEnable()){
			unionPayImage.setVisibility(View.VISIBLE);
		}else {
			unionPayImage.setVisibility(View.GONE);
		}
		// Tapping anywhere on the row opens the details through PharmacyDetailsClickListener with
		// this pharmacy.
		item.setOnClickListener(new PharmacyDetailsClickListener(this,pharmacy));
	}

}
