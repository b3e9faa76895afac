package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meltavia.domain.Condition;
import com.meltavia.domain.Doctor;
import com.meltavia.domain.Drug;
import com.meltavia.domain.DrugQuote;
import com.meltavia.domain.Hit;
import com.meltavia.domain.Hospital;
import com.meltavia.domain.Inspection;
import com.meltavia.domain.Pharmacy;
import com.meltavia.domain.Prescription;
import com.meltavia.domain.Surgery;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Grab-bag of static helpers: image loading, sizes, list heights, app version, photo files and
 * the conversion of search hits into domain objects. Several names stand for one function; they
 * delegate to it in one line.
 */
public class AvatarLoader {
    private static final Gson GSON = new Gson();

    // ---- images ----

    /**
     * Loads url into view, resized to w x h pixels and centre-cropped. A url without a scheme is a
     * path under the image host, as doctors' avatars are.
     */
    public static void loadAvatar(String url, Context context, ImageView view, int w, int h) {
        if (url != null && !url.contains("://")) {
            url = System.getProperty("meltavia.files", "http://images.example") + "/" + url;
        }
        Picasso.with(context).load(url).resize(w, h).centerCrop().into(view);
    }

    public static void loadDoctorAvatar(String url, Context context, ImageView view, int w, int h) {
        loadAvatar(url, context, view, w, h);
    }

    public static void loadUserAvatar(String url, Context context, ImageView view, int w, int h) {
        loadAvatar(url, context, view, w, h);
    }

    public static void displayImage(String url, Context context, ImageView view, int w, int h) {
        loadAvatar(url, context, view, w, h);
    }

    public static void displayAvatar(String url, Context context, ImageView view, int w, int h) {
        loadAvatar(url, context, view, w, h);
    }

    public static void displayDoctorAvatar(String url, Context context, ImageView view, int w, int h) {
        loadAvatar(url, context, view, w, h);
    }

    public static void displayUserAvatar(String url, Context context, ImageView view, int w, int h) {
        loadAvatar(url, context, view, w, h);
    }

    /** Loads url into view at its natural size. */
    public static void loadImage(Context context, String url, ImageView view) {
        Picasso.with(context).load(url).into(view);
    }

    // ---- sizes (pixels) ----

    /** dp to px, rounded to the nearest pixel. */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Height of a title bar or tab bar: 50dp, the height the screens also set by hand. */
    public static int getBarHeight(Context context) {
        return dpToPx(context, 50.0F);
    }

    public static int getTitleHeight(Context context) {
        return getBarHeight(context);
    }

    public static int getTitleBarHeight(Context context) {
        return getBarHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return getBarHeight(context);
    }

    public static int getActionBarHeight(Context context) {
        return getBarHeight(context);
    }

    /** Unit the letter bar keeps free per bar above and below it: one bar height. */
    public static int getUnitSize(Context context) {
        return getBarHeight(context);
    }

    /** Full screen height. */
    public static int getTotalHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    // ---- list heights ----

    /**
     * Sets the list's height to the sum of its rows and dividers plus extra pixels, so a list
     * inside a scroll view shows all rows.
     */
    public static void setListViewHeight(ListView listView, int extra) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0) + extra;
        listView.setLayoutParams(params);
    }

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        setListViewHeight(listView, 0);
    }

    public static void fitListViewHeight(ListView listView) {
        setListViewHeight(listView, 0);
    }

    public static void setupListView(ListView listView) {
        setListViewHeight(listView, 0);
    }

    // ---- app info ----

    /** versionName of the installed package. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    // ---- photo files ----

    /**
     * File Uri for a new camera photo named after name, in the app folder of the pictures
     * directory. type 1 is an image, the only kind requested.
     */
    public static Uri createImageUri(int type, String name) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                AppConstants.APP_DIR);
        dir.mkdirs();
        return Uri.fromFile(new File(dir, "IMG_" + name + ".jpg"));
    }

    /** The path of an existing photo file to upload, or null when there is no such file. */
    public static String resolvePath(String path) {
        if (path != null && new File(path).isFile()) {
            return path;
        }
        return null;
    }

    /** Writes the bitmap as JPEG into the app's tmp folder; returns the file path, or null. */
    public static String saveBitmap(Bitmap bitmap) {
        File dir = new File(FileUtils.getExternalStoragePath(), AppConstants.TMP_DIR);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    // ---- search hits -> domain objects ----

    /** Maps each hit's _source onto type (Gson, by field name). */
    private static <T> List<T> fromHits(List<Hit> hits, Class<T> type) {
        List<T> list = new ArrayList<T>();
        for (Hit hit : hits) {
            list.add(GSON.fromJson(GSON.toJsonTree(hit.get_source()), type));
        }
        return list;
    }

    public static List<Doctor> toDoctors(List<Hit> hits) {
        return fromHits(hits, Doctor.class);
    }

    public static List<Doctor> parseDoctors(List<Hit> hits) {
        return toDoctors(hits);
    }

    public static List<Drug> toDrugs(List<Hit> hits) {
        return fromHits(hits, Drug.class);
    }

    public static List<DrugQuote> toDrugQuotes(List<Hit> hits) {
        return fromHits(hits, DrugQuote.class);
    }

    public static List<Condition> toConditions(List<Hit> hits) {
        return fromHits(hits, Condition.class);
    }

    public static List<Hospital> toHospitals(List<Hit> hits) {
        return fromHits(hits, Hospital.class);
    }

    public static List<Hospital> parseHospitals(List<Hit> hits) {
        return toHospitals(hits);
    }

    public static List<Inspection> toInspections(List<Hit> hits) {
        return fromHits(hits, Inspection.class);
    }

    public static List<Surgery> toSurgeries(List<Hit> hits) {
        return fromHits(hits, Surgery.class);
    }

    public static List<Prescription> toPrescriptions(List<Hit> hits) {
        return fromHits(hits, Prescription.class);
    }

    public static List<Prescription> parsePrescriptions(List<Hit> hits) {
        return toPrescriptions(hits);
    }

    public static List<Prescription> collectHits(List<Hit> hits) {
        return toPrescriptions(hits);
    }

    /** Pharmacies carry the hit's first sort value (the distance in metres) as their sort. */
    public static List<Pharmacy> toPharmacyList(List<Hit> hits) {
        List<Pharmacy> list = new ArrayList<Pharmacy>();
        for (Hit hit : hits) {
            JsonObject source = GSON.toJsonTree(hit.get_source()).getAsJsonObject();
            if (hit.getSort() != null && !hit.getSort().isEmpty()) {
                source.addProperty("sort", hit.getSort().get(0));
            }
            list.add(GSON.fromJson(source, Pharmacy.class));
        }
        return list;
    }

    public static List<Pharmacy> parsePharmacies(List<Hit> hits) {
        return toPharmacyList(hits);
    }

    public static List<Pharmacy> collectSources(List<Hit> hits) {
        return toPharmacyList(hits);
    }

    // ---- names ----

    public static List<String> getConditionNames(List<Condition> conditions) {
        List<String> names = new ArrayList<String>();
        for (Condition condition : conditions) {
            names.add(condition.getName());
        }
        return names;
    }

    public static List<String> getHospitalNames(List<Hospital> hospitals) {
        List<String> names = new ArrayList<String>();
        for (Hospital hospital : hospitals) {
            names.add(hospital.getName());
        }
        return names;
    }

    public static List<String> getInspectionNames(List<Inspection> inspections) {
        List<String> names = new ArrayList<String>();
        for (Inspection inspection : inspections) {
            names.add(inspection.getName());
        }
        return names;
    }

    public static List<String> getSurgeryNames(List<Surgery> surgeries) {
        List<String> names = new ArrayList<String>();
        for (Surgery surgery : surgeries) {
            names.add(surgery.getName());
        }
        return names;
    }

    // ---- scores ----

    /**
     * Base score of a hospital by level 1-6 (6 the highest grade): 70 to 95 in steps of 5;
     * other levels 80, the score used when the level is unknown.
     */
    public static float getLevelScore(int level) {
        if (level >= 1 && level <= 6) {
            return 65 + 5 * level;
        }
        return 80;
    }

    /**
     * Base score of a doctor by medical title level 1-4 (4 the highest title): 80 to 95 in steps
     * of 5; other levels 85, the score used when the level is unknown.
     */
    public static float ratingForMedicalLevel(int level) {
        if (level >= 1 && level <= 4) {
            return 75 + 5 * level;
        }
        return 85;
    }
}
