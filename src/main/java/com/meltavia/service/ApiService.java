/*
 * Declares the Retrofit 1 REST interface that the app uses to reach its backend, plus a nested
 * factory that builds a working implementation of it. Each method maps one HTTP method and path to
 * a request; input comes from a query map, a JSON body or multipart parts, and the decoded result
 * goes to a Callback. ApiServiceFactory.createService wires together Gson conversion, a request
 * interceptor built from the Android Context, and an OkHttp client, then returns the generated
 * proxy. The client's TLS trust and key managers come from one PEM certificate: loadCertificate
 * supplies it, createSslContext turns it into an SSLContext, and createSslContext calls
 * createKeyStore to hold it.
 */
package com.meltavia.service;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meltavia.domain.According;
import com.meltavia.domain.AdverList;
import com.meltavia.domain.AdvertowList;
import com.meltavia.domain.ApiCommentFootprintNumResult;
import com.meltavia.domain.ApiCountResult;
import com.meltavia.domain.ApiResult;
import com.meltavia.domain.ApiSimpleResult;
import com.meltavia.domain.ApiUserResult;
import com.meltavia.domain.Area;
import com.meltavia.domain.ChgpwdRequest;
import com.meltavia.domain.CommendationList;
import com.meltavia.domain.Comment;
import com.meltavia.domain.CommentList;
import com.meltavia.domain.Condition;
import com.meltavia.domain.Department;
import com.meltavia.domain.Disease;
import com.meltavia.domain.Doctor;
import com.meltavia.domain.Drug;
import com.meltavia.domain.Es;
import com.meltavia.domain.Favorite;
import com.meltavia.domain.ForgotpwdRequest;
import com.meltavia.domain.Guide;
import com.meltavia.domain.Hospital;
import com.meltavia.domain.Inspection;
import com.meltavia.domain.Invite;
import com.meltavia.domain.MorePostchannel;
import com.meltavia.domain.Page;
import com.meltavia.domain.PageFavorite;
import com.meltavia.domain.Pharmacy;
import com.meltavia.domain.Populardoctorlist;
import com.meltavia.domain.Postchannel;
import com.meltavia.domain.Prescription;
import com.meltavia.domain.PrescriptionReview;
import com.meltavia.domain.Question;
import com.meltavia.domain.RelateDrugs;
import com.meltavia.domain.ResetPwdRequest;
import com.meltavia.domain.SignInRequest;
import com.meltavia.domain.SignUpRequest;
import com.meltavia.domain.Surgery;
import com.meltavia.domain.Symptom;
import com.meltavia.domain.ThirtPartyBingMobileRequest;
import com.meltavia.domain.ThirtPartyCheckFirstRequest;
import com.meltavia.domain.TrueFalse;
import com.meltavia.domain.UpdateInfo;
import com.meltavia.domain.User;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okio.Buffer;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.QueryMap;
import retrofit.mime.TypedFile;

import unnamed.TokenInterceptor;

/**
 * Every method returns void and takes a Callback as its last parameter, which is how Retrofit 1
 * marks a call as asynchronous. The result never comes back from the call itself; it arrives
 * through the callback's success or failure method once the response has been converted by Gson
 * into the callback's type argument.
 */
public interface ApiService {
    /**
     * Takes no query parameters, so the request is always the same; only the decoded AdverList
     * changes.
     */
    @GET("/advertising/home_page/list")
    void homepageCarousel(Callback<AdverList> adverlist);

    @GET("/advertising/prescription_circle_type/list")
    void prescriptionCarousel(Callback<AdvertowList> adverlist);

    /**
     * This is a GET with no input, so each call asks the server for a new guest User, judging by
     * the path.
     */
    @GET("/user/create_guest")
    void createGuestUser(Callback<User> userCallback);

    /**
     * The User object is serialized to JSON with the configured Gson converter and sent as the
     * request body.
     */
    @POST("/user/update")
    void updateUser(@Body User user, Callback<User> userCallback);

    @GET("/user/get")
    void getUser(@QueryMap Map<String, String> options,
            Callback<User> responseCallback);

    @GET("/user/check")
    void checkUser(@QueryMap Map<String, String> options,
            Callback<ApiResult> responseCallback);

    /**
     * The sign-up, sign-in and password requests below all send their request object as a JSON
     * body. Those that return ApiResult report only an outcome, not a User.
     */
    @POST("/user/guest_sign_up")
    void guestSignUpUser(@Body SignUpRequest signUpRequest,
            Callback<User> responseCallback);

    @POST("/user/sign_in")
    void signInUser(@Body SignInRequest signInRequest,
            Callback<User> responseCallback);

    @POST("/user/change_password")
    void chgPwdUser(@Body ChgpwdRequest chgpwdRequest,
            Callback<ApiResult> responseCallback);

    @POST("/user/forgot_password")
    void forgotPwdUser(@Body ForgotpwdRequest forgotpwdRequest,
            Callback<ApiResult> responseCallback);

    @POST("/user/reset_password")
    void resetPwd(@Body ResetPwdRequest resetPwdRequest,
            Callback<ApiResult> responseCallback);

    /**
     * The footprint and favorite counts come back in the generic ApiResult, not in a dedicated
     * count type.
     */
    @GET("/footprint/count")
    void footPrint(@QueryMap Map<String, String> options,
            Callback<ApiResult> responseCallback);

    @GET("/favorite/count")
    void favoritePrint(@QueryMap Map<String, String> options,
            Callback<ApiResult> responseCallback);

    /**
     * Several methods share this path and take the same query map. They differ only in the generic
     * type that Retrofit reads from the Callback and hands to Gson, so the caller picks the method
     * whose item type matches the favorites being requested.
     */
    @GET("/favorite/list")
    void listFavorite(@QueryMap Map<String, String> options,
            Callback<Page<Favorite>> responseCallback);

    @GET("/favorite/list")
    void listFavoriteCondition(@QueryMap Map<String, String> options,
            Callback<PageFavorite<Condition>> responseCallback);

    @GET("/favorite/list")
    void listFavoriteDrug(@QueryMap Map<String, String> options,
            Callback<PageFavorite<Drug>> responseCallback);

    @GET("/favorite/list")
    void listFavoriteHospital(@QueryMap Map<String, String> options,
            Callback<PageFavorite<Hospital>> responseCallback);

    @GET("/favorite/list")
    void listFavoriteDoctor(@QueryMap Map<String, String> options,
            Callback<PageFavorite<Doctor>> responseCallback);

    @GET("/favorite/list")
    void listFavoriteInspection(@QueryMap Map<String, String> options,
            Callback<PageFavorite<Inspection>> responseCallback);

    @GET("/favorite/list")
    void listFavoriteSurgery(@QueryMap Map<String, String> options,
            Callback<PageFavorite<Surgery>> responseCallback);

    @GET("/favorite/list")
    void listFavoritePrescription(@QueryMap Map<String, String> options,
            Callback<PageFavorite<Prescription>> responseCallback);

    @GET("/favorite/list")
    void listFavoriteSymptom(@QueryMap Map<String, String> options,
            Callback<PageFavorite<Symptom>> responseCallback);

    /**
     * This hits the same list path again but decodes the response into ApiCountResult, for callers
     * that want that view of the same response.
     */
    @GET("/favorite/list")
    void favoriteList(@QueryMap Map<String, String> options,
            Callback<ApiCountResult> responseCallback);

    @GET("/favorite/get")
    void getFavorite(@QueryMap Map<String, String> options,
            Callback<Favorite> responseCallback);

    @POST("/favorite/create")
    void createFavorite(@Body Favorite favorite,
            Callback<Favorite> responseCallback);

    /**
     * Deletion goes through a POST whose body is the Favorite to remove; the result is a plain
     * ApiResult.
     */
    @POST("/favorite/delete")
    void deleteFavorite(@Body Favorite favorite,
            Callback<ApiResult> responseCallback);

    @GET("/favorite/check")
    void checkFavorite(@QueryMap Map<String, String> options,
            Callback<ApiResult> responseCallback);

    /**
     * The created Comment is posted as JSON, and the server's version of it comes back through the
     * callback.
     */
    @POST("/comment/create")
    void commentCreate(@Body Comment comment,
            Callback<Comment> responseCallback);

    @GET("/comment/get_by_topic")
    void getCommentList(@QueryMap Map<String, String> options,
            Callback<CommentList> responseCallback);

    /**
     * Both area requests decode a bare JSON array into List<Area>; the second path's name suggests
     * provinces returned with their cities.
     */
    @GET("/area/select")
    void selectArea(@QueryMap Map<String, String> options,
            Callback<List<Area>> areas);

    @GET("/area/listprovinceswithcities")
    void selectAreaAll(@QueryMap Map<String, String> options,
            Callback<List<Area>> areas);

    /**
     * Both version requests decode into UpdateInfo; which fields are filled depends on the
     * server's reply to each path.
     */
    @GET("/version/check")
    void checkUpdateInfo(@QueryMap Map<String, String> options,
            Callback<UpdateInfo> responseCallback);

    @GET("/version/get")
    void getUpdateInfo(@QueryMap Map<String, String> options,
            Callback<UpdateInfo> responseCallback);

    /**
     * All three invitation requests share the nested Invite.InviteResult response type, whether
     * they read with GET or save with POST.
     */
    @GET("/invitation/get_invitation_code")
    void invitationGetCode(@QueryMap Map<String, String> options,
            Callback<Invite.InviteResult> responseCallback);

    @GET("/invitation/check")
    void invitationCheck(@QueryMap Map<String, String> options,
            Callback<Invite.InviteResult> responseCallback);

    @POST("/invitation/save")
    void invitationSave(@Body Invite invite,
            Callback<Invite.InviteResult> responseCallback);

    @GET("/verification_code/send")
    void sendVerificationCode(@QueryMap Map<String, String> options,
            Callback<ApiResult> responseCallback);

    @GET("/verification_code/check")
    void checkVerificationCode(@QueryMap Map<String, String> options,
            Callback<ApiResult> responseCallback);

    /**
     * A multipart request with three parts: the file, sent with the TypedFile's own MIME type, and
     * two plain string parts. The reply is decoded as a flat string-to-string map.
     */
    @POST("/storage/upload")
    @Multipart
    void uploadPhoto(@Part("file") TypedFile photo,
            @Part("referenceType") String referenceType,
            @Part("userId") String userId,
            Callback<Map<String, String>> stringStringCallback);

    /**
     * Sends the same path and signature as PharmacySearch further down; both decode the search
     * reply into Es.
     */
    @GET("/es/pharmacy/search")
    void pharmacySearch(@QueryMap Map<String, String> options,
            Callback<Es> responseCallback);

    @GET("/es/pharmacy/search_distance")
    void pharmacySearchDistance(@QueryMap Map<String, String> options,
            Callback<Es> responseCallback);

    /**
     * The /es/.../get requests fetch a single record, each decoded into its own domain type. The
     * /es/.../search requests instead share the Es wrapper type.
     */
    @GET("/es/hospital/get")
    void getHospital(@QueryMap Map<String, String> options,
            Callback<Hospital> responseCallback);

    @GET("/es/hospital/search")
    void getESHospital(@QueryMap Map<String, String> options,
            Callback<Es> responseCallback);

    @GET("/es/department/get")
    void getDepartment(@QueryMap Map<String, String> options,
            Callback<Department> responseCallback);

    @GET("/es/disease/get")
    void getDisease(@QueryMap Map<String, String> options,
            Callback<Disease> responseCallback);

    @GET("/es/condition/get")
    void getCondition(@QueryMap Map<String, String> options,
            Callback<Condition> responseCallback);

    @GET("/es/question/get")
    void getQuestion(@QueryMap Map<String, String> options,
            Callback<Question> responseCallback);

    @GET("/es/prescription/get")
    void getPrescription(@QueryMap Map<String, String> options,
            Callback<Prescription> responseCallback);

    @GET("/es/drug/get")
    void EsGetDrug(@QueryMap Map<String, String> options,
            Callback<Drug> responseCallback);

    @GET("/es/inspection/get")
    void getInspection(@QueryMap Map<String, String> options,
            Callback<Inspection> responseCallback);

    @GET("/es/pharmacy/get")
    void getPharmacy(@QueryMap Map<String, String> options,
            Callback<Pharmacy> responseCallback);

    @GET("/es/doctor/get")
    void getDoctor(@QueryMap Map<String, String> options,
            Callback<Doctor> responseCallback);

    @GET("/es/surgery/get")
    void getSurgery(@QueryMap Map<String, String> options,
            Callback<Surgery> responseCallback);

    @GET("/es/symptom/get")
    void getSymptom(@QueryMap Map<String, String> options,
            Callback<Symptom> responseCallback);

    @GET("/es/guide/get")
    void getGuide(@QueryMap Map<String, String> options,
            Callback<Guide> responseCallback);

    /**
     * The multi search uses the same Es wrapper as the per-type searches, so callers read its
     * contents the same way.
     */
    @GET("/es/multi/search")
    void esMultiSearch(@QueryMap Map<String, String> options,
            Callback<Es> responseCallback);

    /**
     * The two rating requests decode into types nested inside Prescription, not into Prescription
     * itself.
     */
    @GET("/es/prescription/doctor_rating")
    void getPrescriptionDoctorRating(@QueryMap Map<String, String> options,
            Callback<Prescription.PrescriptionDoctorCA> responseCallback);

    @GET("/es/prescription/hospital_rating")
    void getPrescriptionHospitalRating(@QueryMap Map<String, String> options,
            Callback<Prescription.PrescriptionHospitalCA> responseCallback);

    @GET("/es/department/search")
    void DepartmentSearch(@QueryMap Map<String, String> options,
            Callback<Es> responseCallback);

    @GET("/es/condition/search")
    void ConditionSearch(@QueryMap Map<String, String> options,
            Callback<Es> responseCallback);

    @GET("/es/drug_quote/search")
    void DrugQuoteSearch(@QueryMap Map<String, String> options,
            Callback<Es> responseCallback);

    @GET("/es/drug/search")
    void DrugSearch(@QueryMap Map<String, String> options,
            Callback<Es> responseCallback);

    @GET("/es/guide/search")
    void GuideSearch(@QueryMap Map<String, String> options,
            Callback<Es> responseCallback);

    @GET("/es/inspection/search")
    void InspectionSearch(@QueryMap Map<String, String> options,
            Callback<Es> responseCallback);

    @GET("/es/pharmacy/search")
    void PharmacySearch(@QueryMap Map<String, String> options,
            Callback<Es> responseCallback);

    @GET("/es/question/search")
    void QuestionSearch(@QueryMap Map<String, String> options,
            Callback<Es> responseCallback);

    @GET("/es/surgery/search")
    void SurgerySearch(@QueryMap Map<String, String> options,
            Callback<Es> responseCallback);

    @GET("/es/prescription/search")
    void prescriptionSearch(@QueryMap Map<String, String> options,
            Callback<Es> responseCallback);

    @GET("/es/department/list_type")
    void DepartmentListType(@QueryMap Map<String, String> options,
            Callback<Es> responseCallback);

    @GET("/es/disease/search")
    void getEsDisease(@QueryMap Map<String, String> options,
            Callback<Es> responseCallback);

    /**
     * Unlike the other /es/condition calls, this one returns a single Condition, not the Es
     * wrapper.
     */
    @GET("/es/condition/diseaseorsymptom")
    void getEsDiseaseOrSymptom(@QueryMap Map<String, String> options,
            Callback<Condition> responseCallback);

    /**
     * Takes no query map, so the category list request is fixed.
     */
    @GET("/es/drug/list_category")
    void EsListDrugCategory(Callback<Es> responseCallback);

    @GET("/es/symptom/search")
    void getEsSymptom(@QueryMap Map<String, String> options,
            Callback<Es> responseCallback);

    @GET("/es/doctor/search")
    void getEsDoctor(@QueryMap Map<String, String> options,
            Callback<Es> responseCallback);

    @GET("/es/prescription/related_drugs")
    void EsGetRelatedDrug(@QueryMap Map<String, String> options,
            Callback<RelateDrugs> responseCallback);

    /**
     * Both counts come back together in one ApiCommentFootprintNumResult.
     */
    @GET("/prescription/comment_and_footprint_num")
    void getCommentFootprintNum(@QueryMap Map<String, String> options,
            Callback<ApiCommentFootprintNumResult> responseCallback);

    /**
     * sign_in and check_first send the same request type, ThirtPartyCheckFirstRequest; they differ
     * in path and in the result type they decode.
     */
    @POST("/third_party/sign_in")
    void thirdPartySignIn(@Body ThirtPartyCheckFirstRequest signUpRequest,
            Callback<ApiUserResult> responseCallback);

    @POST("/third_party/bing_mobile")
    void thirdPartyBingMobile(@Body ThirtPartyBingMobileRequest signUpRequest,
            Callback<ApiUserResult> responseCallback);

    @POST("/third_party/check_first")
    void thirdPartyCheckFirst(@Body ThirtPartyCheckFirstRequest signUpRequest,
            Callback<ApiSimpleResult> responseCallback);

    /**
     * Takes no parameters, and decodes into CommendationList.
     */
    @GET("/prescription_circle/recommend_channel/list")
    void popularrecommendation(Callback<CommendationList> commendationlist);

    @GET("/hot/doctor/list")
    void popularDoctor(@QueryMap Map<String, String> options,
            Callback<Populardoctorlist> populardoctorlist);

    /**
     * The create, update and delete requests all post a whole Prescription as JSON and get a
     * Prescription back, including the delete.
     */
    @POST("/prescription/upload_and_create")
    void createPrescription(@Body Prescription prescription,
            Callback<Prescription> responseCallback);

    @POST("/prescription/update")
    void updatePrescription(@Body Prescription prescription,
            Callback<Prescription> responseCallback);

    @POST("/prescription/update_without_process")
    void updateWithoutProcessPrescription(@Body Prescription prescription,
            Callback<Prescription> responseCallback);

    @POST("/prescription/delete")
    void deletePrescription(@Body Prescription prescription,
            Callback<Prescription> responseCallback);

    /**
     * The prescription circle channel requests are all GETs driven by the query map. The removal
     * request reports its outcome as TrueFalse.
     */
    @GET("/prescription_circle/channel/list")
    void prescriptionOfDisease(@QueryMap Map<String, String> options,
            Callback<According> according);

    @GET("/prescription_circle/channel/topic")
    void postChannel(@QueryMap Map<String, String> options,
            Callback<Postchannel> postchannel);

    @GET("/prescription_circle/channel/more")
    void moreChannel(@QueryMap Map<String, String> options,
            Callback<MorePostchannel> morepostchannel);

    /**
     * Removal is done with a GET, not a POST. The data to act on travels only in the query
     * parameters.
     */
    @GET("/prescription_circle/channel/remove_user_channel")
    void deleteChannel(@QueryMap Map<String, String> options,
            Callback<TrueFalse> deletechannel);

    /**
     * Posts a PrescriptionReview, not a Prescription, and decodes the reply into the same type.
     */
    @POST("/prescription/review_and_share")
    void reviewSharePrescription(@Body PrescriptionReview prescription,
            Callback<PrescriptionReview> responseCallback);

    @GET("/prescription/check")
    void checkPrescription(@QueryMap Map<String, String> options,
            Callback<ApiResult> responseCallback);

    /**
     * Nested in the interface, so the class is implicitly public and static. It builds the whole
     * HTTP stack needed to turn ApiService into a callable object.
     */
    static class ApiServiceFactory {
        /**
         * Holds the proxy built by the latest createService call. Each call replaces it with a new
         * proxy rather than returning an earlier one.
         */
        private static ApiService instance;

        /**
         * Each call creates a fresh Gson, interceptor, OkHttpClient and SSLContext, so any
         * settings held by an earlier proxy are not shared with the new one.
         */
        public static ApiService createService(Context context) {

            // A default Gson maps JSON keys straight to the Java field names of the domain
            // classes, with no naming policy or custom adapters.
            Gson gson = new GsonBuilder()
                    .create();

            // The interceptor is given to the RestAdapter below, which runs it on every request
            // this proxy sends.
            TokenInterceptor tokenInterceptor = new TokenInterceptor(context);
            OkHttpClient okHttpClient = new OkHttpClient();

            // The certificate stream is read once, here, while the socket factory is built. It is
            // not read again for later connections.
            InputStream certificateInputStream = loadCertificate();
            // OkHttp uses this socket factory for every HTTPS connection it opens, so the trust
            // managers built from the embedded certificate decide which servers are accepted.
            okHttpClient.setSslSocketFactory(createSslContext(
                    certificateInputStream).getSocketFactory());

            // OkClient adapts the OkHttp 2 client to Retrofit 1's Client interface; without it,
            // Retrofit would pick its own default client and skip the custom TLS setup.
            OkClient client = new OkClient(okHttpClient);

            // The endpoint comes from the meltavia.api system property and falls back to the
            // built-in default URL when the property is unset. Logging is turned off, so request
            // and response bodies are never printed.
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(System.getProperty("meltavia.api", "https://api.service.example"))
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .setConverter(new GsonConverter(gson))
                    .setRequestInterceptor(tokenInterceptor)
                    .setClient(client)
                    .build();
            // Retrofit builds a dynamic proxy that turns each annotated method call into an HTTP
            // request on the adapter configured above.
            instance = restAdapter.create(ApiService.class);
            return instance;
        }

        /**
         * Returns the embedded PEM certificate as an InputStream in the form createSslContext
         * expects.
         */
        private static InputStream loadCertificate() {

            // An okio Buffer serves as an in-memory byte store, so no file or resource is needed
            // to hold the certificate.
            Buffer pemReader = new Buffer();

            String pem = "-----BEGIN CERTIFICATE-----\n"
                    + "MIIE7DCCA9SgAwIBAgIQKijazMg6LNekKUQQaEXqbDANBgkqhkiG9w0BAQsFADBP\n"
                    + "MQswCQYDVQQGEwJDTjEaMBgGA1UEChMRV29TaWduIENBIExpbWl0ZWQxJDAiBgNV\n"
                    + "BAMMG0NBIOayg+mAmuWFjei0uVNTTOivgeS5piBHMjAeFw0xNTAzMTkwNDQ5MTla\n"
                    + "Fw0xODAzMTkwNTQ5MTlaMGIxQzBBBgNVBA0MOuWFjei0uVNTTOivgeS5piDnlLPo\n"
                    + "r7fnvZHlnYDvvJpodHRwczovL2J1eS53b3NpZ24uY29tL2ZyZWUxGzAZBgNVBAMM\n"
                    + "EmFwaS5wYWljaHVmYW5nLmNvbTCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoC\n"
                    + "ggEBAMZmY0X1SSe/IZGihWR5a0/zF36aJh7MiB1xOSqkTDVsAq6WAC65R0MjqsWL\n"
                    + "Aap7HdIJHhEJQirmXOOFg/oA8sZzmNm+XNvxGY8zepFg40GXQBKv9NDjh5KBqzbU\n"
                    + "CT5Tc8ZAbhNkIfnoK0GHuT/3yZ94+YuAC1iHhTvi9ohYNZQzAv8vl0dMM2Ms6eWP\n"
                    + "VwkgXVH5HfnpuWYY1vSZg6AOrydDJElluhVzYpCA4SbphkaO9hGujoTbGS3v7Wzr\n"
                    + "BKG6VijzPGOhPW2hW77lhsWgYhGggEa4CzL1xu+DQ+lAWtlsr+7Zmije99giUm6O\n"
                    + "lEo8mIl1Rj4sm7Rb6Fp57UJq/csCAwEAAaOCAa8wggGrMAsGA1UdDwQEAwIFoDAd\n"
                    + "BgNVHSUEFjAUBggrBgEFBQcDAgYIKwYBBQUHAwEwCQYDVR0TBAIwADAdBgNVHQ4E\n"
                    + "FgQUNt9QmUYBCLKHif9aGrNHXzxYsBowHwYDVR0jBBgwFoAUMNp0hvMokFae1zEx\n"
                    + "wr1ZzZMSOR0wfwYIKwYBBQUHAQEEczBxMDUGCCsGAQUFBzABhilodHRwOi8vb2Nz\n"
                    + "cDIud29zaWduLmNuL2NhMmcyL3NlcnZlcjEvZnJlZTA4BggrBgEFBQcwAoYsaHR0\n"
                    + "cDovL2FpYTIud29zaWduLmNuL2NhMmcyLnNlcnZlcjEuZnJlZS5jZXIwPgYDVR0f\n"
                    + "BDcwNTAzoDGgL4YtaHR0cDovL2NybHMyLndvc2lnbi5jbi9jYTJnMi1zZXJ2ZXIx\n"
                    + "LWZyZWUuY3JsMB0GA1UdEQQWMBSCEmFwaS5wYWljaHVmYW5nLmNvbTBSBgNVHSAE\n"
                    + "SzBJMAgGBmeBDAECATA9Bg4rBgEEAYKbUQMBAgYBAjArMCkGCCsGAQUFBwIBFh1o\n"
                    + "dHRwOi8vd3d3Lndvc2lnbi5jb20vcG9saWN5LzANBgkqhkiG9w0BAQsFAAOCAQEA\n"
                    + "kX+gJm9jPk9wIR8ykjacrdwIXVv6my4Cyo7fq9r8ld7NIhnKNuQc+7uLmUcRASrK\n"
                    + "AOgb/m5MWTWi2H/fozqd9zJYQW4fJeHHpyknisM0c9cWTD/sWQ9HbL7m3GUEOM7d\n"
                    + "VWxuSf/6vwQ1lXl1AkLgdlTOQbIRtW+iT41p588o1PhWLKuoBoBATPCJdSAtzOaD\n"
                    + "5YsDG6w/gbQXCrnRe4vXhIl1mfo/LySdu0keuBAoWTwmYoyAAsGQ3MVb6eIIfclS\n"
                    + "VIOsmwG9TpCGN6Z74D3rqKdGPdrTFaHSuqh17Kx/r+jdCQ0tKHRw9zgmNWKJ4JDF\n"
                    + "ffWEuhG5EWoaRkZE9RqhSg==\n" + "-----END CERTIFICATE-----\n";

            // writeUtf8 returns the same Buffer, and its input stream consumes the bytes as they
            // are read, so the stream can be read through only once.
            return pemReader.writeUtf8(pem).inputStream();
        }

        /**
         * Creates an SSLContext from the given certificate.
         */
        public static SSLContext createSslContext(InputStream certificate) {
            // Builds an SSLContext whose trust and key managers both come from a key store holding
            // every certificate found in the stream. Any checked security failure is rethrown as
            // an unchecked exception.
            try {
                // generateCertificates reads every certificate in the stream, in PEM or DER form;
                // the embedded PEM holds one, so the collection has a single entry.
                CertificateFactory certificateFactory = CertificateFactory
                        .getInstance("X.509");
                Collection<? extends Certificate> certificates = certificateFactory
                        .generateCertificates(certificate);

                // An empty collection would leave the trust store with no anchors, so it is
                // rejected early. IllegalArgumentException is not a GeneralSecurityException, so
                // it escapes the catch below without being wrapped.
                if (certificates.isEmpty()) {
                    throw new IllegalArgumentException(
                            "expected non-empty set of trusted certificates");
                }

                // Put the certificates into a key store.
                char[] password = "password".toCharArray();
                // A null password is passed to createKeyStore, which only affects the store's
                // loading; the char array above is used solely for the key manager.
                KeyStore trustStore = createKeyStore(null);
                // Aliases are the running index as a string, so each certificate gets a unique
                // key; with the single embedded certificate the only alias is "0".
                int index = 0;
                for (Certificate cert : certificates) {
                    String certificateAlias = Integer.toString(index++);
                    trustStore.setCertificateEntry(certificateAlias, cert);
                }

                // Use it to build the key and trust managers.
                KeyManagerFactory keyManagerFactory = KeyManagerFactory
                        .getInstance(KeyManagerFactory.getDefaultAlgorithm());
                // The store holds only certificate entries and no private keys, so the key
                // managers built from it have no client key to offer during the handshake.
                keyManagerFactory.init(trustStore, password);
                TrustManagerFactory trustManagerFactory = TrustManagerFactory
                        .getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // The trust managers accept a server only if its chain leads to one of the
                // certificates placed in the store above.
                trustManagerFactory.init(trustStore);
                // "TLS" asks the provider for a context supporting its default TLS versions; the
                // managers must be attached with init before the socket factory can be used.
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // A new SecureRandom supplies the randomness the handshakes need.
                sslContext.init(keyManagerFactory.getKeyManagers(),
                        trustManagerFactory.getTrustManagers(),
                        new SecureRandom());

                return sslContext;
            } catch (GeneralSecurityException e) {
                // Wrapping the exception lets createService, which declares no checked exceptions,
                // pass the failure on to its caller as a RuntimeException.
                throw new RuntimeException(e);
            }
        }

        /**
         * Returns an empty key store of the platform's default type, ready to receive entries.
         */
        private static KeyStore createKeyStore(char[] password)
                throws GeneralSecurityException {
            try {
                // getDefaultType follows the platform's configured keystore type, so the concrete
                // format can differ between devices and JVMs.
                KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with a null stream initializes an empty store; without a load call,
                // setCertificateEntry would throw KeyStoreException because the store is
                // uninitialized.
                ks.load(null, password);
                return ks;
            } catch (IOException ex) {
                // Should never happen
                throw new AssertionError(ex);
            }
        }

    }

}
