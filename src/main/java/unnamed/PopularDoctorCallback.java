/*
 * Handles the Retrofit reply to the request sent by HomeFragment.loadPopularDoctors. On success it
 * fills up to four doctor slots from the hits. It passes each avatar URL to PhotoLoader with a key
 * from doctor1 to doctor4 and writes each doctor's name, department, id and hospital to CacheStore
 * under per-slot keys. On failure it rebuilds all four slots from that saved state, using bitmaps
 * looked up in the ImageLoader disk cache under the same doctor keys and text from CacheStore. It
 * also installs click listeners that read the cached fields, so the key names written here must
 * stay in step with the names read back.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.meltavia.domain.Populardoctorlist;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Keeps the fragment so both reply paths can write its views and fields; the listeners created in
 * failure reach the fragment through it.
 */
class PopularDoctorCallback implements Callback {
    final HomeFragment homeFragment;

    PopularDoctorCallback(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        // The raw Callback delivers an Object, which is cast to Populardoctorlist, so a reply of
        // another type throws ClassCastException.
        onDoctorsLoaded((Populardoctorlist) o, response);
    }

    /**
     * A null list leaves every slot and listener unchanged. Otherwise the hits are stored on the
     * fragment, where bindDoctorClicks and the hit listeners share them.
     */
    public void onDoctorsLoaded(Populardoctorlist list, Response r) {
        if (list != null) {
            if (homeFragment.screenWidth > 1280) {

            } else {

            }
            homeFragment.doctorHits = list.getResult().getHits().getHits();
            if (list.getResult() != null && homeFragment.doctorHits != null) {
                // Expects up to four hits, matching the size of 4 requested. The checks here
                // skip missing and null entries.
                if (homeFragment.doctorHits.size() > 0 && homeFragment.doctorHits.get(0) != null) {
                    // The avatar URL is the meltavia.files system property, or the built-in
                    // default when that is unset, followed by a slash and the avatar value; for
                    // example, avatar a.png gives base/a.png.
                    String path = System.getProperty("meltavia.files", "http://avatars.example") + "/" + homeFragment.doctorHits.get(0).get_source().getAvatar();
                    ImageView imageView = (ImageView) homeFragment.firstDoctorPhoto;
                    PhotoLoader.loadPhoto(path, imageView, "doctor1");
                    // The name and department are shown and cached only when non-null, so a null
                    // keeps the earlier text and cached value. The id and hospital below are
                    // written without a null check.
                    if (homeFragment.doctorHits.get(0).get_source().getName() != null) {
                        homeFragment.firstDoctorName.setText(homeFragment.doctorHits.get(0).get_source().getName());
                        CacheStore.putString("doctorFirstName", homeFragment.doctorHits.get(0).get_source().getName());
                    }
                    if (homeFragment.doctorHits.get(0).get_source().getDepartment() != null) {
                        homeFragment.firstDoctorDepartment.setText(homeFragment.doctorHits.get(0).get_source().getDepartment());
                        CacheStore.putString("doctorFirstDepartment", homeFragment.doctorHits.get(0).get_source().getDepartment());
                    }
                    CacheStore.putString("doctorFirstId", homeFragment.doctorHits.get(0).get_source().getId());
                    CacheStore.putString("doctorFirstHospital", homeFragment.doctorHits.get(0).get_source().getHospital());
                }
                // Slots two to four repeat the same steps for indexes 1 to 3. A shorter list or a
                // null entry leaves that slot's earlier text, photo and cached values in place.
                if (homeFragment.doctorHits.size() > 1 && homeFragment.doctorHits.get(1) != null) {
                    ImageView secondPhoto = (ImageView) homeFragment.secondDoctorPhoto;
                    String secondPhotoUrl = System.getProperty("meltavia.files", "http://avatars.example") + "/" + homeFragment.doctorHits.get(1).get_source().getAvatar();
                    PhotoLoader.loadPhoto(secondPhotoUrl, secondPhoto, "doctor2");
                    if (homeFragment.doctorHits.get(1).get_source().getName() != null) {
                        homeFragment.secondDoctorName.setText(homeFragment.doctorHits.get(1).get_source().getName());
                        CacheStore.putString("doctorSecondName", homeFragment.doctorHits.get(1).get_source().getName());
                    }
                    if (homeFragment.doctorHits.get(1).get_source().getDepartment() != null) {
                        homeFragment.secondDoctorDepartment.setText(homeFragment.doctorHits.get(1).get_source().getDepartment());
                        CacheStore.putString("doctorSecondDepartment", homeFragment.doctorHits.get(1).get_source().getDepartment());
                    }
                    CacheStore.putString("doctorSecondId", homeFragment.doctorHits.get(1).get_source().getId());
                    CacheStore.putString("doctorSecondHospital", homeFragment.doctorHits.get(1).get_source().getHospital());
                }
                if (homeFragment.doctorHits.size() > 2 && homeFragment.doctorHits.get(2) != null) {
                    ImageView thirdPhoto = (ImageView) homeFragment.thirdDoctorPhoto;
                    String thirdPhotoUrl = System.getProperty("meltavia.files", "http://avatars.example") + "/" + homeFragment.doctorHits.get(2).get_source().getAvatar();
                    PhotoLoader.loadPhoto(thirdPhotoUrl, thirdPhoto, "doctor3");
                    if (homeFragment.doctorHits.get(2).get_source().getName() != null) {
                        homeFragment.thirdDoctorName.setText(homeFragment.doctorHits.get(2).get_source().getName());
                        CacheStore.putString("doctorThirdName", homeFragment.doctorHits.get(2).get_source().getName());

                    }
                    if (homeFragment.doctorHits.get(2).get_source().getDepartment() != null) {
                        homeFragment.thirdDoctorDepartment.setText(homeFragment.doctorHits.get(2).get_source().getDepartment());
                        CacheStore.putString("doctorThirdDepartment", homeFragment.doctorHits.get(2).get_source().getDepartment());
                    }
                    // Spelled "Third", the spelling ThirdDoctorClickListener reads them back with.
                    CacheStore.putString("doctorThirdId", homeFragment.doctorHits.get(2).get_source().getId());
                    CacheStore.putString("doctorThirdHospital", homeFragment.doctorHits.get(2).get_source().getHospital());

                }
                if (homeFragment.doctorHits.size() > 3 && homeFragment.doctorHits.get(3) != null) {
                    ImageView fourthPhoto = (ImageView) homeFragment.fourthDoctorPhoto;
                    String fourthPhotoUrl = System.getProperty("meltavia.files", "http://avatars.example") + "/" + homeFragment.doctorHits.get(3).get_source().getAvatar();
                    PhotoLoader.loadPhoto(fourthPhotoUrl, fourthPhoto, "doctor4");
                    if (homeFragment.doctorHits.get(3).get_source().getName() != null) {
                        homeFragment.fourthDoctorName.setText(homeFragment.doctorHits.get(3).get_source().getName());
                        CacheStore.putString("doctorFourthName", homeFragment.doctorHits.get(3).get_source().getName());
                    }
                    if (homeFragment.doctorHits.get(3).get_source().getDepartment() != null) {
                        homeFragment.fourthDoctorDepartment.setText(homeFragment.doctorHits.get(3).get_source().getDepartment());
                        CacheStore.putString("doctorFourthDepartment", homeFragment.doctorHits.get(3).get_source().getDepartment());
                    }
                    CacheStore.putString("doctorFourthId", homeFragment.doctorHits.get(3).get_source().getId());
                    CacheStore.putString("doctorFourthHospital", homeFragment.doctorHits.get(3).get_source().getHospital());
                }
            }
            // Runs whenever the list itself is non-null, even if the hits are null or fewer than
            // four, so bindDoctorClicks receives exactly what was stored.
            homeFragment.bindDoctorClicks(homeFragment.doctorHits);
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {

        // All four slots are rebuilt whatever was cached. BitmapFactory.decodeFile returns null
        // for a file it cannot decode, and passing null to setImageBitmap leaves the view without
        // a bitmap.
        String path1 = ImageLoader.getInstance().getDiskCache().get("doctor1").getPath();
        Bitmap bitmap1 = BitmapFactory.decodeFile(path1);
        homeFragment.firstDoctorPhoto.setImageBitmap(bitmap1);
        // These listeners read from CacheStore instead of the hits, because a failed request
        // delivers no hits to bind.
        homeFragment.firstDoctorLayout.setOnClickListener(new FirstDoctorClickListener(this));
        // The text comes from the keys that onDoctorsLoaded last wrote for this slot.
        homeFragment.firstDoctorName.setText(CacheStore.getString("doctorFirstName"));
        homeFragment.firstDoctorDepartment.setText(CacheStore.getString("doctorFirstDepartment"));

        String path2 = ImageLoader.getInstance().getDiskCache().get("doctor2").getPath();
        Bitmap bitmap2 = BitmapFactory.decodeFile(path2);
        homeFragment.secondDoctorPhoto.setImageBitmap(bitmap2);
        homeFragment.secondDoctorLayout.setOnClickListener(new SecondDoctorClickListener(this));
        homeFragment.secondDoctorName.setText(CacheStore.getString("doctorSecondName"));
        homeFragment.secondDoctorDepartment.setText(CacheStore.getString("doctorSecondDepartment"));


        String path3 = ImageLoader.getInstance().getDiskCache().get("doctor3").getPath();
        Bitmap bitmap3 = BitmapFactory.decodeFile(path3);
        homeFragment.thirdDoctorPhoto.setImageBitmap(bitmap3);
        homeFragment.thirdDoctorLayout.setOnClickListener(new ThirdDoctorClickListener(this));
        homeFragment.thirdDoctorName.setText(CacheStore.getString("doctorThirdName"));
        homeFragment.thirdDoctorDepartment.setText(CacheStore.getString("doctorThirdDepartment"));


        String path4 = ImageLoader.getInstance().getDiskCache().get("doctor4").getPath();
        Bitmap bitmap4 = BitmapFactory.decodeFile(path4);
        homeFragment.fourthDoctorPhoto.setImageBitmap(bitmap4);
        homeFragment.fourthDoctorLayout.setOnClickListener(new FourthDoctorClickListener(this));
        homeFragment.fourthDoctorName.setText(CacheStore.getString("doctorFourthName"));
        homeFragment.fourthDoctorDepartment.setText(CacheStore.getString("doctorFourthDepartment"));

    }
}
