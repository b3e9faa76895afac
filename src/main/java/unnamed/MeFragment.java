/*
 * Shows the current user's page: a header with avatar, nickname and counts, a paged list of the
 * user's prescriptions, and tiles that open favorite lists. View setup is split between two steps.
 * onCreateView inflates the header and builds the menu texts, and onActivityCreated attaches the
 * header and wires the tabs and tiles. onResume then rereads the user from PreferenceStore,
 * refreshes the header, rebuilds the list adapter and requests the favorite count. Network calls
 * go through ApiService with small callback and listener classes that hold this fragment and write
 * back into its package-visible fields, and selectedPosition is the shared row index the share and
 * delete confirm listeners act on.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Prescription;
import com.meltavia.domain.PrescriptionReview;
import com.meltavia.domain.User;
import com.meltavia.myView.XListView;
import com.meltavia.service.ApiService;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class MeFragment extends BaseFragment {

    XListView prescriptionList;
    String userId;
    private String userType;
    private String nickname;
    private String token;
    /**
     * Index into the adapter's prescription list that ShareConfirmListener, DeleteConfirmListener
     * and BatchDeleteConfirmListener pass on; it must point at a valid row before one of their
     * dialogs is confirmed.
     */
    int selectedPosition;
    /**
     * Two entries, share then delete, so menu index 0 or 1 matches the two cases in
     * showItemActionDialog.
     */
    String[] shareMenuItems;
    /**
     * One entry, delete, matching the only case in showDeleteDialog.
     */
    String[] deleteMenuItems;
    LinearLayout loadingBar;
    private RelativeLayout userLayout;
    private LinearLayout userHeader;
    private TextView prescriptionNumText;//处方条数
    TextView favorNumText;
    private ImageView avatarView;
    ImageView nameButton;
    TextView editButton;
    private LinearLayout editLayout;
    EditText nicknameEdit;
    TextView nicknameTextView;
    TextView nicknameText;
    private LinearLayout settingLayout;
    private LinearLayout listTitleTv1Layout;
    TextView listTitleTv1;
    TextView listTitleTv1Line;
    private LinearLayout listTitleTv2Layout;
    TextView listTitleTv2;
    TextView listTitleTv2Line;
    ScrollView favorScrollView;
    RelativeLayout prescriptionLayout;
    LinearLayout myPrescriptionLayout;

    int loadCount = 0;
    /**
     * Paging state sent by loadPrescriptions as strings; with pageNumber 0 and pageSize 10 the
     * request asks for the first ten prescriptions.
     */
    Integer pageNumber=0;
    private Integer pageSize=10;
    Integer totalCount=0;
    /**
     * Handed to each adapter setupList creates; it is created once per fragment instance and never
     * reassigned here.
     */
    private List<Prescription> prescriptions = new ArrayList<Prescription>();

    /**
     * Row that finishLoading scrolls to after a load; 0 puts the list at the top.
     */
    int scrollPosition = 0;

    /**
     * A Handler built with no looper argument binds to the thread that creates the fragment, so
     * messages posted from ReloadTimerTask's timer thread are handled there.
     */
    Handler handler = new MeHandler(this);
    private boolean isActive=true;

    /**
     * Recreated on every resume by setupList. MeHandler, ShareConfirmListener and onActivityResult
     * redraw through it, and deletePrescription and sharePrescription read rows from it by
     * position.
     */
    PrescriptionListAdapter2 prescriptionAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to container, since the system attaches the returned view
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_me, container,
                false);
        // Index 0 is share and 1 is delete, the order the switch in showItemActionDialog expects.
        this.shareMenuItems = new String[] {this.getActivity().getResources().getString(R.string.share_prescription),
                this.getActivity().getResources().getString(R.string.delete_prescription)};

        this.deleteMenuItems = new String[] {
                this.getActivity().getResources().getString(R.string.delete_prescription)};

        // Inflated with no parent so its child views can be looked up now; it is only added to
        // userLayout in onActivityCreated, once the fragment's view is reachable through getView.
        userHeader = (LinearLayout) inflater.inflate(R.layout.user_login_register, null);
        this.favorNumText = (TextView) userHeader.findViewById(R.id.favor_num_text);
        // Left blank until FavoriteCountCallback writes either the count or "0".
        favorNumText.setText("");
        prescriptionNumText = (TextView) userHeader.findViewById(R.id.prescription_num_text);
        editLayout = (LinearLayout) userHeader.findViewById(R.id.edit_layout);
        nicknameEdit = (EditText) userHeader.findViewById(R.id.nickname_edit);
        nicknameTextView = (TextView) userHeader.findViewById(R.id.nickname_textview);
        nicknameText = (TextView) userHeader.findViewById(R.id.nickname_text);
        nameButton = (ImageView) userHeader.findViewById(R.id.name_btn);
        editButton = (TextView) userHeader.findViewById(R.id.edit_btn);
        avatarView = (ImageView) userHeader.findViewById(R.id.icon_avatar);
        loadingBar = (LinearLayout) rootView.findViewById(R.id.bar);
        // Stays visible until finishLoading hides it.
        loadingBar.setVisibility(View.VISIBLE);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Opened under this fragment's own name before the views are wired.
        CacheStore.open(getActivity(), "MEFRAGMENT");

        prescriptionList = (XListView) getView().findViewById(R.id.list_my);
        myPrescriptionLayout = (LinearLayout)getView().findViewById(R.id.rr_my_prescription);
        //决定哪个界面显示出来
        favorScrollView = (ScrollView)getView().findViewById(R.id.sv_favor);
        // Starts with the favorites scroll view hidden and the prescription layout shown.
        favorScrollView.setVisibility(View.GONE);
        prescriptionLayout = (RelativeLayout)getView().findViewById(R.id.rr_prescription);
        prescriptionLayout.setVisibility(View.VISIBLE);

        userLayout = (RelativeLayout) getView().findViewById(R.id.layout_user);
        // userHeader comes from the matching onCreateView, which inflates a new header each time,
        // so this add always receives a header without a parent.
        userLayout.addView(userHeader);

        settingLayout = (LinearLayout) getView().findViewById(R.id.layout_setting);
        this.settingLayout.setOnClickListener(new SettingClickListener(this));

        listTitleTv1Layout = (LinearLayout)getView().findViewById(R.id.list_title_tv1_layout);
        listTitleTv1 = (TextView)getView().findViewById(R.id.list_title_tv1);
        listTitleTv1Line = (TextView)getView().findViewById(R.id.list_title_tv1_line);
        listTitleTv2Layout = (LinearLayout)getView().findViewById(R.id.list_title_tv2_layout);
        listTitleTv2 = (TextView)getView().findViewById(R.id.list_title_tv2);
        listTitleTv2Line = (TextView)getView().findViewById(R.id.list_title_tv2_line);
        listTitleTv1Layout.setOnClickListener(new MePrescriptionTabListener(this));
        listTitleTv2Layout.setOnClickListener(new SwitchTabListener(this));

        // Runs last because it uses avatarView, userLayout and view lookups set up in onCreateView
        // and in the lines above.
        setupViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause so analytics can time this page.
        MobclickAgent.onPageStart("MeFragment");

        // The user is reread on every resume, so a sign-in or nickname change made on another
        // screen shows up on return. loadUserInfo must run first: setupList passes userId to the
        // adapter and loadFavoriteCount sends userId.
        loadUserInfo();
        updateLoginState();
        // The Retrofit request started in loadUserInfo completes later through its callback, so
        // this adapter is in place before that reply is handled.
        setupList();
        loadFavoriteCount(this.getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MeFragment");
    }

    /**
     * Requests page pageNumber of pageSize items for userId, ordered by createAt, newest first.
     * type is passed through to MePrescriptionListCallback.
     */
    void loadPrescriptions(final String type) {

        Map<String,String> param = new HashMap<String, String>();
        param.clear();
        param.put("page", String.valueOf(pageNumber));
        param.put("size", String.valueOf(pageSize));
        param.put("order", "createAt");
        param.put("direction", "desc");
        param.put("userId", userId);
        // The callback gets type unchanged, so the caller decides how the result is applied, for
        // example "refresh" from loadUserInfo.
        ApiService.ApiServiceFactory.createService(this.getActivity().getApplication()).prescriptionSearch(param, new MePrescriptionListCallback(this, type));
    }

    /**
     * Installs a new adapter over the prescriptions list and attaches pull-to-refresh, load-more,
     * tap and long-press handlers; because onResume calls it, each resume replaces the previous
     * adapter and listener objects.
     */
    private void setupList() {
        prescriptionAdapter = new PrescriptionListAdapter2(getActivity(), userId, prescriptions);
        prescriptionList.setAdapter(prescriptionAdapter);
        prescriptionList.setPullLoadEnable(true);
        prescriptionList.setXListViewListener(new PullRefreshListener(this));
        prescriptionList.setOnItemClickListener(new MePrescriptionItemClickListener(this));
        prescriptionList.setOnItemLongClickListener(new PrescriptionItemLongClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1000 answered with result 1001 redraws the list only when the returned intent
        // carries result true; this pair expects a non-null data intent.
        if (requestCode == 1000 && resultCode == 1001) {
            boolean result = data.getBooleanExtra("result", false);
            if (result) {
                prescriptionAdapter.notifyDataSetChanged();
            }
        }
        // 1002 is the request code SignInClickListener starts with; a 1003 reply shows the loading
        // bar again until finishLoading hides it.
        if (requestCode == 1002 && resultCode == 1003){
            loadingBar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Copies the stored user's id, type, nickname and token into fields, then starts exactly one
     * request: a prescription refresh for an existing id, or creation of a guest user through
     * UpdateUserCallback.
     */
    final void loadUserInfo() {
        userId = PreferenceStore.getUser(getActivity()).getId();
        userType = PreferenceStore.getUser(getActivity()).getUserType();
        nickname = PreferenceStore.getUser(getActivity()).getNickname();
        token = PreferenceStore.getUser(getActivity()).getToken();

        if (userId != null && !userId.isEmpty()) {
            loadPrescriptions("refresh");
        }
        // This check covers the opposite case of the one above, because StringUtils.isEmpty is
        // true for both null and "".
        if (StringUtils.isEmpty(userId)) {
            //Invoke register api
            ApiService.ApiServiceFactory.createService(getActivity()).createGuestUser(new UpdateUserCallback(this));
        }
    }

    void setPrescriptionCount(int num) {
        // Shows num as decimal text, e.g. 7 becomes "7"; concatenating it with a string keeps
        // setText from reading the int as a resource id.
        prescriptionNumText.setText(num + "");
    }

    /**
     * Stops both list indicators and hides the loading bar, then jumps to scrollPosition.
     */
    final void finishLoading() {
        prescriptionList.stopRefresh();
        prescriptionList.stopLoadMore();
        loadingBar.setVisibility(View.GONE);
        prescriptionList.setSelection(scrollPosition);
    }

    final void updateLoginState() {
        // A null userType is treated like "guest": the header shows the sign-switch text and opens
        // sign-in when tapped. Any other type shows the nickname and gets UserHeaderClickListener,
        // and both branches hide the edit layout.
        if (userType == null || userType.equals("guest")) {
            nicknameText.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            nicknameText.setText(R.string.sign_switch);

            userHeader.setOnClickListener(new SignInClickListener(this));

            // Resets the avatar to the default head image for guests.
            avatarView = (ImageView) userHeader.findViewById(R.id.icon_avatar);
            avatarView.setImageDrawable(getResources()
                    .getDrawable(R.drawable.head_sculpture));
        } else {
            nicknameText.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            nicknameText.setText(nickname);
            userHeader.setOnClickListener(new UserHeaderClickListener(this));
        }
    }

    void showItemActionDialog(int position, String[] items) {
        // A six-entry menu first shifts position down by one, so position 1 opens the share
        // dialog. With the two-entry shareMenuItems, 0 opens the share confirmation, 1 opens the
        // delete confirmation, and other values show nothing.
        if (items.length == 6) position--;
        // position here picks a menu entry only; the confirm listeners act on selectedPosition,
        // not on this value.
        switch (position) {
            case 0: {
                new AlertDialog.Builder(getActivity())
                        .setTitle(getActivity().getString(R.string.share_prescription))
                        .setMessage(getActivity().getString(R.string.share_prescription_prompt))
                        .setPositiveButton(getActivity().getString(R.string.ok), new ShareConfirmListener(this))
                        .setNegativeButton(getActivity().getString(R.string.cancel), null).show();
            }
            break;
            case 1: {
                new AlertDialog.Builder(getActivity())
                        .setTitle(getActivity().getString(R.string.delete_prescription))
                        .setMessage(getActivity().getString(R.string.delete_prescription_prompt))
                        .setPositiveButton(getActivity().getString(R.string.ok), new DeleteConfirmListener(this))
                        .setNegativeButton(getActivity().getString(R.string.cancel), null).show();
            }
        }
    }

    final void showDeleteDialog(int position, String[] items) {
        // Applies the same six-entry shift as showItemActionDialog; only menu index 0 shows a
        // dialog, and its OK button deletes the row at selectedPosition.
        if (items.length == 6) position--;
        switch (position) {
            case 0: {
                new AlertDialog.Builder(getActivity())
                        .setTitle(getActivity().getString(R.string.delete_prescription))
                        .setMessage(getActivity().getString(R.string.delete_prescription_prompt))
                        .setPositiveButton(getActivity().getString(R.string.ok), new BatchDeleteConfirmListener(this))
                        .setNegativeButton(getActivity().getString(R.string.cancel), null).show();
            }
        }
    }

    /**
     * Sends a Prescription that carries only the id of the row at position, which must lie within
     * the adapter's list or get throws. MeDeletePrescriptionCallback receives the same position.
     */
    void deletePrescription(final int position) {
        Prescription prescription = new Prescription();
        prescription.setId(((Prescription)prescriptionAdapter.getPrescriptions().get(position)).getId());
        ApiService.ApiServiceFactory.createService(this.getActivity().getApplication()).deletePrescription(
                prescription,
                new MeDeletePrescriptionCallback(this, position));
    }

    /**
     * Sends a review for the row's id with shared set to the given flag and a rating marked as not
     * reviewed; ReviewShareCallback then shows a success or fail toast.
     */
    void sharePrescription(final int position, Boolean shared) {
        PrescriptionReview prescriptionReview = new PrescriptionReview();
        prescriptionReview.setId(((Prescription)prescriptionAdapter.getPrescriptions().get(position)).getId());
        PrescriptionReview.PrescriptionRating prescriptionRating = new PrescriptionReview.PrescriptionRating();
        prescriptionRating.setIsReviewed(false);

        prescriptionReview.setPrescriptionRating(prescriptionRating);
        prescriptionReview.setShared(shared);
        ApiService.ApiServiceFactory.createService(this.getActivity().getApplication()).reviewSharePrescription(
                prescriptionReview,
                new ReviewShareCallback(this));
    }

    /**
     * Asks for page 0 of the user's favorites with size 3; FavoriteCountCallback shows the count
     * field of the reply.
     */
    private void loadFavoriteCount(final Context context) {

        Map<String,String> param = new HashMap<String, String>();
        param.put("page", "0");
        param.put("size", "3");
        param.put("userId", userId);
        ApiService.ApiServiceFactory.createService(this.getActivity().getApplication()).favoriteList(param, new FavoriteCountCallback(this));
    }

    /**
     * Picks the avatar source in priority order: a third-party login image URL first, then the
     * stored user's avatar, then a bundled drawable named from avatarId. After that it sets the
     * header gravity, the login state and every header and favorite-tile listener.
     */
    private void setupViews() {

        //这里是获取第三方登录后图片地址，不用判断是否为登录状态了
        if(PreferenceStore.getThirdPartLogin(getActivity()).equals("yes")) {
            // With third-party login set but no URL stored, the avatar stays as inflated.
            if(PreferenceStore.getThirdPartLoginImgUrl(getActivity())!=null) {
                Picasso.with(getActivity())
                        .load(PreferenceStore.getThirdPartLoginImgUrl(getActivity()))
                        .placeholder(R.drawable.default_user_img)
                        .error(R.drawable.default_user_img)
                        .resize(100, 100)
                        .centerCrop()
                        .into(avatarView);
            }
        } else if (PreferenceStore.getUser(getActivity())!=null&&PreferenceStore.getUser(getActivity()).getAvatar() != null) {
            AvatarLoader.loadAvatar(PreferenceStore.getUser(getActivity()).getAvatar(),getActivity(),avatarView,100,100);
        } else if (PreferenceStore.getUser(getActivity())!=null&&PreferenceStore.getUser(getActivity()).getAvatarId() != null) {
            // Builds a drawable field name, e.g. user_avatars3 for avatarId 3, and reads its
            // resource id by reflection.
            String avatarIds = "user_avatars" + PreferenceStore.getUser(getActivity()).getAvatarId();
            int id = 0;
            try {
                Field field = R2.Drawable.class.getField(avatarIds);
                id = field.getInt(field.getName());
            }catch(Exception e){
                Log.e("ERROR", "PICTURE NOT\u3000FOUND\uff01");
            }
            // If the lookup failed, id is still 0 when it is passed here.
            avatarView.setImageResource(id);
        }

        userLayout.setGravity(Gravity.CENTER_VERTICAL);
        updateLoginState();
        // nameButton starts editing by focusing the field; losing focus, Enter, the IME done
        // action and editButton each end in updateNickname.
        nameButton.setOnClickListener(new NicknameRequestFocusListener(this));

        editButton.setOnClickListener(new NicknameSaveClickListener(this));

        nicknameEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        nicknameEdit.setOnFocusChangeListener(new NicknameFocusChangeListener(this));

        nicknameEdit.setOnKeyListener(new NicknameKeyListener(this));

        nicknameEdit.setOnEditorActionListener(new NicknameEditorActionListener(this));

        ((RelativeLayout) getView().findViewById(R.id.layout_prescription)).setOnClickListener(new MeFavoritePrescriptionClickListener(this));

        ((RelativeLayout) getView().findViewById(R.id.layout_symptom)).setOnClickListener(new FavoriteSymptomClickListener(this));

        ((RelativeLayout) getView().findViewById(R.id.layout_hospital)).setOnClickListener(new FavoriteHospitalClickListener(this));

        ((RelativeLayout) getView().findViewById(R.id.layout_doctor)).setOnClickListener(new MeFavoriteDoctorClickListener(this));

        ((RelativeLayout) getView().findViewById(R.id.layout_drug)).setOnClickListener(new FavoriteDrugClickListener(this));

        ((RelativeLayout) getView().findViewById(R.id.layout_inspection)).setOnClickListener(new FavoriteInspectionClickListener(this));

        ((RelativeLayout) getView().findViewById(R.id.layout_surgery)).setOnClickListener(new FavoriteOpenListener(this));
    }

    /**
     * Hides the keyboard and returns the field and buttons to their non-editing look. It then
     * sends a User holding only nname and userId to updateUser with LoginCallback, so the text
     * goes out as typed, empty text included.
     */
    void updateNickname(String nname) {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nicknameEdit.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        nicknameEdit.setBackground(getResources().getDrawable(R.color.transparent));
        nameButton.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.GONE);
        User user = new User();
        user.setNickname(nname);
        user.setId(userId);

        ApiService.ApiServiceFactory.createService(this.getActivity().getApplication()).updateUser(user, new LoginCallback(this));
    }
}
